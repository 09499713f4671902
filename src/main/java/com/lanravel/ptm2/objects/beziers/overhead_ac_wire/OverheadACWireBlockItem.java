/*
 * Item form of the wire block. The constructor forwards the block and item settings unchanged to
 * BezierBaseBlockItem, which holds all the behaviour.
 */
package com.lanravel.ptm2.objects.beziers.overhead_ac_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;

import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class OverheadACWireBlockItem extends BezierBaseBlockItem {
    public OverheadACWireBlockItem(class_2248 block, class_1792.class_1793 builder)
    {
        super(block, builder);
    }
}
