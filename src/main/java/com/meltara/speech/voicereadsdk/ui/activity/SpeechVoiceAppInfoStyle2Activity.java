package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.voicereadsdk.R;

/**
 * The app information page in its second (full-page) style.
 */
public class SpeechVoiceAppInfoStyle2Activity extends SpeechVoiceAppInfoActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.xlx_voice_activity_app_info_style2;
    }
}
