package com.lanravel.ptm2.core.beziers.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.engine.bezier.utility.VecHelper;

import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;

import org.junit.jupiter.api.Test;

/**
 * The axes and turns of the bezier shapes, and the curve sum they are laid with.
 */
class BezierShapeTest {

    @Test
    void straightAndDiagonalAxes() {
        assertEquals(new class_243(0, 0, 1), BezierShape.SS.getAxes().get(0));
        assertEquals(BezierShape.SN.getAxes(), BezierShape.SPS.getAxes());
        assertEquals(new class_243(1, 0, 0), BezierShape.SW.getAxes().get(0));
        // D1 and D3 lie on the line through (x+1, z+1); D2 and D4 on the one through (x+1, z-1).
        assertEquals(new class_243(1, 0, 1), BezierShape.D3.getAxes().get(0));
        assertEquals(new class_243(-1, 0, 1), BezierShape.D4.getAxes().get(0));
        assertEquals(2, BezierShape.CR_NDX.getAxes().size());
        assertTrue(BezierShape.NONE.getAxes().isEmpty());
    }

    @Test
    void climbingPiecesTiltTheirNormal() {
        class_243 axis = BezierShape.AN.getAxes().get(0);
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
        for (BezierShape shape : BezierShape.VALUES) {
            BezierShape turned = shape;
            for (int i = 0; i < 4; i++)
                turned = turned.rotate(class_2470.field_11463);
            assertEquals(shape, turned);
        }
    }

    @Test
    void mirrorsSwapSidesAndDiagonals() {
        assertEquals(BezierShape.SS, BezierShape.SN.mirror(class_2415.field_11300));
        assertEquals(BezierShape.SN, BezierShape.SN.mirror(class_2415.field_11301));
        assertEquals(BezierShape.D2, BezierShape.D3.mirror(class_2415.field_11301));
        assertEquals(BezierShape.CR_NDZ, BezierShape.CR_PDZ.mirror(class_2415.field_11300));
    }

    @Test
    void onlyCrossingsAreJunctions() {
        assertTrue(BezierShape.CR_D.isJunction());
        assertFalse(BezierShape.SPD2.isJunction());
        assertEquals("cr_pdx", BezierShape.CR_PDX.method_15434());
    }

    @Test
    void bezierRunsFromStartToEnd() {
        class_243 start = new class_243(0, 0, 0);
        class_243 end = new class_243(4, 0, 4);
        class_243 c1 = new class_243(0, 0, 2);
        class_243 c2 = new class_243(2, 0, 4);
        assertEquals(start, VecHelper.bezier(start, end, c1, c2, 0f));
        assertEquals(end, VecHelper.bezier(start, end, c1, c2, 1f));
        class_243 middle = VecHelper.bezier(start, end, c1, c2, .5f);
        assertEquals(middle.field_1352, 4 - middle.field_1350, 1.0E-9);
    }
}
