package com.mojang.datafixers.types;

/**
 * Stand-in for DataFixerUpper: datafixers.types.Type, the data-fixer type of a value. The mod
 * passes null where a block entity type asks for one (no data fixing), so the stand-in holds
 * nothing.
 *
 * @param <A> the value
 */
public abstract class Type<A> {
}
