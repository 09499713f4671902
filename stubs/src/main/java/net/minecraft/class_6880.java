package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.entry.RegistryEntry (class_6880). Only what the mod calls.
 */
public interface class_6880<T> {
    /**
     * An entry that holds its value directly, in no registry (statuses, attributes).
     */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    public class class_6881<T> implements class_6880<T> {
        private final T value;

        protected class_6881(T value) {
            this.value = value;
        }

        public T comp_349() {
            return this.value;
        }

        public boolean method_40220(class_6862 tag) {
            return false;
        }

        @Override
        public String toString() {
            return "Direct{" + this.value + "}";
        }
    }

    public class class_6883<T> implements class_6880<T> {
        protected class_6883() {
        }
    }
}
