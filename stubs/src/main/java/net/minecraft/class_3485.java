package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft 1.21.1: structure.StructureTemplateManager (class_3485). Only what the mod calls.
 * Keeps one template per id. The stand-in reads no structure files, so each template is blank.
 */
public class class_3485 {
    private final Map<class_2960, class_3499> templates = new ConcurrentHashMap<>();

    public class_3485() {
    }

    public class_3499 method_15091(class_2960 id) {
        return templates.computeIfAbsent(id, k -> new class_3499());
    }
}
