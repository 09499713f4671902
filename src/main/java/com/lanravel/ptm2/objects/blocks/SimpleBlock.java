/*
 * A plain block that adds no behaviour to the Minecraft base class and is set up only by the
 * properties passed in.
 */
package com.lanravel.ptm2.objects.blocks;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class SimpleBlock extends class_2248 {
    public SimpleBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
