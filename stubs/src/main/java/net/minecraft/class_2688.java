package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.State (class_2688). Only what the mod calls.
 */
public abstract class class_2688<O, S> {
    protected class_2688() {
    }
    public java.util.Map<class_2769<?>, Comparable<?>> method_11656() {
        return java.util.Map.of();
    }
    public Comparable method_11654(class_2769 arg0) {
        return null;
    }
    public Object method_11657(class_2769 arg0, Comparable arg1) {
        return null;
    }
    public boolean method_28498(class_2769 arg0) {
        return false;
    }
    public class_2688(Object arg0, it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap arg1, com.mojang.serialization.MapCodec arg2) {
    }
}
