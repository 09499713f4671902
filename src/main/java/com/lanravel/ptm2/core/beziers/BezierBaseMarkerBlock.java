package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.engine.bezier.block.IBE;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * An invisible block standing in a spot a curve passes through, so the curve can be aimed at and
 * broken there. Its outline follows the curves through it; it has no collision and no model.
 * <p>
 * The block entity that laid a curve keeps the curve's markers alive; a marker checks itself every
 * second and removes itself once nothing has kept it alive for KEEP_ALIVE_TICKS. Breaking a
 * marker breaks the curves through it.
 */
public class BezierBaseMarkerBlock extends class_2248 implements IBE<BezierBaseMarkerBlockEntity> {
    /**
     * Game ticks between two checks of a marker.
     */
    private static final int CHECK_TICKS = 20;

    protected final Supplier<? extends class_2591<? extends BezierBaseMarkerBlockEntity>> beeSupplier;

    public BezierBaseMarkerBlock(class_4970.class_2251 properties, Supplier<? extends class_2591<? extends BezierBaseMarkerBlockEntity>> beeSupplier) {
        super(properties);
        this.beeSupplier = beeSupplier;
    }

    /**
     * Keeps the marker at pos standing for another KEEP_ALIVE_TICKS; does nothing when pos holds
     * no marker.
     */
    public static void keepAlive(class_1936 level, class_2338 pos) {
        if (level.method_8321(pos) instanceof BezierBaseMarkerBlockEntity marker)
            marker.keepAlive();
    }

    /**
     * Placing the marker's own item does not replace it; anything else may.
     */
    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        return context.method_8041().method_7909() != method_8389();
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return getBlockEntityOptional(level, pos)
                .map(marker -> marker.getShape(level))
                .orElse(class_259.method_1073());
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        if (!level.field_9236)
            level.method_39279(pos, this, CHECK_TICKS);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        BezierBaseMarkerBlockEntity marker = getBlockEntity(level, pos);
        if (marker != null)
            marker.checkPasses();
        if (marker == null || marker.getPasses().isEmpty() || !marker.isAlive()) {
            level.method_8650(pos, false);
            return;
        }
        level.method_39279(pos, this, CHECK_TICKS);
    }

    /**
     * Breaking a marker breaks every curve through it, at both its ends. A creative player gets
     * no items back.
     */
    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        class_2680 result = super.method_9576(level, pos, state, player);
        if (level.field_9236)
            return result;
        BezierBaseMarkerBlockEntity marker = getBlockEntity(level, pos);
        if (marker == null)
            return result;
        for (BezierBaseMarkerBlockEntity.Pass pass : new ArrayList<>(marker.getPasses()))
            if (level.method_8321(pass.owner) instanceof BezierBaseBlockEntity owner)
                owner.breakConnection(pass.target, !player.method_7337());
        return result;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return beeSupplier.get().method_11032(pos, state);
    }

    @Override
    public Class<BezierBaseMarkerBlockEntity> getBlockEntityClass() {
        return BezierBaseMarkerBlockEntity.class;
    }

    @Override
    public class_2591<? extends BezierBaseMarkerBlockEntity> getBlockEntityType() {
        return beeSupplier.get();
    }
}
