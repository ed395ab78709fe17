/*
 * Runs submitted work on one shared cached thread pool, which reuses idle threads and creates new
 * ones when all are busy.
 */
package com.tormedex.lib.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
