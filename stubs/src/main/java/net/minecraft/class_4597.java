package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.VertexConsumerProvider (class_4597). Only what the mod calls.
 */
public interface class_4597 {

    public class class_4598 implements class_4597 {
        protected class_4598() {
        }
        public void method_22993() {
        }
    }
}
