package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.featuretoggle.FeatureFlags (class_7701). Only what the mod calls.
 */
public class class_7701 {
    private class_7701() {
    }

    public static final class_7699 field_40183 = new class_7699();
}
