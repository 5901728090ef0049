/* Stand-in for the scheduler: repeating tasks run on the ticks the console asks for, asynchronous work on
 * a thread of its own. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    final List<BukkitRunnable> tasks = new ArrayList<>();
    long currentTick;

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        new Thread(task, plugin.getName() + " async").start();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    task.run();
                    task.nextRun += task.period;
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
