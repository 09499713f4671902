/*
 * Places a wheel on the block surface below a parent point. The level-aware updateLocation stores
 * the parent pose through the base class. It then scans a short column of block states under the
 * inherited X/Z point and records a surface height, which getY returns instead of any
 * offset-derived height. When no block in the column qualifies, wheelY keeps its previous value,
 * which is 0 for a new wheel.
 */
package com.lanravel.ptm2.engine.vehicle;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.objects.blockentities.parking_space.ParkingSpace;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3481;
import net.minecraft.class_6089;

public class WheelLocation extends ObjectLocation {

    protected double wheelY;

    /**
     * Only a forward offset is taken; the right, height and yaw offsets are fixed at 0.
     */
    public WheelLocation(double forwardOffset) {
        super(0, 0, forwardOffset, 0);
    }

    public void setY(double wheelY) {
        this.wheelY = wheelY;
    }

    @Override
    public double getY() {
        return wheelY;
    }

    public class_243 pos() {
        return new class_243(getX(), getY(), getZ());
    }

    public void updateLocation(class_1937 level, double parentX, double parentY, double parentZ, double parentYaw) {
        // The stored parent Y is rounded to a whole number, but the scan bounds below use the
        // unrounded value.
        updateLocation(parentX, (int) Math.round(parentY), parentZ, parentYaw);
        // The scan starts one row above floor(parentY) and goes down to three rows below it,
        // clamped from below by level.method_31607(). For parentY 64.7 it checks rows 65 down to
        // 61.
        int startY = (int) Math.floor(parentY) + 1, minY = Math.max((int) Math.floor(parentY) - 3, level.method_31607());
        for (int cy = startY; cy >= minY; --cy) {
            class_2338 pos = class_2338.method_49637(getX(), cy, getZ());
            class_2680 bs = PTMBlock.getBlockState(level, pos);
            class_2248 b = bs.method_26204();
            // Rows whose shape test passes, that carry the class_3481.field_15503 tag, or whose
            // block is one of the listed kinds are passed over, so the wheel settles on the next
            // block down.
            if (bs.method_26220(level, pos).method_1110() || bs.method_26164(class_3481.field_15503) ||
                    b instanceof class_2189 || b instanceof TrafficPoint || b instanceof RoadMarking ||
                    b instanceof class_6089 || b instanceof ParkingSpace)
                continue;
            // Height above the row: 0.5 when the class_2482.field_11501 property equals
            // class_2771.field_12681, 0.0625 for class_2577 or BezierBaseBlock, 0.125 per layer
            // for class_2488 (3 layers give cy + 0.375), otherwise a full block.
            if (bs.method_28498(class_2482.field_11501) && bs.method_11654(class_2482.field_11501) == class_2771.field_12681) {
                setY(cy + .5);
            } else if (b instanceof class_2577 || b instanceof BezierBaseBlock) {
                setY(cy + .0625);
            } else if (b instanceof class_2488) {
                final int layers = bs.method_11654(class_2488.field_11518);
                setY(cy + .125 * layers);
            } else setY(cy + 1);
            // Stops at the first row that is not passed over, so the highest qualifying block in
            // the column sets the height.
            break;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WheelLocation) {
            WheelLocation p = (WheelLocation) obj;
            // Equality covers wheelY, forwardOffset and the stored parent pose; hashCode uses the
            // same fields.
            return p.wheelY == wheelY && p.forwardOffset == forwardOffset && p.parentX == parentX &&
                    p.parentY == parentY && p.parentZ == parentZ && p.parentYaw == parentYaw;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wheelY, forwardOffset, parentX, parentY, parentZ, parentYaw);
    }

    @Override
    public String toString() {
        return "Wheel(" + forwardOffset + ", " + wheelY + ')';
    }
}
