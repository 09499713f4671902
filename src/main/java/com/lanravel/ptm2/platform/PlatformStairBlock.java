/*
 * Subclasses class_2510 with a public constructor that passes the base state and properties
 * straight through, adding no behaviour.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class PlatformStairBlock extends class_2510 {
    public PlatformStairBlock(class_2680 state, class_4970.class_2251 properties) {
        super(state, properties);
    }
}
