/*
 * Runs submitted Runnables on one shared ThreadPoolExecutor and exposes only the plain Executor
 * interface to callers. The pool gets its threads from a nested factory that names each thread and
 * makes it a daemon.
 */
package com.telravo.chinesehome.library.base.util.upload;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务线程池（3 个核心线程，最多 5 个，空闲 10 秒回收）
 */
public class JobExecutor implements Executor {

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public JobExecutor() {
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
        // Core threads also die after 10 idle seconds, so an idle pool holds no threads and the
        // next task starts a new one.
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        private final AtomicInteger mCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // The counter only goes up, so names run android_job_0, android_job_1 and onward,
            // including threads created again after a timeout.
            Thread thread = new Thread(runnable, "android_job_" + mCounter.getAndIncrement());
            // Daemon threads never keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
