package media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import log.LKLog;

/**
 * Thumbnail and media-info helpers of the compression task.
 */
public class VideoFrameProcessor {

    /** Longest side of a thumbnail, in pixels. */
    public final int maxThumbSize;
    /** Results are delivered on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public VideoFrameProcessor(int maxThumbSize) {
        this.maxThumbSize = maxThumbSize;
    }

    /** Scales the bitmap so that its longest side is maxThumbSize. */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        float scale = (float) maxThumbSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** JPEG bytes of the bitmap, recycling it afterwards when asked; null when there is no bitmap. */
    public byte[] bitmapToBytes(boolean needRecycle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Width and height of the video at path; zero when they cannot be read. */
    public MediaFileInfo getVideoInfo(String path) {
        MediaFileInfo info = new MediaFileInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Receives the result of a compression task. */
    public interface ProcessCallback {
    }

    public static class MediaFileInfo {
        public long fileSize;
        public int width;
        public int height;

        public void printInfo(String prefix) {
            LKLog.debug(prefix + width + "x" + height + ", " + fileSize + " bytes");
        }
    }
}
