/*
 * Runs camera background tasks on one shared cached thread pool. The singleton builds the pool on
 * first use and again after shutDown. Both methods synchronize on the instance, so a task cannot
 * be handed to a pool that is being shut down.
 */
package com.tuya.smart.camera.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 摄像头后台任务的线程池; shutDown 之后再用时重建
 */
public class UPThreadPoolManager {

    private static final UPThreadPoolManager INSTANCE = new UPThreadPoolManager();

    /**
     * Null before first use and after shutDown.
     */
    private ExecutorService mExecutor;

    public static UPThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable runnable) {
        // Checking and rebuilding inside the lock means two threads never create two pools.
        if (mExecutor == null || mExecutor.isShutdown()) {
            // A cached pool makes threads as tasks need them and reuses idle ones.
            mExecutor = Executors.newCachedThreadPool();
        }
        mExecutor.execute(runnable);
    }

    public synchronized void shutDown() {
        if (mExecutor != null) {
            // shutdown lets tasks already submitted finish but refuses new ones.
            mExecutor.shutdown();
            // Clearing the field makes the next execute build a fresh pool.
            mExecutor = null;
        }
    }
}
