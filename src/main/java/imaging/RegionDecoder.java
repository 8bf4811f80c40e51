package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for region decoding classes.
 */
public interface RegionDecoder {

    /**
     * Initialises the region decoder and returns the dimensions of the full size image.
     */
    Point readSize(Context context, Uri uri) throws Exception;

    /**
     * Decodes a region of the image with the given sample size.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Signals whether region decoder is ready.
     */
    boolean isReady();

    /**
     * Releases all resources held by the decoder.
     */
    void recycle();
}
