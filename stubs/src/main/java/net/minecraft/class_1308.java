package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.mob.MobEntity (class_1308). Only what the mod calls.
 */
public abstract class class_1308 extends class_1309 {
    protected class_1308() {
    }
    public class_1355 field_6201;
    public class_1408 method_5942() {
        return null;
    }
    public class_1315 method_5943(class_5425 arg0, class_1266 arg1, class_3730 arg2, class_1315 arg3) {
        return null;
    }
    public void method_5959() {
    }
    public void method_5971() {
    }
    public boolean method_5974(double arg0) {
        return false;
    }
    public void method_5977(boolean arg0) {
    }
    public class_1269 method_5992(class_1657 arg0, class_1268 arg1) {
        return null;
    }
    public class_3414 method_5994() {
        return null;
    }
    public static class_5132.class_5133 method_26828() {
        return null;
    }
}
