// Stand-in for Minecraft's GoalSelector (not the game): starts, stops and ticks goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> holders = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : goals) {
            // A lower-priority holder is displaced whether or not it can be interrupted; the game
            // also requires the running goal to allow interruption.
            if (e.running || !e.goal.flags.stream().allMatch(f -> !holders.containsKey(f) || holders.get(f).priority > e.priority)
                    || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.flags) {
                if (holders.containsKey(f)) stop(holders.get(f));
                holders.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        e.goal.flags.forEach(f -> holders.remove(f, e));
    }
}
