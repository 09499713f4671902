/*
 * Declares a single method that yields an ItemRequirement from a class_2680 value paired with a
 * class_2586 value.
 */
package com.lanravel.ptm2.engine.bezier.requirement;

import net.minecraft.class_2586;
import net.minecraft.class_2680;

public interface ISpecialBlockItemRequirement {
    ItemRequirement getRequiredItems(class_2680 state, class_2586 blockEntity);
}
