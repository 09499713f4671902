package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelData (class_5609). Only what the mod calls.
 * A model description; its parts hang under the root.
 */
public class class_5609 {
    private final class_5610 root = new class_5610(List.of(), class_5603.field_27701);

    public class_5609() {
    }

    public class_5610 method_32111() {
        return this.root;
    }
}
