// Replacement for OkServer 2.x (com.lzy.net:okserver): queued download job, higher priority first, then first come first served.
package com.lzy.okserver.task;

import java.util.concurrent.atomic.AtomicLong;

public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static final AtomicLong SEQ = new AtomicLong();

    public final int priority;
    private final long seq;
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        this.seq = SEQ.getAndIncrement();
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        if (priority != other.priority) return priority > other.priority ? -1 : 1;
        return seq < other.seq ? -1 : (seq == other.seq ? 0 : 1);
    }
}
