/*
 * Groups three values of any types into one holder that never changes; equality, hash and text all
 * come from the three values in order, and of only calls the constructor.
 */
package com.lanravel.ptm2.engine.computing;

import java.util.Objects;

/**
 * Three values kept together, as a Pair keeps two.
 */
public class Triad<A, B, C> {

    private final A first;
    private final B second;
    private final C third;

    public Triad(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triad<A, B, C> of(A first, B second, C third) {
        return new Triad<>(first, second, third);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Triad<?, ?, ?> t) {
            // Objects.equals lets any value be null, so two triads with null in the same place are
            // equal.
            return Objects.equals(t.first, first) && Objects.equals(t.second, second) && Objects.equals(t.third, third);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        // Each value prints by its own toString: 1, null and "a" give "(1, null, a)".
        return "(" + first + ", " + second + ", " + third + ')';
    }
}
