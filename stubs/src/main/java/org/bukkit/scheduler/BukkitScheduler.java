// Stand-in for the Bukkit API: runs each delayed task once its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long ticks;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(Map.entry(ticks + delay, task));
        return tasks.size();
    }

    public void tick() {
        ticks++;
        for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
            if (task.getKey() <= ticks) {
                tasks.remove(task);
                task.getValue().run();
            }
        }
    }
}
