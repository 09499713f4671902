package com.lanravel.ptm2.engine.bezier.utility;

/**
 * Small fixed arrays to loop over, so two-way checks read as one loop.
 */
public class Iterate {
    public static final boolean[] trueAndFalse = {true, false};
    public static final int[] positiveAndNegative = {1, -1};

    private Iterate() {
    }
}
