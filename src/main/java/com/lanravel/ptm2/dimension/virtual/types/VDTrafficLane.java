/*
 * Models a traffic lane as a path that runs from start through the BezierPoint elements to end,
 * with overground, transport, spawn and merging flags, a speed limit, a timestamp and a rot8
 * value. toString writes a compact bracketed key=value form, and the String constructor parses
 * that form back. setProperty updates a single field by numeric ID. Geometry helpers derive
 * length, rotation, center and unit directions from start and end, test whether a position lies
 * within one unit of the path, and check whether two lanes cross in the field_1352/field_1350
 * plane. The crossing test relies on a cached bounding box, which the constructors and setProperty
 * reset to null.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_243;

public class VDTrafficLane extends VDDataEntry {
    public VDMemoryIDs type;
    /**
     * Intermediate points of the path, in order. pointX and pointZ place them between start (index
     * 0) and end (the last index), so a lane with n elements has n + 1 segments.
     */
    public List<BezierPoint> elements;
    public boolean overground;
    public boolean transport;
    public int speedLimit;
    /**
     * Set from getRotation() by the two geometric constructors. toString does not write it.
     */
    public float rotation;
    public class_243 start;
    public class_243 end;
    /**
     * The first constructor sets it to TimeHelper.now() and the second to 0. equals and hashCode
     * both use it.
     */
    public long timestamp;
    /**
     * The first constructor sets it to -1. intersectsWith treats two lanes with the same rot8
     * other than -1 as non-crossing, unless either lane is merging.
     */
    public int rot8;
    /**
     * When true, canSpawn() returns false whatever the stored canSpawn flag holds.
     */
    public boolean merging;
    private boolean canSpawn;
    /**
     * Transient box [min field_1352, max field_1352, min field_1350, max field_1350] that bounds()
     * fills lazily. The constructors and setProperty set it to null so it is rebuilt from the
     * current start, end and elements.
     */
    private transient double[] boundsCache;
    /**
     * start and end must be non-null, because getRotation() reads both before the constructor
     * returns.
     */
    public VDTrafficLane(VDMemoryIDs type, class_243 start, class_243 end, List<BezierPoint> elements,
            boolean overground, int speedLimit) {
        super(type.getID());
        timestamp = TimeHelper.now();

        this.type = type;
        this.start = start;
        this.end = end;
        this.elements = elements;
        this.overground = overground;
        this.transport = false;
        this.speedLimit = speedLimit;
        rotation = getRotation();
        rot8 = -1;
        canSpawn = true;
        merging = false;
        boundsCache = null;
    }
    /**
     * Builds a lane with an empty element list, speed limit 0 and timestamp 0, and takes rot8 from
     * the caller. start and end must be non-null for getRotation().
     */
    public VDTrafficLane(VDMemoryIDs type, class_243 start, class_243 end, int rot8, boolean overground) {
        super(type.getID());
        this.type = type;
        this.start = start;
        this.end = end;
        this.elements = new ArrayList<>();
        this.overground = overground;
        transport = false;
        speedLimit = 0;
        timestamp = 0;
        rotation = getRotation();
        this.rot8 = rot8;
        canSpawn = true;
        merging = false;
        boundsCache = null;
    }
    @Override
    public String toString() {
        // Writes the form the String constructor reads back: the entry ID after "VD-", then
        // comma-separated key=value pairs inside brackets. Coordinates and elements are joined by
        // ';' and flags are written as 1 or 0. The rotation field is not written.
        return "VD-" + type.getID() +
                "[fr=" + start.field_1352 + ";" + start.field_1351 + ";" + start.field_1350 +
                ",to=" + end.field_1352 + ";" + end.field_1351 + ";" + end.field_1350 +
                ",e=" + elementsToStr(elements) +
                ",ov=" + (overground ? 1 : 0) +
                ",tr=" + (transport ? 1 : 0) +
                ",sl=" + speedLimit +
                ",r8=" + rot8 +
                ",ts=" + timestamp +
                ",cs=" + (canSpawn ? 1 : 0) +
                ",mg=" + (merging ? 1 : 0) +
                "]";
    }


    /**
     * Parses the toString form. The ID between "VD-" and '[' is read twice, once for the
     * superclass and once for type. Any key that does not appear leaves its field at the Java
     * default.
     */
    public VDTrafficLane(String data) {
        super(typeID(data));
        type = VDMemoryIDs.fromID(typeID(data));
        // For null or empty input it logs a stack trace and leaves every field except type unset.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }
        int startIndex = data.indexOf('[');
        int endIndex = data.indexOf(']');
        // Nothing is parsed unless a '[' comes before the first ']'. Because only the first ']'
        // counts, the body cannot contain one.
        if (startIndex < 0 || endIndex <= startIndex) {
            return;
        }
        int tokenStart = startIndex + 1;
        int depth = 0;
        // Walks one position past ']' and treats that position as a ',' so the last pair is
        // flushed. Commas inside parentheses stay inside the current token because depth is
        // tracked.
        for (int i = tokenStart; i <= endIndex; i++) {
            char c = i < endIndex ? data.charAt(i) : ',';
            if (c == '(') {
                depth++;
                continue;
            }
            if (c == ')' && depth > 0) {
                depth--;
                continue;
            }
            if (i == endIndex || (c == ',' && depth == 0)) {
                int equalsIndex = -1;
                // The key ends at the first '=' in the token. A token with no '=', or with an
                // empty key, is ignored.
                for (int j = tokenStart; j < i; j++) {
                    if (data.charAt(j) == '=') {
                        equalsIndex = j;
                        break;
                    }
                }
                if (equalsIndex > tokenStart) {
                    int keyLength = equalsIndex - tokenStart;
                    // A flag is true when any '1' appears between '=' and the end of the token:
                    // "ov=1" gives true and "ov=0" gives false.
                    if (keyLength == 2 && data.charAt(tokenStart) == 'o' && data.charAt(tokenStart + 1) == 'v') {
                        overground = data.indexOf('1', equalsIndex + 1) >= equalsIndex + 1
                                && data.indexOf('1', equalsIndex + 1) < i;
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 't' && data.charAt(tokenStart + 1) == 'r') {
                        transport = data.indexOf('1', equalsIndex + 1) >= equalsIndex + 1
                                && data.indexOf('1', equalsIndex + 1) < i;
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 's' && data.charAt(tokenStart + 1) == 'l') {
                        speedLimit = Converter.toInt(data, equalsIndex + 1, i);
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 'f' && data.charAt(tokenStart + 1) == 'r') {
                        start = Converter.toVec(data, equalsIndex + 1, i);
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 't' && data.charAt(tokenStart + 1) == 'o') {
                        end = Converter.toVec(data, equalsIndex + 1, i);
                    } else if (keyLength == 1 && data.charAt(tokenStart) == 'e') {
                        // "e=" with nothing after it yields an empty list, because toElements
                        // returns one when start >= end.
                        elements = toElements(data, equalsIndex + 1, i);
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 't' && data.charAt(tokenStart + 1) == 's') {
                        timestamp = Converter.toLong(data, equalsIndex + 1, i);
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 'r' && data.charAt(tokenStart + 1) == '8') {
                        rot8 = Converter.toInt(data, equalsIndex + 1, i);
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 'c' && data.charAt(tokenStart + 1) == 's') {
                        canSpawn = data.indexOf('1', equalsIndex + 1) >= equalsIndex + 1
                                && data.indexOf('1', equalsIndex + 1) < i;
                    } else if (keyLength == 2 && data.charAt(tokenStart) == 'm' && data.charAt(tokenStart + 1) == 'g') {
                        merging = data.indexOf('1', equalsIndex + 1) >= equalsIndex + 1
                                && data.indexOf('1', equalsIndex + 1) < i;
                    }
                }
                // The next token starts right after the separating comma.
                tokenStart = i + 1;
            }
        }
        boundsCache = null;
    }
    /**
     * Passes the text between index 3, just after the three-character "VD-" prefix that toString
     * writes, and the first '[' to Converter.toInt; for "VD-7[...]" that span is "7". Null or
     * empty input, or a '[' at index 3 or earlier, yields the INVALID ID.
     */
    private static int typeID(String data) {
        if (data == null || data.isEmpty()) {
            return VDMemoryIDs.INVALID.getID();
        }
        int start = data.indexOf("[");
        if (start <= 3) {
            return VDMemoryIDs.INVALID.getID();
        }

        return Converter.toInt(data, 3, start);
    }
    /**
     * IDs 1 to 10 map to start, end, elements, overground, speedLimit, rot8, timestamp, canSpawn,
     * merging and transport. Any other ID changes no field.
     */
    public void setProperty(int propertyID, String value) {
        switch (propertyID) {
            case 1 -> start = Converter.toVec(value);
            case 2 -> end = Converter.toVec(value);
            case 3 -> elements = toElements(value);
            case 4 -> overground = Converter.toBool(value);
            case 5 -> speedLimit = Converter.toInt(value);
            case 6 -> rot8 = Converter.toInt(value);
            case 7 -> timestamp = Converter.toLong(value);
            case 8 -> canSpawn = Converter.toBool(value);
            case 9 -> merging = Converter.toBool(value);
            case 10 -> transport = Converter.toBool(value);
        }
        // Cleared after every call, even for an unknown ID, because start, end and elements feed
        // bounds().
        boundsCache = null;
    }
    /**
     * Writes each non-null point as three formatted values, each followed by ';', then drops the
     * final ';'. Points (1, 2, 3) and (0.5, 0, 4) give "1.0;2.0;3.0;0.5;0.0;4.0". A null list, an
     * empty list, or a list holding only nulls gives "".
     */
    private String elementsToStr(List<BezierPoint> elements) {
        if (elements == null || elements.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder(elements.size() * 32);

        for (BezierPoint point : elements) {
            if (point == null) {
                continue;
            }
            appendFormatted(builder, point.getX());
            builder.append(';');
            appendFormatted(builder, point.getY());
            builder.append(';');
            appendFormatted(builder, point.getZ());
            builder.append(';');
        }

        if (builder.isEmpty()) {
            return "";
        }
        builder.setLength(builder.length() - 1);
        return builder.toString();
    }
    /**
     * Null or empty text yields a new empty list.
     */
    private static List<BezierPoint> toElements(String data) {
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        return toElements(data, 0, data.length());
    }

    /**
     * Chooses between the legacy '#'-separated form and the flat ';'-separated triple form for the
     * span [start, end).
     */
    private static List<BezierPoint> toElements(String data, int start, int end) {
        if (data == null || start >= end) {
            return new ArrayList<>();
        }
        if (isLegacyElements(data, start, end)) {
            return parseLegacyElements(data.substring(start, end));
        }
        return parseElements(data, start, end);
    }
    /**
     * Any '#', 'P' or '(' marks the span as legacy. Otherwise the span is legacy when its count of
     * ';'-separated fields is not a multiple of three. "1;2;3" has two separators and three
     * fields, so it is read as triples. "1;2" has two fields and goes to the legacy parser.
     */
    private static boolean isLegacyElements(String data, int start, int end) {
        int separators = 0;
        for (int i = start; i < end; i++) {
            char c = data.charAt(i);
            if (c == '#' || c == 'P' || c == '(') {
                return true;
            }
            if (c == ';') {
                separators++;
            }
        }
        return (separators + 1) % 3 != 0;
    }

    /**
     * Builds one BezierPoint per '#'-separated part and keeps only points with at least one
     * non-zero coordinate.
     */
    private static List<BezierPoint> parseLegacyElements(String data) {
        List<BezierPoint> points = new ArrayList<>();
        String[] split = Converter.split(data, '#');

        for (String part : split) {
            BezierPoint bp = new BezierPoint(part);

            if (bp.getX() != 0 || bp.getY() != 0 || bp.getZ() != 0) {
                points.add(bp);
            }
        }

        return points;
    }

    private static List<BezierPoint> parseElements(String data) {
        return parseElements(data, 0, data.length());
    }

    /**
     * Reads ';'-separated numbers as x, y, z triples in getX/getY/getZ order. An empty field from
     * doubled separators is skipped without advancing the coordinate. A trailing incomplete triple
     * is dropped, and an all-zero triple is not added. For "1;2;3;;0;0;0;4" the result is one
     * point (1, 2, 3): the zeros are discarded and 4 stays a lone x.
     */
    private static List<BezierPoint> parseElements(String data, int start, int end) {
        int separators = 0;
        for (int i = start; i < end; i++) {
            if (data.charAt(i) == ';') {
                separators++;
            }
        }

        // The initial capacity assumes one point per three fields.
        List<BezierPoint> points = new ArrayList<>(Math.max(0, (separators + 1) / 3));

        int index = 0;
        double x = 0, y = 0, z = 0;
        int tokenStart = start;

        // Loops one position past end and treats it as a ';' so the last number is flushed.
        for (int i = start; i <= end; i++) {
            char c = i < end ? data.charAt(i) : ';';

            if (c == ';') {
                if (tokenStart == i) {
                    tokenStart = i + 1;
                    continue;
                }

                double value = Converter.toDouble(data, tokenStart, i);
                tokenStart = i + 1;

                if (index == 0) {
                    x = value;
                } else if (index == 1) {
                    y = value;
                } else {
                    z = value;
                    if (x != 0 || y != 0 || z != 0) {
                        points.add(new BezierPoint(x, y, z));
                    }
                }

                index = index == 2 ? 0 : index + 1;
            }
        }

        return points;
    }

    /**
     * Rounds to four decimals half up, strips trailing zeros, and appends ".0" when no decimal
     * point remains. For example, 1.23456 becomes "1.2346", 3.0 becomes "3.0", and 100.0 becomes
     * "100.0" because toPlainString expands the exponent form.
     */
    private void appendFormatted(StringBuilder builder, double value) {
        String formatted = BigDecimal.valueOf(value)
                .setScale(4, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
        if (!formatted.contains(".")) {
            formatted = formatted + ".0";
        }
        builder.append(formatted);
    }
    /**
     * True only with three or more elements; a lane with one or two elements does not count as a
     * curve.
     */
    public boolean isCurve() {
        return elements != null && elements.size() > 2;
    }
    /**
     * Truncates Maths.simpleDistance between the two ends and adds one.
     */
    public int length() {
        return (int) Maths.simpleDistance(end, start) + 1;
    }
    /**
     * Flags a lane as invalid in three cases: start or end is the very class_243.field_1353
     * instance (a reference comparison, not equals); length() is below 5; or the direction in the
     * field_1352/field_1350 plane is not an exact multiple of 45 degrees. A span of 10 by 5 gives
     * about 26.57 degrees, so it is invalid.
     */
    public boolean invalid() {
        if (start == class_243.field_1353 || end == class_243.field_1353) {
            return true;
        }

        if (length() < 5) {
            return true;
        }

        double dx = end.field_1352 - start.field_1352;
        double dz = end.field_1350 - start.field_1350;

        double angle = Math.toDegrees(Math.atan2(dz, dx));

        return angle % 45 != 0 && angle % 90 != 0 && angle != 0;
    }
    /**
     * Walks the path start, elements, end one segment at a time. It returns true once pos projects
     * inside a segment (0 <= t <= 1) at a distance of at most 1. With igonreY set, the field_1351
     * axis is left out of the distance; otherwise a segment is skipped when its field_1351 range,
     * widened by 1, misses pos. Example with igonreY: start (0, 0, 0), end (10, 0, 0) and pos (4,
     * 0, 0.5) give t = 40 / 100 = 0.4, closest point (4, 0, 0) and squared distance 0.25, so the
     * result is true.
     */
    public boolean posOnLine(class_243 pos, boolean igonreY) {
        final double eps = 1.0;
        final double epsSqr = eps * eps;

        if (pos == null || start == null || end == null) {
            return false;
        }

        double ax = start.field_1352;
        double ay = start.field_1351;
        double az = start.field_1350;

        int count = elements == null ? 0 : elements.size();

        // The pass with i == count is the final segment, from the last element (or from start if
        // there are none) to end.
        for (int i = 0; i <= count; i++) {
            BezierPoint element = i < count ? elements.get(i) : null;

            double bx = element == null ? end.field_1352 : element.getX();
            double by = element == null ? end.field_1351 : element.getY();
            double bz = element == null ? end.field_1350 : element.getZ();
            if (!igonreY) {
                double minY = Math.min(ay, by) - eps;
                double maxY = Math.max(ay, by) + eps;

                if (pos.field_1351 < minY || pos.field_1351 > maxY) {
                    ax = bx;
                    ay = by;
                    az = bz;
                    continue;
                }
            }

            double abx = bx - ax;
            double abz = bz - az;
            double aby = igonreY ? 0 : by - ay;

            double apx = pos.field_1352 - ax;
            double apz = pos.field_1350 - az;
            double apy = igonreY ? 0 : pos.field_1351 - ay;

            double abLen2 = abx * abx + abz * abz + aby * aby;

            // A zero-length segment has no direction to project onto, so it is skipped rather than
            // divided by zero.
            if (abLen2 == 0) {
                ax = bx;
                ay = by;
                az = bz;
                continue;
            }

            double t = (apx * abx + apz * abz + apy * aby) / abLen2;

            // A point beyond either end of this segment is not clamped onto it; it can only match
            // through another segment.
            if (t < 0 || t > 1) {
                ax = bx;
                ay = by;
                az = bz;
                continue;
            }

            double cx = ax + abx * t;
            double cz = az + abz * t;
            double cy = igonreY ? pos.field_1351 : ay + aby * t;

            double dx = pos.field_1352 - cx;
            double dz = pos.field_1350 - cz;
            double dy = igonreY ? 0 : pos.field_1351 - cy;

            if ((dx * dx + dy * dy + dz * dz) <= epsSqr) {
                return true;
            }

            ax = bx;
            ay = by;
            az = bz;
        }

        return false;
    }
    /**
     * Rounds both deltas with Maths.round(..., 1), then treats axis and diagonal directions as
     * fixed cases. deltaX 0 gives 180 for positive deltaZ and 0 otherwise, including a zero-length
     * lane. deltaZ 0 gives 90 or 270, equal deltas give 135 or 315, and opposite deltas give 225
     * or 45. Any other direction uses atan2, truncated to whole degrees and shifted into 0 to 359:
     * deltaX -10 and deltaZ -5 give -153, which becomes 207.
     */
    public int getRotation() {
        double deltaX = Maths.round(end.field_1352 - start.field_1352, 1);
        double deltaZ = Maths.round(end.field_1350 - start.field_1350, 1);

        if (deltaX == 0) {
            return deltaZ > 0 ? 180 : 0;
        }
        if (deltaZ == 0) {
            return deltaX > 0 ? 90 : 270;
        }
        if (deltaX == deltaZ) {
            return deltaX > 0 ? 135 : 315;
        }
        if (deltaX == -deltaZ) {
            return deltaX > 0 ? 225 : 45;
        }

        double angleInRadians = Math.atan2(deltaZ, deltaX);
        int angleInDegrees = (int) Math.toDegrees(angleInRadians);

        return (angleInDegrees + 360) % 360;
    }
    /**
     * Midpoint of start and end; elements are not considered.
     */
    public class_243 center() {
        return new class_243((start.field_1352 + end.field_1352) / 2.0, (start.field_1351 + end.field_1351) / 2.0, (start.field_1350 + end.field_1350) / 2.0);
    }
    /**
     * Unit vector from start toward end with field_1351 set to 0. When the planar length is under
     * 1e-4 it returns class_243.field_1353 instead.
     */
    public class_243 direction() {
        double dx = end.field_1352 - start.field_1352;
        double dz = end.field_1350 - start.field_1350;
        double len = Math.sqrt(dx*dx + dz*dz);
        return len < 1e-4 ? class_243.field_1353 : new class_243(dx / len, 0, dz / len);
    }
    /**
     * Same as direction() with the sign reversed.
     */
    public class_243 opposite() {
        double dx = start.field_1352 - end.field_1352;
        double dz = start.field_1350 - end.field_1350;
        double len = Math.sqrt(dx*dx + dz*dz);
        return len < 1e-4 ? class_243.field_1353 : new class_243(dx / len, 0, dz / len);
    }
    /**
     * direction() turned a quarter turn, so (dx, dz) becomes (-dz, dx). A direction of (1, 0, 0)
     * gives (0, 0, 1).
     */
    public class_243 left() {
        double dx = end.field_1352 - start.field_1352;
        double dz = end.field_1350 - start.field_1350;
        double len = Math.sqrt(dx*dx + dz*dz);
        return len < 1e-4 ? class_243.field_1353 : new class_243(-dz / len, 0, dx / len);
    }
    /**
     * The negation of left(): (dx, dz) becomes (dz, -dx).
     */
    public class_243 right() {
        double dx = end.field_1352 - start.field_1352;
        double dz = end.field_1350 - start.field_1350;
        double len = Math.sqrt(dx*dx + dz*dz);
        return len < 1e-4 ? class_243.field_1353 : new class_243(dz / len, 0, -dx / len);
    }
    public class_243 getStart() {
        return start;
    }
    public class_243 getEnd() {
        return end;
    }
    public boolean canSpawn() {
        if (merging) return false;
        return canSpawn;

    }
    public boolean isTransportLane() {
        return transport;
    }
    /**
     * Tests whether the two paths cross in the field_1352/field_1350 plane. Lanes that share a
     * start or an end, or that share a rot8 other than -1 while neither is merging, count as not
     * crossing before any geometry runs. The two boxes from bounds() are intersected, and an empty
     * overlap ends the test. Otherwise only the segments between the first and last index whose
     * box touches the overlap are tested, pair by pair, on each lane.
     */
    public boolean intersectsWith(VDTrafficLane other) {
        if (other == null) return false;
        if (segmentCount() < 1 || other.segmentCount() < 1) return false;
        if (this.getStart().equals(other.getStart()) || this.getEnd().equals(other.getEnd())) return false;
        if (this.rot8 != -1 && this.rot8 == other.rot8 && !this.merging && !other.merging) return false;
        double[] aBounds = bounds();
        double[] bBounds = other.bounds();
        double minX = Math.max(aBounds[0], bBounds[0]);
        double maxX = Math.min(aBounds[1], bBounds[1]);
        double minZ = Math.max(aBounds[2], bBounds[2]);
        double maxZ = Math.min(aBounds[3], bBounds[3]);
        if (minX > maxX || minZ > maxZ) return false;

        int firstA = firstSegmentIndex(minX, maxX, minZ, maxZ);
        if (firstA == -1) return false;
        int lastA = lastSegmentIndex(minX, maxX, minZ, maxZ);
        if (lastA < firstA) return false;

        int firstB = other.firstSegmentIndex(minX, maxX, minZ, maxZ);
        if (firstB == -1) return false;
        int lastB = other.lastSegmentIndex(minX, maxX, minZ, maxZ);
        if (lastB < firstB) return false;

        for (int i = firstA; i <= lastA; i++) {
            double a1X = pointX(i);
            double a1Z = pointZ(i);
            double a2X = pointX(i + 1);
            double a2Z = pointZ(i + 1);
            if (!segmentWithinBounds(a1X, a1Z, a2X, a2Z, minX, maxX, minZ, maxZ)) continue;

            double aMinX = Math.min(a1X, a2X);
            double aMaxX = Math.max(a1X, a2X);
            double aMinZ = Math.min(a1Z, a2Z);
            double aMaxZ = Math.max(a1Z, a2Z);

            for (int j = firstB; j <= lastB; j++) {
                double b1X = other.pointX(j);
                double b1Z = other.pointZ(j);
                double b2X = other.pointX(j + 1);
                double b2Z = other.pointZ(j + 1);
                if (!segmentWithinBounds(b1X, b1Z, b2X, b2Z, minX, maxX, minZ, maxZ)) continue;

                double bMinX = Math.min(b1X, b2X);
                double bMaxX = Math.max(b1X, b2X);
                double bMinZ = Math.min(b1Z, b2Z);
                double bMaxZ = Math.max(b1Z, b2Z);
                // Cheap box rejection before the orientation test.
                if (aMaxX < bMinX || aMinX > bMaxX || aMaxZ < bMinZ || aMinZ > bMaxZ) continue;

                if (segmentsIntersect2D(a1X, a1Z, a2X, a2Z, b1X, b1Z, b2X, b2Z)) {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Computes [minX, maxX, minZ, maxZ] once over start, end and every element, using
     * field_1352/getX and field_1350/getZ, and caches it. A null start or end caches all zeros.
     * The values remain until boundsCache is reset.
     */
    private double[] bounds() {
        if (boundsCache == null) {
            if (start == null || end == null) {
                boundsCache = new double[]{ 0, 0, 0, 0 };
                return boundsCache;
            }

            double minX = Math.min(start.field_1352, end.field_1352);
            double maxX = Math.max(start.field_1352, end.field_1352);
            double minZ = Math.min(start.field_1350, end.field_1350);
            double maxZ = Math.max(start.field_1350, end.field_1350);

            if (elements != null) {
                for (BezierPoint p : elements) {
                    if (p.getX() < minX) minX = p.getX();
                    if (p.getX() > maxX) maxX = p.getX();
                    if (p.getZ() < minZ) minZ = p.getZ();
                    if (p.getZ() > maxZ) maxZ = p.getZ();
                }
            }

            boundsCache = new double[]{ minX, maxX, minZ, maxZ };
        }
        return boundsCache;
    }
    /**
     * A path of start, n elements and end has n + 2 points and therefore n + 1 segments. The count
     * is 0 when either end is null.
     */
    private int segmentCount() {
        if (start == null || end == null) {
            return 0;
        }
        return 1 + (elements == null ? 0 : elements.size());
    }
    /**
     * Maps a point index along the path: 0 is start, 1 to n are the elements, and any later index
     * is end. pointX(i) and pointX(i + 1) are the two ends of segment i.
     */
    private double pointX(int index) {
        if (index == 0) {
            return start.field_1352;
        }
        int elementIndex = index - 1;
        if (elements != null && elementIndex < elements.size()) {
            return elements.get(elementIndex).getX();
        }
        return end.field_1352;
    }
    private double pointZ(int index) {
        if (index == 0) {
            return start.field_1350;
        }
        int elementIndex = index - 1;
        if (elements != null && elementIndex < elements.size()) {
            return elements.get(elementIndex).getZ();
        }
        return end.field_1350;
    }
    /**
     * Lowest segment index whose box touches the given box, or -1 if none does.
     */
    private int firstSegmentIndex(double minX, double maxX, double minZ, double maxZ) {
        for (int i = 0; i < segmentCount(); i++) {
            if (segmentWithinBounds(
                    pointX(i), pointZ(i), pointX(i + 1), pointZ(i + 1),
                    minX, maxX, minZ, maxZ)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Highest such index, found by scanning down from the last segment, or -1 if none.
     */
    private int lastSegmentIndex(double minX, double maxX, double minZ, double maxZ) {
        for (int i = segmentCount() - 1; i >= 0; i--) {
            if (segmentWithinBounds(
                    pointX(i), pointZ(i), pointX(i + 1), pointZ(i + 1),
                    minX, maxX, minZ, maxZ)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * True when the segment's axis-aligned box touches the given box, edges included.
     */
    private static boolean segmentWithinBounds(double p1X, double p1Z, double p2X, double p2Z, double minX, double maxX, double minZ, double maxZ) {
        double segMinX = Math.min(p1X, p2X);
        double segMaxX = Math.max(p1X, p2X);
        double segMinZ = Math.min(p1Z, p2Z);
        double segMaxZ = Math.max(p1Z, p2Z);
        return segMaxX >= minX && segMinX <= maxX
                && segMaxZ >= minZ && segMinZ <= maxZ;
    }
    /**
     * True when each segment's endpoints lie strictly on opposite sides of the other segment. It
     * is also true when an endpoint is collinear within 1e-6 and lies inside the other segment's
     * box. For (0,0)-(2,2) against (0,2)-(2,0), the four orientations are 4, -4, -4 and 4; both
     * products are -16, so the segments cross.
     */
    private boolean segmentsIntersect2D(double p1X, double p1Z, double p2X, double p2Z,
                                        double q1X, double q1Z, double q2X, double q2Z) {
        double o1 = orient(p1X, p1Z, p2X, p2Z, q1X, q1Z);
        double o2 = orient(p1X, p1Z, p2X, p2Z, q2X, q2Z);
        double o3 = orient(q1X, q1Z, q2X, q2Z, p1X, p1Z);
        double o4 = orient(q1X, q1Z, q2X, q2Z, p2X, p2Z);
        double eps = 1e-6;

        if (o1 * o2 < -eps && o3 * o4 < -eps) return true;

        if (Math.abs(o1) <= eps && onSeg(p1X, p1Z, p2X, p2Z, q1X, q1Z)) return true;
        if (Math.abs(o2) <= eps && onSeg(p1X, p1Z, p2X, p2Z, q2X, q2Z)) return true;
        if (Math.abs(o3) <= eps && onSeg(q1X, q1Z, q2X, q2Z, p1X, p1Z)) return true;
        return Math.abs(o4) <= eps && onSeg(q1X, q1Z, q2X, q2Z, p2X, p2Z);
    }
    /**
     * Cross product of a->b and a->c: positive on one side of the line, negative on the other, and
     * zero when collinear. Its magnitude is twice the triangle's area.
     */
    private double orient(double aX, double aZ, double bX, double bZ, double cX, double cZ) {
        return (bX - aX) * (cZ - aZ) - (bZ - aZ) * (cX - aX);
    }
    /**
     * Box check with 1e-6 slack. The result is meaningful only once p is known to be collinear
     * with a and b.
     */
    private boolean onSeg(double aX, double aZ, double bX, double bZ, double pX, double pZ) {
        double minX = Math.min(aX, bX) - 1e-6;
        double maxX = Math.max(aX, bX) + 1e-6;
        double minZ = Math.min(aZ, bZ) - 1e-6;
        double maxZ = Math.max(aZ, bZ) + 1e-6;
        return pX >= minX && pX <= maxX && pZ >= minZ && pZ <= maxZ;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof VDTrafficLane that) {
            return timestamp == that.timestamp &&
                    Objects.equals(elements, that.elements) &&
                    overground == that.overground &&
                    transport == that.transport &&
                    speedLimit == that.speedLimit &&
                    Objects.equals(start, that.start) &&
                    Objects.equals(end, that.end) &&
                    canSpawn == that.canSpawn &&
                    merging == that.merging;
        }
        return false;
    }
    @Override
    public int hashCode() {
        int result = elements == null ? 0 : elements.hashCode();
        result = 31 * result + Boolean.hashCode(overground);
        result = 31 * result + Boolean.hashCode(transport);
        result = 31 * result + (start == null ? 0 : start.hashCode());
        result = 31 * result + (end == null ? 0 : end.hashCode());
        result = 31 * result + Long.hashCode(timestamp);
        result = 31 * result + speedLimit;
        result = 31 * result + Boolean.hashCode(canSpawn);
        result = 31 * result + Boolean.hashCode(merging);
        return result;
    }
}
