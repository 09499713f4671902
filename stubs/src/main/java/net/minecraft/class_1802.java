package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.Items (class_1802). Only what the mod calls.
 * The vanilla items the mod names, each registered under its id in the item registry.
 */
public class class_1802 {
    /** The vanilla blocks register first, each with its block item, so that those ids are reused here. */
    private static final class_2248 BLOCKS_FIRST = class_2246.field_10124;

    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8801 = register("glowstone");
    public static final class_1792 field_8865 = register("lever");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_27022 = register("copper_ingot");
    public static final class_1792 field_8713 = register("coal");
    public static final class_1792 field_8665 = register("charcoal");
    public static final class_1792 field_8759 = register("lapis_lazuli");
    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8276 = register("string");
    public static final class_1792 field_8446 = register("white_dye");
    public static final class_1792 field_8492 = register("orange_dye");
    public static final class_1792 field_8192 = register("yellow_dye");
    public static final class_1792 field_8403 = register("iron_nugget");
    public static final class_1792 field_8155 = register("quartz");

    /**
     * The item registered under the id, or a new one: the block item of the block with that id,
     * else a plain item.
     */
    private static class_1792 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        if (class_7923.field_41178.method_10250(id)) {
            return class_7923.field_41178.method_10223(id);
        }
        class_1792 item = !"air".equals(path) && class_7923.field_41175.method_10250(id)
                ? new class_1747(class_7923.field_41175.method_10223(id), new class_1792.class_1793())
                : new class_1792(new class_1792.class_1793());
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
