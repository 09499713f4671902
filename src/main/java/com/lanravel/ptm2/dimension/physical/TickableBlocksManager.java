/*
 * Drives time-of-day switching of house, office and street lamps stored near players, plus a
 * periodic fire scan around smoke detectors. tick waits for the session to warm up, then runs the
 * three lamp passes; each pass gathers stored entries around every player, hands the loop to
 * ModExecutors.runDataOp and picks a target on/off state per lamp. switchLampAt is the shared
 * path: it checks stored state and a minimum interval, then defers a world-side task that floods
 * over connected blocks of the same kind, updating clients and storage together.
 * SMOKE_DETECTOR_CACHE is the only state kept between calls, and tick does not call
 * smokeDetectorsTick.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDTickableBlock;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.WorldSession;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeLampGlassBlock;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlockEntity;
import com.lanravel.ptm2.packets.sync.LampClientboundPacket;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class TickableBlocksManager {
    /**
     * Detector position mapped to (time of its last scan, whether that scan found fire); entries
     * are added per scan and pruned only once the map exceeds 4096.
     */
    private static final Map<class_2338, Pair<Long, Boolean>> SMOKE_DETECTOR_CACHE = new HashMap<>();

    private TickableBlocksManager() {
    }

    public static void tick(class_1937 level) {
        // Skips all lamp passes until WorldSession reports a session time of at least 15.
        if (WorldSession.getSessionTime(level) < 15) return;

        houseLampsTick(level);
        officeLampsTick(level);
        streetLampsTick(level);
    }


    /**
     * Entries near several players merge into one map keyed by position, so a lamp is handled once
     * per pass; putAll lets a later player's value overwrite an earlier one for the same key.
     */
    private static HashMap<class_2338, String> blockEntriesNearPlayers(class_1937 level, VDMemoryIDs mapID, double range) {
        HashMap<class_2338, String> result = new HashMap<>();

        for (class_1657 player : PTMWorld.getPlayers(level))
            result.putAll(VDStorageHandler.getBlockEntriesNear(level, mapID, player.method_24515(), range));

        return result;
    }


    /**
     * Each lamp only passes to houseLampSwitch when a Maths.chance(50) roll succeeds, so lamps
     * within 100 of a player are handled at random rather than all in the same pass.
     */
    public static void houseLampsTick(class_1937 level) {
        ModExecutors.runDataOp(() -> {
            for (var entry : blockEntriesNearPlayers(level, VDMemoryIDs.HOUSE_LAMP, 100).entrySet()) {
                final class_2338 pos = entry.getKey();

                if (Maths.chance(50)) {
                    houseLampSwitch(level, pos);
                }
            }
        });
    }

    /**
     * The hour picks the roll that becomes the target state, so a lit lamp can be switched off on
     * a later visit when its roll fails; the argument rises to chance(40) at hours 19 and 20, and
     * hours 8 to 15 always target off.
     */
    private static void houseLampSwitch(class_1937 level, class_2338 pos) {
        final long currentTime = TimeHelper.now();
        final int hour = TimeHelper.hour(level);
        // Compared against differences of TimeHelper.now(), so it is in the same units as that
        // clock.
        final int minDur = 30000;

        if (hour >= 0 && hour < 2) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(5), currentTime, minDur);
        } else if (hour >= 2 && hour < 5) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(2), currentTime, minDur);
        } else if (hour == 5) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(5), currentTime, minDur);
        } else if (hour == 6) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(12), currentTime, minDur);
        } else if (hour == 7) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(30), currentTime, minDur);
        } else if (hour >= 8 && hour < 16) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, false, currentTime, minDur);
        } else if (hour >= 16 && hour < 18) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(5), currentTime, minDur);
        } else if (hour == 18) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(15), currentTime, minDur);
        } else if (hour >= 19 && hour < 21){
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(40), currentTime, minDur);
        } else if (hour == 21) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(35), currentTime, minDur);
        } else if (hour == 22) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(20), currentTime, minDur);
        } else if (hour >= 23) {
            switchLampAt(level, pos, VDMemoryIDs.HOUSE_LAMP, Maths.chance(10), currentTime, minDur);
        }
    }

    /**
     * Does nothing off the server or when the entry is missing, has no "=", parses as INVALID or
     * already matches the target. Example: last update 100000, now 125000, minimum 30000 gives
     * 25000, too soon, so nothing is scheduled.
     */
    private static void switchLampAt(class_1937 level, class_2338 pos, VDMemoryIDs type, boolean on, long currentTime,
                                     int min_duration) {
        if (!PTMWorld.isServer(level)) return;
        try {
            final String data = VDStorageHandler.get(level, pos, type);
            if (data == null || !data.contains("=")) return;

            final var tickable = new VDTickableBlock(data);
            if (tickable.type == VDMemoryIDs.INVALID) return;

            if (tickable.on == on) return;

            final long lastUpdateTime = tickable.lastUpdateTime;

            if (currentTime - lastUpdateTime >= min_duration) {
                // World reads and writes happen in this task passed to execute, after the checks
                // above; the values captured here are used when it runs.
                level.method_8503().execute(() -> {
                    class_2680 state = level.method_8320(pos);
                    class_2248 block = state.method_26204();
                    class_2586 blockEntity = level.method_8321(pos);
                    // A lamp block entity with any non-zero link coordinate is left alone, so its
                    // group is not switched by this pass.
                    if (blockEntity instanceof LampBlockEntity lamp) {
                        if (lamp.linkX != 0 || lamp.linkY != 0 || lamp.linkZ != 0) {
                            return;
                        }
                    }

                    // Collect all connected blocks of the same type
                    ArrayList<class_2338> group = new ArrayList<>();
                    HashSet<class_2338> visited = new HashSet<>();
                    ArrayDeque<class_2338> queue = new ArrayDeque<>();
                    queue.add(pos);
                    visited.add(pos);

                    // Breadth-first fill over every class_2350 direction, gathering the blocks
                    // connected to pos that share its block; visited stops positions from being
                    // queued twice.
                    while (!queue.isEmpty()) {
                        class_2338 current = queue.poll();
                        class_2680 currentState = level.method_8320(current);

                        if (currentState.method_26204() != block) {
                            continue;
                        }

                        group.add(current);

                        for (class_2350 direction : class_2350.values()) {
                            class_2338 next = current.method_10093(direction);
                            if (visited.contains(next)) {
                                continue;
                            }
                            class_2680 nextState = level.method_8320(next);
                            if (nextState.method_26204() == block) {
                                visited.add(next);
                                queue.add(next);
                            }
                        }
                    }

                    // Only positions that still hold the same block, and are either
                    // FakeLampGlassBlock or the starting pos itself, are switched; the starting
                    // pos matches by reference because the group's first element is that same
                    // instance.
                    for (class_2338 targetPos : group) {
                        if (level.method_8320(targetPos).method_26204() != block) continue;

                        class_2680 targetState = level.method_8320(targetPos);
                        if ((targetState.method_26204() instanceof FakeLampGlassBlock) || (targetPos == pos)) {
                            // Applies the change on this side through handle and also broadcasts
                            // the packet, so the local world and clients stay in step.
                            LampClientboundPacket.handle(level, on, targetPos.method_10263(),targetPos.method_10264(),targetPos.method_10260());
                            new LampClientboundPacket(targetPos, on).sendToAllClients();

                            // Storage is only rewritten for positions with their own valid entry;
                            // stamping lastUpdateTime makes the minimum interval count from now
                            // for each of them.
                            String entry = VDStorageHandler.get(level, targetPos, type);
                            if (entry != null && entry.contains("=")) {
                                VDTickableBlock tickable1 = new VDTickableBlock(entry);
                                tickable1.type = type;
                                tickable1.on = on;
                                tickable1.lastUpdateTime = currentTime;
                                VDStorageHandler.update(level, targetPos, tickable1.toString());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Logs and swallows failures from the checks and scheduling; exceptions thrown later
            // inside the deferred task are not caught here.
            PTMLogger.error(e);
        }
    }


    public static void officeLampsTick(class_1937 level) {
        ModExecutors.runDataOp(() -> {
            for (var entry : blockEntriesNearPlayers(level, VDMemoryIDs.OFFICE_LAMP, 100).entrySet()) {
                final class_2338 pos = entry.getKey();

                if (Maths.chance(50)) {
                    officeLampSwitch(level, pos);
                }
            }
        });
    }

    /**
     * Each branch targets on or off from where the current time falls within today's schedule for
     * the lamp's subtype.
     */
    private static void officeLampSwitch(class_1937 level, class_2338 pos) {
        try {
            final int min_duration = 30000;
            final long currentTime = TimeHelper.now();

            // Hour and minute are joined as text and parsed, so 17:30 becomes 1730 and 8:45
            // becomes 845.
            final var time = Converter.toInt("" + TimeHelper.hour(level) + TimeHelper.minute(level));
            final int subtype = new VDTickableBlock(VDStorageHandler.get(level, pos, VDMemoryIDs.OFFICE_LAMP)).subtype;

            // Subtype 1 selects the short schedule; any other subtype uses the long one.
            final int startTime = officeLampStart(level, subtype == 1);
            final int endTime = officeLampEnd(level, subtype == 1);

            // With no schedule for today the lamp is left unchanged rather than switched off.
            if (startTime == -1 || endTime == -1) return;


            // Example with start 800 and end 1800: 802 turns on only if the chance(30) roll
            // passes, 1200 always turns on, and 1797 turns off whether or not the chance(50) roll
            // passes, because the final else also targets off.
            if (time >= startTime && time < startTime + 4 && Maths.chance(30)) {
                switchLampAt(level, pos, VDMemoryIDs.OFFICE_LAMP, true, currentTime, min_duration);
            } else if (time >= startTime + 4 && time < endTime - 5) {
                switchLampAt(level, pos, VDMemoryIDs.OFFICE_LAMP, true, currentTime, min_duration);
            } else if (time >= endTime - 5 && time <= endTime && Maths.chance(50)) {
                switchLampAt(level, pos, VDMemoryIDs.OFFICE_LAMP, false, currentTime, min_duration);
            } else {
                switchLampAt(level, pos, VDMemoryIDs.OFFICE_LAMP, false, currentTime, min_duration);
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    /**
     * Weekday minus one is looked up in three day sets in order; the first set that contains it
     * supplies the start, otherwise -1.
     */
    private static int officeLampStart(class_1937 level, boolean shortDay) {
        final int day = TimeHelper.weekday(level) - 1;
        if (shortDay) {
            if (PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS1.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_SHORT_START1);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS2.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_SHORT_START2);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS3.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_SHORT_START3);
            }
        } else {
            if (PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS1.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_LONG_START1);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS2.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_LONG_START2);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS3.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_LONG_START3);
            }
        }
        return -1;
    }

    /**
     * Mirrors officeLampStart with the same day sets and order, returning the matching end value
     * or -1.
     */
    private static int officeLampEnd(class_1937 level, boolean shortDay) {
        final int day = TimeHelper.weekday(level) - 1;
        if (shortDay) {
            if (PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS1.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_SHORT_END1);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS2.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_SHORT_END2);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_SHORT_DAYS3.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_SHORT_END3);
            }
        } else {
            if (PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS1.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_LONG_END1);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS2.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_LONG_END2);
            } else if (PTM.DATA.get(level).OFFICE_LAMP_LONG_DAYS3.contains(day)) {
                return Converter.toInt(PTM.DATA.get(level).OFFICE_LAMP_LONG_END3);
            }
        }
        return -1;
    }


    /**
     * Unlike the house and office passes, there is no random gate, so every street lamp near a
     * player is evaluated on each pass.
     */
    public static void streetLampsTick(class_1937 level) {
        ModExecutors.runDataOp(() -> {
            for (var entry : blockEntriesNearPlayers(level, VDMemoryIDs.STREET_LAMP, 100).entrySet()) {
                final class_2338 pos = entry.getKey();
                streetLampSwitch(level, pos);
            }
        });
    }

    private static void streetLampSwitch(class_1937 level, class_2338 pos) {
        // Only x and z pick the district, so height does not matter; onTime and offTime keep the
        // 1900 and 600 defaults when no district contains the lamp.
        final int x = pos.method_10263(), z = pos.method_10260();
        int onTime = 1900, offTime = 600;

        for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.DISTRICT).entrySet()) {
            final var district = new VDDistrict(entry.getValue());
            // The first district in getAll's iteration order whose zone holds the lamp wins.
            if (VDUtils.inZone(x, z, district.sbX, district.sbZ, district.fbX, district.fbZ)) {
                onTime = Converter.toInt(district.lightsOnTime);
                offTime = Converter.toInt(district.lightsOffTime);
                break;
            }
        }

        final boolean on = TimeHelper.streetLightsOn(level, onTime, offTime);

        // Uses the same 30000 minimum interval as the other lamp types.
        switchLampAt(level, pos, VDMemoryIDs.STREET_LAMP, on, TimeHelper.now(), 30000);
    }

    public static void smokeDetectorsTick(class_1937 level) {
        ModExecutors.runDataOp(() -> {
            final long now = TimeHelper.now();

            for (var entry : blockEntriesNearPlayers(level, VDMemoryIDs.SMOKE_DETECTOR, 24).entrySet()) {
                final class_2338 pos = entry.getKey();
                // A detector with no cache entry reads as (0, false), so its first visit always
                // scans.
                final long lastCheck = SMOKE_DETECTOR_CACHE.getOrDefault(pos, Pair.of(0L, false)).getFirst();
                final boolean lastState = SMOKE_DETECTOR_CACHE.getOrDefault(pos, Pair.of(0L, false)).getSecond();

                // Rescans when more than 5000 has passed since the last scan, or on every visit
                // while the last scan found fire.
                if (now - lastCheck > 5_000 || lastState) {
                    final int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
                    final int range = 12;
                    boolean fire = false;

                    // The box spans 12 on each side in x and z but only from 12 below up to the
                    // detector's own height: 25 by 13 by 25, or 8125 positions.
                    for (var subPos : class_2338.method_10094(x - range, y - range, z - range, x + range, y, z + range)) {
                        final var bs = level.method_8320(subPos);
                        final var b = bs.method_26204().toString();
                        // Detection matches on the block's toString containing "fire" or "torch".
                        if (b.contains("fire") || b.contains("torch")) {
                            fire = true;
                            break;
                        }
                    }

                    // Because lastState also triggers the sound, an alarm sounds once more on the
                    // first rescan after the fire is gone, which then stores false.
                    if (fire || lastState) PTMWorld.playSoundB(ModSounds.SMOKE_ALARM.get(), level, x, y, z);

                    SMOKE_DETECTOR_CACHE.put(pos, Pair.of(now, fire));
                    // When the cache passes 4096 entries, entries not scanned within the last
                    // 120000 are removed.
                    if (SMOKE_DETECTOR_CACHE.size() > 4096) {
                        SMOKE_DETECTOR_CACHE.entrySet().removeIf(cached -> now - cached.getValue().getFirst() > 120_000);
                    }
                }
            }
        });
    }


}
