/*
 * Per-video media record whose clone and copy both return a shallow field copy through
 * Object.clone, which is allowed because the class implements Cloneable.
 */
package media;

import androidx.annotation.NonNull;

/**
 * 视频媒体信息
 */
public class VideoItem implements Cloneable {

    public String path;

    public long size;

    public long modifiedTime;

    public long duration;

    public String name;

    public int frameCount;

    public int orientation;

    public boolean selected;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (VideoItem) super.clone();
    }

    @NonNull
    public VideoItem copy() throws CloneNotSupportedException {
        return (VideoItem) super.clone();
    }

}
