package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.IntProperty (class_2758). Only what the mod calls.
 * The values run from min to max, both included.
 */
public class class_2758 extends class_2769<Integer> {
    private final java.util.List<Integer> values;

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0) {
            throw new IllegalArgumentException("Min value of " + name + " must be 0 or greater");
        }
        if (max <= min) {
            throw new IllegalArgumentException("Max value of " + name + " must be greater than min (" + min + ")");
        }
        java.util.List<Integer> list = new java.util.ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i);
        }
        this.values = java.util.Collections.unmodifiableList(list);
    }

    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    @Override
    public java.util.Collection<Integer> method_11898() {
        return values;
    }

    @Override
    public String method_11901(Integer value) {
        return value.toString();
    }

    /**
     * Unlike Minecraft, this stub leaves the values out of the hash code, so ranges that differ
     * but share a name hash alike.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_2758 && super.equals(o);
    }
}
