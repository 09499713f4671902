package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: component.type.NbtComponent (class_9279). Only what the mod calls.
 * A compound kept as a stack's data: made from a copy of the compound given; two are equal when
 * their compounds are.
 */
public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** The compound itself, not a copy. */
    public class_2487 method_57463() {
        return this.nbt;
    }

    public class_2487 method_57461() {
        return this.nbt.method_10553();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_9279 other && this.nbt.equals(other.nbt);
    }

    @Override
    public int hashCode() {
        return this.nbt.hashCode();
    }

    @Override
    public String toString() {
        return this.nbt.toString();
    }
}
