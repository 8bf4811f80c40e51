/*
 * Declares the ad server's endpoints for Retrofit. Each is a POST that takes a ready RequestBody
 * and returns a Call whose HttpResponse carries the typed result. ApiClient builds the
 * implementation, and its interceptor swaps each request's scheme, host and port for the current
 * base URL, so only these relative paths are fixed here. Callers enqueue the calls with
 * ApiCallback subclasses, which get the answers on the main thread and pass only code-200 data to
 * onSuccess. Reports whose answer is never read use EmptyCallback.
 */
package api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ad server's endpoints; every body comes from AdRequestBody.
 */
public interface ApiService {
    @POST("voice/ad/detail")
    Call<HttpResponse<SingleAdDetailResult>> getAdDetail(@Body RequestBody body);

    @POST("voice/page/config")
    Call<HttpResponse<PageConfig>> getPageConfig(@Body RequestBody body);

    @POST("voice/install/retry")
    Call<HttpResponse<RetryInstallResult>> getRetryInstallResult(@Body RequestBody body);

    /**
     * An Object-typed answer gives Gson no target class, so any data read from it comes back as
     * untyped maps, lists, strings, numbers or booleans.
     */
    @POST("voice/auth/status")
    Call<HttpResponse<Object>> reportVoiceAuthStatus(@Body RequestBody body);

    @POST("voice/over/page")
    Call<HttpResponse<OverPageResult>> getOverPage(@Body RequestBody body);

    @POST("voice/live/data")
    Call<HttpResponse<LiveVideoDataInfo>> getLiveVideoData(@Body RequestBody body);

    @POST("voice/live/check")
    Call<HttpResponse<LiveCheckResult>> checkLiveReward(@Body RequestBody body);

    @POST("voice/live/accessory")
    Call<HttpResponse<LiveVideoAccessory>> getLiveVideoAccessory(@Body RequestBody body);

    @POST("voice/live/message")
    Call<HttpResponse<Object>> sendLiveMessage(@Body RequestBody body);

    @POST("voice/log")
    Call<HttpResponse<Object>> sendLog(@Body RequestBody body);

    /**
     * Analytics sends each event here with a body of event and params and enqueues it with
     * EmptyCallback, so both the answer and any error are dropped.
     */
    @POST("voice/event")
    Call<HttpResponse<Object>> reportEvent(@Body RequestBody body);

    @POST("voice/landing")
    Call<HttpResponse<LandingSuccess>> getLanding(@Body RequestBody body);

    @POST("voice/app/info")
    Call<HttpResponse<Object>> reportAppInfo(@Body RequestBody body);

    @POST("voice/tag/view")
    Call<HttpResponse<Object>> reportTagView(@Body RequestBody body);

    @POST("voice/tag/reserve")
    Call<HttpResponse<Object>> reserveTag(@Body RequestBody body);

    @POST("voice/browse/check")
    Call<HttpResponse<BrowseCheckResult>> checkBrowse(@Body RequestBody body);

    @POST("voice/interact/check")
    Call<HttpResponse<InteractCheckResult>> checkInteract(@Body RequestBody body);

    @POST("voice/experience/page")
    Call<HttpResponse<ExperienceAdvertPageInfo>> getExperiencePageInfo(@Body RequestBody body);

    @POST("voice/experience/check")
    Call<HttpResponse<ExperienceCheckResult>> checkExperience(@Body RequestBody body);

    @POST("voice/experience/finish")
    Call<HttpResponse<Object>> reportExperienceFinish(@Body RequestBody body);

    @POST("voice/experience/quit")
    Call<HttpResponse<Object>> reportQuitClick(@Body RequestBody body);

    /**
     * ExperienceManager.giveUp sends a body holding only tagId and handles the answer with
     * GiveUpCallback.
     */
    @POST("voice/experience/giveup")
    Call<HttpResponse<Object>> giveUpExperience(@Body RequestBody body);

    @POST("voice/screenshot/upload")
    Call<HttpResponse<Object>> uploadScreenshot(@Body RequestBody body);
}
