package com.mojang.serialization;

/**
 * Stand-in for DataFixerUpper: serialization.MapCodec, a codec of a value stored as the fields of
 * a map (a block's codec is one: it rebuilds the block from its settings). The mod only names the
 * type, so the stand-in reads and writes nothing; a codec is made as a subclass
 * ({@code new MapCodec<>() { }}).
 *
 * @param <A> the value
 */
public abstract class MapCodec<A> {
    protected MapCodec() {
    }
}
