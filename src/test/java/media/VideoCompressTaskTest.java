/*
 * Runs a VideoCompressTask over one fake video and checks what it returns through VideoTaskHolder.
 * It expects a JSON string whose videoArr list holds a thumbnail and a video path for each input,
 * and then the page-close callback. The video is a 64-byte temp file whose frame and size are
 * served by Robolectric's media retriever shadow, so no real decoding happens.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressTaskTest {
    @Test
    public void handsBackThumbnailAndVideoPathThenClosesPage() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        String path = video.getPath();
        // Registered under the same path string the task receives, because the shadow looks up
        // frames and metadata by that path.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");

        VideoTaskHolder holder = VideoTaskHolder.getInstance();
        String[] result = new String[1];
        // One-element arrays let the lambdas write results back, since Java lambdas can only
        // capture effectively final locals.
        boolean[] closed = new boolean[1];
        holder.resultCallback = json -> result[0] = json;
        holder.page = () -> closed[0] = true;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // Runs on the test thread; the callbacks it posts to the main looper run in the idle that
        // follows.
        new VideoCompressTask(new VideoFrameProcessor(200), paths, new ThumbnailCallbackImpl(holder)).run();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray videos = new JSONObject(result[0]).getJSONArray("videoArr");
        assertEquals(1, videos.length());
        assertFalse(videos.getJSONObject(0).getString("thumb").isEmpty());
        // No codec runs here, so the compressor fails and the source stands in for its output.
        assertEquals(path, videos.getJSONObject(0).getString("videoPath"));
        assertTrue(closed[0]);
    }
}
