/*
 * Recycler adapter that binds each AppPermission item to a row, putting its name and description
 * into the two text views of the layout passed in.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

import com.meltara.speech.base.BaseRecyclerAdapter;

public class PermissionListAdapter extends BaseRecyclerAdapter {

    public PermissionListAdapter(SpeechVoiceAppPermissionActivity listener, int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        // Items are cast, so the list must hold only AppPermission objects.
        AppPermission appPermission = (AppPermission) item;
        holder.setText(R.id.xlx_voice_tv_permission_name, appPermission.name)
                .setText(R.id.xlx_voice_tv_permission_introduce, appPermission.desc);
    }

}
