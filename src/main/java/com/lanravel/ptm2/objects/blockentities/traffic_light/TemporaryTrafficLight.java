/*
 * Defines a placeable temporary traffic light whose color and 8-way facing are block state
 * properties, mirrored by a VDTrafficLight record kept in VDStorageHandler at the same position.
 * Placement takes the facing from the placer's yaw, and a fresh OFF record tagged TEMPORARY is
 * written only when the position did not already hold this block. Using the technical wrench steps
 * STATE to the next color, and a color change copies color, rotation and intersection ID into the
 * stored record. Replacing the block with a different one deletes the record and destroys the
 * block at pos.method_10074().
 */
package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_9062;

public class TemporaryTrafficLight extends class_2248{
    /**
     * Color property, which starts at OFF and is changed only by the wrench in use below.
     */
    public static final class_2754<TrafficLightColors> STATE = class_2754.method_11850("state", TrafficLightColors.class);
    /**
     * Shared 8-way facing from PTMBlock; it also turns the outline shape and is copied into the
     * stored record as rot8.
     */
    public static final class_2758 ROTATION = PTMBlock.ROTATION;
    public TemporaryTrafficLight()
    {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9629(1.0F, 10.0F));
        // A new block faces step 0 and shows OFF until the wrench is used.
        this.method_9590((class_2680)((class_2680)((class_2680)this.field_10647.method_11664())
                .method_11657(ROTATION, 0)).method_11657(STATE, TrafficLightColors.OFF));
    }
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
    {
        // Both properties must be registered here, or the method_11657 calls in the constructor
        // and elsewhere would fail for an unknown property.
        builder.method_11667(new class_2769[]{STATE, ROTATION});
    }
    public class_2680 method_9605(class_1750 context)
    {
        // Rotation8 turns the placing entity's yaw into one of eight steps; every other property
        // keeps its default, so a placed light starts OFF.
        int rotation = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        return (class_2680)this.method_9564().method_11657(ROTATION, rotation);
    }
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos)
    {
        return true;
    }
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // The offset from method_26226 and the facing are both passed to PTMBlock.box, so the
        // outline moves and turns with the block.
        class_243 offset = state.method_26226(level, pos);
        int rot = state.method_11654(ROTATION);

        return PTMBlock.box(5D, 0D, 4D, 11D, 16D, 11D, 3.7D, 3D, 13D, 12.3D, offset, rot);
    }
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult)
    {
        // Delegates to use and lets PlatformInteraction.item turn its class_1269 result into the
        // class_9062 this override must return.
        return PlatformInteraction.item(use(state, level, pos, player, hand,
                hitResult));
    }public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            return class_1269.field_5811;
        } else {
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();

            TrafficLightColors c = state.method_11654(STATE);

            // Each wrench use advances the light to the next color state
            if (c == TrafficLightColors.OFF) {
                c = TrafficLightColors.RED;
            } else
            if (c == TrafficLightColors.RED) {
                c = TrafficLightColors.YELLOW;
            } else
            if (c == TrafficLightColors.YELLOW) {
                c = TrafficLightColors.BLINKING_YELLOW;
            } else
            if (c == TrafficLightColors.BLINKING_YELLOW) {
                c = TrafficLightColors.GREEN;
            } else
            if (c == TrafficLightColors.GREEN) {
                c = TrafficLightColors.BLINKING_GREEN;
            } else
            if (c == TrafficLightColors.BLINKING_GREEN) {
                c = TrafficLightColors.OFF;
            }

            // Full cycle is OFF, RED, YELLOW, BLINKING_YELLOW, GREEN, BLINKING_GREEN, then OFF
            // again; a color outside this chain is written back unchanged. This method never calls
            // VDStorageHandler, so the new color reaches the stored record only through
            // onBlockStateChange.
            PTMBlock.setBlock(state.method_11657(STATE, c), level, x, y, z);

            if (!PTMWorld.isServer(level)) {
                PTMWorld.playSoundB(ModSounds.TRAFFIC_SWITCH.get(), level, x, y, z);
            }

            return class_1269.field_5812;
        }
    }public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);

        // A record is written only when the previous block here was not a TemporaryTrafficLight,
        // so re-setting an existing light does not reset its stored data.
        if (!(oldState.method_26204() instanceof TemporaryTrafficLight)) {
            int intersectionID = VDUtils.getIntersectionID(level, pos);

            // The new record starts OFF, is typed TEMPORARY, and carries the intersection ID for
            // this position and the current facing; the other arguments are fixed values.
            VDStorageHandler.update(level, pos, new VDTrafficLight(TrafficLightColors.OFF, 3, false,
                    false, false, TrafficLightTypes.TEMPORARY, intersectionID, -1, state.method_11654(ROTATION)).toString());
        }
    }
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        super.onBlockStateChange(level, pos, oldState, newState);
        // Only changes within the same block are handled here; replacement by a different block is
        // handled in method_9536.
        if (!oldState.method_26204().equals(newState.method_26204())) return;

        // A rotation-only change is ignored. When the color differs, the record also gets the
        // current rotation and intersection ID.
        if (!oldState.method_11654(STATE).equals(newState.method_11654(STATE))) {
            int intersectionID = VDUtils.getIntersectionID((class_1937) level, pos);

            String data = VDStorageHandler.get((class_1937) level, pos, VDMemoryIDs.TRAFFIC_LIGHT);
            // Without an existing record there is nothing to update, and this method never creates
            // one.
            if (data == null || data.isEmpty()) return;

            // The stored string is parsed, three fields are overwritten, and the record is
            // serialized back with toString, so its other fields are kept.
            VDTrafficLight trafficLight = new VDTrafficLight(VDStorageHandler.get((class_1937) level, pos, VDMemoryIDs.TRAFFIC_LIGHT));
            trafficLight.intersectionID = intersectionID;
            trafficLight.rot8 = newState.method_11654(ROTATION);
            trafficLight.state = newState.method_11654(STATE);

            VDStorageHandler.update((class_1937) level, pos, trafficLight.toString());
        }
    }public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        super.method_9536(state, level, pos, newState, moving);

        // Runs only when the new state belongs to a different block; a color change keeps the same
        // block and so keeps the record.
        if (state.method_26204() != newState.method_26204()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_LIGHT);

            // Also destroys the block at pos.method_10074(), passing false to PTMBlock.destroy.
            PTMBlock.destroy(level, pos.method_10074(), false);
        }
    }
}
