package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelPart (class_630). Only what the mod calls.
 */
public class class_630 {
    protected class_630() {
    }
    public float field_3654;
    public float field_3674;
    public float field_3675;
    public class_630 method_32086(String arg0) {
        return null;
    }
    public class_630(java.util.List arg0, java.util.Map arg1) {
    }
}
