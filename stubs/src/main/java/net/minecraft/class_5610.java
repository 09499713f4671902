package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelPartData (class_5610). Only what the mod calls.
 */
public class class_5610 {
    protected class_5610() {
    }
    public class_5610 method_32117(String arg0, class_5606 arg1, class_5603 arg2) {
        return null;
    }
    public class_5610(java.util.List arg0, class_5603 arg1) {
    }
}
