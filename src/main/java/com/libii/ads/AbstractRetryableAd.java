/*
 * Runs onExecute through one shared task. startRetry posts the task unless one is already pending
 * or the count is spent. The task clears its flag and counts itself before calling onExecute, so
 * onExecute may call startRetry again. cancelRetry drops a pending task and is the only thing that
 * resets the count.
 */
package com.libii.ads;

import android.os.Handler;
import android.os.Looper;

/** Retries a failed load on the main looper: onExecute runs after a fixed delay, at most MAX_RETRY_TIME times in a row. */
public abstract class AbstractRetryableAd {
    public static final long RETRY_DELAY_MS = 10_000;
    public static final int MAX_RETRY_TIME = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean retryTaskRunning;
    private int retryTime;
    private final Runnable retryTask = () -> {
        retryTaskRunning = false;
        retryTime++;
        onExecute();
    };

    protected void startRetry() {
        // After the third run retryTime is 3, so further calls do nothing until cancelRetry.
        if (retryTaskRunning || isReachMaxRetryTime()) {
            return;
        }
        retryTaskRunning = true;
        handler.postDelayed(retryTask, RETRY_DELAY_MS);
    }

    protected void cancelRetry() {
        handler.removeCallbacks(retryTask);
        retryTaskRunning = false;
        retryTime = 0;
    }

    protected boolean isRetryTaskRunning() {
        return retryTaskRunning;
    }

    protected boolean isReachMaxRetryTime() {
        return retryTime >= MAX_RETRY_TIME;
    }

    protected abstract void onExecute();
}
