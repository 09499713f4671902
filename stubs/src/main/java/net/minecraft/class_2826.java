package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.ChunkSection (class_2826). Only what the mod calls.
 */
public class class_2826 {
    protected class_2826() {
    }
    public class_2680 method_12254(int arg0, int arg1, int arg2) {
        return null;
    }
    public boolean method_19523(java.util.function.Predicate arg0) {
        return false;
    }
    public boolean method_38292() {
        return false;
    }
    public class_2826(class_2378 arg0) {
    }
}
