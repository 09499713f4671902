package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Block entity of a track or wire block that curves start or end at. It holds the curves by the
 * position of their other end, each stored with this block as its first end. The block keeps this
 * entity only while its HAS_BE property is set.
 * <p>
 * Along each curve it laid (the primary ones) it keeps marker blocks standing in the spots the
 * curve passes through, so the curve can be aimed at and broken like a block. Markers that are no
 * longer kept alive remove themselves.
 */
public class BezierBaseBlockEntity extends PlatformBlockEntity {
    /**
     * Game ticks between two refreshes of one curve's markers.
     */
    private static final int MARKER_REFRESH_TICKS = 20;
    /**
     * Samples per block of curve length when looking for the spots it passes through.
     */
    private static final int MARKER_SAMPLES_PER_BLOCK = 4;

    public final Map<class_2338, BezierConnection> connections = new HashMap<>();
    /**
     * Set to keep the curves' items from dropping when this block goes, e.g. on a creative break
     * or when the block is replaced by itself.
     */
    public boolean cancelDrops;
    /**
     * A track block elsewhere (possibly in another dimension) that this one continues into, as
     * (dimension, position); null when unbound.
     */
    public Pair<class_5321<class_1937>, class_2338> boundLocation;
    public final Tilt tilt = new Tilt();

    private final Map<class_2338, Long> lastMarkerRefresh = new HashMap<>();

    public BezierBaseBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public Map<class_2338, BezierConnection> getConnections() {
        return connections;
    }

    /**
     * Stores a curve that has this block as its first end, replacing one to the same target, and
     * puts up its markers when it is the primary copy.
     */
    public void addConnection(BezierConnection connection) {
        class_2338 target = connection.tePositions.getSecond();
        BezierConnection stored = tilt.applySmoothing(connection);
        // Each end works out its own smoothing; the two copies then trade theirs, so both describe
        // the same curve.
        BezierBaseBlockEntity other = field_11863 != null && field_11863.method_8321(target) instanceof BezierBaseBlockEntity entity
                ? entity : null;
        BezierConnection back = other == null ? null : other.connections.get(method_11016());
        if (back != null) {
            stored = stored.withSmoothing(false, back.smoothing.getFirst());
            other.connections.put(method_11016(), back.withSmoothing(false, stored.smoothing.getFirst()));
            other.notifyUpdate();
        }
        connections.put(target, stored);
        notifyUpdate();
        if (field_11863 != null && !field_11863.field_9236 && connection.isPrimary())
            refreshMarkers(target);
    }

    /**
     * Forgets the curve to target; its markers are no longer kept alive and go by themselves.
     */
    public void removeConnection(class_2338 target) {
        BezierConnection removed = connections.remove(target);
        if (removed == null)
            return;
        lastMarkerRefresh.remove(target);
        notifyUpdate();
        if (field_11863 != null && !field_11863.field_9236)
            removeCurveFromVD(removed);
    }

    /**
     * Puts a changed version of a curve this block already holds in place, here and, swapped, at
     * the curve's other end.
     */
    public void updateConnection(BezierConnection connection) {
        class_2338 target = connection.tePositions.getSecond();
        if (!connections.containsKey(target))
            return;
        connections.put(target, connection);
        notifyUpdate();
        if (field_11863 != null && field_11863.method_8321(target) instanceof BezierBaseBlockEntity other
                && other.connections.containsKey(method_11016())) {
            other.connections.put(method_11016(), connection.secondary());
            other.notifyUpdate();
        }
    }

    /**
     * Takes out one curve at both its ends, as when it is broken. With drop, the items it cost
     * fall at its middle. Ends left with no curves lose their block entity.
     */
    public void breakConnection(class_2338 target, boolean drop) {
        BezierConnection connection = connections.get(target);
        if (connection == null || field_11863 == null)
            return;
        removeConnection(target);
        if (field_11863.method_8321(target) instanceof BezierBaseBlockEntity other) {
            other.removeConnection(method_11016());
            other.dropIfUnused();
        }
        if (drop && !field_11863.field_9236)
            dropCurveItems(connection);
        dropIfUnused();
    }

    /**
     * Drops every curve of this block from the blocks at their other ends as well, as when this
     * block is broken. With dropAndDiscard, the items the curves cost drop at their middles unless
     * drops were cancelled.
     */
    public void removeInboundConnections(boolean dropAndDiscard) {
        if (field_11863 == null)
            return;
        for (BezierConnection connection : new ArrayList<>(connections.values())) {
            class_2338 other = connection.tePositions.getSecond();
            if (field_11863.method_8321(other) instanceof BezierBaseBlockEntity otherEntity) {
                otherEntity.removeConnection(method_11016());
                otherEntity.dropIfUnused();
            }
            if (!field_11863.field_9236) {
                removeCurveFromVD(connection);
                if (dropAndDiscard && !cancelDrops)
                    dropCurveItems(connection);
            }
        }
        connections.clear();
        lastMarkerRefresh.clear();
        notifyUpdate();
    }

    /**
     * Drops curves whose other end no longer holds this block's copy; kept ones get their markers
     * back where missing.
     */
    public void validateConnections() {
        if (field_11863 == null)
            return;
        boolean changed = false;
        for (BezierConnection connection : new ArrayList<>(connections.values())) {
            class_2338 other = connection.tePositions.getSecond();
            if (!(field_11863.method_8321(other) instanceof BezierBaseBlockEntity otherEntity)
                    || !otherEntity.connections.containsKey(method_11016())) {
                connections.remove(other);
                lastMarkerRefresh.remove(other);
                changed = true;
                PTMLogger.debug("Dropped curve " + connection + ": its other end is gone");
            } else if (!field_11863.field_9236 && connection.isPrimary()) {
                refreshMarkers(other);
            }
        }
        if (changed)
            notifyUpdate();
    }

    /**
     * Writes the curve into virtual storage under both its ends. Bare girders are no track and
     * are not stored.
     */
    public void syncCurveToVD(BezierConnection connection) {
        if (field_11863 == null || connection.isGirderOnly())
            return;
        VDMemoryIDs type = VDStorageHandler.getBezierType(connection.getMaterial());
        if (type == VDMemoryIDs.INVALID)
            return;
        List<BezierPoint> elements = new ArrayList<>();
        for (int i = 0; i <= connection.getSegmentCount(); i++) {
            class_243 point = connection.getPosition(connection.getSegmentT(i));
            elements.add(new BezierPoint(point.field_1352, point.field_1351, point.field_1350));
        }
        class_2680 state = method_11010();
        boolean slab = state.method_28498(BezierBaseBlock.SLAB) && state.method_11654(BezierBaseBlock.SLAB);
        BezierMaterial material = connection.getMaterial();
        boolean old = material == BezierMaterial.OLD_RAIL2_MATERIAL || material == BezierMaterial.OLD_RAIL3_MATERIAL
                || material == BezierMaterial.OLD_RAIL4_MATERIAL || material == BezierMaterial.OLD_TRAM_TRACKS_MATERIAL;
        VDBezier.saveCurve(field_11863, connection.tePositions.getFirst(), connection.tePositions.getSecond(), type, elements, slab, old);
    }

    /**
     * Removes the stored curve records of both ends that run along this connection.
     */
    private void removeCurveFromVD(BezierConnection connection) {
        VDMemoryIDs type = VDStorageHandler.getBezierType(connection.getMaterial());
        if (type == VDMemoryIDs.INVALID)
            return;
        for (boolean first : new boolean[]{true, false}) {
            class_2338 from = connection.tePositions.get(first);
            class_2338 to = connection.tePositions.get(!first);
            String data = VDStorageHandler.get(field_11863, from, type);
            if (data == null || data.isEmpty())
                continue;
            VDBezier stored = new VDBezier(data);
            if (!stored.isCurve())
                continue;
            BezierPoint last = stored.elements.get(stored.elements.size() - 1);
            if (class_2338.method_49637(last.getX(), last.getY(), last.getZ()).equals(to))
                VDStorageHandler.remove(field_11863, from, type);
        }
    }

    /**
     * A block entity left with no curves is not needed; the block drops it by clearing HAS_BE.
     */
    private void dropIfUnused() {
        if (field_11863 == null || field_11863.field_9236 || !connections.isEmpty())
            return;
        class_2680 state = method_11010();
        if (state.method_28498(BezierBaseBlock.HAS_BE) && state.method_11654(BezierBaseBlock.HAS_BE)) {
            // The block stays; only its entity goes, so nothing it carried drops.
            cancelDrops = true;
            field_11863.method_8652(method_11016(), state.method_11657(BezierBaseBlock.HAS_BE, false), 3);
        }
    }

    private void dropCurveItems(BezierConnection connection) {
        class_2338 middle = class_2338.method_49638(connection.getPosition(.5));
        int track = connection.getTrackItemCost();
        for (; track > 0; track -= 64)
            class_2248.method_9577(field_11863, middle, connection.getMaterial().asStack(Math.min(track, 64)));
        int girders = connection.getGirderItemCost();
        for (; girders > 0; girders -= 64)
            class_2248.method_9577(field_11863, middle, new class_1799(ModBlocks.METAL_GIRDER.get(), Math.min(girders, 64)));
    }

    /**
     * The spots a curve passes through, its two end blocks left out, in order from this end.
     */
    public List<class_2338> getMarkerPositions(BezierConnection connection) {
        Set<class_2338> spots = new LinkedHashSet<>();
        int samples = Math.max(2, (int) Math.ceil(connection.getLength() * MARKER_SAMPLES_PER_BLOCK));
        for (int i = 0; i <= samples; i++) {
            // Slightly above the track, so a track lying on a block's floor counts in that block.
            class_243 point = connection.getPosition(i / (double) samples).method_1031(0, 1 / 16.0, 0);
            class_2338 spot = class_2338.method_49638(point);
            if (!spot.equals(connection.tePositions.getFirst()) && !spot.equals(connection.tePositions.getSecond()))
                spots.add(spot);
        }
        return new ArrayList<>(spots);
    }

    /**
     * Puts up the markers of the curve to target where the spot is free, and keeps the existing
     * ones alive. Runs at most once per MARKER_REFRESH_TICKS for one curve, however many markers
     * ask.
     */
    public void refreshMarkers(class_2338 target) {
        if (field_11863 == null || field_11863.field_9236)
            return;
        BezierConnection connection = connections.get(target);
        if (connection == null || !connection.isPrimary())
            return;
        long now = field_11863.method_8510();
        Long last = lastMarkerRefresh.get(target);
        if (last != null && now - last < MARKER_REFRESH_TICKS && now >= last)
            return;
        lastMarkerRefresh.put(target, now);
        // A kind without a marker block gets air from BezierBase and puts up no markers.
        class_2680 markerState = BezierBase.defaultState(this);
        if (markerState.method_26215())
            return;

        for (class_2338 spot : getMarkerPositions(connection)) {
            if (!field_11863.method_22340(spot))
                continue;
            class_2680 state = field_11863.method_8320(spot);
            if (!BezierBase.hasState(state, this)) {
                // Only empty spots get a marker; a curve through solid ground or other blocks
                // simply has none there.
                if (!state.method_26215())
                    continue;
                field_11863.method_8652(spot, markerState, 3);
            }
            if (field_11863.method_8321(spot) instanceof BezierBaseMarkerBlockEntity marker) {
                double t = closestT(connection, spot);
                double height = Math.max(0, Math.min(1, connection.getPosition(t).field_1351 - spot.method_10264()));
                marker.addPass(method_11016(), target, connection.getDirection(t), height);
            }
            BezierBase.keepAlive(field_11863, spot, this);
        }
    }

    private static double closestT(BezierConnection connection, class_2338 spot) {
        class_243 center = class_243.method_24953(spot);
        double best = Double.MAX_VALUE;
        double bestT = 0;
        int samples = connection.getSegmentCount() * MARKER_SAMPLES_PER_BLOCK;
        for (int i = 0; i <= samples; i++) {
            double t = i / (double) samples;
            double distance = connection.getPosition(t).method_1025(center);
            if (distance < best) {
                best = distance;
                bestT = t;
            }
        }
        return bestT;
    }

    private void notifyUpdate() {
        method_5431();
        if (field_11863 != null) {
            class_2680 state = method_11010();
            field_11863.method_8413(method_11016(), state, state, 3);
        }
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        connections.clear();
        class_2487 list = tag.method_10562("Connections");
        for (String key : list.method_10541()) {
            BezierConnection connection = BezierConnection.read(list.method_10562(key));
            connections.put(connection.tePositions.getSecond(), connection);
        }
        boundLocation = null;
        if (tag.method_10545("BoundDimension")) {
            class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223,
                    class_2960.method_60654(tag.method_10558("BoundDimension")));
            boundLocation = Pair.of(dimension, class_2338.method_10092(tag.method_10537("BoundPos")));
        }
        // Curves that reach the client through an update join the client's network at once;
        // those loaded with their chunk join when the entity is put into its level.
        if (field_11863 != null && field_11863.field_9236)
            PTM.RAILWAYS.queueClient(method_11016());
    }

    /**
     * A block with curves coming into a level joins the network there: on the client through the
     * client queue, on the server by having its curves checked against virtual storage.
     */
    @Override
    public void method_31662(class_1937 level) {
        super.method_31662(level);
        if (level == null || connections.isEmpty())
            return;
        if (level.field_9236)
            PTM.RAILWAYS.queueClient(method_11016());
        else
            PTM.RAILWAYS.sync.queue(level, method_11016());
    }

    @Override
    protected void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writeConnections(tag);
    }

    private void writeConnections(class_2487 tag) {
        class_2487 list = new class_2487();
        for (Map.Entry<class_2338, BezierConnection> entry : connections.entrySet())
            list.method_10566(Long.toString(entry.getKey().method_10063()), entry.getValue().write());
        tag.method_10566("Connections", list);
        if (boundLocation != null) {
            tag.method_10582("BoundDimension", boundLocation.getFirst().method_29177().toString());
            tag.method_10544("BoundPos", boundLocation.getSecond().method_10063());
        }
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        writeConnections(tag);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        load(packet.method_11290());
    }

    /**
     * Reaches to the far ends of the curves, so they are drawn while this block is in view.
     */
    @Override
    public class_238 getRenderBoundingBox() {
        class_238 box = new class_238(method_11016());
        for (BezierConnection connection : connections.values())
            box = box.method_991(new class_238(connection.tePositions.getSecond()));
        return box;
    }

    /**
     * How the ends of this block's straight track lean into its curves. A curve that climbs or
     * falls away from a level block lifts or lowers the block's end it leaves from by half the
     * curve's average gradient (at most half a block), so the track bends into the slope instead
     * of kinking at the block edge. The end's offset is kept in the curve (its smoothing), and the
     * block reports the same offset for that end.
     */
    public class Tilt {
        /**
         * The offset, in sixteenths, of the block's end at end: the smoothing of the curve that
         * leaves there, or 0 when none does.
         */
        public int getYOffsetForAxisEnd(class_243 end) {
            for (BezierConnection connection : connections.values()) {
                class_243 start = connection.starts.getFirst();
                if (Math.abs(start.field_1352 - end.field_1352) < .3 && Math.abs(start.field_1350 - end.field_1350) < .3)
                    return connection.smoothing.getFirst();
            }
            return 0;
        }

        /**
         * Drops the smoothing of every curve end whose block can no longer lean: a block that is
         * not a single level piece (it climbs, crosses another track, or has no shape). Both copies
         * of such a curve are updated.
         */
        public void undoSmoothing() {
            if (field_11863 == null || canLean())
                return;
            for (BezierConnection connection : new ArrayList<>(connections.values()))
                if (connection.smoothing.getFirst() != 0)
                    updateConnection(connection.withSmoothing(true, 0));
        }

        /**
         * The curve with this end's smoothing worked out from its gradient, when the block can lean.
         */
        BezierConnection applySmoothing(BezierConnection connection) {
            if (field_11863 == null || !canLean() || connection.isGirderOnly())
                return connection;
            class_243 from = connection.starts.getFirst();
            class_243 to = connection.starts.getSecond();
            double horizontal = Math.sqrt((to.field_1352 - from.field_1352) * (to.field_1352 - from.field_1352)
                    + (to.field_1350 - from.field_1350) * (to.field_1350 - from.field_1350));
            if (horizontal < 1)
                return connection;
            double gradient = (to.field_1351 - from.field_1351) / horizontal;
            int sixteenths = (int) Math.max(-8, Math.min(8, Math.round(gradient * 8)));
            return connection.withSmoothing(true, sixteenths);
        }

        private boolean canLean() {
            class_2680 state = method_11010();
            if (!state.method_28498(BezierBaseBlock.SHAPE))
                return false;
            BezierShape shape = state.method_11654(BezierBaseBlock.SHAPE);
            List<class_243> axes = shape.getAxes();
            return axes.size() == 1 && axes.get(0).field_1351 == 0;
        }
    }
}
