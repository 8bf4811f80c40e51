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
    public PictureSelectionModel w(int max) { maxSelectNum = max; return this; }
    /** Fewest files. */
    public PictureSelectionModel x(int min) { minSelectNum = min; return this; }
    /** Files already chosen. */
    public PictureSelectionModel A(List<LocalMedia> list) { selected.clear(); if (list != null) selected.addAll(list); return this; }
    public PictureSelectionModel e(ImageEngine engine) { return this; }
    public PictureSelectionModel J(int themeRes) { return this; }
    public PictureSelectionModel E(PictureParameterStyle style) { return this; }
    public PictureSelectionModel D(PictureCropParameterStyle style) { return this; }
    public PictureSelectionModel F(PictureWindowAnimationStyle style) { return this; }
    public PictureSelectionModel f(String suffix) { return this; }
    public PictureSelectionModel g(int v) { return this; }
    public PictureSelectionModel C(int v) { return this; }
    public PictureSelectionModel G(int v) { return this; }
    public PictureSelectionModel H(int v) { return this; }
    public PictureSelectionModel B(int v) { return this; }
    public PictureSelectionModel c(int v) { return this; }
    public PictureSelectionModel y(int v) { return this; }
    public PictureSelectionModel u(boolean v) { return this; }
    public PictureSelectionModel t(boolean v) { return this; }
    public PictureSelectionModel o(boolean v) { return this; }
    public PictureSelectionModel m(boolean v) { return this; }
    public PictureSelectionModel r(boolean v) { return this; }
    public PictureSelectionModel b(boolean v) { return this; }
    public PictureSelectionModel a(boolean v) { return this; }
    public PictureSelectionModel n(boolean v) { return this; }
    public PictureSelectionModel s(boolean v) { return this; }
    public PictureSelectionModel p(boolean v) { return this; }
    public PictureSelectionModel q(boolean v) { return this; }
    public PictureSelectionModel k(boolean v) { return this; }
    public PictureSelectionModel h(boolean v) { return this; }
    public PictureSelectionModel v(boolean v) { return this; }
    public PictureSelectionModel j(boolean v) { return this; }
    public PictureSelectionModel i(boolean v) { return this; }
    public PictureSelectionModel I(boolean v) { return this; }
    public PictureSelectionModel l(boolean v) { return this; }

    /** Opens the system picker; the result comes to the fragment's onActivityResult with this request code. */
    public void d(int requestCode) {
        if (maxSelectNum < minSelectNum) return;
        PictureSelector.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == 1 ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.fragment.startActivityForResult(intent, requestCode);
    }

    /** Shows the file at position in the system viewer. */
    public void z(int position, List<LocalMedia> list) {
        LocalMedia media = list.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(media.E())), media.x());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        selector.fragment.startActivity(intent);
    }
}
