package com.lanravel.ptm2.core.beziers.shapes;

import java.util.List;

import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_3542;

/**
 * The SHAPE of a bezier block. S* run straight along one axis and D* along a diagonal, A* climb
 * one block toward their compass side, SP* and SPD* are the straight and diagonal forms fixed to a
 * support, and CR_* carry two axes where two tracks cross. The letter names the side the piece
 * faces: N is -z, S +z, E +x, W -x; D1 faces north-west, D2 south-west, D3 south-east and D4
 * north-east.
 * <p>
 * The names are saved in block states and in virtual storage records, so they must not change.
 */
public enum BezierShape implements class_3542 {
    NONE(Kind.NONE, 0, 0),

    SN(Kind.STRAIGHT, 0, -1),
    SS(Kind.STRAIGHT, 0, 1),
    SE(Kind.STRAIGHT, 1, 0),
    SW(Kind.STRAIGHT, -1, 0),

    D1(Kind.DIAGONAL, -1, -1),
    D2(Kind.DIAGONAL, -1, 1),
    D3(Kind.DIAGONAL, 1, 1),
    D4(Kind.DIAGONAL, 1, -1),

    AN(Kind.ASCENDING, 0, -1),
    AS(Kind.ASCENDING, 0, 1),
    AE(Kind.ASCENDING, 1, 0),
    AW(Kind.ASCENDING, -1, 0),

    SPN(Kind.SUPPORTED, 0, -1),
    SPS(Kind.SUPPORTED, 0, 1),
    SPE(Kind.SUPPORTED, 1, 0),
    SPW(Kind.SUPPORTED, -1, 0),

    SPD1(Kind.SUPPORTED_DIAGONAL, -1, -1),
    SPD2(Kind.SUPPORTED_DIAGONAL, -1, 1),
    SPD3(Kind.SUPPORTED_DIAGONAL, 1, 1),
    SPD4(Kind.SUPPORTED_DIAGONAL, 1, -1),

    // Crossings: orthogonal (x and z), diagonal (both diagonals), and one orthogonal axis crossed
    // by the D1-D3 diagonal (P) or the D2-D4 diagonal (N).
    CR_O(Kind.CROSSING, 0, 0),
    CR_D(Kind.CROSSING, 0, 0),
    CR_PDX(Kind.CROSSING, 0, 0),
    CR_PDZ(Kind.CROSSING, 0, 0),
    CR_NDX(Kind.CROSSING, 0, 0),
    CR_NDZ(Kind.CROSSING, 0, 0);

    public static final BezierShape[] VALUES = values();

    private static final class_243 X = new class_243(1, 0, 0);
    private static final class_243 Z = new class_243(0, 0, 1);
    // The D1-D3 line rises in x and z together; the D2-D4 line runs against it.
    private static final class_243 POSITIVE_DIAGONAL = new class_243(1, 0, 1);
    private static final class_243 NEGATIVE_DIAGONAL = new class_243(-1, 0, 1);
    private static final class_243 UP = new class_243(0, 1, 0);

    private final Kind kind;
    private final int dx;
    private final int dz;
    private List<class_243> axes;
    private class_243 normal;

    BezierShape(Kind kind, int dx, int dz) {
        this.kind = kind;
        this.dx = dx;
        this.dz = dz;
    }

    /**
     * The directions a track runs through this block, one for plain pieces and two for crossings.
     * An axis points one way only; the track runs along it in both senses. Straight axes have
     * length 1, diagonal and ascending ones length √2. NONE has none.
     */
    public List<class_243> getAxes() {
        if (axes == null)
            axes = computeAxes();
        return axes;
    }

    /**
     * The up direction of the track surface, tilted back for the climbing pieces.
     */
    public class_243 getNormal() {
        if (normal == null)
            normal = kind == Kind.ASCENDING ? new class_243(-dx, 1, -dz).method_1029() : UP;
        return normal;
    }

    /**
     * True for the crossings, where two tracks meet.
     */
    public boolean isJunction() {
        return kind == Kind.CROSSING;
    }

    /**
     * The turn, in degrees about the vertical axis, of this shape's block model: the straight,
     * supported and diagonal pieces step by quarter turns from SN, SPN and D1, the climbing pieces
     * from AS, and the one-diagonal crossings use the turns of their two models.
     */
    public float getModelRotation() {
        return switch (this) {
            case SE, SPE, D2, SPD2, AW, CR_NDX -> 90;
            case SS, SPS, D3, SPD3, AN -> 180;
            case SW, SPW, D4, SPD4, AE, CR_NDZ -> 270;
            default -> 0;
        };
    }

    private List<class_243> computeAxes() {
        switch (kind) {
            case STRAIGHT:
            case SUPPORTED:
                return List.of(dx != 0 ? X : Z);
            case DIAGONAL:
            case SUPPORTED_DIAGONAL:
                return List.of(dx == dz ? POSITIVE_DIAGONAL : NEGATIVE_DIAGONAL);
            case ASCENDING:
                // Climbs one block over one block toward the facing side.
                return List.of(new class_243(dx, 1, dz));
            case CROSSING:
                switch (this) {
                    case CR_O:
                        return List.of(Z, X);
                    case CR_D:
                        return List.of(POSITIVE_DIAGONAL, NEGATIVE_DIAGONAL);
                    case CR_PDX:
                        return List.of(X, POSITIVE_DIAGONAL);
                    case CR_PDZ:
                        return List.of(Z, POSITIVE_DIAGONAL);
                    case CR_NDX:
                        return List.of(X, NEGATIVE_DIAGONAL);
                    default:
                        return List.of(Z, NEGATIVE_DIAGONAL);
                }
            default:
                return List.of();
        }
    }

    /**
     * The same piece turned about the vertical axis. A quarter turn swaps the orthogonal axes and
     * the two diagonals, so the one-diagonal crossings change name as well.
     */
    public BezierShape rotate(class_2470 rotation) {
        int turns = switch (rotation) {
            case field_11463 -> 1;
            case field_11464 -> 2;
            case field_11465 -> 3;
            default -> 0;
        };
        if (turns == 0 || this == NONE)
            return this;
        if (kind == Kind.CROSSING) {
            if (turns % 2 == 0 || this == CR_O || this == CR_D)
                return this;
            return switch (this) {
                case CR_PDX -> CR_NDZ;
                case CR_NDZ -> CR_PDX;
                case CR_PDZ -> CR_NDX;
                default -> CR_PDZ;
            };
        }
        int x = dx;
        int z = dz;
        for (int i = 0; i < turns; i++) {
            // Clockwise seen from above: north (-z) turns to east (+x).
            int turned = -z;
            z = x;
            x = turned;
        }
        return of(kind, x, z);
    }

    /**
     * The same piece seen in a mirror. Left-right flips z and front-back flips x, which swaps the
     * two diagonals and so the one-diagonal crossings.
     */
    public BezierShape mirror(class_2415 mirror) {
        if (mirror == class_2415.field_11302 || this == NONE)
            return this;
        if (kind == Kind.CROSSING) {
            return switch (this) {
                case CR_PDX -> CR_NDX;
                case CR_NDX -> CR_PDX;
                case CR_PDZ -> CR_NDZ;
                case CR_NDZ -> CR_PDZ;
                default -> this;
            };
        }
        if (mirror == class_2415.field_11300)
            return of(kind, dx, -dz);
        return of(kind, -dx, dz);
    }

    private static BezierShape of(Kind kind, int dx, int dz) {
        for (BezierShape shape : VALUES)
            if (shape.kind == kind && shape.dx == dx && shape.dz == dz)
                return shape;
        return NONE;
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    private enum Kind {
        NONE, STRAIGHT, DIAGONAL, ASCENDING, SUPPORTED, SUPPORTED_DIAGONAL, CROSSING
    }
}
