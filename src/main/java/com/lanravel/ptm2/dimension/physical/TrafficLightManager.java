package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficSignaler;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightGroup;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightScheme;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.TimelineEntry;
import com.lanravel.ptm2.packets.sync.TrafficLightClientboundPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Switches the traffic lights of every intersection, once a second from VDTaskS1.
 * <p>
 * The lights of an intersection are the stored lights whose intersection ID is the intersection
 * zone or one of its child zones. While TrafficSignaler says the intersection is on, its lights
 * follow a cycle: a customized intersection uses its named scheme from the traffic lights editor,
 * where each group of lights gets green from the start to the end of its timeline entries, blinking
 * green for the last seconds of them and yellow before and after; an automatic intersection, or a
 * customized one whose scheme has no entries, gives green to the lights of each road axis in turn.
 * At night the lights blink yellow or go dark as the intersection is set. Pedestrian lights show
 * the seconds left until they change.
 */
public class TrafficLightManager {
    private static final int AUTO_GREEN_TIME = 20;
    private static final int AUTO_YELLOW_TIME = 3;
    private static final int AUTO_BLINKING_GREEN_TIME = 3;
    /**
     * All red between two phases, so the crossing clears.
     */
    private static final int AUTO_CLEARANCE_TIME = 2;
    /**
     * Temporary lights guard one lane at roadworks, so each direction waits until the lane is
     * empty.
     */
    private static final int TEMPORARY_GREEN_TIME = 30;
    private static final int TEMPORARY_CLEARANCE_TIME = 10;

    /**
     * Second of the cycle each intersection is at, keyed by dimension and intersection ID. The
     * record keeps only the cycle length, which the editor shows, and the start of a cycle, so
     * the lights are not sent to every client each second.
     */
    private static final ConcurrentHashMap<String, Integer> CYCLE_POSITIONS = new ConcurrentHashMap<>();

    private TrafficLightManager() {}

    public static void tick(class_1937 level) {
        if (level == null || level.method_8608()) return;

        ConcurrentHashMap<class_2338, String> storedLights = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_LIGHT);
        if (storedLights.isEmpty()) return;
        ConcurrentHashMap<Integer, String> intersections = VDStorageHandler.getAll(level, VDMemoryIDs.INTERSECTION);
        if (intersections.isEmpty()) return;

        // Lights grouped by the master intersection they belong to.
        Map<Integer, Map<class_2338, VDTrafficLight>> lightsByIntersection = new HashMap<>();
        for (Map.Entry<class_2338, String> entry : new ArrayList<>(storedLights.entrySet())) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDTrafficLight light = new VDTrafficLight(entry.getValue());
            int masterID = masterID(intersections, light.intersectionID);
            if (masterID == -1) continue;
            lightsByIntersection.computeIfAbsent(masterID, id -> new LinkedHashMap<>()).put(entry.getKey(), light);
        }

        for (Map.Entry<Integer, Map<class_2338, VDTrafficLight>> entry : lightsByIntersection.entrySet()) {
            try {
                VDIntersection intersection = new VDIntersection(intersections.get(entry.getKey()));
                tickIntersection(level, entry.getKey(), intersection, entry.getValue());
            } catch (Exception e) {
                PTMLogger.error(e);
            }
        }
    }

    /**
     * The ID of the zone that runs the lights of the given zone: its master, or the zone itself.
     * -1 when the zone does not exist.
     */
    private static int masterID(Map<Integer, String> intersections, int intersectionID) {
        if (intersectionID < 0) return -1;
        String data = intersections.get(intersectionID);
        if (data == null || data.isEmpty()) return -1;
        int masterID = new VDIntersection(data).masterID;
        return masterID > 0 && masterID != intersectionID && intersections.containsKey(masterID) ? masterID : intersectionID;
    }

    private static void tickIntersection(class_1937 level, int intersectionID, VDIntersection intersection, Map<class_2338, VDTrafficLight> lights) {
        int mode = TrafficSignaler.opratingMode(level, intersection);
        Plan plan = plan(level, intersectionID, intersection, lights);

        String key = level.method_27983().method_29177() + ":" + intersectionID;
        int second = 0;
        if (mode == TrafficSignaler.MODE_ON) {
            // A changed cycle length, such as after editing the scheme or switching the
            // intersection between automatic and customized, starts the cycle over.
            Integer position = intersection.fullCycleLength == plan.cycleLength
                    ? CYCLE_POSITIONS.getOrDefault(key, intersection.currentCycle)
                    : null;
            second = position == null ? 0 : Math.floorMod(position + 1, plan.cycleLength);
        }
        CYCLE_POSITIONS.put(key, second);

        if (intersection.fullCycleLength != plan.cycleLength || (second == 0 && intersection.currentCycle != 0)) {
            intersection.fullCycleLength = plan.cycleLength;
            intersection.currentCycle = second;
            VDStorageHandler.update(level, intersectionID, intersection.toString());
        }

        for (Map.Entry<class_2338, VDTrafficLight> entry : lights.entrySet()) {
            updateLight(level, entry.getKey(), entry.getValue(), mode, plan, second);
        }
    }

    private static void updateLight(class_1937 level, class_2338 pos, VDTrafficLight light, int mode, Plan plan, int second) {
        TrafficLightColors color;
        int secondsLeft = -1;

        if (mode == TrafficSignaler.MODE_OFF) {
            color = TrafficLightColors.OFF;
        } else if (mode == TrafficSignaler.MODE_BLINKING) {
            color = light.pedestrian ? TrafficLightColors.OFF : TrafficLightColors.BLINKING_YELLOW;
        } else {
            Phase main = plan.phaseOf(light, false);
            if (main == null) {
                color = TrafficLightColors.OFF;
            } else {
                TrafficLightColors mainColor = plan.color(main, light.pedestrian, second);
                color = mainColor;
                if (light.pedestrian) secondsLeft = plan.secondsUntilChange(main, second);
                if (isSection(light)) {
                    Phase arrow = plan.phaseOf(light, true);
                    int arrowState = arrow == null ? 0 : arrowState(plan.color(arrow, false, second));
                    if (arrowState > 0 && mainColor.getID() >= 1 && mainColor.getID() <= 5) {
                        color = TrafficLightColors.fromID(mainColor.getID(), arrowState);
                    }
                }
            }
        }

        boolean changed = light.state != color;
        boolean timerChanged;
        if (secondsLeft >= 0) {
            // The countdown is set anew at each change of colour and otherwise counts down by
            // itself, one second per tick.
            int before = light.timer;
            if (changed || light.timer < 0) light.setTimer(secondsLeft);
            else light.timerTick();
            timerChanged = light.timer != before;
        } else {
            timerChanged = light.timer != -1;
            light.resetTimer();
        }

        if (!changed && !timerChanged) return;
        light.state = color;

        // The block follows only where its chunk is loaded; elsewhere the record alone changes.
        if (changed && level.method_8477(pos)) {
            TrafficLightClientboundPacket.handle(level, color, light.direction, pos.method_10263(), pos.method_10264(), pos.method_10260());
        }
        // Written after the block, whose own change hook stores the colour without the timer.
        VDStorageHandler.update(level, pos, light.toString());
    }

    private static boolean isSection(VDTrafficLight light) {
        return light.direction == TrafficLightTypes.SECTION_LEFT || light.direction == TrafficLightTypes.SECTION_RIGHT;
    }

    /**
     * The arrow's part of a combined colour id: 1 for a lit arrow, 2 for a blinking one.
     */
    private static int arrowState(TrafficLightColors arrowColor) {
        if (arrowColor == TrafficLightColors.GREEN) return 1;
        if (arrowColor == TrafficLightColors.BLINKING_GREEN) return 2;
        return 0;
    }

    // ───────────── Plans ─────────────

    private static Plan plan(class_1937 level, int intersectionID, VDIntersection intersection, Map<class_2338, VDTrafficLight> lights) {
        if (!intersection.automatic) {
            VDTrafficLightScheme scheme = scheme(level, intersectionID, intersection.scheme);
            if (scheme != null) {
                Plan plan = customPlan(scheme);
                if (plan != null) return plan;
            }
        }
        return automaticPlan(intersection, lights);
    }

    private static VDTrafficLightScheme scheme(class_1937 level, int intersectionID, String name) {
        if (name == null || name.isEmpty()) return null;
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDTrafficLightScheme scheme = new VDTrafficLightScheme(entry.getValue());
            if (scheme.intersectionID == intersectionID && name.equals(scheme.name)) return scheme;
        }
        return null;
    }

    /**
     * The scheme's groups with their timelines. Each light belongs to the group of its stored group
     * ID; a section light's arrow belongs to the group that holds its arrow. Null when no group
     * has a green entry.
     */
    private static Plan customPlan(VDTrafficLightScheme scheme) {
        Plan plan = new Plan(Math.max(scheme.yellowTime, 0), Math.max(scheme.blinkingGreenTime, 0));
        boolean anyEntry = false;
        for (VDTrafficLightGroup group : new ArrayList<>(scheme.groups)) {
            List<TimelineEntry> timeline = new ArrayList<>(group.getTimeline());
            timeline.removeIf(entry -> entry.end <= entry.start);
            if (timeline.isEmpty()) continue;
            anyEntry = true;
            Phase phase = new Phase(timeline);
            plan.phasesByGroup.put(group.groupID, phase);
            for (VDTrafficLight member : group.lights) {
                if (member.arrow) plan.arrowPhases.put(shape(member), phase);
            }
        }
        if (!anyEntry) return null;
        plan.cycleLength = Math.max(1, scheme.cycleDuration());
        plan.custom = true;
        return plan;
    }

    /**
     * One phase per road axis (or, at temporary lights, per direction), in turn: green, then
     * yellow, then all red, with yellow also just before green.
     */
    private static Plan automaticPlan(VDIntersection intersection, Map<class_2338, VDTrafficLight> lights) {
        boolean temporary = intersection.temporary;
        int green = temporary ? TEMPORARY_GREEN_TIME : AUTO_GREEN_TIME;
        int clearance = temporary ? TEMPORARY_CLEARANCE_TIME : AUTO_CLEARANCE_TIME;
        int slot = AUTO_YELLOW_TIME + green + AUTO_YELLOW_TIME + clearance;

        TreeSet<Integer> phaseKeys = new TreeSet<>();
        for (VDTrafficLight light : lights.values()) {
            if (light.rot8 >= 0) phaseKeys.add(phaseKey(light, temporary));
        }

        Plan plan = new Plan(AUTO_YELLOW_TIME, AUTO_BLINKING_GREEN_TIME);
        int index = 0;
        for (int phaseKey : phaseKeys) {
            int start = index * slot + AUTO_YELLOW_TIME;
            List<TimelineEntry> timeline = new ArrayList<>();
            timeline.add(new TimelineEntry(start, start + green));
            plan.phasesByKey.put(phaseKey, new Phase(timeline));
            index++;
        }
        plan.cycleLength = Math.max(1, index * slot);
        plan.temporary = temporary;
        return plan;
    }

    /**
     * Lights facing opposite ways along one road share the axis (rot8 0 and 4, 1 and 5, ...).
     */
    private static int phaseKey(VDTrafficLight light, boolean temporary) {
        return temporary ? light.rot8 : Math.floorMod(light.rot8, 4);
    }

    /**
     * What identifies a light in a scheme group, apart from its group and colour.
     */
    private static String shape(VDTrafficLight light) {
        return light.rot8 + "/" + light.direction + "/" + light.lightCount + "/" + light.transport + "/" + light.pedestrian;
    }

    private static final class Phase {
        private final List<TimelineEntry> timeline;

        private Phase(List<TimelineEntry> timeline) {
            this.timeline = timeline;
        }
    }

    private static final class Plan {
        private final int yellowTime;
        private final int blinkingGreenTime;
        private int cycleLength = 1;
        private boolean custom;
        private boolean temporary;
        private final Map<Integer, Phase> phasesByGroup = new HashMap<>();
        private final Map<String, Phase> arrowPhases = new HashMap<>();
        private final Map<Integer, Phase> phasesByKey = new HashMap<>();

        private Plan(int yellowTime, int blinkingGreenTime) {
            this.yellowTime = yellowTime;
            this.blinkingGreenTime = blinkingGreenTime;
        }

        /**
         * The phase of the light's main lamps, or of its arrow. In an automatic plan the arrow
         * turns with the main lamps.
         */
        private Phase phaseOf(VDTrafficLight light, boolean arrow) {
            if (!custom) return light.rot8 < 0 ? null : phasesByKey.get(phaseKey(light, temporary));
            if (arrow) return arrowPhases.get(shape(light));
            // Lights without a group are not part of the scheme and stay dark.
            return light.groupID > 0 ? phasesByGroup.get(light.groupID) : null;
        }

        private TrafficLightColors color(Phase phase, boolean pedestrian, int second) {
            for (TimelineEntry entry : phase.timeline) {
                if (second >= entry.start && second < entry.end) {
                    return second >= entry.end - blinkingGreenTime ? TrafficLightColors.BLINKING_GREEN : TrafficLightColors.GREEN;
                }
            }
            // Pedestrian lights have no yellow lamp.
            if (pedestrian) return TrafficLightColors.RED;
            for (TimelineEntry entry : phase.timeline) {
                if (within(second, entry.end, entry.end + yellowTime) || within(second, entry.start - yellowTime, entry.start)) {
                    return TrafficLightColors.YELLOW;
                }
            }
            return TrafficLightColors.RED;
        }

        /**
         * Whether the second lies in the window, the window taken round the cycle.
         */
        private boolean within(int second, int from, int to) {
            for (int s = from; s < to; s++) {
                if (Math.floorMod(s, cycleLength) == second) return true;
            }
            return false;
        }

        /**
         * Seconds until a pedestrian light of the phase changes colour.
         */
        private int secondsUntilChange(Phase phase, int second) {
            TrafficLightColors now = simplified(color(phase, true, second));
            for (int step = 1; step <= cycleLength; step++) {
                if (simplified(color(phase, true, Math.floorMod(second + step, cycleLength))) != now) return step;
            }
            return 0;
        }

        /**
         * Blinking green still counts as green for the countdown.
         */
        private TrafficLightColors simplified(TrafficLightColors color) {
            return color == TrafficLightColors.BLINKING_GREEN ? TrafficLightColors.GREEN : color;
        }
    }
}
