package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.EntityModelLayer (class_5601). Only what the mod calls.
 */
public class class_5601 {
    protected class_5601() {
    }
    public class_5601(class_2960 arg0, String arg1) {
    }
}
