/*
 * Downloads files described by DownloadInfo into their savePath and reports each file's progress
 * and end to one shared callback. download enqueues through the static enqueue and keeps the task
 * in running until it ends; completed paths move to done and become lastDownloaded.
 * AdInstallTracker also uses enqueue. It sets OkDownload's context if the library has none, builds
 * a task for the file's directory and name, and turns byte offsets into whole percentages.
 */
package com.meltara.speech.download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * Downloads a web page's files (OkDownload) to the paths asked for, and tells its callback how they go.
 */
public class DownloadHelper {
    public final Context context;
    public final AdInstallTracker.DownloadStatusCallback callback;
    /**
     * Keyed by savePath; a path stays here from download until its task ends.
     */
    private final Map<String, DownloadTask> running = new HashMap<>();
    private final Set<String> done = new HashSet<>();
    /** The file of the download that completed last. */
    public String lastDownloaded;

    public DownloadHelper(Context context, AdInstallTracker.DownloadStatusCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public boolean isDownloading(String path) {
        return running.containsKey(path);
    }

    public boolean isDownloaded(String path) {
        // Needs both a completed download through this helper and a file still on disk; a file
        // from another helper or an earlier run does not count.
        return done.contains(path) && new File(path).isFile();
    }

    public void download(DownloadInfo info) {
        // passIfAlreadyCompleted is true, so a file the library records as already complete can
        // end as completed without a new transfer.
        running.put(info.savePath, enqueue(context, info.url, new File(info.savePath), true, callback::onProgress, completed -> {
            running.remove(info.savePath);
            if (completed) {
                done.add(info.savePath);
                lastDownloaded = info.savePath;
                callback.onDownloadComplete();
            } else {
                // Any end other than COMPLETED, such as an error or a cancel, is reported as a
                // pause.
                callback.onPause();
            }
        }));
    }

    /** Starts an OkDownload task of url into file; its percentages go to onProgress, its end (true when completed) to onEnd. */
    public static DownloadTask enqueue(Context context, String url, File file, boolean passIfAlreadyCompleted, IntConsumer onProgress, Consumer<Boolean> onEnd) {
        // Sets the library's context only when it has none, so a context already set stays.
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = context;
        }
        // The task writes into the file's parent directory under the file's name; progress
        // callbacks come at least 300 ms apart.
        DownloadTask task = new DownloadTask.Builder(url, file.getParentFile()).setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(300).setPassIfAlreadyCompleted(passIfAlreadyCompleted).build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // For example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25. Multiplying before
                // dividing, in long arithmetic, keeps the precision, and an unknown length of 0 or
                // less reports 0.
                onProgress.accept(totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // Only EndCause.COMPLETED maps to true.
                onEnd.accept(cause == EndCause.COMPLETED);
            }
        });
        return task;
    }
}
