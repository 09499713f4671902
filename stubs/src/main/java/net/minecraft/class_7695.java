package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.featuretoggle.ToggleableFeature (class_7695). Only what
 * the mod calls: what a thing needs enabled; the stand-in has no feature toggles, so every thing
 * needs the vanilla set.
 */
public interface class_7695 {
    default class_7699 method_45322() {
        return class_7701.field_40183;
    }
}
