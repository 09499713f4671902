/*
 * Declares the vanilla blocks as static fields built at class load, registering some of them, with
 * their block items, in the block and item registries.
 */
package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft 1.21.1: block.Blocks (class_2246). Only what the mod calls.
 * The vanilla blocks the mod names, as plain blocks of the kind its code expects of each (air,
 * slabs, stairs, panes, a lantern, fluids...). A block is registered under its vanilla id where
 * the mod's own code shows which block it is (the concrete and wool its slabs copy, stone, glass,
 * water, lava, snow...) or the notes of its move from Forge name it (the recipes' ingredients: iron
 * and redstone blocks, quartz, gravel, logs, planks...); the others stay unregistered.
 */
public final class class_2246 {
    /**
     * Plain blocks here all get hardness 1.5 and blast resistance 6.0, unlike Minecraft, where
     * each block has its own values (grass block 0.6, concrete 1.8, wool 0.8, obsidian 50 and
     * 1200).
     */
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_9987 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_9988 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10010 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10011 = register("blue_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10028 = register("lime_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10031 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10033 = register("glass", new class_2248(settings().method_9632(0.3F).method_9626(class_2498.field_11537).method_22488()));
    public static final class_2248 field_10035 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10037 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10038 = register("gray_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10056 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10058 = register("red_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10071 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10075 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10093 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10095 = register("orange_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10098 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10102 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10107 = register("white_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10113 = register("brown_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10115 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10119 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10124 = register("air", new class_2189(settings().method_26250().method_51371().method_9634()));
    public static final class_2248 field_10131 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10136 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10146 = register("black_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10148 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10159 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10161 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10164 = register("lava", new FluidBlock(() -> class_3612.field_15908, settings().method_9634().method_51371().method_51177().method_22488().method_9631(state -> 15)));
    public static final class_2248 field_10170 = register("green_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10171 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10172 = register("light_gray_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10174 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10206 = register("purple_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10210 = register("orange_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10215 = register("magenta_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10218 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10222 = register("light_gray_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    /**
     * Built as a plain full block, while Minecraft's quartz slab is a slab block with bottom, top
     * and double types.
     */
    public static final class_2248 field_10237 = register("quartz_slab", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10242 = register("light_blue_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10252 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10257 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10258 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10259 = register("purple_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10266 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10285 = new class_2389(settings().method_9632(0.3F).method_22488());
    public static final class_2248 field_10289 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10294 = register("light_blue_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10308 = register("cyan_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10314 = register("red_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10322 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10329 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10334 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10335 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10346 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10351 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10360 = register("smooth_stone", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10367 = register("green_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10382 = register("water", new FluidBlock(() -> class_3612.field_15910, settings().method_9634().method_51371().method_51177().method_22488()));
    public static final class_2248 field_10390 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10412 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10421 = register("lime_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10423 = register("gray_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10429 = register("daylight_detector", new class_2309(settings().method_9632(0.2F)));
    public static final class_2248 field_10431 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10434 = register("pink_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10439 = register("brown_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10446 = register("white_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10454 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10458 = register("black_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10459 = register("pink_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10460 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10466 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10474 = new class_2248(settings().method_9629(1.5F, 6.0F));
    /**
     * Sets no strength, while Minecraft gives snow layers a hardness of 0.1.
     */
    public static final class_2248 field_10477 = register("snow", new class_2488(settings().method_51371().method_22488()));
    public static final class_2248 field_10489 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10490 = register("yellow_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10499 = register("barrier", new class_2213(settings().method_9629(-1.0F, 3600000.0F).method_22488()));
    public static final class_2248 field_10500 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10503 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10508 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10511 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10514 = register("blue_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10524 = new class_2248(settings().method_9632(0.3F).method_9626(class_2498.field_11537));
    public static final class_2248 field_10539 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10542 = register("yellow_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10576 = new class_2389(settings().method_9632(0.3F).method_22488());
    public static final class_2248 field_10585 = register("magenta_concrete", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10597 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10617 = new class_2482(settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10619 = register("cyan_wool", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_16541 = new class_3749(settings().method_9632(3.5F).method_9626(class_2498.field_11533).method_22488().method_9631(state -> 15));
    /**
     * Gives light level 15 in every state, unlike Minecraft's light block, whose level property (0
     * to 15) sets how much light it gives.
     */
    public static final class_2248 field_31037 = register("light", new class_6089(settings().method_51371().method_9634().method_9631(state -> 15).method_22488()));
    public static final class_2248 field_37551 = new class_2248(settings().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10153 = register("quartz_block", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10244 = register("stripped_dark_oak_log", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10255 = register("gravel", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10436 = register("stripped_spruce_log", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10453 = register("iron_trapdoor", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10519 = register("stripped_oak_log", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(settings().method_9629(1.5F, 6.0F)));
    /**
     * Each of these stairs takes stone's default state as its base, while in Minecraft each stairs
     * block is based on the state of its own material.
     */
    public static final class_2248 field_9994 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10122 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10256 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10392 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10408 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10440 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10563 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10569 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10596 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10616 = new class_2510(field_10340.method_9564(), settings().method_9629(2.0F, 6.0F));

    private class_2246() {
    }

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    /** Registers the block, and its block item under the same id unless an item has that id. */
    private static class_2248 register(String path, class_2248 block) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // Minecraft's block registration adds no item; there block items are registered apart in
        // the item registry, so this stub adds them itself.
        if (!(block instanceof class_2189) && !(block instanceof FluidBlock) && !class_7923.field_41178.method_10250(id)) {
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        }
        return block;
    }

    /** Water and lava: no collision, replaced by anything placed, and their fluid's state. */
    private static final class FluidBlock extends class_2248 {
        private final Supplier<class_3609> fluid;

        FluidBlock(Supplier<class_3609> fluid, class_4970.class_2251 settings) {
            super(settings);
            this.fluid = fluid;
        }

        @Override
        public class_3610 method_9545(class_2680 state) {
            // Always the still source state, unlike Minecraft's fluid block, which maps its level
            // property to the still or a flowing state.
            return fluid.get().method_15729(false);
        }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }

        @Override
        public class_2464 method_9604(class_2680 state) {
            return class_2464.field_11455;
        }
    }
}
