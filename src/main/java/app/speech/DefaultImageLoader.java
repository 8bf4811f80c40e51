/*
 * Serves the image-loading interface the voice module calls. Each request is bound to the Glide
 * lifecycle of the given context.
 */
package app.speech;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

/**
 * Loads the module's images with Glide; blurred images go through BlurTransformation.
 */
public class DefaultImageLoader implements IVoiceImageLoad {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int drawableId, ImageView imageView) {
        // drawableId is a resource id, and asGif makes Glide decode it as an animated GIF rather
        // than a still bitmap.
        Glide.with(context).asGif().load(drawableId).into(imageView);
    }

    @Override
    public void loadBlurImage(Context context, String url, float radius, ImageView imageView) {
        // radius goes unchanged to BlurTransformation, along with the context.
        Glide.with(context).load(url).transform(new BlurTransformation(context, radius)).into(imageView);
    }
}
