/*
 * Stand-in for the Tuya SDK's TuyaExecutor: the SDK's shared worker threads. A task that finds every worker busy
 * and the queue full runs on the caller's thread (CallerRunsPolicy).
 */
package com.tuya.smart.android.common.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TuyaExecutor {

    private static final TuyaExecutor INSTANCE = new TuyaExecutor();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(64), new ThreadPoolExecutor.CallerRunsPolicy());

    public static TuyaExecutor getInstance() {
        return INSTANCE;
    }

    public void excutorCallerRunsPolicy(Runnable runnable) {
        executor.execute(runnable);
    }
}
