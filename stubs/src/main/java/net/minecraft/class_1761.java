package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemGroup (class_1761). Only what the mod calls.
 * A creative tab. No creative screen is shown here, so it keeps nothing of its name, icon or
 * place.
 */
public class class_1761 {
    class_1761() {
    }

    public static class_7913 method_47307(class_7915 location, int column) {
        return new class_7913();
    }

    /**
     * Where a tab's collector puts the stacks it lists.
     */
    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            this.method_45420(new class_1799(item));
        }
    }

    public static class class_7913 {
        public class_7913 method_47321(class_2561 displayName) {
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761();
        }
    }

    public enum class_7915 {
        field_41049;
    }
}
