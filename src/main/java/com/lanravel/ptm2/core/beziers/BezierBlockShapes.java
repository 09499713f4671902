package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.core.beziers.shapes.ACWireVoxelShapes;
import com.lanravel.ptm2.core.beziers.shapes.DCWireVoxelShapes;
import com.lanravel.ptm2.core.beziers.shapes.SkywayRailVoxelShapes;
import com.lanravel.ptm2.core.beziers.shapes.SupportWireVoxelShapes;
import com.lanravel.ptm2.core.beziers.shapes.TramTrackVoxelShapes;
import com.lanravel.ptm2.core.beziers.shapes.TrolleybusWireVoxelShapes;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;

/**
 * Outline and collision shapes of the bezier blocks, built once.
 * <p>
 * The per-direction maps follow one rule: south holds the piece as modelled, running along z (or,
 * for the climbing pieces, rising toward +z), and east holds it turned a quarter, running along x.
 * North and west are the half turns of those, which for the flat pieces are the same shapes. The
 * diagonal maps hold the D2-D4 line under south and north and the D1-D3 line under east and west.
 * A crossing of one straight and one diagonal is found under the direction of its diagonal:
 * ORTHO_DIAG crosses that diagonal with the straight across it, DIAG_ORTHO with the straight
 * along it.
 */
public class BezierBlockShapes {
    private BezierBlockShapes() {
    }

    // Rails have no shape file of their own: a low bed three pixels high and one and a half
    // blocks wide, centred on the block.
    private static final class_265 RAIL_BASE = class_2248.method_9541(-4, 0, 0, 20, 3, 16);

    public static final Map<class_2350, class_265> RAIL_ORTHO = horizontal(RAIL_BASE);
    public static final Map<class_2350, class_265> RAIL_ASC = horizontal(staircase(-4, 20, 0, 3));
    public static final Map<class_2350, class_265> RAIL_DIAG = diagonals(squaresAlongDiagonal(0, 3));
    public static final class_265 RAIL_LONG_ORTHO_X = class_2248.method_9541(-4, 0, -8, 20, 3, 24);
    public static final class_265 RAIL_LONG_ORTHO_Z = class_2248.method_9541(-8, 0, -4, 24, 3, 20);
    public static final class_265 RAIL_CROSS = union(RAIL_ORTHO.get(class_2350.field_11035), RAIL_ORTHO.get(class_2350.field_11034));
    public static final class_265 RAIL_LONG_CROSS = union(RAIL_LONG_ORTHO_X, RAIL_LONG_ORTHO_Z);
    public static final class_265 RAIL_CROSS_DIAG = union(RAIL_DIAG.get(class_2350.field_11035), RAIL_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> RAIL_CROSS_ORTHO_DIAG = orthoDiag(RAIL_ORTHO, RAIL_DIAG);
    public static final Map<class_2350, class_265> RAIL_CROSS_DIAG_ORTHO = diagOrtho(RAIL_ORTHO, RAIL_DIAG);
    public static final class_265 RAIL_COLLISION = class_2248.method_9541(0, 0, 0, 16, 2, 16);
    public static final class_265 RAIL_FALLBACK = class_2248.method_9541(0, 0, 0, 16, 3, 16);

    public static final Map<class_2350, class_265> TRAM_TRACKS_ORTHO = horizontal(TramTrackVoxelShapes.orthogonal());
    public static final Map<class_2350, class_265> TRAM_TRACKS_ASC = horizontal(TramTrackVoxelShapes.ascending());
    public static final Map<class_2350, class_265> TRAM_TRACKS_DIAG = diagonals(TramTrackVoxelShapes.diagonal());
    public static final class_265 TRAM_TRACKS_LONG_ORTHO_X = TramTrackVoxelShapes.longOrthogonalX();
    public static final class_265 TRAM_TRACKS_LONG_ORTHO_Z = TramTrackVoxelShapes.longOrthogonalZ();
    public static final class_265 TRAM_TRACKS_CROSS = union(TRAM_TRACKS_ORTHO.get(class_2350.field_11035), TRAM_TRACKS_ORTHO.get(class_2350.field_11034));
    public static final class_265 TRAM_TRACKS_LONG_CROSS = union(TRAM_TRACKS_LONG_ORTHO_X, TRAM_TRACKS_LONG_ORTHO_Z);
    public static final class_265 TRAM_TRACKS_CROSS_DIAG = union(TRAM_TRACKS_DIAG.get(class_2350.field_11035), TRAM_TRACKS_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> TRAM_TRACKS_CROSS_ORTHO_DIAG = orthoDiag(TRAM_TRACKS_ORTHO, TRAM_TRACKS_DIAG);
    public static final Map<class_2350, class_265> TRAM_TRACKS_CROSS_DIAG_ORTHO = diagOrtho(TRAM_TRACKS_ORTHO, TRAM_TRACKS_DIAG);
    // The tracks lie sunk into the ground (y -4 to 2); what is walked on is the part above it.
    public static final class_265 TRAM_TRACKS_COLLISION = class_2248.method_9541(0, 0, 0, 16, 2, 16);
    public static final class_265 TRAM_TRACKS_FALLBACK = class_2248.method_9541(0, -4, 0, 16, 2, 16);

    public static final Map<class_2350, class_265> AC_WIRE_ORTHO = horizontal(ACWireVoxelShapes.orthogonal());
    public static final Map<class_2350, class_265> AC_WIRE_ASC = horizontal(ACWireVoxelShapes.ascending());
    public static final Map<class_2350, class_265> AC_WIRE_DIAG = diagonals(stripAlongDiagonal(ACWireVoxelShapes.diagonal()));
    public static final class_265 AC_WIRE_LONG = longStrips(ACWireVoxelShapes.orthogonal());
    public static final class_265 AC_WIRE_CROSS = union(AC_WIRE_ORTHO.get(class_2350.field_11035), AC_WIRE_ORTHO.get(class_2350.field_11034));
    public static final class_265 AC_WIRE_LONG_CROSS = union(AC_WIRE_LONG, AC_WIRE_CROSS);
    public static final class_265 AC_WIRE_CROSS_DIAG = union(AC_WIRE_DIAG.get(class_2350.field_11035), AC_WIRE_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> AC_WIRE_CROSS_ORTHO_DIAG = orthoDiag(AC_WIRE_ORTHO, AC_WIRE_DIAG);
    public static final Map<class_2350, class_265> AC_WIRE_CROSS_DIAG_ORTHO = diagOrtho(AC_WIRE_ORTHO, AC_WIRE_DIAG);

    public static final Map<class_2350, class_265> DC_WIRE_ORTHO = horizontal(DCWireVoxelShapes.orthogonal());
    public static final Map<class_2350, class_265> DC_WIRE_ORTHO_FULL = horizontal(DCWireVoxelShapes.orthogonalFull());
    public static final Map<class_2350, class_265> DC_WIRE_ASC = horizontal(DCWireVoxelShapes.ascending());
    public static final Map<class_2350, class_265> DC_WIRE_DIAG = diagonals(stripAlongDiagonal(DCWireVoxelShapes.diagonal()));
    public static final class_265 DC_WIRE_LONG = longStrips(DCWireVoxelShapes.orthogonal());
    public static final class_265 DC_WIRE_LONG_FULL = longStrips(DCWireVoxelShapes.orthogonalFull());
    public static final class_265 DC_WIRE_CROSS = union(DC_WIRE_ORTHO.get(class_2350.field_11035), DC_WIRE_ORTHO.get(class_2350.field_11034));
    public static final class_265 DC_WIRE_LONG_CROSS = union(DC_WIRE_LONG, DC_WIRE_CROSS);
    public static final class_265 DC_WIRE_CROSS_DIAG = union(DC_WIRE_DIAG.get(class_2350.field_11035), DC_WIRE_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> DC_WIRE_CROSS_ORTHO_DIAG = orthoDiag(DC_WIRE_ORTHO, DC_WIRE_DIAG);
    public static final Map<class_2350, class_265> DC_WIRE_CROSS_DIAG_ORTHO = diagOrtho(DC_WIRE_ORTHO, DC_WIRE_DIAG);

    public static final Map<class_2350, class_265> SUPPORT_WIRE_ORTHO = horizontal(SupportWireVoxelShapes.orthogonal());
    public static final Map<class_2350, class_265> SUPPORT_WIRE_ORTHO_FULL = horizontal(SupportWireVoxelShapes.orthogonalFull());
    public static final Map<class_2350, class_265> SUPPORT_WIRE_ASC = horizontal(SupportWireVoxelShapes.ascending());
    public static final Map<class_2350, class_265> SUPPORT_WIRE_DIAG = diagonals(stripAlongDiagonal(SupportWireVoxelShapes.diagonal()));
    public static final class_265 SUPPORT_WIRE_LONG = longStrips(SupportWireVoxelShapes.orthogonal());
    public static final class_265 SUPPORT_WIRE_LONG_FULL = longStrips(SupportWireVoxelShapes.orthogonalFull());
    public static final class_265 SUPPORT_WIRE_CROSS = union(SUPPORT_WIRE_ORTHO.get(class_2350.field_11035), SUPPORT_WIRE_ORTHO.get(class_2350.field_11034));
    public static final class_265 SUPPORT_WIRE_LONG_CROSS = union(SUPPORT_WIRE_LONG, SUPPORT_WIRE_CROSS);
    public static final class_265 SUPPORT_WIRE_CROSS_DIAG = union(SUPPORT_WIRE_DIAG.get(class_2350.field_11035), SUPPORT_WIRE_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> SUPPORT_WIRE_CROSS_ORTHO_DIAG = orthoDiag(SUPPORT_WIRE_ORTHO, SUPPORT_WIRE_DIAG);
    public static final Map<class_2350, class_265> SUPPORT_WIRE_CROSS_DIAG_ORTHO = diagOrtho(SUPPORT_WIRE_ORTHO, SUPPORT_WIRE_DIAG);

    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_ORTHO = horizontal(TrolleybusWireVoxelShapes.orthogonal());
    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_ORTHO_FULL = horizontal(TrolleybusWireVoxelShapes.orthogonalFull());
    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_ASC = horizontal(TrolleybusWireVoxelShapes.ascending());
    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_DIAG = diagonals(stripAlongDiagonal(TrolleybusWireVoxelShapes.diagonal()));
    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_DIAG_FULL = diagonals(stripAlongDiagonal(TrolleybusWireVoxelShapes.diagonalFull()));
    public static final class_265 TROLLEYBUS_WIRE_LONG = longStrips(TrolleybusWireVoxelShapes.orthogonal());
    public static final class_265 TROLLEYBUS_WIRE_LONG_FULL = longStrips(TrolleybusWireVoxelShapes.orthogonalFull());
    public static final class_265 TROLLEYBUS_WIRE_CROSS = union(TROLLEYBUS_WIRE_ORTHO.get(class_2350.field_11035), TROLLEYBUS_WIRE_ORTHO.get(class_2350.field_11034));
    public static final class_265 TROLLEYBUS_WIRE_LONG_CROSS = union(TROLLEYBUS_WIRE_LONG, TROLLEYBUS_WIRE_CROSS);
    public static final class_265 TROLLEYBUS_WIRE_CROSS_DIAG = union(TROLLEYBUS_WIRE_DIAG.get(class_2350.field_11035), TROLLEYBUS_WIRE_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_CROSS_ORTHO_DIAG = orthoDiag(TROLLEYBUS_WIRE_ORTHO, TROLLEYBUS_WIRE_DIAG);
    public static final Map<class_2350, class_265> TROLLEYBUS_WIRE_CROSS_DIAG_ORTHO = diagOrtho(TROLLEYBUS_WIRE_ORTHO, TROLLEYBUS_WIRE_DIAG);

    // Both skyway rails share their straight, climbing and diagonal shapes; only the crossings
    // differ, the air rail's carrying the full hanger height.
    public static final Map<class_2350, class_265> SKYWAY_RAIL_ORTHO = horizontal(SkywayRailVoxelShapes.orthogonal());
    public static final Map<class_2350, class_265> SKYWAY_RAIL_ORTHO_FULL = horizontal(SkywayRailVoxelShapes.orthogonalFull());
    public static final Map<class_2350, class_265> SKYWAY_RAIL_ASC = horizontal(SkywayRailVoxelShapes.ascending());
    public static final Map<class_2350, class_265> SKYWAY_RAIL_DIAG = diagonals(stripAlongDiagonal(SkywayRailVoxelShapes.diagonal()));
    public static final Map<class_2350, class_265> SKYWAY_RAIL_DIAG_FULL = diagonals(stripAlongDiagonal(SkywayRailVoxelShapes.diagonalFull()));
    public static final class_265 SKYWAY_RAIL_LONG = longStrips(SkywayRailVoxelShapes.orthogonal());
    public static final class_265 SKYWAY_RAIL_LONG_FULL = longStrips(SkywayRailVoxelShapes.orthogonalFull());
    public static final class_265 SKYWAY_RAIL_LONG_CROSS = union(SKYWAY_RAIL_LONG, union(SKYWAY_RAIL_ORTHO.get(class_2350.field_11035), SKYWAY_RAIL_ORTHO.get(class_2350.field_11034)));
    public static final class_265 SKYWAY_GND_RAIL_CROSS = union(SKYWAY_RAIL_ORTHO.get(class_2350.field_11035), SKYWAY_RAIL_ORTHO.get(class_2350.field_11034));
    public static final class_265 SKYWAY_AIR_RAIL_CROSS = union(SKYWAY_RAIL_ORTHO_FULL.get(class_2350.field_11035), SKYWAY_RAIL_ORTHO_FULL.get(class_2350.field_11034));
    public static final class_265 SKYWAY_RAIL_CROSS_DIAG = union(SKYWAY_RAIL_DIAG.get(class_2350.field_11035), SKYWAY_RAIL_DIAG.get(class_2350.field_11034));
    public static final Map<class_2350, class_265> SKYWAY_RAIL_CROSS_ORTHO_DIAG = orthoDiag(SKYWAY_RAIL_ORTHO, SKYWAY_RAIL_DIAG);
    public static final Map<class_2350, class_265> SKYWAY_RAIL_CROSS_DIAG_ORTHO = diagOrtho(SKYWAY_RAIL_ORTHO, SKYWAY_RAIL_DIAG);

    /**
     * The four horizontal turns of a piece modelled facing south.
     */
    private static Map<class_2350, class_265> horizontal(class_265 south) {
        Map<class_2350, class_265> map = new EnumMap<>(class_2350.class);
        map.put(class_2350.field_11035, south);
        map.put(class_2350.field_11034, turn(south, class_2350.field_11034));
        map.put(class_2350.field_11043, turn(south, class_2350.field_11043));
        map.put(class_2350.field_11039, turn(south, class_2350.field_11039));
        return map;
    }

    /**
     * The two diagonals from a piece lying along the D1-D3 line: that line under east and west, the
     * quarter turn of it under south and north.
     */
    private static Map<class_2350, class_265> diagonals(class_265 positive) {
        class_265 negative = turn(positive, class_2350.field_11034);
        Map<class_2350, class_265> map = new EnumMap<>(class_2350.class);
        map.put(class_2350.field_11034, positive);
        map.put(class_2350.field_11039, positive);
        map.put(class_2350.field_11035, negative);
        map.put(class_2350.field_11043, negative);
        return map;
    }

    /**
     * Under south: the D2-D4 diagonal with the straight along x; under east: the D1-D3 diagonal
     * with the straight along z.
     */
    private static Map<class_2350, class_265> orthoDiag(Map<class_2350, class_265> ortho, Map<class_2350, class_265> diag) {
        class_265 south = union(ortho.get(class_2350.field_11034), diag.get(class_2350.field_11035));
        class_265 east = union(ortho.get(class_2350.field_11035), diag.get(class_2350.field_11034));
        return byAxis(south, east);
    }

    /**
     * Under south: the D2-D4 diagonal with the straight along z; under east: the D1-D3 diagonal
     * with the straight along x.
     */
    private static Map<class_2350, class_265> diagOrtho(Map<class_2350, class_265> ortho, Map<class_2350, class_265> diag) {
        class_265 south = union(ortho.get(class_2350.field_11035), diag.get(class_2350.field_11035));
        class_265 east = union(ortho.get(class_2350.field_11034), diag.get(class_2350.field_11034));
        return byAxis(south, east);
    }

    private static Map<class_2350, class_265> byAxis(class_265 south, class_265 east) {
        Map<class_2350, class_265> map = new EnumMap<>(class_2350.class);
        map.put(class_2350.field_11035, south);
        map.put(class_2350.field_11043, south);
        map.put(class_2350.field_11034, east);
        map.put(class_2350.field_11039, east);
        return map;
    }

    /**
     * Turns a shape about the block's vertical centre line so that what faced south faces the
     * given side.
     */
    private static class_265 turn(class_265 shape, class_2350 facing) {
        if (facing == class_2350.field_11035)
            return shape;
        class_265 result = class_259.method_1073();
        for (class_238 box : shape.method_1090()) {
            double[] a = turnPoint(box.field_1323, box.field_1321, facing);
            double[] b = turnPoint(box.field_1320, box.field_1324, facing);
            result = class_259.method_1084(result, class_259.method_1081(
                    Math.min(a[0], b[0]), box.field_1322, Math.min(a[1], b[1]),
                    Math.max(a[0], b[0]), box.field_1325, Math.max(a[1], b[1])));
        }
        return result.method_1097();
    }

    /**
     * One corner (x, z in block units) turned about the centre: south keeps it, east maps +z to
     * +x, north reverses both, west maps +z to -x.
     */
    private static double[] turnPoint(double x, double z, class_2350 facing) {
        double rx = x - .5;
        double rz = z - .5;
        double tx;
        double tz;
        if (facing == class_2350.field_11034) {
            tx = rz;
            tz = -rx;
        } else if (facing == class_2350.field_11043) {
            tx = -rx;
            tz = -rz;
        } else {
            tx = -rz;
            tz = rx;
        }
        return new double[]{tx + .5, tz + .5};
    }

    private static class_265 union(class_265 first, class_265 second) {
        return class_259.method_1084(first, second).method_1097();
    }

    /**
     * A flat run of squares stepping along the D1-D3 line from one corner past the other, the way
     * the tram diagonal is drawn. Heights in pixels.
     */
    private static class_265 squaresAlongDiagonal(double minY, double maxY) {
        List<class_265> parts = new ArrayList<>();
        for (int off = -12; off <= 12; off += 4)
            parts.add(class_2248.method_9541(off, minY, off, 16 + off, maxY, 16 + off));
        class_265 shape = class_259.method_1073();
        for (class_265 part : parts)
            shape = class_259.method_1084(shape, part);
        return shape.method_1097();
    }

    /**
     * A climbing piece like the tram one: a foot at the south-facing z = 0 face and six steps of
     * two pixels, each two pixels further along z. x range and thickness in pixels.
     */
    private static class_265 staircase(double minX, double maxX, double baseY, double thickness) {
        class_265 shape = class_2248.method_9541(minX, baseY, -4, maxX, baseY + thickness, 4);
        for (int i = 0; i < 6; i++) {
            int off = (i + 1) * 2;
            shape = class_259.method_1084(shape, class_2248.method_9541(minX, baseY + off, off - 4, maxX, baseY + thickness + off, 4 + off));
        }
        return shape.method_1097();
    }

    /**
     * The wire shape files give their diagonal as one strip along z; a voxel shape cannot lie
     * slanted, so the strip's cross-section is stepped along the D1-D3 line instead, reaching as
     * far past the corners as the strip reaches past the faces.
     */
    private static class_265 stripAlongDiagonal(class_265 strip) {
        class_238 box = strip.method_1107();
        double width = box.field_1320 - box.field_1323;
        double minY = box.field_1322;
        double maxY = box.field_1325;
        double overshoot = -box.field_1321;
        class_265 shape = class_259.method_1073();
        int steps = 12;
        for (int i = 0; i <= steps; i++) {
            double c = -overshoot + (1 + 2 * overshoot) * i / steps;
            shape = class_259.method_1084(shape, class_259.method_1081(
                    c - width / 2, minY, c - width / 2, c + width / 2, maxY, c + width / 2));
        }
        return shape.method_1097();
    }

    /**
     * The straight strip lengthened a quarter block past both faces, along z and along x
     * together: the outline of a curve that crosses the block at a slant.
     */
    private static class_265 longStrips(class_265 strip) {
        class_238 box = strip.method_1107();
        class_265 alongZ = class_259.method_1081(box.field_1323, box.field_1322, -.25, box.field_1320, box.field_1325, 1.25);
        return union(alongZ, turn(alongZ, class_2350.field_11034));
    }
}
