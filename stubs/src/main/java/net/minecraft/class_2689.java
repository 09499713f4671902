package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.StateManager (class_2689). Only what the mod calls.
 */
public class class_2689<O, S> {
    protected class_2689() {
    }
    public com.google.common.collect.ImmutableList<S> method_11662() {
        return com.google.common.collect.ImmutableList.of();
    }
    public java.util.Collection<class_2769<?>> method_11659() {
        return java.util.List.of();
    }
    public class_2688 method_11664() {
        return null;
    }

    public static class class_2690<O, S> {
        protected class_2690() {
        }
        public class_2689.class_2690 method_11667(class_2769[] arg0) {
            return null;
        }
        public class_2690(Object arg0) {
        }
    }
}
