package com.lanravel.ptm2.engine.bezier.graph;

import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5321;

/**
 * A point where track pieces meet: a block edge, a block centre, or the end of a curve. Points are
 * kept in sixteenths of a block, so two pieces whose ends land on the same spot share one location
 * even when their sums round differently.
 */
public class BezierNodeLocation {
    public final class_5321<class_1937> dimension;
    private final int x;
    private final int y;
    private final int z;

    public BezierNodeLocation(class_5321<class_1937> dimension, class_243 position) {
        this.dimension = dimension;
        this.x = (int) Math.round(position.field_1352 * 16);
        this.y = (int) Math.round(position.field_1351 * 16);
        this.z = (int) Math.round(position.field_1350 * 16);
    }

    public class_243 getLocation() {
        return new class_243(x / 16.0, y / 16.0, z / 16.0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Found locations carry extra details but compare as plain points.
        if (!(obj instanceof BezierNodeLocation other))
            return false;
        return x == other.x && y == other.y && z == other.z && Objects.equals(dimension, other.dimension);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, x, y, z);
    }

    @Override
    public String toString() {
        return dimension + "@" + getLocation();
    }

    /**
     * A location as a block reports it: with the direction the track leaves it in, the track's up
     * direction, what it is made of, the curve it lies on (if any) and the block the piece reaches
     * there. Its partner is the other end of the same piece.
     */
    public static class DiscoveredLocation extends BezierNodeLocation {
        private class_243 direction;
        private class_243 normal;
        private BezierMaterial material;
        private BezierConnection connection;
        private class_2338 reachedPos;
        private DiscoveredLocation partner;

        public DiscoveredLocation(class_5321<class_1937> dimension, class_243 position) {
            super(dimension, position);
        }

        public DiscoveredLocation withDirection(class_243 direction) {
            this.direction = direction;
            return this;
        }

        public DiscoveredLocation withNormal(class_243 normal) {
            this.normal = normal;
            return this;
        }

        public DiscoveredLocation withMaterial(BezierMaterial material) {
            this.material = material;
            return this;
        }

        public DiscoveredLocation viaConnection(BezierConnection connection) {
            this.connection = connection;
            return this;
        }

        public DiscoveredLocation reaching(class_2338 reachedPos) {
            this.reachedPos = reachedPos;
            return this;
        }

        public void pairWith(DiscoveredLocation other) {
            this.partner = other;
            other.partner = this;
        }

        public class_243 getDirection() {
            return direction;
        }

        public class_243 getNormal() {
            return normal;
        }

        public BezierMaterial getMaterial() {
            return material;
        }

        /**
         * The curve this location ends, or null for a straight piece inside a block.
         */
        public BezierConnection getConnection() {
            return connection;
        }

        public class_2338 getReachedPos() {
            return reachedPos;
        }

        /**
         * The other end of the piece, or null when only this end was asked for.
         */
        public DiscoveredLocation getPartner() {
            return partner;
        }
    }
}
