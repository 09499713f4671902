package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.GoalSelector (class_1355). Only what the mod calls.
 * Each tick, stops running goals that should not go on, starts the others that can, lowest
 * priority number first, unless a running goal with a lower number uses the same control (a
 * running goal with a higher number gives way), then ticks what runs.
 */
public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    class_1355() {
    }

    public void method_6277(int priority, class_1352 goal) {
        this.goals.add(new Entry(priority, goal));
        this.goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void method_6275() {
        List<Entry> goals = List.copyOf(this.goals);
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) {
                entry.running = false;
                entry.goal.method_6270();
            }
        }
        for (Entry entry : goals) {
            if (entry.running || !this.controlsFree(entry) || !entry.goal.method_6264()) {
                continue;
            }
            for (Entry other : this.goals) {
                if (other.running && other.priority > entry.priority && (other.goal.controls & entry.goal.controls) != 0) {
                    other.running = false;
                    other.goal.method_6270();
                }
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    private boolean controlsFree(Entry entry) {
        for (Entry other : this.goals) {
            if (other != entry && other.running && (other.goal.controls & entry.goal.controls) != 0
                    && (other.priority <= entry.priority || !other.goal.method_6267())) {
                return false;
            }
        }
        return true;
    }

    private static final class Entry {
        private final int priority;
        private final class_1352 goal;
        private boolean running;

        private Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
