package app.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * @desc PeriodicTimer 定时器工具类，用于在主线程按固定频率执行任务
 */
public class PeriodicTimer {
    // 单线程定时调度器，用于周期性触发任务
    public ScheduledExecutorService executor = null;
    // 记录当前定时任务的 Future 句柄（用于取消）
    public ScheduledFuture scheduledTask = null;
    // 每次定时触发时要执行的任务
    public Runnable tickAction = null;
    // 主线程 Handler，用于将任务投递到主线程执行
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程中执行任务
     */
    private void postTick() {
        mainHandler.post(tickAction);
    }

    /**
     * 启动定时器
     */
    public void start(long mills) {
        // Stopping first keeps a single schedule active when start is called again.
        stop();
        executor = Executors.newSingleThreadScheduledExecutor();
        // First tick comes after 100 ms, then every mills ms; mills must be positive. Ticks are
        // posted to the main thread.
        scheduledTask = executor.scheduleAtFixedRate(() -> {
            postTick();
        }, 100, mills, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止定时器（取消当前任务）
     */
    public void stop() {
        if (scheduledTask != null) {
            // false lets a tick already running finish. The executor is shut down below and recreated by start.
            scheduledTask.cancel(false);
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
