package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.SoundEvents (class_3417). Only what the mod calls.
 * The stand-in carries no game sounds: each event is registered in the sound registry under its
 * field's name, which is all the mod needs to compare, play and name them.
 */
public class class_3417 {
    private class_3417() {
    }

    public static final class_3414 field_14779 = method_14838("field_14779");
    public static final class_3414 field_14904 = method_14838("field_14904");
    public static final class_6880.class_6883<class_3414> field_15015 = method_47966("field_15015");
    public static final class_3414 field_15044 = method_14838("field_15044");
    public static final class_3414 field_15092 = method_14838("field_15092");
    public static final class_3414 field_15115 = method_14838("field_15115");
    public static final class_3414 field_15167 = method_14838("field_15167");
    public static final class_3414 field_15171 = method_14838("field_15171");
    public static final class_3414 field_29541 = method_14838("field_29541");
    public static final class_3414 field_37330 = method_14838("field_37330");
    public static final class_3414 field_37331 = method_14838("field_37331");

    private static class_3414 method_14838(String arg0) {
        return method_47966(arg0).comp_349();
    }

    private static class_6880.class_6883<class_3414> method_47966(String arg0) {
        class_2960 id = class_2960.method_60655("minecraft", arg0);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
