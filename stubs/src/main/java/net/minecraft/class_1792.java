package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.Item (class_1792). Only what the mod calls.
 */
public class class_1792 implements class_1935 {
    protected class_1792() {
    }
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public class_1271 method_7836(class_1937 arg0, class_1657 arg1, class_1268 arg2) {
        return null;
    }
    public void method_7851(class_1799 arg0, class_1792.class_9635 arg1, java.util.List arg2, class_1836 arg3) {
    }
    public class_1269 method_7884(class_1838 arg0) {
        return null;
    }
    public void method_7888(class_1799 arg0, class_1937 arg1, class_1297 arg2, int arg3, boolean arg4) {
    }
    public class_1792(class_1792.class_1793 arg0) {
    }

    public static class class_1793 {
        protected class_1793() {
        }
        public class_1792.class_1793 method_7889(int arg0) {
            return null;
        }
        public class_1792.class_1793 method_24359() {
            return null;
        }
    }

    public interface class_9635 {

    }
}
