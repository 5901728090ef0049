/* Stand-in for a task the plug-in repeats on the server's ticks until it cancels itself. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    long nextRun;
    long period;
    boolean cancelled;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        BukkitScheduler scheduler = Bukkit.getScheduler();
        this.nextRun = scheduler.currentTick + delay;
        this.period = Math.max(period, 1);
        scheduler.tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }
}
