package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.Property (class_2769). Only what the mod calls.
 * A property has a name, a value type and a fixed, ordered set of values; two properties are equal
 * when all three match, so a state answers to an equal property made elsewhere.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private Integer hash;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() {
        return name;
    }

    public Class<T> method_11902() {
        return type;
    }

    /** The values in their fixed order; cycling a state walks this order. */
    public abstract java.util.Collection<T> method_11898();

    /** The value's name as it appears in a state's string form and in block state files. */
    public abstract String method_11901(T value);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + type + ", values=" + method_11898() + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_2769<?> other)) {
            return false;
        }
        return type.equals(other.type) && name.equals(other.name) && method_11898().equals(other.method_11898());
    }

    @Override
    public final int hashCode() {
        if (hash == null) {
            hash = method_11799();
        }
        return hash;
    }

    public int method_11799() {
        return 31 * type.hashCode() + name.hashCode();
    }
}
