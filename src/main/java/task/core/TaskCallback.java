/*
 * Receives task lifecycle events, each carrying the TaskInfo of the task concerned. Progress
 * events add a speed and a length, log events add a text line, and failure events add a
 * TaskException.
 */
package task.core;

import taskinfo.TaskInfo;

/**
 * 任务回调
 */
public interface TaskCallback {
    void onQueued(TaskInfo info);

    void onStarted(TaskInfo info);

    void onConnected(TaskInfo info);

    void onLog(TaskInfo info, String log);

    void onPaused(TaskInfo info);

    void onResumed(TaskInfo info);

    void onProgress(TaskInfo info, long speed, long length);

    void onCancelled(TaskInfo info);

    void onSucceeded(TaskInfo info);

    void onVerified(TaskInfo info);

    void onDownloaded(TaskInfo info);

    void onInstalled(TaskInfo info);

    void onFailed(TaskInfo info, TaskException e);

    void onRetry(TaskInfo info);

    void onCompleted(TaskInfo info);

    void onFinished(TaskInfo info);
}
