package com.lanravel.ptm2.objects.items;

import net.minecraft.class_1792;

/**
 * Stands in the vehicle tab for a model that is not in the game yet. It shows the "coming soon"
 * picture and does nothing; it becomes a TransportItem once its vehicle exists.
 */
public class ComingSoonItem extends class_1792 {

    public ComingSoonItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
