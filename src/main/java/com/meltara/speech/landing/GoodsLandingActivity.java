/*
 * Goods landing page built on LandingPageActivity. It makes the status bar transparent, finds the
 * goods icon, subtitle and introduction views, and fills them and both buttons from the ad's goods
 * info.
 */
package com.meltara.speech.landing;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import app.speech.ImageLoaderHelper;
import app.speech.StatusBarUtils;

public abstract class GoodsLandingActivity extends LandingPageActivity {

    public TextView subtitleView;
    public TextView introduceView;
    public XzVoiceRoundImageView goodsIcon;
    
    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setTransparentStatusBar(this);

        goodsIcon = findViewById(R.id.xlx_voice_iv_ad_icon);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        ImageView bgView = findViewById(R.id.xlx_voice_iv_bg);
        ImageView tiktokBgView = findViewById(R.id.xlx_voice_tv_go_tiktok_bg);
    }

    @Override
    public void bindAdvertGoods() {
        // The parent binding runs first, setting the buy text, back-button timing and click
        // handlers, before these views are filled.
        super.bindAdvertGoods();
        AdvertGoodsInfo advertGoods = adDetail.advertGoods;

        String subTitle = advertGoods.getSubtitle();
        // With no subtitle only the goods name is shown; otherwise it becomes "name / subtitle",
        // e.g. "Tea / 500g".
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(advertGoods.getGoodsName());
        } else {
            subtitleView.setText(advertGoods.getGoodsName() + " / " + subTitle);
        }

        introduceView.setText(advertGoods.getGoodsIntroduction());
        // Sets the buy text again, as the parent already did, and relabels the replay button with
        // the page button text.
        shopButton.setText(advertGoods.getBuyButton());
        ImageLoaderHelper.getImageLoader().loadImage(this, advertGoods.getGoodPic(), goodsIcon);
        replayButton.setText(advertGoods.getPageButton());
    }

}
