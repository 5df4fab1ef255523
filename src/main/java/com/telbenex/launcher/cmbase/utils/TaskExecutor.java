package com.telbenex.launcher.cmbase.utils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the calling thread. Each type is one queue, so tasks of the same type run one
 * after another in the order they were given.
 */
public class TaskExecutor {
    private static final HashMap<Integer, ExecutorService> queues = new HashMap<Integer, ExecutorService>();

    public static void execute(int type, Runnable task) {
        ExecutorService queue;
        synchronized (queues) {
            queue = queues.get(type);
            if (queue == null) {
                queue = Executors.newSingleThreadExecutor();
                queues.put(type, queue);
            }
        }
        queue.execute(task);
    }
}
