/*
 * Declares one method that returns the ItemRequirement for a given class_2680 value.
 */
package com.lanravel.ptm2.engine.bezier.requirement;

import net.minecraft.class_2680;

public interface ISpecialBlockEntityItemRequirement {
    ItemRequirement getRequiredItems(class_2680 state);
}
