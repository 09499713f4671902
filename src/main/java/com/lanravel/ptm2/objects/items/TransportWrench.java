/*
 * Subclasses class_1792 without adding behavior; the constructor only forwards its properties.
 */
package com.lanravel.ptm2.objects.items;

import net.minecraft.class_1792;

public class TransportWrench extends class_1792 {

    public TransportWrench(class_1792.class_1793 properties) {
        super(properties);
    }

}
