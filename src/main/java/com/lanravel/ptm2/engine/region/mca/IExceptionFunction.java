/*
 * One-argument function whose single method may throw the checked exception type E.
 */
package com.lanravel.ptm2.engine.region.mca;

@FunctionalInterface
public interface IExceptionFunction<T, R, E extends Exception> {
    R accept(T t) throws E;
}
