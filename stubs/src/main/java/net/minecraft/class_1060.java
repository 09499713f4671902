package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.TextureManager (class_1060). Only what the mod calls.
 * Keeps the textures registered under their ids; registering again under an id closes the one
 * it held.
 */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public class_1060(class_3300 resourceManager) {
    }

    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old;
        synchronized (this.textures) {
            old = this.textures.put(id, texture);
        }
        if (old != null && old != texture) {
            old.close();
        }
    }
}
