// Replacement for PictureSelector (com.luck.picture.lib): hands off to the system picker and viewer intents.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static Context appContext;
    static int maxSelectNum = Integer.MAX_VALUE;

    final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
        appContext = fragment.requireContext().getApplicationContext();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Opens the gallery for the given media type (1 = images). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Theme of the preview; the system viewer keeps its own. */
    public PictureSelectionModel themeStyle(int themeRes) {
        return new PictureSelectionModel(this, 1).theme(themeRes);
    }

    /** The files picked in the result of {@link PictureSelectionModel#forResult(int)}, at most the asked number. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Picks past the cap are dropped in the order the picker returned them, e.g. a cap of
            // 3 with 5 picks keeps the first 3.
            if (result.size() >= maxSelectNum) break;
            LocalMedia media = toLocalMedia(uri);
            if (media != null) result.add(media);
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return new LocalMedia(path, mimeOf(path, null));
        }
        if (appContext == null) return null;
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        // A content uri is copied to the cache so that callers get a plain file.
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // Each content uri is copied to a new cache file named by nanoTime, such as picked_123.jpg
        // for image/jpeg; a failed copy leaves that file out of the result.
        File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        return new LocalMedia(file.getPath(), mimeOf(file.getPath(), type));
    }

    static String mimeOf(String path, String known) {
        if (known != null) return known;
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "image/" + (ext.isEmpty() ? "*" : ext);
    }
}
