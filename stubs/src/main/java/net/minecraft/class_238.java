package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Box (class_238). Only what the mod calls.
 */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    /**
     * The corners may come in any order; the box keeps the smaller of each pair as its minimum.
     */
    public class_238(double arg0, double arg1, double arg2, double arg3, double arg4, double arg5) {
        this.field_1323 = Math.min(arg0, arg3);
        this.field_1322 = Math.min(arg1, arg4);
        this.field_1321 = Math.min(arg2, arg5);
        this.field_1320 = Math.max(arg0, arg3);
        this.field_1325 = Math.max(arg1, arg4);
        this.field_1324 = Math.max(arg2, arg5);
    }

    public class_238(class_2338 arg0) {
        this(arg0.method_10263(), arg0.method_10264(), arg0.method_10260(),
                arg0.method_10263() + 1, arg0.method_10264() + 1, arg0.method_10260() + 1);
    }

    /**
     * A box of the given sizes around a centre.
     */
    public static class_238 method_30048(class_243 arg0, double arg1, double arg2, double arg3) {
        return new class_238(arg0.field_1352 - arg1 / 2.0D, arg0.field_1351 - arg2 / 2.0D, arg0.field_1350 - arg3 / 2.0D,
                arg0.field_1352 + arg1 / 2.0D, arg0.field_1351 + arg2 / 2.0D, arg0.field_1350 + arg3 / 2.0D);
    }

    public class_238 method_989(double arg0, double arg1, double arg2) {
        return new class_238(this.field_1323 + arg0, this.field_1322 + arg1, this.field_1321 + arg2,
                this.field_1320 + arg0, this.field_1325 + arg1, this.field_1324 + arg2);
    }

    public class_238 method_996(class_2338 arg0) {
        return this.method_989(arg0.method_10263(), arg0.method_10264(), arg0.method_10260());
    }

    /**
     * Grows the box by the amounts on both sides of each axis.
     */
    public class_238 method_1009(double arg0, double arg1, double arg2) {
        return new class_238(this.field_1323 - arg0, this.field_1322 - arg1, this.field_1321 - arg2,
                this.field_1320 + arg0, this.field_1325 + arg1, this.field_1324 + arg2);
    }

    /** The smallest box holding both. */
    public class_238 method_991(class_238 arg0) {
        return new class_238(Math.min(this.field_1323, arg0.field_1323), Math.min(this.field_1322, arg0.field_1322),
                Math.min(this.field_1321, arg0.field_1321), Math.max(this.field_1320, arg0.field_1320),
                Math.max(this.field_1325, arg0.field_1325), Math.max(this.field_1324, arg0.field_1324));
    }

    public class_238 method_1014(double arg0) {
        return this.method_1009(arg0, arg0, arg0);
    }

    /**
     * Extends the box along the vector: a negative component moves the minimum, a positive one the maximum.
     */
    public class_238 method_18804(class_243 arg0) {
        double minX = this.field_1323, minY = this.field_1322, minZ = this.field_1321;
        double maxX = this.field_1320, maxY = this.field_1325, maxZ = this.field_1324;
        if (arg0.field_1352 < 0.0D) minX += arg0.field_1352; else maxX += arg0.field_1352;
        if (arg0.field_1351 < 0.0D) minY += arg0.field_1351; else maxY += arg0.field_1351;
        if (arg0.field_1350 < 0.0D) minZ += arg0.field_1350; else maxZ += arg0.field_1350;
        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public class_243 method_1005() {
        return new class_243((this.field_1323 + this.field_1320) / 2.0D, (this.field_1322 + this.field_1325) / 2.0D,
                (this.field_1321 + this.field_1324) / 2.0D);
    }

    /**
     * Whether the boxes overlap (touching faces do not); the level's entity lookups test with it.
     */
    public boolean method_994(class_238 arg0) {
        return this.field_1323 < arg0.field_1320 && this.field_1320 > arg0.field_1323
                && this.field_1322 < arg0.field_1325 && this.field_1325 > arg0.field_1322
                && this.field_1321 < arg0.field_1324 && this.field_1324 > arg0.field_1321;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_238 other)) {
            return false;
        }
        return Double.compare(other.field_1323, this.field_1323) == 0 && Double.compare(other.field_1322, this.field_1322) == 0
                && Double.compare(other.field_1321, this.field_1321) == 0 && Double.compare(other.field_1320, this.field_1320) == 0
                && Double.compare(other.field_1325, this.field_1325) == 0 && Double.compare(other.field_1324, this.field_1324) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[]{this.field_1323, this.field_1322, this.field_1321, this.field_1320, this.field_1325, this.field_1324});
    }

    @Override
    public String toString() {
        return "AABB[" + this.field_1323 + ", " + this.field_1322 + ", " + this.field_1321 + "] -> ["
                + this.field_1320 + ", " + this.field_1325 + ", " + this.field_1324 + "]";
    }
}
