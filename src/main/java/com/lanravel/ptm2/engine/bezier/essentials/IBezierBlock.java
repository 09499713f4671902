package com.lanravel.ptm2.engine.bezier.essentials;

import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.engine.bezier.graph.BezierNodeLocation;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * A block that carries track: it tells which ways the track runs through it, where curves leave
 * it, and which track locations it joins, so the network can be traced block by block.
 */
public interface IBezierBlock {

    BezierMaterial getMaterial();

    /**
     * The directions the track runs through the block; see BezierShape.getAxes.
     */
    List<class_243> getTrackAxes(class_1922 level, class_2338 pos, class_2680 state);

    class_243 getUpNormal(class_1922 level, class_2338 pos, class_2680 state);

    /**
     * Where a curve leaving the block along axis starts: on the block's edge in that direction.
     */
    class_243 getCurveStart(class_1922 level, class_2338 pos, class_2680 state, class_243 axis);

    /**
     * Extra height, in sixteenths of a block, of the track end that lies at end.
     */
    int getYOffsetAt(class_1922 level, class_2338 pos, class_2680 state, class_243 end);

    /**
     * The state that results from placing placed where existing already stands.
     */
    class_2680 overlay(class_1922 level, class_2338 pos, class_2680 existing, class_2680 placed);

    /**
     * Height of the track at the block's centre, measured from the centre, before the block's own
     * offsets (see getYOffsetAt): a level piece lies on the block floor, half a block down, a
     * climbing piece passes through the centre.
     */
    default double getElevationAtCenter(class_1922 level, class_2338 pos, class_2680 state) {
        List<class_243> axes = getTrackAxes(level, pos, state);
        return !axes.isEmpty() && axes.get(0).field_1351 != 0 ? 0 : -.5;
    }

    /**
     * The track locations of this block: for each axis, the two block edges it joins. With
     * connectedTo given, only the location across the piece from it is returned, and nothing when
     * the piece does not touch it. A linear query leaves curves out; blocks that carry them add
     * those themselves.
     */
    default Collection<BezierNodeLocation.DiscoveredLocation> getConnected(class_1922 level, class_2338 pos, class_2680 state, boolean linear, @Nullable BezierNodeLocation connectedTo) {
        class_243 center = VecHelper.getCenterOf(pos)
                .method_1031(0, getElevationAtCenter(level, pos, state), 0);
        List<BezierNodeLocation.DiscoveredLocation> list = new ArrayList<>();
        for (class_243 axis : getTrackAxes(level, pos, state))
            addToListIfConnected(connectedTo, list, (d, b) -> axis.method_1021(b ? d : -d).method_1019(center),
                    b -> getUpNormal(level, pos, state),
                    b -> level instanceof class_1937 l ? l.method_27983() : class_1937.field_25179,
                    v -> getYOffsetAt(level, pos, state, v), axis, null, (b, v) -> getMaterialSimple(level, v));
        return list;
    }

    /**
     * Builds the two ends of one piece of track and adds them to the list. offsetFactory gives the
     * point of end b at distance d: at d = 0.5 the track location, at d = 1 a point inside the
     * block that end reaches. The y offset (in sixteenths) is added to each location. End true
     * leaves along axis, end false against it; a curve (no axis, viaConnection given) leaves each
     * end against the curve's axis there, which points into the curve.
     * <p>
     * With fromEnd given, only the end across from it is added, and nothing when neither end is
     * fromEnd.
     */
    static void addToListIfConnected(@Nullable BezierNodeLocation fromEnd, Collection<BezierNodeLocation.DiscoveredLocation> list,
                                     BiFunction<Double, Boolean, class_243> offsetFactory, Function<Boolean, class_243> normalFactory,
                                     Function<Boolean, class_5321<class_1937>> dimensionFactory, Function<class_243, Integer> yOffsetFactory,
                                     class_243 axis, @Nullable BezierConnection viaConnection,
                                     BiFunction<Boolean, class_243, BezierMaterial> materialFactory) {
        BezierNodeLocation.DiscoveredLocation first = discover(true, offsetFactory, normalFactory, dimensionFactory, yOffsetFactory, axis, viaConnection, materialFactory);
        BezierNodeLocation.DiscoveredLocation second = discover(false, offsetFactory, normalFactory, dimensionFactory, yOffsetFactory, axis, viaConnection, materialFactory);
        first.pairWith(second);

        if (fromEnd == null) {
            list.add(first);
            list.add(second);
            return;
        }
        if (first.equals(fromEnd))
            list.add(second);
        else if (second.equals(fromEnd))
            list.add(first);
    }

    private static BezierNodeLocation.DiscoveredLocation discover(boolean end, BiFunction<Double, Boolean, class_243> offsetFactory,
                                                                  Function<Boolean, class_243> normalFactory,
                                                                  Function<Boolean, class_5321<class_1937>> dimensionFactory,
                                                                  Function<class_243, Integer> yOffsetFactory, class_243 axis,
                                                                  @Nullable BezierConnection viaConnection,
                                                                  BiFunction<Boolean, class_243, BezierMaterial> materialFactory) {
        class_243 point = offsetFactory.apply(.5, end);
        class_243 location = point.method_1031(0, yOffsetFactory.apply(point) / 16.0, 0);
        class_243 reached = offsetFactory.apply(1.0, end);
        return new BezierNodeLocation.DiscoveredLocation(dimensionFactory.apply(end), location)
                .withDirection(axis == null ? viaConnection.axes.get(end).method_1021(-1) : end ? axis : axis.method_1021(-1))
                .withNormal(normalFactory.apply(end))
                .withMaterial(materialFactory.apply(end, point))
                .viaConnection(viaConnection)
                .reaching(class_2338.method_49638(reached));
    }

    /**
     * The material of the track block at the given point, or null when no track block is there.
     * Track on a slab sits half a block down into the block below its own, so the block above the
     * point is tried as well.
     */
    static BezierMaterial getMaterialSimple(class_1922 level, class_243 pos) {
        class_2338 blockPos = class_2338.method_49638(pos);
        for (class_2338 candidate : new class_2338[]{blockPos, blockPos.method_10084()}) {
            class_2680 state = level.method_8320(candidate);
            if (state.method_26204() instanceof IBezierBlock bezierBlock)
                return bezierBlock.getMaterial();
        }
        return null;
    }
}
