package com.lanravel.ptm2.engine.bezier.utility;

import java.util.function.BiFunction;
import java.util.function.Function;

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

    public void set(boolean first, T value) {
        if (first)
            this.first = value;
        else
            this.second = value;
    }

    /**
     * A new couple with both values passed through the function; this one is left alone.
     */
    public <S> Couple<S> map(Function<T, S> function) {
        return new Couple<>(function.apply(first), function.apply(second));
    }

    /**
     * Like map, but the function also learns which end it is given.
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
