/*
 * Block for the road-closed sign. When placed, it writes a road-closed obstacle entry into the
 * virtual dimension storage at its position, and it removes that entry once a different block
 * replaces it. Placement stores a rotation, taken from the player's yaw or otherwise from the
 * context's horizontal facing, and a slab flag set when a slab lies below. The slab flag lowers
 * both shapes by half a block. The block breaks itself whenever the block beneath turns to air,
 * and it creates a RoadClosedSignBlockEntity for rendering data.
 */
package com.lanravel.ptm2.objects.blockentities.sign.road_closed;

import com.lanravel.ptm2.core.properties.ObstacleTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDObstacle;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3726;

public class RoadClosed extends class_2248 implements class_2343 {

    public static final class_2746 SLAB = class_2746.method_11825("slab");
    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    public RoadClosed() {
        // Takes the base properties, sets the sound group, hardness 1 and resistance 10, and marks
        // the block non-opaque so that neighbouring faces still render.
        super(PlatformBlock.properties(class_2246.field_10161).method_9626(class_2498.field_11547).method_9629(1, 10).method_22488());
        // The default state is unrotated and not lowered; placement overrides both values.
        this.method_9590((this.field_10647.method_11664()).method_11657(SLAB, false).method_11657(ROTATION, 0));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RoadClosedSignBlockEntity(pos, state);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();

        // The slab check looks one block down, so a sign placed on a bottom slab is flagged and
        // later drawn half a block lower.
        boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);
        // Without a player, as with non-player placement, the rotation falls back to the context's
        // horizontal facing converted to an angle.
        int rot = context.method_8036() != null ? Rotation8.get(PTMEntity.getYaw(context.method_8036())) : Rotation8.get(context.method_8042().method_10144());

        return this.method_9564().method_11657(SLAB, slab).method_11657(ROTATION, rot);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SLAB, ROTATION);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // Any neighbour change triggers a re-check of only the block directly below, so removing
        // the support destroys the sign.
        if(PTMBlock.isAirBlock(level, pos.method_10074())) {
            PTMBlock.destroy(level, pos, true);
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 reader, class_2338 pos, class_3726 ctx) {
        if(state.method_11654(SLAB)) {
            // The outline shape is 19 pixels tall and wider than one block (from -9 to 25); with
            // the slab flag it is shifted down by half a block.
            return PTMBlock.box(-9, 0, 0.5, 25, 19, 15.5, -9, -9, 25, 25, new class_243(0, -0.5f, 0), state.method_11654(ROTATION));
        }
        return PTMBlock.box(-9, 0, 0.5, 25, 19, 15.5, -9, -9, 25, 25, new class_243(0, 0, 0), state.method_11654(ROTATION));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 reader, class_2338 pos, class_3726 ctx) {
        if(state.method_11654(SLAB)) {
            // The collision shape matches the outline except that it rises to 32 pixels, twice a
            // full block's height.
            return PTMBlock.box(-9, 0, 0.5, 25, 32, 15.5, -9, -9, 25, 25, new class_243(0, -0.5f, 0), state.method_11654(ROTATION));
        }
        return PTMBlock.box(-9, 0, 0.5, 25, 32, 15.5, -9, -9, 25, 25, new class_243(0, 0, 0), state.method_11654(ROTATION));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // This runs whenever the block is added, including state changes, and rewrites the same
        // road-closed obstacle entry at this position.
        VDStorageHandler.update(level, pos, new VDObstacle(ObstacleTypes.ROAD_CLOSED).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean notify) {
        // Same-block replacement means only SLAB or ROTATION changed, so the obstacle entry is
        // kept.
        if (state.method_26204() == newState.method_26204()) {
            return;
        }
        VDStorageHandler.remove(level, pos, VDMemoryIDs.OBSTACLE);
    }

}
