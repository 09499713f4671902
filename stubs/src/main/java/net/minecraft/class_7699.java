package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.featuretoggle.FeatureSet (class_7699). Only what the mod calls.
 */
public class class_7699 {
    protected class_7699() {
    }
}
