/*
 * Applies a traffic-light colour, and optionally a direction, to whatever light block sits at one
 * block position. The instance handle() reads field_1687 from class_310.method_1551() and passes
 * it to the static handle, which other callers may also invoke with their own level. Road lights
 * store the colour directly as their STATE. Both tram light kinds convert the colour into a
 * TramTrafficLightStates value and remember their last moving aspect in the block entity. When no
 * known light is found and method_8608 returns false, the stored traffic-light record for that
 * position is dropped.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLightBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

public class TrafficLightClientboundPacket implements ClientSideHandler {
    /**
     * The position is kept as three ints taken from the class_2338 in the constructor and rebuilt
     * in the static handle.
     */
    private final int x;
    private final int y;
    private final int z;
    private final TrafficLightColors state;
    /**
     * Only the tram branches read this; road lights ignore it.
     */
    private final TrafficLightTypes direction;

    public TrafficLightClientboundPacket(class_2338 pos, TrafficLightColors state) {
        // Defaults to NONE, so for non-stop colours tram lights fall back to the flags of their
        // block entity.
        this(pos, state, TrafficLightTypes.NONE);
    }

    public TrafficLightClientboundPacket(class_2338 pos, TrafficLightColors state, TrafficLightTypes direction) {
        x = pos.method_10263();
        y = pos.method_10264();
        z = pos.method_10260();
        this.state = state;
        this.direction = direction;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        handle(level, state, direction, x, y, z);
    }

    public static void handle(
        class_1937 level,
        TrafficLightColors state,
        int x,
        int y,
        int z
    ) {
        handle(level, state, TrafficLightTypes.NONE, x, y, z);
    }

    public static void handle(
        class_1937 level,
        TrafficLightColors state,
        TrafficLightTypes direction,
        int x, int y, int z
    ) {
        // Null is treated like NONE, so the direction comparisons below never see null and the
        // block-entity fallback is used.
        if (direction == null) direction = TrafficLightTypes.NONE;

        class_2338 apos = new class_2338(x, y, z);
        class_2680 abs = level.method_8320(apos);

        if (abs.method_26204() instanceof TrafficLight) {
            PTMBlock.setBlock(abs.method_11657(TrafficLight.STATE, state), level, apos);
        } else if (abs.method_26204() instanceof TemporaryTrafficLight) {
            PTMBlock.setBlock(abs.method_11657(TemporaryTrafficLight.STATE, state), level, apos);
        } else if (abs.method_26204() instanceof TramTrafficLight) {
            // STRAIGHT is the result that remains when the colour allows movement, the direction
            // is NONE and no TramTrafficLightBlockEntity is present.
            TramTrafficLightStates tramState = TramTrafficLightStates.STRAIGHT;
            // RED and YELLOW both mean stop, and OFF and BLINKING_YELLOW both switch the tram
            // light off; every other colour picks a moving aspect.
            if (state == TrafficLightColors.RED || state == TrafficLightColors.YELLOW) {
                tramState = TramTrafficLightStates.STOP;
            } else if (state == TrafficLightColors.OFF || state == TrafficLightColors.BLINKING_YELLOW) {
                tramState = TramTrafficLightStates.OFF;
            } else {
                // An explicit direction wins over the block-entity flags; for example, LEFT with a
                // non-stop colour gives LEFT whatever be.left holds.
                if (direction == TrafficLightTypes.LEFT) tramState = TramTrafficLightStates.LEFT;
                else if (direction == TrafficLightTypes.STRAIGHT) tramState = TramTrafficLightStates.STRAIGHT;
                else if (direction == TrafficLightTypes.RIGHT) tramState = TramTrafficLightStates.RIGHT;
                else if (level.method_8321(apos) instanceof TramTrafficLightBlockEntity be) {
                    // Flags are checked in the order left, straight, right; with none set the
                    // light shows STOP even though the colour allows movement.
                    if (be.left) tramState = TramTrafficLightStates.LEFT;
                    else if (be.straight) tramState = TramTrafficLightStates.STRAIGHT;
                    else if (be.right) tramState = TramTrafficLightStates.RIGHT;
                    else tramState = TramTrafficLightStates.STOP;
                }
            }

            // Only LEFT, STRAIGHT and RIGHT are recorded as lastState, so after a STOP or OFF the
            // entity still holds the last moving aspect.
            if (tramState != TramTrafficLightStates.OFF && tramState != TramTrafficLightStates.STOP) {
                if (level.method_8321(apos) instanceof TramTrafficLightBlockEntity be) {
                    be.lastState = tramState;
                    // method_5431 follows the lastState change, and both happen before the block
                    // state is replaced below.
                    be.method_5431();
                }
            }

            PTMBlock.setBlock(abs.method_11657(TramTrafficLight.STATE, tramState), level, apos);
        } else if (abs.method_26204() instanceof CompactTramTrafficLight) {
            // Uses the same mapping as the TramTrafficLight branch but writes
            // CompactTramTrafficLight.STATE; a change to one branch should be mirrored in the
            // other.
            TramTrafficLightStates tramState = TramTrafficLightStates.STRAIGHT;
            if (state == TrafficLightColors.RED || state == TrafficLightColors.YELLOW) {
                tramState = TramTrafficLightStates.STOP;
            } else if (state == TrafficLightColors.OFF || state == TrafficLightColors.BLINKING_YELLOW) {
                tramState = TramTrafficLightStates.OFF;
            } else {
                if (direction == TrafficLightTypes.LEFT) tramState = TramTrafficLightStates.LEFT;
                else if (direction == TrafficLightTypes.STRAIGHT) tramState = TramTrafficLightStates.STRAIGHT;
                else if (direction == TrafficLightTypes.RIGHT) tramState = TramTrafficLightStates.RIGHT;
                else if (level.method_8321(apos) instanceof TramTrafficLightBlockEntity be) {
                    if (be.left) tramState = TramTrafficLightStates.LEFT;
                    else if (be.straight) tramState = TramTrafficLightStates.STRAIGHT;
                    else if (be.right) tramState = TramTrafficLightStates.RIGHT;
                    else tramState = TramTrafficLightStates.STOP;
                }
            }

            if (tramState != TramTrafficLightStates.OFF && tramState != TramTrafficLightStates.STOP) {
                if (level.method_8321(apos) instanceof TramTrafficLightBlockEntity be) {
                    be.lastState = tramState;
                    be.method_5431();
                }
            }

            PTMBlock.setBlock(abs.method_11657(CompactTramTrafficLight.STATE, tramState), level, apos);
        } else {
            // Reached when the block is none of the four light types; the TRAFFIC_LIGHT record is
            // removed only when method_8608 returns false.
            if (!level.method_8608())
                VDStorageHandler.remove(level, apos, VDMemoryIDs.TRAFFIC_LIGHT);
        }
    }
}
