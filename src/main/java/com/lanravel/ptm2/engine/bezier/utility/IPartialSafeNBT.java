/*
 * Declares one method that writes the implementer's data into a caller-supplied class_2487 tag.
 */
package com.lanravel.ptm2.engine.bezier.utility;

import net.minecraft.class_2487;

public interface IPartialSafeNBT {
    void writeSafe(class_2487 tag);
}
