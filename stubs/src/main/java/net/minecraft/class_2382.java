package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Vec3i (class_2382). Only what the mod calls.
 */
public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int arg0, int arg1, int arg2) {
        this.x = arg0;
        this.y = arg1;
        this.z = arg2;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    protected class_2382 method_20787(int arg0) {
        this.x = arg0;
        return this;
    }

    protected class_2382 method_10099(int arg0) {
        this.y = arg0;
        return this;
    }

    protected class_2382 method_20788(int arg0) {
        this.z = arg0;
        return this;
    }

    public double method_10262(class_2382 arg0) {
        double dx = this.x - arg0.method_10263();
        double dy = this.y - arg0.method_10264();
        double dz = this.z - arg0.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }

    public int compareTo(class_2382 other) {
        if (this.y != other.method_10264()) {
            return Integer.compare(this.y, other.method_10264());
        }
        if (this.z != other.method_10260()) {
            return Integer.compare(this.z, other.method_10260());
        }
        return Integer.compare(this.x, other.method_10263());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_2382 other)) {
            return false;
        }
        return this.x == other.method_10263() && this.y == other.method_10264() && this.z == other.method_10260();
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        // Prints as [x, y, z], unlike the game's Vec3i, which prints through Guava's toString
        // helper as the class name followed by {x=1, y=2, z=3}.
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
