package com.lanravel.ptm2.core.beziers;

/**
 * The outline kinds BezierBase.getVozelShape hands out for the spots a curve passes through:
 * ORTHO for a curve running along x or z (turned by a direction), the LONG_ORTHO forms for a
 * curve passing at a slant, longer across the named axis, and the two crossings for spots where
 * two curves meet.
 */
public enum BezierVoxelShape {
    ORTHO,
    LONG_ORTHO_Z,
    LONG_ORTHO_X,
    LONG_CROSS,
    CROSS
}
