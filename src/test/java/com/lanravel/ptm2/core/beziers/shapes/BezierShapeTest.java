/*
 * Tests of the BezierShape enum with no game running. They check the direction vectors each shape
 * reports, that a climbing piece's normal is at right angles to its axis, and that turning and
 * mirroring map shapes onto one another. Every shape must come back to itself after four quarter
 * turns.
 */
package com.lanravel.ptm2.core.beziers.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;

import org.junit.jupiter.api.Test;

/**
 * The axes, turns and mirrors of the bezier shapes, which placing, turning and mirroring track
 * blocks rest on; only crossings count as junctions for vehicles.
 */
class BezierShapeTest {

    @Test
    void straightAndDiagonalAxes() {
        assertEquals(new class_243(0, 0, 1), BezierShape.SS.getAxes().get(0));
        // SN and SPS lie along the same north–south line.
        assertEquals(BezierShape.SN.getAxes(), BezierShape.SPS.getAxes());
        assertEquals(new class_243(1, 0, 0), BezierShape.SW.getAxes().get(0));
        // D1 and D3 lie on the line through (x+1, z+1); D2 and D4 on the one through (x+1, z-1).
        assertEquals(new class_243(1, 0, 1), BezierShape.D3.getAxes().get(0));
        assertEquals(new class_243(-1, 0, 1), BezierShape.D4.getAxes().get(0));
        // A crossing reports one axis for each track through it.
        assertEquals(2, BezierShape.CR_NDX.getAxes().size());
        assertTrue(BezierShape.NONE.getAxes().isEmpty());
    }

    @Test
    void climbingPiecesTiltTheirNormal() {
        class_243 axis = BezierShape.AN.getAxes().get(0);
        // Climbing pieces report an axis that rises one for each block it runs toward z - 1; a
        // zero dot product shows the normal is at right angles to it.
        assertEquals(new class_243(0, 1, -1), axis);
        assertEquals(0, axis.method_1026(BezierShape.AN.getNormal()), 1.0E-9);
        assertEquals(new class_243(0, 1, 0), BezierShape.SS.getNormal());
    }

    @Test
    void quarterTurnsGoRoundClockwise() {
        assertEquals(BezierShape.SE, BezierShape.SN.rotate(class_2470.field_11463));
        assertEquals(BezierShape.D4, BezierShape.D1.rotate(class_2470.field_11463));
        assertEquals(BezierShape.AW, BezierShape.AE.rotate(class_2470.field_11464));
        assertEquals(BezierShape.CR_PDZ, BezierShape.CR_NDX.rotate(class_2470.field_11465));
        assertEquals(BezierShape.CR_O, BezierShape.CR_O.rotate(class_2470.field_11463));
        // Four of the quarter turns used above must give back every shape, which holds only if no
        // turn leaves its own cycle.
        for (BezierShape shape : BezierShape.VALUES) {
            BezierShape turned = shape;
            for (int i = 0; i < 4; i++)
                turned = turned.rotate(class_2470.field_11463);
            assertEquals(shape, turned);
        }
    }

    @Test
    void mirrorsSwapSidesAndDiagonals() {
        // One mirror swaps north and south and the other leaves them, so each mirror flips only
        // the sides across its own axis.
        assertEquals(BezierShape.SS, BezierShape.SN.mirror(class_2415.field_11300));
        assertEquals(BezierShape.SN, BezierShape.SN.mirror(class_2415.field_11301));
        assertEquals(BezierShape.D2, BezierShape.D3.mirror(class_2415.field_11301));
        assertEquals(BezierShape.CR_NDZ, BezierShape.CR_PDZ.mirror(class_2415.field_11300));
    }

    @Test
    void onlyCrossingsAreJunctions() {
        assertTrue(BezierShape.CR_D.isJunction());
        assertFalse(BezierShape.SPD2.isJunction());
    }
}
