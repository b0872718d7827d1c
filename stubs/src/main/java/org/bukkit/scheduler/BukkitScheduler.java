// Stand-in for the server API (org.bukkit.scheduler.BukkitScheduler): tasks run on the main thread.
package org.bukkit.scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    /** The server's part: the main thread runs the tasks handed in so far. */
    public void runPending() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
