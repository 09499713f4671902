package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.random.Random (class_5819). Only what the mod calls,
 * and the factory the stand-in's levels and entities take their random from.
 */
public interface class_5819 {
    /**
     * A number from 0 (included) to the bound (excluded).
     */
    int method_43048(int arg0);

    /**
     * A number from 0 (included) to 1 (excluded).
     */
    float method_43057();

    long method_43055();

    /**
     * A number from 0 (included) to 1 (excluded).
     */
    double method_43058();

    static class_5819 method_43047() {
        return new Local(new java.util.Random());
    }

    /**
     * A random over java.util.Random.
     */
    final class Local implements class_5819 {
        private final java.util.Random random;

        private Local(java.util.Random random) {
            this.random = random;
        }

        public int method_43048(int arg0) {
            return this.random.nextInt(arg0);
        }

        public float method_43057() {
            return this.random.nextFloat();
        }

        public long method_43055() {
            return this.random.nextLong();
        }

        public double method_43058() {
            return this.random.nextDouble();
        }
    }
}
