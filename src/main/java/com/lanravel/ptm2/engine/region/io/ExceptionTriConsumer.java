/*
 * Three-argument consumer whose single method may throw the checked exception type E.
 */
package com.lanravel.ptm2.engine.region.io;

@FunctionalInterface
public interface ExceptionTriConsumer<T, U, V, E extends Exception> {
    void accept(T t, U u, V v) throws E;
}
