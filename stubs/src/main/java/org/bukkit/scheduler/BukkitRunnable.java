// Stand-in for the game server's Bukkit API: a task on the server's tick scheduler; tick() is the host's part.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private long wait;
    private long period;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        tasks.remove(this);
    }

    /**
     * Runs one server tick: each task whose delay is over runs, then waits its period again.
     */
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.wait-- > 0 || !tasks.contains(task)) {
                continue;
            }
            task.wait = task.period - 1;
            try {
                task.run();
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.WARNING, "A task generated an exception", e);
            }
        }
    }
}
