/*
 * Generates the mod's crafting recipes as data. method_10419 calls a family of private helpers,
 * one per recipe shape. Each helper appends its result's toString text to the shared entries
 * string, then builds a shaped recipe with class_2447 or a shapeless one with class_2450 and
 * passes it to the consumer. The helpers differ only in how many ingredients they bind, which key
 * characters their rows use and whether they take an output count. After every recipe is built,
 * checkMissingEntries walks ModItems.ITEMS and debug-logs each item whose text is absent from
 * entries and which isTransport does not exempt.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2446;
import net.minecraft.class_2447;
import net.minecraft.class_2450;
import net.minecraft.class_7784;
import net.minecraft.class_7800;
import net.minecraft.class_8790;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

/**
 * Recipe provider built on class_2446. It keeps one piece of its own state, the entries string,
 * which the helpers fill and checkMissingEntries reads. Recipes leave only through the consumer
 * handed to method_10419.
 */
public class ModRecipes extends class_2446 implements IConditionBuilder {

    /**
     * The output is only forwarded to the base class; nothing else is stored here.
     */
    public ModRecipes(class_7784 output) {
        super(output);
    }

    /**
     * Builds every recipe in one pass. Any recipe added here without one of the helpers below is
     * not recorded in entries, so its item would be logged as missing. The order of the recipe
     * calls does not matter, but checkMissingEntries must stay last. entries is never cleared, so
     * a second call on the same instance checks against both passes.
     */
    protected void method_10419(class_8790 consumer) {
        //Machines
        machine(ModBlocks.ATM.get(), class_2246.field_10028, consumer);
        // One-ingredient machine: the ingredient fills the centre and the fixed
        // class_2246.field_10038 fills the eight surrounding cells, for one output.
        machine(ModBlocks.FACTORY.get(), class_2246.field_10314, consumer);
        machine(ModBlocks.FUEL_MACHINE.get(), class_2246.field_10490, consumer);

        // One-row shape: three of the ingredient side by side make one sign.
        shaped(ModBlocks.ARROW_SIGN.get(), class_2246.field_10490, "###", consumer);

        // Counted machine overload: ingredient1 forms the eight-cell ring, ingredient2 the centre,
        // and the count sets the output, so eight plus one ingredients yield 4 signs.
        machine(ModBlocks.CITY_IN_SIGN.get(), 4, class_2246.field_10028, class_2246.field_10146, consumer);
        machine(ModBlocks.CITY_OUT_SIGN.get(), 4, class_2246.field_10314, class_2246.field_10146, consumer);
        machine(ModBlocks.FLOOR_NUMBER_SIGN.get(), 4, class_2246.field_10222, class_2246.field_10146, consumer);
        machine(ModBlocks.STOP_MARKER_SIGN.get(), 4, class_2246.field_10222, class_2246.field_10146, consumer);
        machine(ModBlocks.HOUSE_NUMBER_SIGN.get(), 4, class_2246.field_10514, class_2246.field_10446, consumer);

        // The four clocks share their last three shapeless ingredients and differ only in the
        // first, which is also the one tracked by "has_ingredients".
        shapeless(ModBlocks.CLOCK_BLUE.get(), class_2246.field_10514, class_2246.field_10172,
                class_1802.field_8865, class_1802.field_8620, consumer);

        shapeless(ModBlocks.CLOCK_GREEN.get(), class_2246.field_10170, class_2246.field_10172,
                class_1802.field_8865, class_1802.field_8620, consumer);

        shapeless(ModBlocks.CLOCK_RED.get(), class_2246.field_10314, class_2246.field_10172,
                class_1802.field_8865, class_1802.field_8620, consumer);

        shapeless(ModBlocks.CLOCK_WHITE.get(), class_2246.field_10446, class_2246.field_10172,
                class_1802.field_8865, class_1802.field_8620, consumer);

        // Two-ingredient shapes key the rows with '1' and '2'. Here '1' fills 2 cells and '2'
        // fills 4 cells, and the blank cells must stay empty.
        shaped(ModBlocks.CONE.get(), class_2246.field_10446, class_2246.field_10095,
                "  2", " 11", "222", consumer);

        // Two-ingredient shapeless recipe: one of each ingredient, in any arrangement.
        shapeless(ModBlocks.ESCALATOR_BASE.get(), class_2246.field_10038, class_2246.field_10458, consumer);

        // Counted one-ingredient staircase: 1 + 2 + 3 = 6 ESCALATOR_BASE give 3 down belts.
        shaped(ModBlocks.ESCALATOR_BELT_DOWN.get(), 3, ModBlocks.ESCALATOR_BASE.get(),
                "#  ", "## ", "###", consumer);

        // Same staircase with the bottom-left cell swapped for ingredient2, so five ESCALATOR_BASE
        // and one class_2246.field_10002 give 3 up belts.
        shaped(ModBlocks.ESCALATOR_BELT_UP.get(), 3, ModBlocks.ESCALATOR_BASE.get(),
                class_2246.field_10002, "1  ", "11 ", "211", consumer);

        // ESCALATOR_SIDE is used here before its own recipe a few calls below. That order is
        // harmless because entries is read only at the end.
        shapeless(ModBlocks.ESCALATOR_INDICATOR.get(), ModBlocks.ESCALATOR_SIDE.get(),
                class_2246.field_10028, consumer);

        shapeless(ModBlocks.ESCALATOR_SIDE.get(), class_2246.field_10107, class_2246.field_10458, consumer);

        // Two-row shape: two of ingredient1 above two of ingredient2.
        shaped(ModBlocks.FIRE_ALARM.get(), class_2246.field_10458, class_2246.field_10058,
                "11", "22", consumer);

        // Both gates use the same 6-2-3 layout: '1' fills six cells, and '2' and '3' one each. The
        // gates differ only in ingredient3.
        shaped(ModBlocks.GATE_EXIT.get(), class_2246.field_10038, class_2246.field_10153,
                class_2246.field_10314, "11 ", "113", "112", consumer);

        shaped(ModBlocks.GATE_IN.get(), class_2246.field_10038, class_2246.field_10153,
                class_2246.field_10028, "11 ", "113", "112", consumer);

        // Three ingredients over two rows uses the two-row three-ingredient overload.
        shaped(ModBlocks.DEPARTURE_BOARD.get(), class_2246.field_10038, class_2246.field_10146,
                class_2246.field_10095, "232", "111", consumer);

        // Three-ingredient shapeless recipe.
        shapeless(ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(),
                class_2246.field_10038, class_2246.field_10514, class_1802.field_8865, consumer);

        // Vertical two-cell shape: ingredient1 stacked over ingredient2.
        shaped(ModBlocks.REGULAR_LAMP.get(), class_2246.field_10514, class_1802.field_8801,
                "1", "2", consumer);

        // Four cells of ingredient2 sit above two of ingredient1. "has_ingredients" still follows
        // ingredient1, the smaller share of the recipe.
        shaped(ModBlocks.MODERN_ELEVATOR_DOOR.get(), class_1802.field_8620, class_2246.field_10085,
                "22", "22", "11", consumer);

        shaped(ModBlocks.OLD_ELEVATOR_DOOR.get(), class_1802.field_8620, class_2246.field_9975,
                "22", "22", "11", consumer);

        shaped(ModBlocks.OLD_RAILWAY_END.get(), class_2246.field_10436, class_1802.field_27022,
                "111", "2 2", "2 2", consumer);

        // One-ingredient machine with no count. The centre is class_2246.field_10446 inside the
        // fixed ring.
        machine(ModBlocks.PLATFORM_BARRIER_GATE.get(), class_2246.field_10038, class_2246.field_10446, consumer);

        // Counted ring: eight cells of the ingredient around an empty centre make 2 barriers.
        shaped(ModBlocks.PLATFORM_BARRIER.get(), 2, class_2246.field_10038,
                "###", "# #", "###", consumer);

        // Uses six PLATFORM_EDGE_SCREEN, which has its own recipe further down, so the door is
        // reached through a two-step chain.
        shaped(ModBlocks.PLATFORM_DOOR.get(), ModBlocks.PLATFORM_EDGE_SCREEN.get(),
                "##", "##", "##", consumer);

        // One-ingredient shapeless recipe: a single class_2246.field_10237 converts directly into
        // one smoke detector.
        shapeless(ModBlocks.SMOKE_DETECTOR.get(), class_2246.field_10237, consumer);

        // Three-ingredient shapeless recipe; only the first ingredient drives "has_ingredients".
        shapeless(ModBlocks.SPEED_SIGN.get(), class_2246.field_10085, class_2246.field_10314,
                class_2246.field_10146, consumer);

        shapeless(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), class_2246.field_10146, class_2246.field_10490,
                class_2246.field_10170, consumer);

        shapeless(ModBlocks.UNDERGROUND_SPEED.get(), class_2246.field_10038, class_2246.field_10446, consumer);

        // Three-ingredient, three-row shape where each row is one ingredient repeated three times.
        shaped(ModBlocks.PLATFORM_EDGE_SCREEN.get(), class_2246.field_10028, class_2246.field_10033,
                class_2246.field_10490, "111", "222", "333", consumer);

        // Four-ingredient overload: '4' fills one cell and '1' two, and the remaining cells are
        // blank or hold '2' and '3'.
        shaped(ModBlocks.ENTRY_BARRIER.get(), class_2246.field_10085, class_2246.field_10314,
                class_2246.field_10446, class_2246.field_10038, " 24", "231", "  1", consumer);

        shaped(ModBlocks.RAILWAY_END.get(), class_2246.field_10446, class_2246.field_10146, "121",
                "2 2", "1 1", consumer);

        // Every semaphore puts ingredient1 in the outer columns of each row. Those with two rows
        // use the three-ingredient two-row overload, and those with three rows use the
        // four-ingredient one.
        shaped(ModBlocks.SEMAPHORE_AUTO.get(), class_2246.field_10038, class_2246.field_10314,
                class_2246.field_10514, "131", "121", consumer);

        shaped(ModBlocks.SEMAPHORE_CAUTION.get(), class_2246.field_10038, class_2246.field_10490,
                class_2246.field_10028, "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_FULL.get(), class_2246.field_10038, class_2246.field_10490,
                class_2246.field_10314, class_2246.field_10028, "141", "121", "132", consumer);

        shaped(ModBlocks.SEMAPHORE_JUNCTION.get(), class_2246.field_10038, class_2246.field_10514,
                class_2246.field_10446, "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_REGULAR.get(), class_2246.field_10038, class_2246.field_10490,
                class_2246.field_10314, class_2246.field_10028, "141", "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), class_2246.field_10038, class_2246.field_10314,
                class_2246.field_10446, "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_STANDARD2.get(), class_2246.field_10038, class_2246.field_10314,
                class_2246.field_10028, "131", "121", consumer);

        shaped(ModBlocks.SEMAPHORE_STANDARD3.get(), class_2246.field_10038, class_2246.field_10446,
                class_2246.field_10314, class_2246.field_10028, "141", "131", "121", consumer);

        // ingredient2 sits in the corners and ingredient1 along the edges, with ingredient3 alone
        // in the centre.
        shaped(ModBlocks.ROAD_CLOSED.get(), class_2246.field_10446, class_2246.field_10095, class_2246.field_10490,
                "212", "131", "212", consumer);

        // Vertical two-cell shape: ingredient1 above ingredient2.
        shaped(ModBlocks.SEWER_COVER.get(), class_2246.field_10453, class_2246.field_10423,
                "1", "2", consumer);

        // SHARP_LEFT_SIGN and SHARP_RIGHT_SIGN take the same ingredients, and their middle rows
        // mirror each other ("211" against "112").
        shaped(ModBlocks.SHARP_LEFT_SIGN.get(), class_2246.field_10490, class_2246.field_10146,
                "121", "211", "121", consumer);

        shaped(ModBlocks.SHARP_RIGHT_SIGN.get(), class_2246.field_10490, class_2246.field_10146,
                "121", "112", "121", consumer);

        // One-ingredient column: two cells stacked vertically.
        shaped(ModBlocks.STREETPOST.get(), class_2246.field_10085, "#", "#", consumer);

        shaped(ModBlocks.BLUE_NAME_SIGN.get(), class_2246.field_10215, "###", consumer);

        shaped(ModBlocks.WHITE_NAME_SIGN.get(), class_2246.field_10446, "###", consumer);

        // This name is recorded in entries, but isTransport would also exempt it from the check,
        // since it tests for "ticket".
        machine(ModBlocks.TICKET_MACHINE.get(), class_2246.field_10294, consumer);

        // The give-way and no-entry layouts differ, so the two signs stay distinct even with the
        // same two ingredients.
        shaped(ModBlocks.GIVE_WAY_SIGN.get(), class_2246.field_10314, class_2246.field_10446,
                "121", "222", " 1 ", consumer);

        shaped(ModBlocks.NO_ENTRY_SIGN.get(), class_2246.field_10314, class_2246.field_10446,
                "111", "121", "111", consumer);

        // Same layout as NO_ENTRY_SIGN but with a different ingredient1, so the two recipes differ
        // only in the ring.
        shaped(ModBlocks.PARKING_SIGN.get(), class_2246.field_10294, class_2246.field_10446,
                "111", "121", "111", consumer);

        // Diagonal of ingredient2 from top-left to bottom-right, with ingredient1 filling the
        // other six cells.
        shaped(ModBlocks.KEEP_RIGHT_SIGN.get(), class_2246.field_10294, class_2246.field_10446,
                "211", "121", "112", consumer);

        // Three ingredients in a three-row shape; ingredient3 sits in three cells forming a cross
        // with the centre.
        shaped(ModBlocks.ROADWORKS_SIGN.get(), class_2246.field_10314, class_2246.field_10146,
                class_2246.field_10446, "131", "323", " 1 ", consumer);

        shaped(ModBlocks.STOP_SIGN.get(), class_2246.field_10314, class_2246.field_10446,
                "111", "222", "111", consumer);

        // Vertical two-cell shape.
        shaped(ModBlocks.TRAFFIC_DETECTOR.get(), class_2246.field_10002, class_2246.field_10514,
                "1", "2", consumer);

        // Three of ingredient2 on top of a row that puts ingredient2 between two of ingredient1.
        shaped(ModBlocks.TRAM_TRAFFIC_LIGHT.get(), class_2246.field_10038, class_2246.field_10446,
                "222", "121", consumer);

        // Two different ingredients, shapeless.
        shapeless(ModBlocks.OLD_BALLAST.get(), class_2246.field_10255, class_2246.field_10445,
                consumer);

        // The same ingredient is passed twice, so two of it are required for one NEW_BALLAST.
        shapeless(ModBlocks.NEW_BALLAST.get(), class_2246.field_10255, class_2246.field_10255, consumer);

        // Counted single-row shape: three ballast blocks give 6 slabs.
        shaped(ModBlocks.OLD_BALLAST_SLAB.get(), 6, ModBlocks.OLD_BALLAST.get(),
                "###", consumer);

        shaped(ModBlocks.NEW_BALLAST_SLAB.get(), 6, ModBlocks.NEW_BALLAST.get(),
                "###", consumer);

        // One-ingredient column of three cells.
        shaped(ModBlocks.OVERHEAD_DC_WIRE.get(), class_1802.field_8620,
                "#", "#", "#", consumer);

        // Two columns of three with an empty middle column.
        shaped(ModBlocks.TROLLEYBUS_WIRE.get(), class_1802.field_8620,
                "# #", "# #", "# #", consumer);

        // Six cells of one ingredient in a 2x3 block.
        shaped(ModBlocks.SKYWAY_AIR_RAIL.get(), class_2246.field_10085,
                "##", "##", "##", consumer);

        // RAIL2 to RAIL4 keep one frame of ingredient2 and add ingredient3 to more cells: none in
        // RAIL2, one in RAIL3 and two in RAIL4.
        shaped(ModBlocks.RAIL2.get(), class_2246.field_10340, class_1802.field_8620,
                "2 2", "212", "2 2", consumer);

        shaped(ModBlocks.RAIL3.get(), class_2246.field_10340, class_1802.field_8620, class_1802.field_8725,
                "2 2", "212", "232", consumer);

        shaped(ModBlocks.RAIL4.get(), class_2246.field_10340, class_1802.field_8620, class_1802.field_8725,
                "232", "212", "232", consumer);

        // The old rails follow the same layouts but change ingredient1 from one variant to the
        // next.
        shaped(ModBlocks.OLD_RAIL2.get(), class_2246.field_10519, class_1802.field_27022,
                "2 2", "212", "2 2", consumer);

        shaped(ModBlocks.OLD_RAIL3.get(), class_2246.field_10244, class_1802.field_27022, class_1802.field_8725,
                "2 2", "212", "232", consumer);

        shaped(ModBlocks.OLD_RAIL4.get(), class_2246.field_10436, class_1802.field_27022, class_1802.field_8725,
                "232", "212", "232", consumer);

        // ingredient1 fills only the bottom-centre cell, yet it is the one tracked by
        // "has_ingredients".
        shaped(ModBlocks.TRAM_TRACKS.get(), class_1802.field_8725, class_1802.field_8620,
                "2 2", "2 2", "212", consumer);

        // Same layout as TRAM_TRACKS with another ingredient2, and 4 outputs.
        shaped(ModBlocks.OLD_TRAM_TRACKS.get(), 4, class_1802.field_8725, class_1802.field_27022,
                "2 2", "2 2", "212", consumer);

        //Tools
        wrench(ModItems.VEHICLE_REMOVER.get(), class_2246.field_10514, consumer);

        //Armor
        helmet(ModItems.BULLETPROOF_HELMET.get(), class_2246.field_10085, consumer);
        // Each armor set passes one material to all four piece helpers, so changing a set means
        // changing four calls.
        chestplate(ModItems.BULLETPROOF_CHESTPLATE.get(), class_2246.field_10085, consumer);
        leggings(ModItems.BULLETPROOF_LEGGINGS.get(), class_2246.field_10085, consumer);
        boots(ModItems.BULLETPROOF_BOOTS.get(), class_2246.field_10085, consumer);

        helmet(ModItems.FIREPROOF_HELMET.get(), class_2246.field_10540, consumer);
        chestplate(ModItems.FIREPROOF_CHESTPLATE.get(), class_2246.field_10540, consumer);
        leggings(ModItems.FIREPROOF_LEGGINGS.get(), class_2246.field_10540, consumer);
        boots(ModItems.FIREPROOF_BOOTS.get(), class_2246.field_10540, consumer);

        // Two SMARTPHONE items, shapeless, make one COMPUTER; the smartphone's own recipe comes
        // later in this method.
        shapeless(ModItems.COMPUTER.get(), ModItems.SMARTPHONE.get(), ModItems.SMARTPHONE.get(), consumer);
        // Vertical two-cell shape: ingredient1 above ingredient2.
        shaped(ModItems.LINKING_WIRE.get(), class_1802.field_8725, class_1802.field_8276, "1", "2", consumer);
        // Reuses the chestplate layout with a single ingredient for a non-armor-named item.
        chestplate(ModItems.MEDICAL_VEST.get(), class_2246.field_10314, consumer);
        // Both vests use the same layout: ingredient1 fills six cells and ingredient2 one, and
        // they differ only in ingredient1.
        shaped(ModItems.ORANGE_REFLECTIVE_VEST.get(), class_2246.field_10095,
                class_2246.field_10222, "1 1", "121", "111", consumer);

        shaped(ModItems.YELLOW_REFLECTIVE_VEST.get(), class_2246.field_10490,
                class_2246.field_10222, "1 1", "121", "111", consumer);

        // Built through the wrench helper, so the fixed class_1802.field_8403 sits at the top
        // right.
        wrench(ModItems.TECHNICAL_WRENCH.get(), class_2246.field_10095, consumer);
        // Same diagonal as the wrench helper, but with three distinct ingredients.
        // class_1802.field_8403 comes first here, so it drives "has_ingredients".
        shaped(ModItems.TRANSPORT_WRENCH.get(), class_1802.field_8403, class_2246.field_10490,
                class_2246.field_10028, "  1", " 2 ", "3  ", consumer);

        // Uses the REGULAR_LAMP block as ingredient2 in one cell, next to five of ingredient1.
        shaped(ModItems.STREETLAMP_TOOL.get(), class_2246.field_10360, ModBlocks.REGULAR_LAMP.get(),
                "11", "12", "1 ", consumer);

        // ingredient1 sits in the middle of the bottom row and ingredient3 in the centre, with
        // ingredient2 around them.
        shaped(ModItems.SMARTPHONE.get(), class_1802.field_27022, class_1802.field_8620, class_1802.field_8155,
                "222", "232", "212", consumer);

        // Must run after every helper call, since it only reads the names recorded so far.
        checkMissingEntries();
    }

    //Wrench
    private void wrench(class_1935 result, class_1935 ingredient, class_8790 consumer) {
        // Diagonal shape: the fixed class_1802.field_8403 at the top right and the passed
        // ingredient in the two lower-left diagonal cells. "has_ingredients" follows the passed
        // ingredient, not the fixed one.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', class_1802.field_8403)
                .method_10434('W', ingredient)
                .method_10439("  #")
                .method_10439(" W ")
                .method_10439("W  ")
                .method_33530("has_ingredients", method_10426(ingredient))
                .method_10431(consumer);
    }

    //Machine
    private void machine(class_1935 result, class_1935 ingredient, class_8790 consumer) {
        // Eight fixed class_2246.field_10038 cells surround the one passed ingredient. Unlike the
        // two-ingredient overload, "has_ingredients" tracks the centre ingredient here.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', class_2246.field_10038)
                .method_10434('W', ingredient)
                .method_10439("###")
                .method_10439("#W#")
                .method_10439("###")
                .method_33530("has_ingredients", method_10426(ingredient))
                .method_10431(consumer);
    }

    //Machine
    private void machine(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_8790 consumer) {
        // ingredient1 fills the eight-cell ring and ingredient2 the centre, with no output count.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient1)
                .method_10434('W', ingredient2)
                .method_10439("###")
                .method_10439("#W#")
                .method_10439("###")
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Same layout as the two-ingredient machine, but built with method_10436 so the given count
     * sets the output size.
     */
    private void machine(class_1935 result, int count, class_1935 ingredient1, class_1935 ingredient2, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10436(class_7800.field_40642, result, count)
                .method_10434('#', ingredient1)
                .method_10434('W', ingredient2)
                .method_10439("###")
                .method_10439("#W#")
                .method_10439("###")
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }


    //Armor
    private void helmet(class_1935 result, class_1935 ingredient, class_8790 consumer) {
        // Helmet layout: five cells, a full row over two side cells.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient)
                .method_10439("###")
                .method_10439("# #")
                .method_33530("has_ingredients", method_10426(ingredient))
                .method_10431(consumer);
    }

    //Armor
    private void chestplate(class_1935 result, class_1935 ingredient, class_8790 consumer) {
        // Chestplate layout: eight cells, with only the top centre left empty.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient)
                .method_10439("# #")
                .method_10439("###")
                .method_10439("###")
                .method_33530("has_ingredients", method_10426(ingredient))
                .method_10431(consumer);
    }

    //Leggings
    private void leggings(class_1935 result, class_1935 ingredient, class_8790 consumer) {
        // Leggings layout: seven cells, a full top row and two side columns below.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient)
                .method_10439("###")
                .method_10439("# #")
                .method_10439("# #")
                .method_33530("has_ingredients", method_10426(ingredient))
                .method_10431(consumer);
    }

    //Boots
    private void boots(class_1935 result, class_1935 ingredient, class_8790 consumer) {
        // Boots layout: four cells in two side columns.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient)
                .method_10439("# #")
                .method_10439("# #")
                .method_33530("has_ingredients", method_10426(ingredient))
                .method_10431(consumer);
    }

    //Shaped
    private void shaped(class_1935 result, class_1935 ingredient1, String pattern1, class_8790 consumer) {
        // One pattern row keyed by '#'. The row string must use only '#' and blanks.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient1)
                .method_10439(pattern1)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Counted single-row variant; the count goes to method_10436 as the output size.
     */
    private void shaped(class_1935 result, int count, class_1935 ingredient1, String pattern1, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10436(class_7800.field_40642, result, count)
                .method_10434('#', ingredient1)
                .method_10439(pattern1)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shaped
    private void shaped(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, String pattern1, String pattern2, String pattern3, class_8790 consumer) {
        // Two ingredients keyed '1' and '2' over three rows. Each row must use only those
        // characters and blanks, and both keys must appear.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('1', ingredient1)
                .method_10434('2', ingredient2)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_10439(pattern3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Counted form of the two-ingredient three-row shape.
     */
    private void shaped(class_1935 result, int count, class_1935 ingredient1, class_1935 ingredient2, String pattern1, String pattern2, String pattern3, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10436(class_7800.field_40642, result, count)
                .method_10434('1', ingredient1)
                .method_10434('2', ingredient2)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_10439(pattern3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Three ingredients keyed '1' to '3' over three rows.
     */
    private void shaped(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_1935 ingredient3, String pattern1, String pattern2, String pattern3, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('1', ingredient1)
                .method_10434('2', ingredient2)
                .method_10434('3', ingredient3)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_10439(pattern3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Four ingredients keyed '1' to '4' over three rows. Every overload ties "has_ingredients" to
     * ingredient1 alone.
     */
    private void shaped(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_1935 ingredient3, class_1935 ingredient4, String pattern1, String pattern2, String pattern3, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('1', ingredient1)
                .method_10434('2', ingredient2)
                .method_10434('3', ingredient3)
                .method_10434('4', ingredient4)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_10439(pattern3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Three ingredients keyed '1' to '3' over two rows.
     */
    private void shaped(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_1935 ingredient3, String pattern1, String pattern2, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('1', ingredient1)
                .method_10434('2', ingredient2)
                .method_10434('3', ingredient3)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shaped
    private void shaped(class_1935 result, class_1935 ingredient1, String pattern1, String pattern2, String pattern3, class_8790 consumer) {
        // One ingredient keyed '#' over three rows.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient1)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_10439(pattern3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    /**
     * Counted form of the one-ingredient three-row shape.
     */
    private void shaped(class_1935 result, int count, class_1935 ingredient1, String pattern1, String pattern2, String pattern3, class_8790 consumer) {
        entries += result.toString();

        class_2447.method_10436(class_7800.field_40642, result, count)
                .method_10434('#', ingredient1)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_10439(pattern3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shaped
    private void shaped(class_1935 result, class_1935 ingredient1, String pattern1, String pattern2, class_8790 consumer) {
        // One ingredient keyed '#' over two rows.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('#', ingredient1)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shaped
    private void shaped(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, String pattern1, String pattern2, class_8790 consumer) {
        // Two ingredients keyed '1' and '2' over two rows.
        entries += result.toString();

        class_2447.method_10437(class_7800.field_40642, result)
                .method_10434('1', ingredient1)
                .method_10434('2', ingredient2)
                .method_10439(pattern1)
                .method_10439(pattern2)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shapeless
    private void shapeless(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_1935 ingredient3, class_8790 consumer) {
        // Shapeless with three ingredients; passing the same one twice requires two of it.
        entries += result.toString();

        class_2450.method_10447(class_7800.field_40642, result)
                .method_10454(ingredient1)
                .method_10454(ingredient2)
                .method_10454(ingredient3)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shapeless
    private void shapeless(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_8790 consumer) {
        // Shapeless with two ingredients.
        entries += result.toString();

        class_2450.method_10447(class_7800.field_40642, result)
                .method_10454(ingredient1)
                .method_10454(ingredient2)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shapeless
    private void shapeless(class_1935 result, class_1935 ingredient1, class_1935 ingredient2, class_1935 ingredient3, class_1935 ingredient4, class_8790 consumer) {
        // Shapeless with four ingredients, added in argument order.
        entries += result.toString();

        class_2450.method_10447(class_7800.field_40642, result)
                .method_10454(ingredient1)
                .method_10454(ingredient2)
                .method_10454(ingredient3)
                .method_10454(ingredient4)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Shapeless
    private void shapeless(class_1935 result, class_1935 ingredient1, class_8790 consumer) {
        // Shapeless with one ingredient, a one-to-one conversion.
        entries += result.toString();

        class_2450.method_10447(class_7800.field_40642, result)
                .method_10454(ingredient1)
                .method_33530("has_ingredients", method_10426(ingredient1))
                .method_10431(consumer);
    }

    //Debugging
    private String entries = "";

    /**
     * Compares each registered item's toString text against the joined names in entries and logs
     * the ones not found. It never throws and never blocks generation; a miss only yields a debug
     * line.
     */
    private void checkMissingEntries() {
        // Only entries of ModItems.ITEMS are checked, so a ModBlocks result is checked only if it
        // also appears there.
        for (RegistryObject<class_1792> entry : ModItems.ITEMS.getEntries()) {
            String s = entry.get().toString();

            // A plain substring test on one long string with no separators. An item counts as
            // covered when its text appears anywhere inside entries, even as part of a longer name
            // or across the join of two neighbouring names.
            if (!entries.contains(s) && !isTransport(s)) {
                PTMLogger.debug("PTM: Missing recipe: " + s);
            }
        }
    }

    /**
     * Returns true for names that the check should skip. The tests fall into three kinds:
     * prefix-like fragments such as "sedan_", suffix-like fragments such as "_bus", and exact
     * names.
     */
    private boolean isTransport(String s) {
        // Each fragment is matched anywhere in the name, not only at the start, so "red_sedan_x"
        // is exempt too.
        if (s.contains("convertible_")) {
            return true;
        }
        if (s.contains("sedan_")) {
            return true;
        }
        if (s.contains("skyway_")) {
            return true;
        }
        if (s.contains("train_")) {
            return true;
        }
        if (s.contains("van_")) {
            return true;
        }
        if (s.contains("hatchback_")) {
            return true;
        }
        if (s.contains("truck_")) {
            return true;
        }
        if (s.contains("police_")) {
            return true;
        }
        // "_bus" also matches inside "_trolleybus", so the separate "_trolleybus" test below never
        // decides a case on its own.
        if (s.contains("_bus")) {
            return true;
        }
        if (s.contains("_tram")) {
            return true;
        }
        if (s.contains("_trolleybus")) {
            return true;
        }
        if (s.contains("firetruck")) {
            return true;
        }
        // Matches any name containing "_car"; for example "bank_card" contains "_car" and returns
        // true here, before the exact "card" test is reached.
        if (s.contains("_car")) {
            return true;
        }
        if (s.contains("ambulance")) {
            return true;
        }
        // Exempts every name containing "ticket", including the ticket machine that has a recipe.
        if (s.contains("ticket")) {
            return true;
        }
        // Exact comparisons: "card" matches only that whole name, so "red_card" is not exempted by
        // this test (though "_car" above already catches it).
        if (s.equals("card")) {
            return true;
        }
        if (s.equals("scooter")) {
            return true;
        }
        // Any name that fails every test above is checked, unless it is exactly "motorbike".
        return s.equals("motorbike");
    }
}
