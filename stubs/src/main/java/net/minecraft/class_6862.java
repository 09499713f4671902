package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.tag.TagKey (class_6862). Only what the mod calls.
 */
public class class_6862<T> {
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    protected class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    /**
     * The tag of that id among the entries of the registry; equal keys stand for the same tag.
     */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> arg0, class_2960 arg1) {
        return new class_6862<>(arg0, arg1);
    }

    public class_2960 comp_327() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_6862<?> other && this.registry == other.registry && this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return 31 * this.registry.hashCode() + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + this.registry.method_29177() + " / " + this.id + "]";
    }
}
