package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.option.GameOptions (class_315). Only what the mod calls.
 */
public class class_315 {
    protected class_315() {
    }
    public boolean field_1842;
    public class_304 field_1871;
    public class_304 field_1886;
    public class_304 field_1904;
    public class_7172 method_42503() {
        return null;
    }
    public class_315(class_310 arg0, java.io.File arg1) {
    }
}
