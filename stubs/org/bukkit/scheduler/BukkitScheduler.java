// Bukkit API stand-in: runs tasks after a number of ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long now;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(now + Math.max(delay, 1), tick -> new ArrayList<>()).add(task);
    }

    /** Advances the server one tick and runs the tasks due then. */
    public void tick() {
        List<Runnable> due = tasks.remove(++now);
        if (due != null) {
            due.forEach(Runnable::run);
        }
    }
}
