package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: client.color.block.BlockColors (class_324). Only what the mod calls.
 * The tint provider of each block registered with one; a block without one is not tinted (-1).
 */
public class class_324 {
    private final Map<class_2248, class_322> providers = new HashMap<>();

    public class_324() {
    }

    public void method_1690(class_322 provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            this.providers.put(block, provider);
        }
    }
}
