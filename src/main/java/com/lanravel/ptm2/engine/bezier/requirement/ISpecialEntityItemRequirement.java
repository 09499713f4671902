/*
 * Declares a no-argument method through which an implementer reports its own ItemRequirement.
 */
package com.lanravel.ptm2.engine.bezier.requirement;

public interface ISpecialEntityItemRequirement {
    ItemRequirement getRequiredItems();
}
