package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.TrafficPointPlacementInfo;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficPointsConnector;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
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
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_3737;

/**
 * A point of the traffic network, placed on the road where no marking could carry it. The point
 * itself (its direction, its links and whether it is for public transport only) lives in the
 * virtual storage; the block keeps its place and rotation. Both the traffic and the transport point
 * are this block, told apart by their registry entry.
 */
public class TrafficPoint extends class_2248 implements class_2343, class_3737, ProperWaterloggedBlock {
    public static final class_2758 ROTATION = PTMBlock.ROTATION;
    public static final class_2746 SLAB = class_2746.method_11825("slab");

    public TrafficPoint() {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(class_2498.field_11544)
                .method_9629(1.0F, 10.0F)
                .method_22488()
                .method_9634());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(SLAB, false)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION, SLAB, WATERLOGGED);
    }

    /**
     * The point faces the way the player looks, in eight steps.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        class_2338 pos = context.method_8037();
        boolean slab = PTMBlock.isSlab(level, pos.method_10263(), pos.method_10264() - 1, pos.method_10260(), true);
        return withWater(this.method_9564()
                .method_11657(ROTATION, Rotation8.get(PTMEntity.getYaw(context.method_8036())))
                .method_11657(SLAB, slab), context);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = new class_243(0, state.method_11654(SLAB) ? -0.5 : 0, 0);
        return PTMBlock.box(4, 0, 4, 12, 2, 12, offset);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return fluidState(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        updateWater(level, state, pos);
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        if (state.method_26204() == ModBlocks.TRANSPORT_POINT.get()) return new TransportPointBlockEntity(pos, state);
        return new TrafficPointBlockEntity(pos, state);
    }

    /**
     * A new point gets its entry in the virtual storage, unless one is already there, and is linked
     * to the points around it. A point that only turns keeps its entry.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        if (oldState.method_26204() instanceof TrafficPoint) return;
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        if (data == null || data.isEmpty()) {
            data = new VDTrafficPoint(state.method_11654(ROTATION), TrafficPointPlacementInfo.ROAD.getID(),
                    state.method_26204() == ModBlocks.TRANSPORT_POINT.get()).toString();
            VDStorageHandler.update(level, pos, data);
        }
        TrafficPointsConnector.runAsync(level, pos, data, false);
    }

    /**
     * A removed point leaves the storage, and its links are taken out of the points around it.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        if (newState.method_26204() instanceof TrafficPoint) return;
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        if (data != null && !data.isEmpty()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_POINT);
            // The data was read before the removal, so the connector still knows the links.
            TrafficPointsConnector.runAsync(level, pos, data, true);
        }
        if (level.method_8321(pos) instanceof TrafficPointBlockEntity || level.method_8321(pos) instanceof TransportPointBlockEntity) {
            level.method_8544(pos);
        }
    }
}
