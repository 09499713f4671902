package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.SimpleDefaultedRegistry (class_2348). The registry of
 * class_7922: an id or value not found gives the entry under the default id (null before that is
 * registered).
 */
public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    private final class_2960 defaultId;

    public class_2348(String arg0, class_5321<? extends class_2378<T>> arg1) {
        super(arg1);
        this.defaultId = class_2960.method_60654(arg0);
    }

    public class_2960 method_10137() {
        return this.defaultId;
    }

    @Override
    public T method_10223(class_2960 arg0) {
        T value = super.method_10223(arg0);
        return value != null ? value : super.method_10223(this.defaultId);
    }

    @Override
    public class_2960 method_10221(T arg0) {
        class_2960 id = super.method_10221(arg0);
        return id != null ? id : this.defaultId;
    }
}
