/*
 * Defines the skyway air rail marker block, built from the same property chain as the other marker
 * blocks. Its block entity type is supplied by ModBlockEntities.SKYWAY_AIR_RAIL_MARKER.
 */
package com.lanravel.ptm2.objects.beziers.skyway_air_rail;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class SkywayAirRailMarkerBlock extends BezierBaseMarkerBlock
{
    public SkywayAirRailMarkerBlock()
    {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9634().method_22488(), ModBlockEntities.SKYWAY_AIR_RAIL_MARKER::get);
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context)
    {
        // This is false only when the context's stack holds this marker's own item. Any other item
        // gives true, whatever the state.
        if (context.method_8041().method_7909() == this.method_8389())
        {
            return false;
        }
        return true;
    }
}
