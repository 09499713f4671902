/*
 * Server-side handler for a metal lever used on a track junction at pos. It does nothing unless
 * the player holds the lever in the main hand. The target must be a BezierBaseBlock with track
 * pavement width and HAS_BE set, or the player gets a red "not_junction" message. Junction lights
 * within 64 of pos whose linked Bezier is pos are each advanced one state, and the lever sound
 * plays once if any light changed.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class MetalLeverServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;

    public MetalLeverServerboundPacket(class_2338 pos) {
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        if (!PTMEntity.itemInMainHand(ModItems.METAL_LEVER.get(), serverPlayer)) return;
        class_1937 level = serverPlayer.method_37908();
        class_2680 targetState = level.method_8320(pos);
        class_2248 targetBlock = targetState.method_26204();
        // method_28498 checks that the state has HAS_BE before method_11654 reads it, so block
        // states without that property are rejected instead of throwing.
        if (targetBlock instanceof BezierBaseBlock && BezierBase.hasTrackPavementWidth(targetBlock) && targetState.method_28498(BezierBaseBlock.HAS_BE) && targetState.method_11654(BezierBaseBlock.HAS_BE)) {

            boolean switched = false;
            // Iterates a HashMap copy of the nearby junction-light entries, not the map returned
            // by VDStorageHandler.
            HashMap<class_2338, String> lights = new HashMap<>(VDStorageHandler.getBlockEntriesNear(level, VDMemoryIDs.JUNCTION_LIGHT, pos, 64.0));
            for (Map.Entry<class_2338, String> entry : lights.entrySet()) {
                VDJunctionLight light = new VDJunctionLight(entry.getValue());
                // Only lights linked to this exact Bezier position are switched; other nearby
                // lights are skipped.
                if (!light.linkedBezierPos.equals(pos)) continue;
                class_2338 lightPos = entry.getKey();
                class_2680 state = level.method_8320(lightPos);
                if (state.method_26204() instanceof TramJunctionLight tl) {

                    JunctionLightStates s = state.method_11654(TramJunctionLight.STATE);

                    // Tram cycle: OFF goes to STRAIGHT, STRAIGHT goes to LEFT or RIGHT depending
                    // on tl.left, and anything else goes back to STRAIGHT. For example, STRAIGHT
                    // with left false becomes RIGHT.
                    if (s == JunctionLightStates.OFF) {
                        s = JunctionLightStates.STRAIGHT;
                    } else if (s == JunctionLightStates.STRAIGHT) {
                        s = tl.left ? JunctionLightStates.LEFT : JunctionLightStates.RIGHT;
                    } else {
                        s = JunctionLightStates.STRAIGHT;
                    }
                    PTMBlock.setBlock(state.method_11657(TramJunctionLight.STATE, s), level, lightPos);
                    switched = true;
                } else if (state.method_26204() instanceof TrolleybusJunctionLight) {

                    // The state is read before chnageLightState so the comparison below counts the
                    // light as switched only if the call changed it.
                    JunctionLightStates s = state.method_11654(TrolleybusJunctionLight.STATE);

                    TrolleybusJunctionLight.chnageLightState(level, state, lightPos);

                    if (level.method_8320(lightPos).method_11654(TrolleybusJunctionLight.STATE) != s) {
                        switched = true;
                    }
                }
            }
            if (switched) {
                PTMWorld.playSoundB(ModSounds.METAL_LEVER.get(), level, pos);
            }
        } else {
            PTMEntity.sendLocalMessange("ptm2.metal_lever.not_junction", class_124.field_1061, serverPlayer, true);
        }
    }
}
