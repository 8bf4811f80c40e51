package imageload;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Receives the result of an asynchronous image load.
 */
public interface ImageLoadListener {
    void onLoadComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadFailed(String imageUri, View view, String failReason);
}
