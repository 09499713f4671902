package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.featuretoggle.FeatureSet (class_7699). Only what the mod calls.
 * The stand-in has no feature toggles: every set is the same and enables everything.
 */
public final class class_7699 {
    class_7699() {
    }
}
