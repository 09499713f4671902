package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Vec3d (class_243). Only what the mod calls.
 */
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0.0D, 0.0D, 0.0D);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double arg0, double arg1, double arg2) {
        this.field_1352 = arg0;
        this.field_1351 = arg1;
        this.field_1350 = arg2;
    }

    public static class_243 method_24954(class_2382 arg0) {
        return new class_243(arg0.method_10263(), arg0.method_10264(), arg0.method_10260());
    }

    public static class_243 method_24953(class_2382 arg0) {
        return new class_243(arg0.method_10263() + 0.5D, arg0.method_10264() + 0.5D, arg0.method_10260() + 0.5D);
    }

    public static class_243 method_24955(class_2382 arg0) {
        return new class_243(arg0.method_10263() + 0.5D, arg0.method_10264(), arg0.method_10260() + 0.5D);
    }

    /**
     * The unit vector looking along pitch and yaw (degrees): yaw 0 looks south (+z), yaw 90 west (-x),
     * a positive pitch looks down.
     */
    public static class_243 method_1030(float arg0, float arg1) {
        // Uses exact double trigonometry, unlike the game's Vec3d, which works in float through
        // its sine lookup table, so results can differ in the last digits.
        double pitch = Math.toRadians(arg0);
        double yaw = Math.toRadians(arg1);
        double horizontal = Math.cos(pitch);
        return new class_243(-Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public double method_10216() {
        return this.field_1352;
    }

    public double method_10214() {
        return this.field_1351;
    }

    public double method_10215() {
        return this.field_1350;
    }

    public class_243 method_1019(class_243 arg0) {
        return this.method_1031(arg0.field_1352, arg0.field_1351, arg0.field_1350);
    }

    public class_243 method_1031(double arg0, double arg1, double arg2) {
        return new class_243(this.field_1352 + arg0, this.field_1351 + arg1, this.field_1350 + arg2);
    }

    public class_243 method_1020(class_243 arg0) {
        return this.method_1031(-arg0.field_1352, -arg0.field_1351, -arg0.field_1350);
    }

    public class_243 method_1023(double arg0, double arg1, double arg2) {
        return this.method_1031(-arg0, -arg1, -arg2);
    }

    public class_243 method_1021(double arg0) {
        return new class_243(this.field_1352 * arg0, this.field_1351 * arg0, this.field_1350 * arg0);
    }

    public double method_1026(class_243 arg0) {
        return this.field_1352 * arg0.field_1352 + this.field_1351 * arg0.field_1351 + this.field_1350 * arg0.field_1350;
    }

    public double method_1027() {
        return this.field_1352 * this.field_1352 + this.field_1351 * this.field_1351 + this.field_1350 * this.field_1350;
    }

    public double method_1033() {
        return Math.sqrt(this.method_1027());
    }

    public double method_37268() {
        return this.field_1352 * this.field_1352 + this.field_1350 * this.field_1350;
    }

    public double method_1028(double arg0, double arg1, double arg2) {
        double dx = arg0 - this.field_1352;
        double dy = arg1 - this.field_1351;
        double dz = arg2 - this.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1025(class_243 arg0) {
        return this.method_1028(arg0.field_1352, arg0.field_1351, arg0.field_1350);
    }

    public double method_1022(class_243 arg0) {
        return Math.sqrt(this.method_1025(arg0));
    }

    public class_243 method_1036(class_243 arg0) {
        return new class_243(this.field_1351 * arg0.field_1350 - this.field_1350 * arg0.field_1351,
                this.field_1350 * arg0.field_1352 - this.field_1352 * arg0.field_1350,
                this.field_1352 * arg0.field_1351 - this.field_1351 * arg0.field_1352);
    }

    /**
     * The unit vector along this one; a vector shorter than 1.0E-4 gives zero.
     */
    public class_243 method_1029() {
        double length = this.method_1033();
        return length < 1.0E-4D ? field_1353 : new class_243(this.field_1352 / length, this.field_1351 / length, this.field_1350 / length);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_243 other)) {
            return false;
        }
        return Double.compare(other.field_1352, this.field_1352) == 0 && Double.compare(other.field_1351, this.field_1351) == 0
                && Double.compare(other.field_1350, this.field_1350) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.field_1352);
        int result = (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.field_1351);
        result = 31 * result + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.field_1350);
        return 31 * result + (int) (bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")";
    }
}
