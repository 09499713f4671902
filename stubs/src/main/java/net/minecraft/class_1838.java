package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemUsageContext (class_1838). Only what the mod calls.
 */
public class class_1838 {
    protected class_1838() {
    }
    public class_1657 method_8036() {
        return null;
    }
    public class_2338 method_8037() {
        return null;
    }
    public class_2350 method_8038() {
        return null;
    }
    public class_1799 method_8041() {
        return null;
    }
    public class_2350 method_8042() {
        return null;
    }
    public class_1937 method_8045() {
        return null;
    }
    public class_243 method_17698() {
        return null;
    }
    public class_1838(class_1657 arg0, class_1268 arg1, class_3965 arg2) {
    }
    public class_1838(class_1937 arg0, class_1657 arg1, class_1268 arg2, class_1799 arg3, class_3965 arg4) {
    }
}
