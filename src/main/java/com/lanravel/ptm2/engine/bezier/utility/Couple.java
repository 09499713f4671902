package com.lanravel.ptm2.engine.bezier.utility;

import java.util.function.BiFunction;

/**
 * A pair of two values of one type, one for each end of something. get(true) is the first end and
 * get(false) the second, the way the bezier code passes ends around as booleans.
 */
public class Couple<T> extends Pair<T, T> {

    protected Couple(T first, T second) {
        super(first, second);
    }

    public static <T> Couple<T> create(T first, T second) {
        return new Couple<>(first, second);
    }

    public T get(boolean first) {
        return first ? this.first : this.second;
    }

    /**
     * A new couple with both values passed through the function, which also learns which end it
     * is given; this one is left alone.
     */
    public <S> Couple<S> mapWithContext(BiFunction<T, Boolean, S> function) {
        return new Couple<>(function.apply(first, true), function.apply(second, false));
    }

    /**
     * A new couple with the ends the other way round.
     */
    public Couple<T> swap() {
        return new Couple<>(second, first);
    }
}
