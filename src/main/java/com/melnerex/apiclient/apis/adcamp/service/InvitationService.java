package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Invitations of the adcamp server.
 */
public interface InvitationService {
    @POST("Invitation/bindInvitationCode")
    Call<BaseRsp<Object>> bindInvitationCode(@Body BindInvitationCodeReq req);

    @POST("Invitation/sharedInvitationUrl")
    Call<BaseRsp<Object>> sharedInvitationUrl(@Body SharedInvitationUrlReq req);

    @POST("Invitation/getInvitationBaseInfo")
    Call<BaseRsp<InvitationBaseDTO>> getInvitationBaseInfo();
}
