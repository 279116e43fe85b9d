/*
 * Runs Runnables on a thread pool built lazily on the first execute or removeTask call, using the
 * sizes and millisecond keep-alive given to the constructor.
 */
package com.bralerel.android_vip.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    private int corePoolSize;//核心线程池数量
    private int maxPoolSize;//最大线程池数量
    private long keepAliveTime;//线程池活动线程时间

    /**
     * Volatile so that any thread seeing a non-null value also sees the fully built executor.
     */
    volatile ThreadPoolExecutor executor;

    /**
     * 构造带参的ThreadPoolHelper
     *
     * @param corePoolSize  核心线程池数量
     * @param maxPoolSize   最大线程池数量
     * @param keepAliveTime 线程池活动线程时间
     */
    public ThreadPoolHelper(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }


    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The lock is the class itself, so helpers with different settings also take turns
            // here; the second null check stops two threads from both building a pool. Invalid
            // sizes, such as maxPoolSize below corePoolSize, throw IllegalArgumentException only
            // at this point.
            synchronized (ThreadPoolHelper.class){
                if (executor == null) {
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    ThreadPoolExecutor.AbortPolicy abortPolicy = new ThreadPoolExecutor.AbortPolicy();
                    // The queue has no bound, so once corePoolSize threads are busy, new tasks
                    // wait in it rather than starting extra threads.
                    LinkedBlockingQueue<Runnable> mLinkedBlockingDeque = new LinkedBlockingQueue<>();
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit,
                            mLinkedBlockingDeque, threadFactory, abortPolicy);
                }
            }
        }
        return executor;
    }

    /**
     * 添加任务
     */

    public void execute(Runnable runnable) {
        getExecutor();
        executor.execute(runnable);
    }


    public void removeTask(Runnable runnable) {
        getExecutor();
        // Only tasks still waiting in the queue are removed; a running task is unaffected.
        executor.remove(runnable);
    }
}
