package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for Minecraft 1.21.1: util.math.BlockPos (class_2338). Only what the mod calls.
 */
public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    // asLong packs x and z in 26 bits each and y in 12 bits: x at the top, then z, then y.
    private static final int BITS_XZ = 26;
    private static final int BITS_Y = 12;
    private static final long MASK_XZ = (1L << BITS_XZ) - 1L;
    private static final long MASK_Y = (1L << BITS_Y) - 1L;

    public class_2338(int arg0, int arg1, int arg2) {
        super(arg0, arg1, arg2);
    }

    public class_2338(class_2382 arg0) {
        this(arg0.method_10263(), arg0.method_10264(), arg0.method_10260());
    }

    public static class_2338 method_49637(double arg0, double arg1, double arg2) {
        return new class_2338((int) Math.floor(arg0), (int) Math.floor(arg1), (int) Math.floor(arg2));
    }

    public static class_2338 method_49638(class_2374 arg0) {
        return method_49637(arg0.method_10216(), arg0.method_10214(), arg0.method_10215());
    }

    public long method_10063() {
        return method_10064(this.method_10263(), this.method_10264(), this.method_10260());
    }

    public static long method_10064(int x, int y, int z) {
        return ((long) x & MASK_XZ) << (BITS_XZ + BITS_Y) | ((long) z & MASK_XZ) << BITS_Y | ((long) y & MASK_Y);
    }

    public static class_2338 method_10092(long packed) {
        int x = (int) (packed << 0 >> (BITS_XZ + BITS_Y));
        int y = (int) (packed << (64 - BITS_Y) >> (64 - BITS_Y));
        int z = (int) (packed << (64 - BITS_XZ - BITS_Y) >> (64 - BITS_XZ));
        return new class_2338(x, y, z);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10069(int arg0, int arg1, int arg2) {
        if (arg0 == 0 && arg1 == 0 && arg2 == 0) {
            return this.method_10062();
        }
        return new class_2338(this.method_10263() + arg0, this.method_10264() + arg1, this.method_10260() + arg2);
    }

    public class_2338 method_10081(class_2382 arg0) {
        return this.method_10069(arg0.method_10263(), arg0.method_10264(), arg0.method_10260());
    }

    public class_2338 method_10059(class_2382 arg0) {
        return this.method_10069(-arg0.method_10263(), -arg0.method_10264(), -arg0.method_10260());
    }

    public class_2338 method_10093(class_2350 arg0) {
        return this.method_10079(arg0, 1);
    }

    public class_2338 method_10079(class_2350 arg0, int arg1) {
        return this.method_10069(arg0.method_10148() * arg1, arg0.method_10164() * arg1, arg0.method_10165() * arg1);
    }

    public class_2338 method_10084() {
        return this.method_10086(1);
    }

    public class_2338 method_10086(int arg0) {
        return this.method_10069(0, arg0, 0);
    }

    public class_2338 method_10074() {
        return this.method_10087(1);
    }

    public class_2338 method_10087(int arg0) {
        return this.method_10069(0, -arg0, 0);
    }

    public class_2338 method_10095() {
        return this.method_10069(0, 0, -1);
    }

    public class_2338 method_10072() {
        return this.method_10069(0, 0, 1);
    }

    public class_2338 method_10067() {
        return this.method_10069(-1, 0, 0);
    }

    public class_2338 method_10078() {
        return this.method_10069(1, 0, 0);
    }

    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    /**
     * Every position of the box between the two corners (both included), x fastest, then y, then z.
     */
    public static Iterable<class_2338> method_10094(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        int minX = Math.min(arg0, arg3);
        int minY = Math.min(arg1, arg4);
        int minZ = Math.min(arg2, arg5);
        int sizeX = Math.max(arg0, arg3) - minX + 1;
        int sizeY = Math.max(arg1, arg4) - minY + 1;
        int sizeZ = Math.max(arg2, arg5) - minZ + 1;
        long total = (long) sizeX * sizeY * sizeZ;
        return () -> new Iterator<>() {
            private long index;

            @Override
            public boolean hasNext() {
                return this.index < total;
            }

            @Override
            public class_2338 next() {
                if (this.index >= total) {
                    throw new NoSuchElementException();
                }
                long i = this.index++;
                int x = (int) (i % sizeX);
                int y = (int) (i / sizeX % sizeY);
                int z = (int) (i / sizeX / sizeY);
                // Each step gives a new immutable position. Minecraft's iterate instead hands back
                // one mutable position that it moves on every step, so callers there must copy it
                // to keep it.
                return new class_2338(minX + x, minY + y, minZ + z);
            }
        };
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int arg0, int arg1, int arg2) {
            super(arg0, arg1, arg2);
        }

        public class_2338.class_2339 method_10103(int arg0, int arg1, int arg2) {
            this.method_20787(arg0);
            this.method_10099(arg1);
            this.method_20788(arg2);
            return this;
        }

        public class_2338.class_2339 method_33098(int arg0) {
            this.method_10099(arg0);
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(this);
        }
    }
}
