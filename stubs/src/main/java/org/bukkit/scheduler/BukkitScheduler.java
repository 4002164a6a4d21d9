// Stand-in for the Bukkit API: runs tasks off the main thread; the server waits for them when it stops.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { pool.execute(task); }

    public void shutdown() throws InterruptedException {
        pool.shutdown();
        pool.awaitTermination(30, TimeUnit.SECONDS);
    }
}
