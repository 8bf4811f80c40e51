/*
 * Static front for image loading that sends GIF, blurred and plain loads to one shared
 * IVoiceImageLoad. A DefaultImageLoader is created lazily when none has been assigned; since
 * imageLoader is public, another implementation can be set before first use.
 */
package app.speech;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

public class ImageLoaderHelper {

    public static IVoiceImageLoad imageLoader;

    public static IVoiceImageLoad getImageLoader() {
        if (imageLoader == null) {
            synchronized (IVoiceImageLoad.class) {
                // Checks again inside the lock so that concurrent first calls create only one
                // default loader.
                if (imageLoader == null) {
                    imageLoader = new DefaultImageLoader();
                }
            }
        }
        return imageLoader;
    }

    public static void loadGif(Context context, @DrawableRes int drawableId, ImageView imageView) {
        getImageLoader().loadGifImage(context, drawableId, imageView);
    }

    public static void loadBlur(Context context, String url, ImageView imageView) {
        // The blur radius is fixed at 25 for every caller.
        getImageLoader().loadBlurImage(context, url, 25f, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        getImageLoader().loadImage(context, url, imageView);
    }

}
