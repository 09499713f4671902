/*
 * Unchecked exception that carries only a message string.
 */
package com.lanravel.ptm2.engine.region.io;

public class MaxDepthReachedException extends RuntimeException {
    public MaxDepthReachedException (String msg) {
        super(msg);
    }
}
