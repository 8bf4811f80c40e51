// Replacement for PictureSelector (com.luck.picture.lib): one picked file, its path and mime type.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** Mime type, e.g. "image/png". */
    public String getMimeType() {
        return mimeType;
    }

    /** Path of the local file. */
    public String getPath() {
        return path;
    }
}
