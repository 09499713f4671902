package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.tag.BlockTags (class_3481). Only what the mod calls.
 * No data pack is loaded here, so the block registry puts no block in a tag (class_2370).
 */
public class class_3481 {
    private class_3481() {
    }

    public static final class_6862<class_2248> field_15503 = method_15069("leaves");

    private static class_6862<class_2248> method_15069(String arg0) {
        return class_6862.method_40092(class_7923.field_41175.method_30517(), class_2960.method_60655("minecraft", arg0));
    }
}
