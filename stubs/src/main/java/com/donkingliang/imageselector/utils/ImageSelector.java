// Stand-in for ImageSelector (com.donkingliang.imageselector.utils): its builder, opened through the system picker.
package com.donkingliang.imageselector.utils;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Builds a request to pick images with the system picker; the result arrives in the fragment's
 * onActivityResult under the given request code. Crop and preview have no system counterpart and
 * are kept only as asked.
 */
public class ImageSelector {
    private boolean showCamera;
    private boolean singleMode;
    private boolean crop;
    private boolean preview;
    private int maxCount = 1;

    public static ImageSelector builder() {
        return new ImageSelector();
    }

    public ImageSelector useCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImageSelector setSingle(boolean singleMode) {
        this.singleMode = singleMode;
        return this;
    }

    public ImageSelector setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImageSelector setMaxSelectCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImageSelector canPreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleMode && maxCount > 1);
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, null)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
