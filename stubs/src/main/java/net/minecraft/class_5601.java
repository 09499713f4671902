package net.minecraft;

import java.util.Objects;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.EntityModelLayer (class_5601). Only what the mod calls.
 * The name of a model layer: an id and a layer name ("main"). Equal names are the same layer.
 */
public class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5601 other && this.id.equals(other.id) && this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name);
    }

    @Override
    public String toString() {
        return this.id + "#" + this.name;
    }
}
