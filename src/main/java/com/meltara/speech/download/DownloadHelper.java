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

/**
 * Downloads a web page's files (OkDownload) to the paths asked for, and tells its callback how they go.
 */
public class DownloadHelper {
    public final Context context;
    public final AdInstallTracker.DownloadStatusCallback callback;
    private final Map<String, DownloadTask> running = new HashMap<>();
    private final Set<String> done = new HashSet<>();

    public DownloadHelper(Context context, AdInstallTracker.DownloadStatusCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public boolean isDownloading(String path) {
        return running.containsKey(path);
    }

    public boolean isDownloaded(String path) {
        return done.contains(path) && new File(path).isFile();
    }

    public void download(DownloadInfo info) {
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = context;
        }
        File file = new File(info.savePath);
        DownloadTask task = new DownloadTask.Builder(info.url, file.getParentFile()).setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(300).build();
        running.put(info.savePath, task);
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
                callback.onProgress(totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                running.remove(info.savePath);
                if (cause == EndCause.COMPLETED) {
                    done.add(info.savePath);
                    callback.onDownloadComplete();
                } else {
                    callback.onPause();
                }
            }
        });
    }
}
