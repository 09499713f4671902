package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.TrackedData (class_2940). Only what the mod calls.
 * The key of one tracked value: its id within the entity's class chain and its handler.
 */
public class class_2940<T> {
    private final int id;
    private final class_2941<T> dataType;

    public class_2940(int id, class_2941<T> dataType) {
        this.id = id;
        this.dataType = dataType;
    }

    public int comp_2327() {
        return this.id;
    }

    public class_2941<T> comp_2328() {
        return this.dataType;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2940<?> other && other.id == this.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return "<entity data: " + this.id + ">";
    }
}
