/*
 * Immutable minimum and maximum U and V integer bounds for one icon.
 */
package com.lanravel.ptm2.engine.graphics;

public record IconRegion(int minU, int minV, int maxU, int maxV) {
}
