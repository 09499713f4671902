package com.lanravel.ptm2.engine.bezier.essentials;

import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.engine.bezier.utility.Couple;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;

/**
 * One curve between two track blocks. Each end has its block (tePositions), the point the curve
 * leaves from (starts), the direction it leaves in (axes, pointing into the curve) and the up
 * direction there (normals). The curve is the cubic bezier from the first start to the second,
 * whose control points lie along each end's axis.
 * <p>
 * Both block entities keep a copy: the primary one in the block it was laid from, and the
 * secondary one, with its ends swapped, in the other. A girder-only curve carries a bare girder
 * with no track on it yet; it still records the material of the track it was laid for.
 */
public class BezierConnection {
    /**
     * How far the control points stand out from the ends, as a share of the distance between the
     * ends. About 0.39 makes a quarter turn close to a circle arc.
     */
    private static final double HANDLE_SHARE = 0.39;
    /**
     * Samples taken to measure the length.
     */
    private static final int LENGTH_SAMPLES = 32;

    public final Couple<class_2338> tePositions;
    public final Couple<class_243> starts;
    public final Couple<class_243> axes;
    public final Couple<class_243> normals;
    /**
     * Extra height of each end in sixteenths of a block, eased in along the curve; see
     * BezierBaseBlockEntity's tilt.
     */
    public final Couple<Integer> smoothing;
    private final boolean primary;
    private final boolean girderOnly;
    private final BezierMaterial material;

    private Couple<class_243> handles;
    private double length = -1;

    public BezierConnection(Couple<class_2338> positions, Couple<class_243> starts, Couple<class_243> axes, Couple<class_243> normals,
                            boolean primary, boolean girderOnly, BezierMaterial material) {
        this(positions, starts, axes, normals, Couple.create(0, 0), primary, girderOnly, material);
    }

    private BezierConnection(Couple<class_2338> positions, Couple<class_243> starts, Couple<class_243> axes, Couple<class_243> normals,
                             Couple<Integer> smoothing, boolean primary, boolean girderOnly, BezierMaterial material) {
        this.tePositions = positions;
        this.starts = starts;
        this.axes = axes;
        this.normals = normals;
        this.smoothing = smoothing;
        this.primary = primary;
        this.girderOnly = girderOnly;
        this.material = material;
    }

    /**
     * Reads a connection written by write. A tag naming an unknown material reads as rail2 track,
     * so the curve is kept rather than lost.
     */
    public static BezierConnection read(class_2487 tag) {
        Couple<class_2338> positions = Couple.create(class_2338.method_10092(tag.method_10537("From")),
                class_2338.method_10092(tag.method_10537("To")));
        Couple<class_243> starts = Couple.create(readVec(tag, "StartFrom"), readVec(tag, "StartTo"));
        Couple<class_243> axes = Couple.create(readVec(tag, "AxisFrom"), readVec(tag, "AxisTo"));
        Couple<class_243> normals = Couple.create(readVec(tag, "NormalFrom"), readVec(tag, "NormalTo"));
        Couple<Integer> smoothing = Couple.create(tag.method_10550("SmoothingFrom"), tag.method_10550("SmoothingTo"));
        BezierMaterial material = BezierMaterial.fromId(tag.method_10558("Material"));
        if (material == null)
            material = BezierMaterial.RAIL2_MATERIAL;
        return new BezierConnection(positions, starts, axes, normals, smoothing,
                tag.method_10577("Primary"), tag.method_10577("GirderOnly"), material);
    }

    public class_2487 write() {
        class_2487 tag = new class_2487();
        tag.method_10544("From", tePositions.getFirst().method_10063());
        tag.method_10544("To", tePositions.getSecond().method_10063());
        writeVec(tag, "StartFrom", starts.getFirst());
        writeVec(tag, "StartTo", starts.getSecond());
        writeVec(tag, "AxisFrom", axes.getFirst());
        writeVec(tag, "AxisTo", axes.getSecond());
        writeVec(tag, "NormalFrom", normals.getFirst());
        writeVec(tag, "NormalTo", normals.getSecond());
        if (smoothing.getFirst() != 0)
            tag.method_10569("SmoothingFrom", smoothing.getFirst());
        if (smoothing.getSecond() != 0)
            tag.method_10569("SmoothingTo", smoothing.getSecond());
        tag.method_10556("Primary", primary);
        tag.method_10556("GirderOnly", girderOnly);
        tag.method_10582("Material", material.getId());
        return tag;
    }

    private static void writeVec(class_2487 tag, String key, class_243 vec) {
        class_2487 vecTag = new class_2487();
        vecTag.method_10549("X", vec.field_1352);
        vecTag.method_10549("Y", vec.field_1351);
        vecTag.method_10549("Z", vec.field_1350);
        tag.method_10566(key, vecTag);
    }

    private static class_243 readVec(class_2487 tag, String key) {
        class_2487 vecTag = tag.method_10562(key);
        return new class_243(vecTag.method_10574("X"), vecTag.method_10574("Y"), vecTag.method_10574("Z"));
    }

    /**
     * The copy kept by the other end: ends swapped, primary flipped.
     */
    public BezierConnection secondary() {
        return new BezierConnection(tePositions.swap(), starts.swap(), axes.swap(), normals.swap(), smoothing.swap(),
                !primary, girderOnly, material);
    }

    /**
     * This connection with the smoothing of one end set (true: the first end).
     */
    public BezierConnection withSmoothing(boolean first, int sixteenths) {
        return new BezierConnection(tePositions, starts, axes, normals,
                first ? Couple.create(sixteenths, smoothing.getSecond()) : Couple.create(smoothing.getFirst(), sixteenths),
                primary, girderOnly, material);
    }

    /**
     * This connection with track laid on it (false) or taken off it (true).
     */
    public BezierConnection withGirderOnly(boolean girderOnly) {
        return new BezierConnection(tePositions, starts, axes, normals, smoothing, primary, girderOnly, material);
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isGirderOnly() {
        return girderOnly;
    }

    public BezierMaterial getMaterial() {
        return material;
    }

    /**
     * The control points: each start pushed out along its axis.
     */
    public Couple<class_243> getHandles() {
        if (handles == null) {
            double reach = starts.getFirst().method_1022(starts.getSecond()) * HANDLE_SHARE;
            handles = starts.mapWithContext((start, first) -> start.method_1019(axes.get(first).method_1029().method_1021(reach)));
        }
        return handles;
    }

    /**
     * The point at t: 0 is the first start, 1 the second. The ends' smoothing raises or lowers the
     * curve, fading from each end toward the other.
     */
    public class_243 getPosition(double t) {
        Couple<class_243> controls = getHandles();
        class_243 point = VecHelper.bezier(starts.getFirst(), starts.getSecond(), controls.getFirst(), controls.getSecond(), t);
        double lift = (smoothing.getFirst() * (1 - t) + smoothing.getSecond() * t) / 16.0;
        return lift == 0 ? point : point.method_1031(0, lift, 0);
    }

    /**
     * The unit direction of the curve at t, pointing from the first end to the second.
     */
    public class_243 getDirection(double t) {
        Couple<class_243> controls = getHandles();
        class_243 derivative = VecHelper.bezierDerivative(starts.getFirst(), starts.getSecond(), controls.getFirst(), controls.getSecond(), t);
        if (derivative.method_1027() < 1.0E-9)
            return starts.getSecond().method_1020(starts.getFirst()).method_1029();
        return derivative.method_1029();
    }

    /**
     * Length along the curve, measured over short straight pieces.
     */
    public double getLength() {
        if (length < 0) {
            double sum = 0;
            class_243 previous = getPosition(0);
            for (int i = 1; i <= LENGTH_SAMPLES; i++) {
                class_243 next = getPosition(i / (double) LENGTH_SAMPLES);
                sum += previous.method_1022(next);
                previous = next;
            }
            length = sum;
        }
        return length;
    }

    /**
     * Pieces the curve is cut into for drawing, storing and following: about one per block, at
     * least two.
     */
    public int getSegmentCount() {
        return Math.max(2, (int) Math.ceil(getLength()));
    }

    /**
     * The t at which the i-th piece ends (0 gives 0, getSegmentCount gives 1).
     */
    public double getSegmentT(int i) {
        return Math.max(0, Math.min(1, i / (double) getSegmentCount()));
    }

    /**
     * The smoothing of the end nearest to end, in sixteenths.
     */
    public int yOffsetAt(class_243 end) {
        boolean first = starts.getFirst().method_1025(end) <= starts.getSecond().method_1025(end);
        return smoothing.get(first);
    }

    /**
     * Track items the curve costs: one per block of length, none for a bare girder.
     */
    public int getTrackItemCost() {
        return girderOnly ? 0 : (int) Math.ceil(getLength());
    }

    /**
     * Girders the curve costs: one per two blocks of a bare girder curve.
     */
    public int getGirderItemCost() {
        return girderOnly ? (int) Math.ceil(getLength() / 2) : 0;
    }

    /**
     * True when both curves join the same two blocks along the same line, seen from either end,
     * whatever they are made of.
     */
    public boolean equalsSansMaterial(BezierConnection other) {
        if (other == null)
            return false;
        if (tePositions.equals(other.tePositions))
            return starts.equals(other.starts) && axes.equals(other.axes);
        return tePositions.equals(other.tePositions.swap()) && starts.equals(other.starts.swap()) && axes.equals(other.axes.swap());
    }

    @Override
    public String toString() {
        return "BezierConnection[" + tePositions.getFirst() + " -> " + tePositions.getSecond() + ", " + material + (girderOnly ? ", girder" : "") + "]";
    }
}
