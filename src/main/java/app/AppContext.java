package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import imageload.ImageLoadListener;

/**
 * Host context of the media-picker part, its warn-screen flag and its image loader.
 */
public class AppContext {

    private static Context context;

    /** Set by the warn screen's buttons: whether the user allowed going on. */
    public static boolean norviNexAllowed;

    /** Called once by the host before the picker part is used. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setNorviNexAllowed(boolean allowed) {
        norviNexAllowed = allowed;
    }

    /** Loads the image at path, sized to size x size, and hands the bitmap to the listener; placeholder 0 means none. */
    public static void loadImageWithCallback(String path, ImageView imageView, int size, int placeholder, ImageLoadListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(imageView.getContext()).asBitmap().load(path).override(size, size).centerCrop();
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onLoadComplete(path, imageView, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadFailed(path, imageView, "load failed");
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholderDrawable) {
            }
        });
    }

    public static void loadImage(String path, ImageView imageView, int size, ImageLoadListener listener) {
        loadImageWithCallback(path, imageView, size, 0, listener);
    }
}
