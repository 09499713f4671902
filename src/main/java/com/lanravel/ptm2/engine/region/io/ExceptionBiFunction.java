/*
 * Two-argument function whose single method may throw the checked exception type E.
 */
package com.lanravel.ptm2.engine.region.io;

@FunctionalInterface
public interface ExceptionBiFunction<T, U, R, E extends Exception>  {
    R accept(T t, U u) throws E;
}
