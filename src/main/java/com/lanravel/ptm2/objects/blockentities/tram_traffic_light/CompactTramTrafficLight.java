/*
 * A small tram signal block that picks its mounting from nearby street posts when placed and sizes
 * its hit box from that mounting. Wrench clicks, virtual-storage records and the block entity go
 * through the full-size light's static helpers. Placement sets ROTATION and TYPE. Each later
 * change of STATE on the same block is written to the virtual storage through
 * TramTrafficLight.storeChange. Replacing the block with a different one removes the stored record
 * and the tram light block entity.
 */
package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

import com.lanravel.ptm2.core.properties.CompactSwitchLightTypes;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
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
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_9062;

/**
 * The small tram signal, a single lamp showing the bar or an arrow. It stands on a block, on the
 * side of a street post in front of it, or hangs under a post's arm above it (TYPE). Otherwise it
 * works as the full-size tram light and shares its block entity.
 */
public class CompactTramTrafficLight extends class_2248 implements class_2343 {
    /**
     * This is the very same property object as TramTrafficLight.STATE, so the full-size light's
     * helpers, which read that property, work on this block's states too.
     */
    public static final class_2754<TramTrafficLightStates> STATE = TramTrafficLight.STATE;
    /**
     * The mounting is chosen only at placement by type(); shape() reads it to place the box.
     */
    public static final class_2754<CompactSwitchLightTypes> TYPE = class_2754.method_11850("type", CompactSwitchLightTypes.class);
    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    public CompactTramTrafficLight() {
        // Hardness 1 and blast resistance 10.
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0F, 10.0F));
        // The default state stands on the floor, unrotated and dark.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(TYPE, CompactSwitchLightTypes.TOP)
                .method_11657(STATE, TramTrafficLightStates.OFF));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION, TYPE, STATE);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        // The placer's yaw gives the rotation, and TYPE is then chosen for that rotation, since
        // the post must stand in front of the lamp as it faces.
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        return this.method_9564().method_11657(ROTATION, rot).method_11657(TYPE, type(context.method_8045(), pos, rot));
    }

    /**
     * A street post in front of the lamp gives POST, one above it HORIZONTAL_POST; otherwise the
     * lamp stands on the block below. The trolleybus junction light stands the same way.
     */
    public static CompactSwitchLightTypes type(class_1922 level, class_2338 pos, int rot) {
        // A post in front wins over one above, so a post both in front and above gives POST.
        class_2338 front = Positions.front(pos, rot);
        if (PTMBlock.isStreetpost(level, front.method_10263(), front.method_10264(), front.method_10260())) return CompactSwitchLightTypes.POST;
        if (PTMBlock.isStreetpost(level, pos.method_10263(), pos.method_10264() + 1, pos.method_10260())) return CompactSwitchLightTypes.HORIZONTAL_POST;
        return CompactSwitchLightTypes.TOP;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shape(state, level, pos);
    }

    /**
     * The lamp, 6 by 6 and 4 deep: on the floor, mid-height at the post's side, or high under the
     * arm. The trolleybus junction light, which shares TYPE, has the same shape.
     */
    public static class_265 shape(class_2680 state, class_1922 level, class_2338 pos) {
        // The state's offset is passed to the box so the hit box follows it.
        class_243 offset = state.method_26226(level, pos);
        CompactSwitchLightTypes type = state.method_11654(TYPE);
        // For example, POST gives y 5 to 11 and z 12 to 16, HORIZONTAL_POST gives y 10 to 16 and z
        // 6 to 10, and TOP gives y 0 to 6 and z 6 to 10. All three use x 5 to 11, and the box is
        // then turned by ROTATION.
        double y0 = type == CompactSwitchLightTypes.POST ? 5 : type == CompactSwitchLightTypes.HORIZONTAL_POST ? 10 : 0;
        double z0 = type == CompactSwitchLightTypes.POST ? 12 : 6;
        return PTMBlock.box(5, y0, z0, 11, y0 + 6, z0 + 4, offset, state.method_11654(ROTATION));
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Adapts the shared result to the item-use result the platform expects.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // This does nothing unless the technical wrench is in the main hand.
        return TramTrafficLight.useWrench(level, pos, player);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // Only a block that newly becomes this light writes a fresh record here. Signal changes of
        // an existing compact light arrive through onBlockStateChange instead.
        if (!(oldState.method_26204() instanceof CompactTramTrafficLight)) TramTrafficLight.storeChange(level, pos, oldState, state);
    }

    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        super.onBlockStateChange(level, pos, oldState, newState);
        // A change of block is placement or removal, which method_9615 and method_9536 handle, so
        // returning here avoids writing twice.
        if (!oldState.method_26204().equals(newState.method_26204())) return;
        // Only a change of signal is stored; a change of rotation or TYPE alone does not rewrite
        // the record.
        if (!oldState.method_11654(STATE).equals(newState.method_11654(STATE))) {
            // The cast requires the level passed in to be a class_1937.
            TramTrafficLight.storeChange((class_1937) level, pos, oldState, newState);
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        super.method_9536(state, level, pos, newState, moving);
        // Only replacement by another block clears the record; a state change of the same block
        // keeps the record and the block entity.
        if (state.method_26204() != newState.method_26204()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_LIGHT);
            if (level.method_8321(pos) instanceof TramTrafficLightBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The full-size light's block entity is shared, so the allowed directions and the settings
        // screen work the same for both lights.
        return new TramTrafficLightBlockEntity(pos, state);
    }
}
