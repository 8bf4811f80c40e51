package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * The module's image loader; a host may put its own in ImageLoaderHelper.imageLoader.
 */
public interface IVoiceImageLoad {
    void loadImage(Context context, String url, ImageView imageView);

    void loadGifImage(Context context, @DrawableRes int drawableId, ImageView imageView);

    void loadBlurImage(Context context, String url, float radius, ImageView imageView);
}
