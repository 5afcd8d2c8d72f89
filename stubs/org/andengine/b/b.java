package org.andengine.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine: holds the runnables queued for the next frame's update.
 */
public class b {

    private final List<Runnable> queue = new ArrayList<>();

    /** Queues a runnable for the next frame. */
    public synchronized void a(Runnable runnable) {
        queue.add(runnable);
    }

    /** Runs and clears the queued runnables; the frame loop calls this. */
    public void runQueued() {
        List<Runnable> due;
        synchronized (this) {
            due = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
    }
}
