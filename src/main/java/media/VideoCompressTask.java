/*
 * Background thread that handles each video path in list order. For each one it grabs a frame as a
 * Base64 thumbnail, compresses the video to a size and bitrate chosen from its larger side, and
 * records the output path. Each loop pass adds exactly one entry to both imgs and paths, so index
 * i in one list matches index i in the other. After the loop both lists are posted through the
 * processor's handler to deliverResult. That method builds the JSON, passes it to the owner's
 * result callback, clears the pending callback slot and closes the page.
 */
package media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppContext;
import callback.ResultCallback;
import compressor.VideoCompressor;
import log.LKLog;
import util.FileUtils;

/**
 * 压缩任务
 */

public class VideoCompressTask extends Thread {

    /**
     * Supplies the thumbnail size limit, scaling, byte encoding, video info lookup and the handler
     * used for delivery.
     */
    public final VideoFrameProcessor processor;

    /**
     * The order of this list sets the order of entries in the delivered videoArr.
     */
    public final ArrayList<String> videoPaths;

    public final VideoFrameProcessor.ProcessCallback callback;

    public VideoCompressTask(VideoFrameProcessor processor, ArrayList<String> videoPaths, VideoFrameProcessor.ProcessCallback callback) {
        this.processor = processor;
        this.videoPaths = videoPaths;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable target was given, so the work below is
        // the whole task.
        super.run();

        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();

        //抽取帧图片
        for (String videoPath : videoPaths) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String frame = null;
            try {
                retriever.setDataSource(videoPath);
                // 读取元数据，结果未使用
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                Bitmap frameBitmap = retriever.getFrameAtTime();
                // Only frames larger than maxThumbSize on either side are scaled down; smaller
                // frames are encoded unchanged.
                if (processor.maxThumbSize < frameBitmap.getWidth() || processor.maxThumbSize < frameBitmap.getHeight()) {
                    frameBitmap = processor.scaleBitmap(frameBitmap);
                }
                byte[] bytes = processor.bitmapToBytes(false, frameBitmap);
                if (bytes != null) {
                    // NO_WRAP keeps the encoded thumbnail on a single line with no line breaks, so
                    // it can go straight into a JSON string.
                    frame = Base64.encodeToString(bytes, Base64.NO_WRAP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release has its own try block, so an error while releasing cannot stop the loop
                // over the remaining videos.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            VideoFrameProcessor videoFrameProcessor = processor;
            LKLog.error("video path：" + videoPath);
            // Size and info before compression are logged so they can be compared with the info
            // logged after compression.
            VideoFrameProcessor.MediaFileInfo mediaFileInfo = videoFrameProcessor.getVideoInfo(videoPath);
            mediaFileInfo.fileSize = FileUtils.getFileSize(videoPath);
            mediaFileInfo.printInfo("压缩前：");
            //开始压缩
            int width = mediaFileInfo.width;
            int height = mediaFileInfo.height;
            int maxWH = Math.max(width, height);
            int newW = 0;
            int newH = 0;
            int bitrate;
            // Example: 1920x1080 gives maxWH 1920 and scale 1.5, so newW 1280, newH 720 at 1500000
            // bps; a 1080x1920 portrait gives newH 1280, newW 720. Square videos take the else
            // branch.
            if (maxWH >= 1280) {
                float scaleW = 1280;
                float scale = maxWH / scaleW;
                if (width > height) {
                    newW = 1280;
                    newH = (int) (height / scale);
                } else {
                    newH = 1280;
                    newW = (int) (width / scale);
                }
                bitrate = 1500000;
            } else if (maxWH >= 960) {
                // Example: 1200x900 gives scale 1200/960 = 1.25, so the video is resized to
                // 960x720 at 921600 bps.
                float scaleW = 960;
                float scale = maxWH / scaleW;
                if (width > height) {
                    newW = 960;
                    newH = (int) (height / scale);
                } else {
                    newH = 960;
                    newW = (int) (width / scale);
                }
                bitrate = 921600;
            } else {
                // Videos under 960 on both sides pass 0 for both sizes and get the lowest bitrate,
                // 450000.
                newH = 0;
                newW = 0;
                bitrate = 450000;
            }
            LKLog.error("compress newW：" + newW + " newH：" + newH);
            String path = AppContext.getContext().getExternalFilesDir("XSWFile").getAbsolutePath() + File.separator + "temp";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            String output = "";
            try {
                output = VideoCompressor.getInstance(AppContext.getContext()).compress(videoPath, path, newW, newH, bitrate);
            } catch (Exception e) {
                e.printStackTrace();
                // If compression throws, the source path is used as the output, so the info lookup
                // after compression and the result still point to an existing file.
                output = videoPath;
            }
            mediaFileInfo = videoFrameProcessor.getVideoInfo(output);
            mediaFileInfo.fileSize = FileUtils.getFileSize(output);
            mediaFileInfo.printInfo("压缩后：");
            // An empty output string also falls back to the source path.
            if (!TextUtils.isEmpty(output)) {
                paths.add(output);
            } else {
                paths.add(videoPath);
            }
            if (!TextUtils.isEmpty(frame)) {
                imgs.add(frame);
            } else {
                // A missing thumbnail becomes an empty string, so imgs stays the same length as
                // paths.
                imgs.add("");
            }
        }

        if (callback != null) {
            // Delivery runs on the thread of the processor's handler; when callback is null
            // nothing is delivered.
            processor.handler.post(() -> deliverResult(callback, imgs, paths));
        }

    }

    /**
     * Pairs imgs[i] with paths[i] as {"thumb","videoPath"} objects under "videoArr". The callback
     * must be a ThumbnailCallbackImpl, otherwise the cast throws ClassCastException.
     */
    public static void deliverResult(VideoFrameProcessor.ProcessCallback callback, ArrayList<String> imgs, ArrayList<String> paths) {
        ThumbnailCallbackImpl listener = ((ThumbnailCallbackImpl) callback);

        JSONObject result = new JSONObject();
        try {
            JSONArray videoArr = new JSONArray();
            for (int i = 0, len = imgs.size(); i < len; i++) {
                JSONObject obj = new JSONObject();
                obj.put("thumb", imgs.get(i));
                obj.put("videoPath", paths.get(i));
                videoArr.put(obj);
            }
            result.put("videoArr", videoArr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultCallback<String> resultCallback = listener.owner.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(result.toString());
        }
        VideoTaskHolder.getInstance();
        // Once the result has been handed on, the static pending callback slot is cleared and the
        // owner's page is closed.
        VideoTaskHolder.pendingCallback = null;
        listener.owner.page.close();
    }

}
