package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: registry.tag.TagBuilder (class_3495). Only what the mod calls.
 * The entries of one tag, by id, in the order added.
 */
public class class_3495 {
    private final List<class_2960> field_23688 = new ArrayList<>();

    public static class_3495 method_26778() {
        return new class_3495();
    }

    public class_3495 method_26784(class_2960 id) {
        this.field_23688.add(id);
        return this;
    }

    public List<class_2960> method_26782() {
        return List.copyOf(this.field_23688);
    }
}
