// Replacement for PictureSelector (com.luck.picture.lib): the picker's options, opened through the system intents.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The options the system picker has are kept (media type, how many more files, the files already chosen);
 * the look and crop/compress options of the original picker have no counterpart there and are accepted as given.
 */
public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = Integer.MAX_VALUE;
    private int minSelectNum = 1;
    private final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** Most files this pick may return. */
    public PictureSelectionModel maxSelectNum(int max) { maxSelectNum = max; return this; }
    /** Fewest files. */
    public PictureSelectionModel minSelectNum(int min) { minSelectNum = min; return this; }
    /** Files already chosen. */
    public PictureSelectionModel selectionData(List<LocalMedia> list) { selected.clear(); if (list != null) selected.addAll(list); return this; }
    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel theme(int themeRes) { return this; }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) { return this; }
    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) { return this; }
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel imageSpanCount(int v) { return this; }
    public PictureSelectionModel setLanguage(int v) { return this; }
    public PictureSelectionModel setRecyclerAnimationMode(int v) { return this; }
    public PictureSelectionModel setRequestedOrientation(int v) { return this; }
    public PictureSelectionModel selectionMode(int v) { return this; }
    public PictureSelectionModel cutOutQuality(int v) { return this; }
    public PictureSelectionModel minimumCompressSize(int v) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean v) { return this; }
    public PictureSelectionModel isUseCustomCamera(boolean v) { return this; }
    public PictureSelectionModel isPageStrategy(boolean v) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean v) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean v) { return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean v) { return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean v) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean v) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean v) { return this; }
    public PictureSelectionModel isPreviewImage(boolean v) { return this; }
    public PictureSelectionModel isPreviewVideo(boolean v) { return this; }
    public PictureSelectionModel isEnablePreviewAudio(boolean v) { return this; }
    public PictureSelectionModel isCamera(boolean v) { return this; }
    public PictureSelectionModel isZoomAnim(boolean v) { return this; }
    public PictureSelectionModel isEnableCrop(boolean v) { return this; }
    public PictureSelectionModel isCompress(boolean v) { return this; }
    public PictureSelectionModel synOrAsy(boolean v) { return this; }
    public PictureSelectionModel isGif(boolean v) { return this; }

    /** Opens the system picker; the result comes to the fragment's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        // When the maximum is below the minimum nothing opens and no result arrives; otherwise the
        // minimum is never checked, while PictureSelector's own picker enforces it.
        if (maxSelectNum < minSelectNum) return;
        // The system picker cannot cap the count, so the cap goes into a static field that
        // obtainMultipleResult applies afterwards; a later forResult overwrites it.
        PictureSelector.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only 1 narrows the picker to images; any other type opens every kind of file.
        intent.setType(mimeType == 1 ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.fragment.startActivityForResult(intent, requestCode);
    }

    /** Shows the file at position in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        // Position must be a valid index into list, or get throws.
        LocalMedia media = list.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(media.getPath())), media.getMimeType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        selector.fragment.startActivity(intent);
    }
}
