package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.BooleanProperty (class_2746). Only what the mod calls.
 */
public class class_2746 extends class_2769<Boolean> {
    private static final java.util.List<Boolean> VALUES = java.util.List.of(true, false);

    protected class_2746(String name) {
        super(name, Boolean.class);
    }

    public static class_2746 method_11825(String name) {
        return new class_2746(name);
    }

    @Override
    public java.util.Collection<Boolean> method_11898() {
        return VALUES;
    }

    @Override
    public String method_11901(Boolean value) {
        return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2746 && super.equals(o);
    }
}
