package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.font.GlyphRenderer (class_382). Only what the mod calls.
 */
public class class_382 {
    protected class_382() {
    }

    public static class class_328 {
        protected class_328() {
        }
        public float field_2003;
        public class_328(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        }
    }
}
