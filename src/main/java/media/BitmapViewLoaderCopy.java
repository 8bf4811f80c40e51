package media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import imageload.ImageLoadListener;
import selbera.item.AlbumItemAdapter;

/**
 * 接受异步回调的bitmap，并回写到imageView上
 */
public class BitmapViewLoaderCopy implements ImageLoadListener {

    public final ImageView imageView;

    public BitmapViewLoaderCopy(AlbumItemAdapter albumItemAdapter, ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Always writes to the ImageView given at construction. A null bitmap leaves that view's
     * current image unchanged.
     */
    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadFailed(String imageUri, View view, String failReason) {

    }

}
