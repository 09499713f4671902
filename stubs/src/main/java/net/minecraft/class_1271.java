package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.TypedActionResult (class_1271). Only what the mod calls.
 */
public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 arg0, T arg1) {
        this.result = arg0;
        this.value = arg1;
    }

    public static <T> class_1271<T> method_22427(T arg0) {
        return new class_1271<>(class_1269.field_5812, arg0);
    }

    public static <T> class_1271<T> method_22430(T arg0) {
        return new class_1271<>(class_1269.field_5811, arg0);
    }

    public class_1269 method_5467() {
        return this.result;
    }

    public T method_5466() {
        return this.value;
    }
}
