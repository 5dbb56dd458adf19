/*
 * Lazily creates and keeps four shared executors behind one eagerly built singleton: a cached
 * pool, a fixed pool and a scheduled pool each sized to the processor count, and a single-thread
 * executor. Each add method builds its executor on first use under the instance lock and then
 * hands the task over. The shutdown methods stop an executor with shutdownNow but leave its field
 * set. reset shuts everything down and clears the fields, so the next add builds a fresh executor.
 */
package com.bellelin.basdk.utilites;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BAThreadPool {

    /**
     * Built when the class loads, so getInstance needs no lock and every caller shares the same
     * executors.
     */
    private static BAThreadPool instance = new BAThreadPool();

    private ExecutorService cachedThreadPool;
    private ExecutorService fixedThreadPool;
    private ScheduledExecutorService scheduledThreadPool;
    private ExecutorService singleThreadExecutor;

    /**
     * 获取线程池实例
     *
     * @return BAThreadPool
     */
    public static BAThreadPool getInstance() {
        return instance;
    }

    /**
     * 私有构造方法
     */
    private BAThreadPool() {

    }

    /**
     * 使用带缓存的线程池
     *
     * @param runnable
     */
    public synchronized void addCachedThread(Runnable runnable) {
        // Lazy creation is synchronized, so concurrent first calls share one pool.
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        cachedThreadPool.execute(runnable);
    }

    /**
     * 使用定长的线程池
     *
     * @param runnable
     */
    public synchronized void addFixedThread(Runnable runnable) {
        if (fixedThreadPool == null) {
            // The thread count is fixed when the pool is built; for example, with 8 processors a
            // ninth concurrent task waits in the queue until a thread is free.
            fixedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        fixedThreadPool.execute(runnable);
    }

    /**
     * 定时执行线程
     *
     * @param runnable
     * @param delay
     * @param schedule
     */
    public synchronized void addScheduleThread(Runnable runnable, long delay, long schedule) {
        if (scheduledThreadPool == null) {
            // addScheduleThread and addDelayedThread share this one scheduled pool, and whichever
            // of them runs first creates it.
            scheduledThreadPool = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
        }
        // Both delay and schedule are in seconds; with delay 5 and schedule 10, runs start at
        // about 5, 15 and 25 s, and a run that overruns its period makes the next start late
        // rather than overlap.
        scheduledThreadPool.scheduleAtFixedRate(runnable, delay, schedule, TimeUnit.SECONDS); // 固定速率
    }

    /**
     * 延时执行
     *
     * @param runnable
     * @param delay
     */
    public synchronized void addDelayedThread(Runnable runnable, long delay) {
        if (scheduledThreadPool == null) {
            scheduledThreadPool = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
        }
        // Runs the task once, delay seconds from now, with no repetition.
        scheduledThreadPool.schedule(runnable, delay, TimeUnit.SECONDS);
    }

    /**
     * 使用单线程的线程池
     *
     * @param runnable
     */
    public synchronized void addSingleThread(Runnable runnable) {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        // Tasks sent here run one at a time, in the order they were submitted.
        singleThreadExecutor.execute(runnable);
    }

    /**
     * 关闭CachedThread
     */
    public void shutdownCachThread() {
        if (cachedThreadPool != null && !cachedThreadPool.isShutdown()) {
            // shutdownNow interrupts running tasks and drops queued ones, but the field keeps the
            // stopped pool, so reset must be called before this kind of task is submitted again.
            cachedThreadPool.shutdownNow();
        }
    }

    /**
     * 关闭FiexedThread
     */
    public void shutdownFiexedThread() {
        if (fixedThreadPool != null && !fixedThreadPool.isShutdown()) {
            fixedThreadPool.shutdownNow();
        }
    }

    /**
     * 关闭ScheduleThread
     */
    public void shutdownScheduleThread() {
        if (scheduledThreadPool != null && !scheduledThreadPool.isShutdown()) {
            scheduledThreadPool.shutdownNow();
        }
    }

    /**
     * 关闭SingleThread
     */
    public void shutdownSingleThread() {
        if (singleThreadExecutor != null && !singleThreadExecutor.isShutdown()) {
            singleThreadExecutor.shutdownNow();
        }
    }

    /**
     * 关闭所有线程
     */
    public void shutdownAll() {
        shutdownCachThread();
        shutdownFiexedThread();
        shutdownScheduleThread();
        shutdownSingleThread();
    }

    /**
     * 重置，清空所有线程
     */
    public synchronized void reset() {
        // Shutting down and clearing happen under the instance lock, so no add can build or use an
        // executor between the two steps.
        shutdownAll();
        cachedThreadPool = null;
        fixedThreadPool = null;
        scheduledThreadPool = null;
        singleThreadExecutor = null;
    }

}
