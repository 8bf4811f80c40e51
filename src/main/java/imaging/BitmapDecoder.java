package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Interface for image decoding classes.
 * See {@link RegionDecoder} for decoding image regions.
 */
public interface BitmapDecoder {

    /**
     * Decode the image at the given {@link Uri}.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
