package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.entry.RegistryEntry (class_6880). Only what the mod calls.
 */
public interface class_6880<T> {
    T comp_349();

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

        @Override
        public String toString() {
            return "Direct{" + this.value + "}";
        }
    }

    /**
     * An entry registered under a key; the registry gives it its tags.
     */
    public class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() {
            return this.value;
        }

        public class_5321<T> method_40237() {
            return this.key;
        }

        @Override
        public String toString() {
            return "Reference{" + this.key + "=" + this.value + "}";
        }
    }
}
