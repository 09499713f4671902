/*
 * Writes and reads virtual-dimension Bezier entries stored at block positions: either a marker
 * with no points, or a curve whose element list holds the control points followed by the far
 * endpoint. saveSingle and saveCurve build an entry and store its toString text through
 * VDStorageHandler.update. The String constructor parses that text back. curveExists, connects and
 * hasOppositeCopy read stored text to decide which ends of a new curve may be written. saveCurve
 * builds the curve twice, once from each end with the points reversed, so either endpoint can lead
 * to the other. posOnLine tests a point against the polyline through the elements.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class VDBezier extends VDDataEntry {
    public VDMemoryIDs type; // Memory ID
    public List<BezierPoint> elements; // Bezier points
    public boolean slab;
    public boolean old;
    /**
     * Heading in degrees from atan2(z, x), so 0 points along +x and 90 along +z; it stays 0 when
     * no horizontal heading could be derived.
     */
    public double direction;
    /**
     * Both constructors leave this non-null: a null argument becomes NONE, and the parser starts
     * from NONE.
     */
    public BezierShape shape;

    /**
     * Builds an entry with no shape; the list is stored as given, not copied.
     */
    public VDBezier(VDMemoryIDs type, List<BezierPoint> elements, boolean slab, boolean old, double direction) {
        this(type, elements, slab, old, direction, BezierShape.NONE);
    }

    public VDBezier(VDMemoryIDs type, List<BezierPoint> elements, boolean slab, boolean old, double direction, BezierShape shape) {
        super(type.getID());
        this.type = type;
        this.elements = elements;
        this.slab = slab;
        this.old = old;
        this.direction = direction;
        this.shape = shape == null ? BezierShape.NONE : shape;
    }

    @Override
    public String toString() {
        // The sh key is left out for NONE, and the parser then keeps its NONE default.
        String shapeValue = shape == null || shape == BezierShape.NONE ? "" : ",sh=" + shape.method_15434();
        // Text form is VD-<id>[e=<x;y;z;x;y;z...>,sb=0|1,o=0|1,d=<degrees>(,sh=<shape>)]; typeID
        // expects the id right after the first three characters, and flags are written as 1/0
        // because the parser only looks for a '1'.
        return "VD-" + this.type.getID() + "[e=" + this.elementsToStr(this.elements) + ",sb=" + (this.slab ? 1 : 0) + ",o=" + (this.old ? 1 : 0) + ",d=" + this.direction + shapeValue + "]";
    }

    public static void saveSingle(class_1937 world, class_2338 pos, VDMemoryIDs type, boolean slab, boolean old) {
        saveSingle(world, pos, type, slab, old, BezierShape.NONE);
    }

    /**
     * Stores a marker entry with no elements at pos; its direction comes from the shape's first
     * axis.
     */
    public static void saveSingle(class_1937 world, class_2338 pos, VDMemoryIDs type, boolean slab, boolean old, BezierShape shape) {
        double direction = 0;
        if (shape != null && shape != BezierShape.NONE && !shape.getAxes().isEmpty()) {
            class_243 axis = shape.getAxes().get(0);
            // Only an axis with horizontal length squared above 1e-9 sets the heading; e.g. axis
            // x=0, z=1 gives atan2(1, 0) = 90 degrees.
            if ((axis.field_1352 * axis.field_1352) + (axis.field_1350 * axis.field_1350) > 1e-9)
                direction = Math.toDegrees(Math.atan2(axis.field_1350, axis.field_1352));
        }
        VDBezier track = new VDBezier(type, new ArrayList<>(), slab, old, direction, shape);
        VDStorageHandler.update(world, pos, track.toString());
    }

    /**
     * bzArray holds the control points between the two ends in order from firstPos; it is copied
     * and not modified.
     */
    public static void saveCurve(class_1937 world, class_2338 firstPos, class_2338 secondPos, VDMemoryIDs type, List<BezierPoint> bzArray, boolean slab, boolean old) {
        // Returns early if either end already stores a curve ending at the other, so repeating the
        // call does not rewrite the pair.
        if (curveExists(world, firstPos, secondPos, type))
            return;
        String firstData = VDStorageHandler.get(world, firstPos, type);
        // The new entry keeps the shape already stored at firstPos, so replacing a marker with a
        // curve does not lose its shape.
        BezierShape firstShape = firstData == null || firstData.isEmpty() ? BezierShape.NONE : new VDBezier(firstData).shape;
        List<BezierPoint> elements = bzArray == null ? new ArrayList<>() : new ArrayList<>(bzArray);
        // The far end goes last; connects and hasOppositeCopy read the last element as the other
        // endpoint.
        elements.add(new BezierPoint(secondPos.method_10263(), secondPos.method_10264(), secondPos.method_10260()));
        VDBezier track = new VDBezier(type, elements, slab, old, direction(firstPos, elements), firstShape);
        // An end is written only if it is empty or holds a non-curve, so an existing connection
        // there is not overwritten.
        boolean saveFirst = firstData == null || !new VDBezier(firstData).isCurve();
        String secondData = VDStorageHandler.get(world, secondPos, type);
        boolean saveSecond = secondData == null || !new VDBezier(secondData).isCurve();
        // When both ends already hold curves, one may still be replaced if its current curve is
        // also stored in reverse at that curve's other end; firstPos is tried first, and if
        // neither qualifies nothing is written.
        if (!saveFirst && !saveSecond) {
            if (hasOppositeCopy(world, firstPos, type, firstData)) saveFirst = true;
            else if (hasOppositeCopy(world, secondPos, type, secondData)) saveSecond = true;
        }
        if (saveFirst)
            VDStorageHandler.update(world, firstPos, track.toString());
        BezierShape secondShape = secondData == null || secondData.isEmpty() ? BezierShape.NONE : new VDBezier(secondData).shape;
        // Rebuilt from bzArray rather than from the first list, which already has secondPos
        // appended.
        elements = bzArray == null ? new ArrayList<>() : new ArrayList<>(bzArray);
        // Reversed control points plus firstPos trace the same curve from secondPos: bzArray [A,
        // B] yields [A, B, second] at firstPos and [B, A, first] at secondPos.
        Collections.reverse(elements);
        elements.add(new BezierPoint(firstPos.method_10263(), firstPos.method_10264(), firstPos.method_10260()));
        track = new VDBezier(type, elements, slab, old, direction(secondPos, elements), secondShape);
        if (saveSecond)
            VDStorageHandler.update(world, secondPos, track.toString());
    }

    /**
     * True if the curve stored at either position ends at the other, so the order of the two
     * positions does not matter.
     */
    public static boolean curveExists(class_1937 world, class_2338 firstPos, class_2338 secondPos, VDMemoryIDs type) {
        return connects(VDStorageHandler.get(world, firstPos, type), firstPos, secondPos) || connects(VDStorageHandler.get(world, secondPos, type), secondPos, firstPos);
    }

    /**
     * Checks whether the curve in data, stored at firstPos, is also stored at its far end pointing
     * back to firstPos, so firstPos's copy can be replaced without losing that link.
     */
    private static boolean hasOppositeCopy(class_1937 world, class_2338 firstPos, VDMemoryIDs type, String data) {
        if (data == null || data.isEmpty())
            return false;
        VDBezier curve = new VDBezier(data);
        if (!curve.isCurve())
            return false;
        BezierPoint last = curve.elements.get(curve.elements.size() - 1);
        class_2338 secondPos = class_2338.method_49637(last.getX(), last.getY(), last.getZ());
        // A curve ending at its own start is not counted, since the reverse lookup would find the
        // same entry.
        return !firstPos.equals(secondPos) && connects(VDStorageHandler.get(world, secondPos, type), secondPos, firstPos);
    }

    /**
     * True if data parses to a curve of two or more elements whose last point, turned into a
     * position, equals second.
     */
    private static boolean connects(String data, class_2338 first, class_2338 second) {
        if (data == null || data.isEmpty())
            return false;
        VDBezier curve = new VDBezier(data);
        if (!curve.isCurve())
            return false;
        BezierPoint last = curve.elements.get(curve.elements.size() - 1);
        return class_2338.method_49637(last.getX(), last.getY(), last.getZ()).equals(second);
    }

    /**
     * Parses the toString form. On null or empty data it logs a stack trace and returns with empty
     * elements, shape NONE, false flags and direction 0. Unknown keys are ignored, and missing
     * keys keep these defaults.
     */
    public VDBezier(String data) {
        super(typeID(data));
        this.type = VDMemoryIDs.fromID(typeID(data));
        this.elements = new ArrayList<>();
        this.shape = BezierShape.NONE;
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }
        int startIndex = data.indexOf('[');
        int endIndex = data.indexOf(']');
        // Only text between the first '[' and the first ']' is read; without both in that order no
        // fields are set.
        if (startIndex < 0 || endIndex <= startIndex)
            return;
        int entryStart = startIndex + 1;
        // Stops at each ',' and at the closing ']', treating the span since entryStart as one
        // key=value entry; the bound includes endIndex so the last entry is handled too.
        for (int i = entryStart; i <= endIndex; i++) {
            if (i != endIndex && data.charAt(i) != ',')
                continue;
            int equalsIndex = -1;
            // The key ends at the first '=' in the entry; entries with no '=' or an empty key are
            // skipped.
            for (int j = entryStart; j < i; j++) {
                if (data.charAt(j) == '=') {
                    equalsIndex = j;
                    break;
                }
            }
            if (equalsIndex > entryStart) {
                int keyLength = equalsIndex - entryStart;
                // Keys are matched by length and characters without building substrings, so e, o
                // and d never match longer keys starting with the same letter. A flag is set if
                // any '1' occurs in its value before the entry ends, so 1 reads as true while 0,
                // and also the word true, read as false.
                if (keyLength == 1 && data.charAt(entryStart) == 'e')
                    this.elements = toElements(data, equalsIndex + 1, i);
                else if (keyLength == 2 && data.charAt(entryStart) == 's' && data.charAt(entryStart + 1) == 'b')
                    this.slab = data.indexOf('1', equalsIndex + 1) >= equalsIndex + 1 && data.indexOf('1', equalsIndex + 1) < i;
                else if (keyLength == 1 && data.charAt(entryStart) == 'o')
                    this.old = data.indexOf('1', equalsIndex + 1) >= equalsIndex + 1 && data.indexOf('1', equalsIndex + 1) < i;
                else if (keyLength == 1 && data.charAt(entryStart) == 'd')
                    this.direction = Converter.toDouble(data, equalsIndex + 1, i);
                else if (keyLength == 2 && data.charAt(entryStart) == 's' && data.charAt(entryStart + 1) == 'h') {
                    // The value may be either the short form toString writes or the constant's
                    // name; the first BezierShape.VALUES entry matching either wins, and an
                    // unknown value leaves NONE.
                    int valueLength = i - equalsIndex - 1;
                    for (BezierShape candidate : BezierShape.VALUES) {
                        if ((candidate.method_15434().length() == valueLength && data.regionMatches(equalsIndex + 1, candidate.method_15434(), 0, valueLength))
                                || (candidate.name().length() == valueLength && data.regionMatches(equalsIndex + 1, candidate.name(), 0, valueLength))) {
                            this.shape = candidate;
                            break;
                        }
                    }
                }
            }
            entryStart = i + 1;
        }
    }

    /**
     * Parses the id between index 3 and the first '['; the first three characters are skipped
     * without being checked. Null or empty text, or '[' at index 3 or earlier, gives the INVALID
     * id.
     */
    private static int typeID(String data) {
        if (data == null || data.isEmpty())
            return VDMemoryIDs.INVALID.getID();
        int start = data.indexOf("[");
        if (start <= 3) return VDMemoryIDs.INVALID.getID();
        return Converter.toInt(data, 3, start);
    }

    /**
     * Writes each non-null point as x;y;z with ';' also between points, giving one flat list of
     * numbers that toElements regroups by three.
     */
    private String elementsToStr(List<BezierPoint> elements) {
        if (elements == null || elements.isEmpty())
            return "";
        StringBuilder result = new StringBuilder(elements.size() * 32);
        for (BezierPoint element : elements) {
            if (element == null)
                continue;
            appendFormatted(result, element.getX());
            result.append(';');
            appendFormatted(result, element.getY());
            result.append(';');
            appendFormatted(result, element.getZ());
            result.append(';');
        }
        if (result.isEmpty())
            return "";
        // Drops the trailing ';' left by the last point.
        result.setLength(result.length() - 1);
        return result.toString();
    }

    private static List<BezierPoint> toElements(String s) {
        List<BezierPoint> v = new ArrayList<>();
        if (s == null || s.isEmpty()) return v;
        return toElements(s, 0, s.length());
    }

    /**
     * Any '#', 'P' or '(' in the range selects the legacy form: '#'-separated pieces, each parsed
     * by BezierPoint's String constructor, with pieces that give exactly (0, 0, 0) dropped.
     * Otherwise the numbers between ';' are taken three at a time as x, y, z.
     */
    private static List<BezierPoint> toElements(String s, int start, int end) {
        if (s == null || start >= end)
            return new ArrayList<>();
        boolean legacy = false;
        int separators = 0;
        for (int i = start; i < end; i++) {
            char ch = s.charAt(i);
            if (ch == '#' || ch == 'P' || ch == '(') {
                legacy = true;
                break;
            }
            if (ch == ';')
                separators++;
        }
        // Capacity guess: n points written by elementsToStr contain 3n - 1 separators, so
        // (separators + 1) / 3 gives n.
        List<BezierPoint> v = new ArrayList<>(Math.max(0, (separators + 1) / 3));
        if (legacy) {
            for (String a : Converter.split(s.substring(start, end), '#')) {
                BezierPoint bp = new BezierPoint(a);
                if (bp.getX() != 0 || bp.getY() != 0 || bp.getZ() != 0) v.add(bp);
            }
            return v;
        }
        int part = 0;
        double x = 0, y = 0;
        int partStart = start;
        for (int i = start; i <= end; i++) {
            // Position end acts as a final ';' so the last number is parsed without a trailing
            // separator in the text.
            char ch = i < end ? s.charAt(i) : ';';
            if (ch != ';')
                continue;
            // Empty pieces from a leading or doubled ';' are skipped without advancing part.
            if (partStart == i) {
                partStart = i + 1;
                continue;
            }
            double value = Converter.toDouble(s, partStart, i);
            partStart = i + 1;
            if (part == 0)
                x = value;
            else if (part == 1)
                y = value;
            else
                v.add(new BezierPoint(x, y, value));
            // A trailing group of one or two numbers never forms a point and is dropped:
            // 1.0;2.0;3.0;4.0 gives the single point (1, 2, 3).
            part = part == 2 ? 0 : part + 1;
        }
        return v;
    }

    /**
     * Rounds half-up to four decimals, strips trailing zeros and keeps at least one decimal: 2.0
     * writes 2.0, 1.23456 writes 1.2346, 0.1000 writes 0.1; toPlainString avoids exponent forms
     * such as 1E+2 for 100.
     */
    private void appendFormatted(StringBuilder out, double value) {
        String s = BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        if (!s.contains("."))
            s += ".0";
        out.append(s);
    }

    /**
     * Heading from sbPos to the first element that differs from it horizontally: sbPos x=0, z=0
     * and element x=3, z=3 give atan2(3, 3) = 45 degrees. Elements straight above or below are
     * passed over, and the result is 0 when none differs.
     */
    private static double direction(class_2338 sbPos, List<BezierPoint> elements) {
        if (sbPos == null || elements == null || elements.isEmpty())
            return 0;
        for (BezierPoint element : elements) {
            if (element == null)
                continue;
            double dX = element.getX() - sbPos.method_10263();
            double dZ = element.getZ() - sbPos.method_10260();
            if ((dX * dX) + (dZ * dZ) > 1e-9)
                return Math.toDegrees(Math.atan2(dZ, dX));
        }
        return 0;
    }

    /**
     * Needs at least two elements, so a marker with no elements and an entry holding one point
     * both count as non-curves for saveCurve, connects and hasOppositeCopy.
     */
    public boolean isCurve() {
        return this.elements != null && this.elements.size() > 1;
    }

    /**
     * True if pos lies within distance 1 of the polyline start, elements[0], elements[1] and so
     * on; with checkOnlyXZ only x and z count. Example: start (0,0,0), element (10,0,0), pos
     * (5,0,0.8) give t = 0.5, closest point (5,0,0) and squared distance 0.64, so the result is
     * true.
     */
    public boolean posOnLine(class_243 start, class_243 pos, boolean checkOnlyXZ) {
        final double maxDistanceSq = 1;
        if (pos == null || start == null || this.elements == null || this.elements.isEmpty())
            return false;
        double ax = start.field_1352;
        double ay = start.field_1351;
        double az = start.field_1350;

        for (BezierPoint element : this.elements) {
            double bx = element.getX();
            double by = element.getY();
            double bz = element.getZ();
            if (!checkOnlyXZ) {
                // When heights count, a pos more than 1 above or below both segment ends skips the
                // projection.
                double minY = Math.min(ay, by) - maxDistanceSq;
                double maxY = Math.max(ay, by) + maxDistanceSq;
                if (pos.field_1351 < minY || pos.field_1351 > maxY) {
                    // The segment end becomes the next start on every path, including each early
                    // continue, so consecutive segments always join.
                    ax = bx;
                    ay = by;
                    az = bz;
                    continue;
                }
            }

            double abx = bx - ax;
            double abz = bz - az;
            double aby = checkOnlyXZ ? 0 : by - ay;
            double apx = pos.field_1352 - ax;
            double apz = pos.field_1350 - az;
            double apy = checkOnlyXZ ? 0 : pos.field_1351 - ay;
            double abLen2 = abx * abx + abz * abz + aby * aby;

            // Repeated points make a zero-length segment that would divide by zero, so it is
            // passed over.
            if (abLen2 == 0) {
                ax = bx;
                ay = by;
                az = bz;
                continue;
            }
            double t = (apx * abx + apz * abz + apy * aby) / abLen2;
            // Only projections landing on the segment itself (t from 0 to 1) are measured against
            // it.
            if (t < 0 || t > 1) {
                ax = bx;
                ay = by;
                az = bz;
                continue;
            }
            double cx = ax + abx * t;
            double cz = az + abz * t;
            // With checkOnlyXZ the closest point takes pos's own height, so dy stays 0.
            double cy = checkOnlyXZ ? pos.field_1351 : ay + aby * t;
            double dx = pos.field_1352 - cx;
            double dz = pos.field_1350 - cz;
            double dy = checkOnlyXZ ? 0 : pos.field_1351 - cy;
            if (dx * dx + dy * dy + dz * dz <= maxDistanceSq)
                return true;
            ax = bx;
            ay = by;
            az = bz;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares all six fields; direction must match exactly, and elements compare through
        // BezierPoint's equals.
        if (!(o instanceof VDBezier track)) return false;
        return slab == track.slab
               && old == track.old
               && direction == track.direction
               && type == track.type
               && shape == track.shape
               && Objects.equals(elements, track.elements);
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals so equal entries hash alike.
        int result = type == null ? 0 : type.hashCode();
        result = 31 * result + (elements == null ? 0 : elements.hashCode());
        result = 31 * result + Boolean.hashCode(slab);
        result = 31 * result + Boolean.hashCode(old);
        result = 31 * result + Double.hashCode(direction);
        result = 31 * result + (shape == null ? 0 : shape.hashCode());
        return result;
    }
}
