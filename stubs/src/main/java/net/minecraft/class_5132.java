package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.attribute.DefaultAttributeContainer (class_5132). Only what the mod calls.
 */
public class class_5132 {
    protected class_5132() {
    }
    public class_5132(java.util.Map arg0) {
    }

    public static class class_5133 {
        protected class_5133() {
        }
        public class_5132 method_26866() {
            return null;
        }
        public class_5132.class_5133 method_26868(class_6880 arg0, double arg1) {
            return null;
        }
    }
}
