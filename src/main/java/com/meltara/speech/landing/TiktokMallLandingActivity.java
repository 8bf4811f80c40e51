package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.R;

/**
 * The shop landing page of a goods ad.
 */
public class TiktokMallLandingActivity extends GoodsLandingActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_landing;
    }
}
