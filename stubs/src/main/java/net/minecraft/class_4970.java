package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.AbstractBlock (class_4970). Only what the mod calls.
 */
public abstract class class_4970 {
    protected class_4970() {
    }
    public class_1792 method_8389() {
        return null;
    }
    public boolean method_9498(class_2680 arg0) {
        return false;
    }
    public int method_9505(class_2680 arg0, class_1922 arg1, class_2338 arg2) {
        return 0;
    }
    public void method_9514(class_2680 arg0, class_3218 arg1, class_2338 arg2, class_5819 arg3) {
    }
    public class_265 method_9530(class_2680 arg0, class_1922 arg1, class_2338 arg2, class_3726 arg3) {
        return null;
    }
    public void method_9536(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2680 arg3, boolean arg4) {
    }
    public class_3610 method_9545(class_2680 arg0) {
        return null;
    }
    public class_265 method_9549(class_2680 arg0, class_1922 arg1, class_2338 arg2, class_3726 arg3) {
        return null;
    }
    public boolean method_9558(class_2680 arg0, class_4538 arg1, class_2338 arg2) {
        return false;
    }
    public class_2680 method_9559(class_2680 arg0, class_2350 arg1, class_2680 arg2, class_1936 arg3, class_2338 arg4, class_2338 arg5) {
        return null;
    }
    public java.util.List method_9560(class_2680 arg0, class_8567.class_8568 arg1) {
        return null;
    }
    public class_2680 method_9569(class_2680 arg0, class_2415 arg1) {
        return null;
    }
    public int method_9572(class_2680 arg0, class_1937 arg1, class_2338 arg2) {
        return 0;
    }
    public boolean method_9579(class_2680 arg0, class_1922 arg1, class_2338 arg2) {
        return false;
    }
    public class_265 method_9584(class_2680 arg0, class_1922 arg1, class_2338 arg2) {
        return null;
    }
    public void method_9588(class_2680 arg0, class_3218 arg1, class_2338 arg2, class_5819 arg3) {
    }
    public boolean method_9592(class_2680 arg0, class_1937 arg1, class_2338 arg2, int arg3, int arg4) {
        return false;
    }
    public class_2680 method_9598(class_2680 arg0, class_2470 arg1) {
        return null;
    }
    public class_2464 method_9604(class_2680 arg0) {
        return null;
    }
    public void method_9612(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2248 arg3, class_2338 arg4, boolean arg5) {
    }
    public void method_9615(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2680 arg3, boolean arg4) {
    }
    public boolean method_9616(class_2680 arg0, class_1750 arg1) {
        return false;
    }
    public class_3908 method_17454(class_2680 arg0, class_1937 arg1, class_2338 arg2) {
        return null;
    }
    public boolean method_37403(class_2680 arg0, class_1922 arg1, class_2338 arg2) {
        return false;
    }
    public com.mojang.serialization.MapCodec method_53969() {
        return null;
    }
    public com.mojang.serialization.MapCodec method_54094(java.util.function.Function arg0) {
        return null;
    }
    public class_9062 method_55765(class_1799 arg0, class_2680 arg1, class_1937 arg2, class_2338 arg3, class_1657 arg4, class_1268 arg5, class_3965 arg6) {
        return null;
    }
    public class_4970(class_4970.class_2251 arg0) {
    }

    public static class class_2251 {
        protected class_2251() {
        }
        public class_4970.class_2251 method_9626(class_2498 arg0) {
            return null;
        }
        public class_4970.class_2251 method_9629(float arg0, float arg1) {
            return null;
        }
        public static class_4970.class_2251 method_9630(class_4970 arg0) {
            return null;
        }
        public class_4970.class_2251 method_9631(java.util.function.ToIntFunction arg0) {
            return null;
        }
        public class_4970.class_2251 method_9632(float arg0) {
            return null;
        }
        public class_4970.class_2251 method_9634() {
            return null;
        }
        public class_4970.class_2251 method_9640() {
            return null;
        }
        public class_4970.class_2251 method_22488() {
            return null;
        }
        public class_4970.class_2251 method_26243(class_4970.class_4973 arg0) {
            return null;
        }
        public class_4970.class_2251 method_26245(class_4970.class_4973 arg0) {
            return null;
        }
        public class_4970.class_2251 method_36558(float arg0) {
            return null;
        }
    }

    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971() {
        }
        public boolean method_26164(class_6862 arg0) {
            return false;
        }
        public class_2680 method_26186(class_2470 arg0) {
            return null;
        }
        public class_2248 method_26204() {
            return null;
        }
        public boolean method_26206(class_1922 arg0, class_2338 arg1, class_2350 arg2) {
            return false;
        }
        public boolean method_26215() {
            return false;
        }
        public class_265 method_26218(class_1922 arg0, class_2338 arg1) {
            return null;
        }
        public class_265 method_26220(class_1922 arg0, class_2338 arg1) {
            return null;
        }
        public class_243 method_26226(class_1922 arg0, class_2338 arg1) {
            return null;
        }
        public class_3610 method_26227() {
            return null;
        }
        public class_2498 method_26231() {
            return null;
        }
        public boolean method_27852(class_2248 arg0) {
            return false;
        }
        public boolean method_45474() {
            return false;
        }
        public class_9062 method_55780(class_1799 arg0, class_1937 arg1, class_1657 arg2, class_1268 arg3, class_3965 arg4) {
            return null;
        }
        public class_4971(class_2248 arg0, it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap arg1, com.mojang.serialization.MapCodec arg2) {
        }
    }

    public static class class_4973 {
        protected class_4973() {
        }
    }
}
