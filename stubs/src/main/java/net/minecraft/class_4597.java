package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.VertexConsumerProvider (class_4597). Only what the mod calls.
 * Hands out a vertex consumer per render layer; here every layer gets one that drops its input.
 */
@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** A provider drawn at once on draw(); drawing does nothing. */
    public class class_4598 implements class_4597 {
        private static final class_4588 DROP = new class_4588() {
        };

        public class_4598() {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return DROP;
        }

        public void method_22993() {
        }
    }
}
