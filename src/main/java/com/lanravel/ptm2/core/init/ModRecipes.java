package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.platform.RegistryObject;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

/**
 * Recipe data provider for this mod's blocks and items. Each helper builds one recipe in the MISC
 * category and records its result in entries for the missing-recipe check. The unlock criterion
 * always comes from the first ingredient argument only, so argument order decides which item it
 * tracks as well as how the grid is keyed.
 */
public class ModRecipes extends RecipeProvider implements IConditionBuilder {

    public ModRecipes(PackOutput output) {
        super(output);
    }

    /**
     * Lists every recipe output once. A recipe may use an ingredient whose own recipe appears
     * later, as ESCALATOR_INDICATOR does with ESCALATOR_SIDE and COMPUTER does with SMARTPHONE.
     */
    protected void m_245200_(Consumer<FinishedRecipe> consumer) {
        //Machines
        machine(ModBlocks.ATM.get(), Blocks.f_50099_, consumer);
        machine(ModBlocks.FACTORY.get(), Blocks.f_50108_, consumer);
        machine(ModBlocks.FUEL_MACHINE.get(), Blocks.f_50098_, consumer);

        shaped(ModBlocks.ARROW_SIGN.get(), Blocks.f_50098_, "###", consumer);

        // Eight of the first block ring one of the second and yield 4 signs per craft.
        machine(ModBlocks.CITY_IN_SIGN.get(), 4, Blocks.f_50099_, Blocks.f_50109_, consumer);
        machine(ModBlocks.CITY_OUT_SIGN.get(), 4, Blocks.f_50108_, Blocks.f_50109_, consumer);
        machine(ModBlocks.FLOOR_NUMBER_SIGN.get(), 4, Blocks.f_50102_, Blocks.f_50109_, consumer);
        machine(ModBlocks.STOP_MARKER_SIGN.get(), 4, Blocks.f_50102_, Blocks.f_50109_, consumer);
        machine(ModBlocks.HOUSE_NUMBER_SIGN.get(), 4, Blocks.f_50105_, Blocks.f_50041_, consumer);

        shapeless(ModBlocks.CLOCK_BLUE.get(), Blocks.f_50105_, Blocks.f_50498_,
                Items.f_41966_, Items.f_42416_, consumer);

        shapeless(ModBlocks.CLOCK_GREEN.get(), Blocks.f_50107_, Blocks.f_50498_,
                Items.f_41966_, Items.f_42416_, consumer);

        shapeless(ModBlocks.CLOCK_RED.get(), Blocks.f_50108_, Blocks.f_50498_,
                Items.f_41966_, Items.f_42416_, consumer);

        shapeless(ModBlocks.CLOCK_WHITE.get(), Blocks.f_50041_, Blocks.f_50498_,
                Items.f_41966_, Items.f_42416_, consumer);

        shaped(ModBlocks.CONE.get(), Blocks.f_50041_, Blocks.f_50042_,
                "  2", " 11", "222", consumer);

        shapeless(ModBlocks.ESCALATOR_BASE.get(), Blocks.f_50497_, Blocks.f_50505_, consumer);

        // A staircase of six ESCALATOR_BASE (1 + 2 + 3) yields 3 belts.
        shaped(ModBlocks.ESCALATOR_BELT_DOWN.get(), 3, ModBlocks.ESCALATOR_BASE.get(),
                "#  ", "## ", "###", consumer);

        // Five ESCALATOR_BASE as '1' and one of the second block as '2' yield 3 belts.
        shaped(ModBlocks.ESCALATOR_BELT_UP.get(), 3, ModBlocks.ESCALATOR_BASE.get(),
                Blocks.f_50330_, "1  ", "11 ", "211", consumer);

        shapeless(ModBlocks.ESCALATOR_INDICATOR.get(), ModBlocks.ESCALATOR_SIDE.get(),
                Blocks.f_50099_, consumer);

        shapeless(ModBlocks.ESCALATOR_SIDE.get(), Blocks.f_50542_, Blocks.f_50505_, consumer);

        // A 2x2 pattern, so it also fits the player's inventory crafting grid.
        shaped(ModBlocks.FIRE_ALARM.get(), Blocks.f_50505_, Blocks.f_50504_,
                "11", "22", consumer);

        shaped(ModBlocks.GATE_EXIT.get(), Blocks.f_50497_, Blocks.f_50333_,
                Blocks.f_50108_, "11 ", "113", "112", consumer);

        shaped(ModBlocks.GATE_IN.get(), Blocks.f_50497_, Blocks.f_50333_,
                Blocks.f_50099_, "11 ", "113", "112", consumer);

        shaped(ModBlocks.DEPARTURE_BOARD.get(), Blocks.f_50497_, Blocks.f_50109_,
                Blocks.f_50042_, "232", "111", consumer);

        shapeless(ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(),
                Blocks.f_50497_, Blocks.f_50105_, Items.f_41966_, consumer);

        shaped(ModBlocks.REGULAR_LAMP.get(), Blocks.f_50105_, Items.f_42054_,
                "1", "2", consumer);

        shaped(ModBlocks.MODERN_ELEVATOR_DOOR.get(), Items.f_42416_, Blocks.f_50075_,
                "22", "22", "11", consumer);

        shaped(ModBlocks.OLD_ELEVATOR_DOOR.get(), Items.f_42416_, Blocks.f_50741_,
                "22", "22", "11", consumer);

        shaped(ModBlocks.OLD_RAILWAY_END.get(), Blocks.f_50005_, Items.f_151052_,
                "111", "2 2", "2 2", consumer);

        machine(ModBlocks.PLATFORM_BARRIER_GATE.get(), Blocks.f_50497_, Blocks.f_50041_, consumer);

        // A ring of eight blocks yields 2 barriers.
        shaped(ModBlocks.PLATFORM_BARRIER.get(), 2, Blocks.f_50497_,
                "###", "# #", "###", consumer);

        shaped(ModBlocks.PLATFORM_DOOR.get(), ModBlocks.PLATFORM_EDGE_SCREEN.get(),
                "##", "##", "##", consumer);

        shapeless(ModBlocks.SMOKE_DETECTOR.get(), Blocks.f_50413_, consumer);

        shapeless(ModBlocks.SPEED_SIGN.get(), Blocks.f_50075_, Blocks.f_50108_,
                Blocks.f_50109_, consumer);

        shapeless(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), Blocks.f_50109_, Blocks.f_50098_,
                Blocks.f_50107_, consumer);

        shapeless(ModBlocks.UNDERGROUND_SPEED.get(), Blocks.f_50497_, Blocks.f_50041_, consumer);

        shaped(ModBlocks.PLATFORM_EDGE_SCREEN.get(), Blocks.f_50099_, Blocks.f_50058_,
                Blocks.f_50098_, "111", "222", "333", consumer);

        // Four keys: '1' and '2' appear twice each, '3' and '4' once each.
        shaped(ModBlocks.ENTRY_BARRIER.get(), Blocks.f_50075_, Blocks.f_50108_,
                Blocks.f_50041_, Blocks.f_50497_, " 24", "231", "  1", consumer);

        shaped(ModBlocks.RAILWAY_END.get(), Blocks.f_50041_, Blocks.f_50109_, "121",
                "2 2", "1 1", consumer);

        shaped(ModBlocks.SEMAPHORE_AUTO.get(), Blocks.f_50497_, Blocks.f_50108_,
                Blocks.f_50105_, "131", "121", consumer);

        shaped(ModBlocks.SEMAPHORE_CAUTION.get(), Blocks.f_50497_, Blocks.f_50098_,
                Blocks.f_50099_, "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_FULL.get(), Blocks.f_50497_, Blocks.f_50098_,
                Blocks.f_50108_, Blocks.f_50099_, "141", "121", "132", consumer);

        shaped(ModBlocks.SEMAPHORE_JUNCTION.get(), Blocks.f_50497_, Blocks.f_50105_,
                Blocks.f_50041_, "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_REGULAR.get(), Blocks.f_50497_, Blocks.f_50098_,
                Blocks.f_50108_, Blocks.f_50099_, "141", "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), Blocks.f_50497_, Blocks.f_50108_,
                Blocks.f_50041_, "121", "131", consumer);

        shaped(ModBlocks.SEMAPHORE_STANDARD2.get(), Blocks.f_50497_, Blocks.f_50108_,
                Blocks.f_50099_, "131", "121", consumer);

        shaped(ModBlocks.SEMAPHORE_STANDARD3.get(), Blocks.f_50497_, Blocks.f_50041_,
                Blocks.f_50108_, Blocks.f_50099_, "141", "131", "121", consumer);

        shaped(ModBlocks.ROAD_CLOSED.get(), Blocks.f_50041_, Blocks.f_50042_, Blocks.f_50098_,
                "212", "131", "212", consumer);

        shaped(ModBlocks.SEWER_COVER.get(), Blocks.f_50376_, Blocks.f_50101_,
                "1", "2", consumer);

        shaped(ModBlocks.SHARP_LEFT_SIGN.get(), Blocks.f_50098_, Blocks.f_50109_,
                "121", "211", "121", consumer);

        shaped(ModBlocks.SHARP_RIGHT_SIGN.get(), Blocks.f_50098_, Blocks.f_50109_,
                "121", "112", "121", consumer);

        shaped(ModBlocks.STREETPOST.get(), Blocks.f_50075_, "#", "#", consumer);

        shaped(ModBlocks.BLUE_NAME_SIGN.get(), Blocks.f_50096_, "###", consumer);

        shaped(ModBlocks.WHITE_NAME_SIGN.get(), Blocks.f_50041_, "###", consumer);

        machine(ModBlocks.TICKET_MACHINE.get(), Blocks.f_50097_, consumer);

        shaped(ModBlocks.GIVE_WAY_SIGN.get(), Blocks.f_50108_, Blocks.f_50041_,
                "121", "222", " 1 ", consumer);

        shaped(ModBlocks.NO_ENTRY_SIGN.get(), Blocks.f_50108_, Blocks.f_50041_,
                "111", "121", "111", consumer);

        shaped(ModBlocks.PARKING_SIGN.get(), Blocks.f_50097_, Blocks.f_50041_,
                "111", "121", "111", consumer);

        shaped(ModBlocks.KEEP_RIGHT_SIGN.get(), Blocks.f_50097_, Blocks.f_50041_,
                "211", "121", "112", consumer);

        shaped(ModBlocks.ROADWORKS_SIGN.get(), Blocks.f_50108_, Blocks.f_50109_,
                Blocks.f_50041_, "131", "323", " 1 ", consumer);

        shaped(ModBlocks.STOP_SIGN.get(), Blocks.f_50108_, Blocks.f_50041_,
                "111", "222", "111", consumer);

        shaped(ModBlocks.TRAFFIC_DETECTOR.get(), Blocks.f_50330_, Blocks.f_50105_,
                "1", "2", consumer);

        shaped(ModBlocks.TRAM_TRAFFIC_LIGHT.get(), Blocks.f_50497_, Blocks.f_50041_,
                "222", "121", consumer);

        shapeless(ModBlocks.OLD_BALLAST.get(), Blocks.f_49994_, Blocks.f_50652_,
                consumer);

        // The same block is listed twice, so one craft takes two of it in separate slots.
        shapeless(ModBlocks.NEW_BALLAST.get(), Blocks.f_49994_, Blocks.f_49994_, consumer);

        // Three ballast blocks in a row yield 6 slabs, 2 per block.
        shaped(ModBlocks.OLD_BALLAST_SLAB.get(), 6, ModBlocks.OLD_BALLAST.get(),
                "###", consumer);

        shaped(ModBlocks.NEW_BALLAST_SLAB.get(), 6, ModBlocks.NEW_BALLAST.get(),
                "###", consumer);

        shaped(ModBlocks.OVERHEAD_DC_WIRE.get(), Items.f_42416_,
                "#", "#", "#", consumer);

        shaped(ModBlocks.TROLLEYBUS_WIRE.get(), Items.f_42416_,
                "# #", "# #", "# #", consumer);

        shaped(ModBlocks.SKYWAY_AIR_RAIL.get(), Blocks.f_50075_,
                "##", "##", "##", consumer);

        shaped(ModBlocks.RAIL2.get(), Blocks.f_50069_, Items.f_42416_,
                "2 2", "212", "2 2", consumer);

        shaped(ModBlocks.RAIL3.get(), Blocks.f_50069_, Items.f_42416_, Items.f_42451_,
                "2 2", "212", "232", consumer);

        shaped(ModBlocks.RAIL4.get(), Blocks.f_50069_, Items.f_42416_, Items.f_42451_,
                "232", "212", "232", consumer);

        shaped(ModBlocks.OLD_RAIL2.get(), Blocks.f_50010_, Items.f_151052_,
                "2 2", "212", "2 2", consumer);

        shaped(ModBlocks.OLD_RAIL3.get(), Blocks.f_50009_, Items.f_151052_, Items.f_42451_,
                "2 2", "212", "232", consumer);

        shaped(ModBlocks.OLD_RAIL4.get(), Blocks.f_50005_, Items.f_151052_, Items.f_42451_,
                "232", "212", "232", consumer);

        shaped(ModBlocks.TRAM_TRACKS.get(), Items.f_42451_, Items.f_42416_,
                "2 2", "2 2", "212", consumer);

        // The only track recipe with a count; the others make the builder's default amount.
        shaped(ModBlocks.OLD_TRAM_TRACKS.get(), 4, Items.f_42451_, Items.f_151052_,
                "2 2", "2 2", "212", consumer);

        //Tools
        wrench(ModItems.VEHICLE_REMOVER.get(), Blocks.f_50105_, consumer);

        //Armor
        helmet(ModItems.BULLETPROOF_HELMET.get(), Blocks.f_50075_, consumer);
        chestplate(ModItems.BULLETPROOF_CHESTPLATE.get(), Blocks.f_50075_, consumer);
        leggings(ModItems.BULLETPROOF_LEGGINGS.get(), Blocks.f_50075_, consumer);
        boots(ModItems.BULLETPROOF_BOOTS.get(), Blocks.f_50075_, consumer);

        helmet(ModItems.FIREPROOF_HELMET.get(), Blocks.f_50080_, consumer);
        chestplate(ModItems.FIREPROOF_CHESTPLATE.get(), Blocks.f_50080_, consumer);
        leggings(ModItems.FIREPROOF_LEGGINGS.get(), Blocks.f_50080_, consumer);
        boots(ModItems.FIREPROOF_BOOTS.get(), Blocks.f_50080_, consumer);

        // Consumes two SMARTPHONE items.
        shapeless(ModItems.COMPUTER.get(), ModItems.SMARTPHONE.get(), ModItems.SMARTPHONE.get(), consumer);
        shaped(ModItems.LINKING_WIRE.get(), Items.f_42451_, Items.f_42401_, "1", "2", consumer);
        chestplate(ModItems.MEDICAL_VEST.get(), Blocks.f_50108_, consumer);
        shaped(ModItems.ORANGE_REFLECTIVE_VEST.get(), Blocks.f_50042_,
                Blocks.f_50102_, "1 1", "121", "111", consumer);

        shaped(ModItems.YELLOW_REFLECTIVE_VEST.get(), Blocks.f_50098_,
                Blocks.f_50102_, "1 1", "121", "111", consumer);

        wrench(ModItems.TECHNICAL_WRENCH.get(), Blocks.f_50042_, consumer);
        shaped(ModItems.TRANSPORT_WRENCH.get(), Items.f_42385_, Blocks.f_50098_,
                Blocks.f_50099_, "  1", " 2 ", "3  ", consumer);

        shaped(ModItems.STREETLAMP_TOOL.get(), Blocks.f_50470_, ModBlocks.REGULAR_LAMP.get(),
                "11", "12", "1 ", consumer);

        shaped(ModItems.SMARTPHONE.get(), Items.f_151052_, Items.f_42416_, Items.f_42692_,
                "222", "232", "212", consumer);

        // This must stay the last call. It reads the names recorded by every helper call above, so
        // a recipe added after it would be reported as missing.
        checkMissingEntries();
    }

    //Wrench
    private void wrench(ItemLike result, ItemLike ingredient, Consumer<FinishedRecipe> consumer) {
        // Every helper records its result before building, so the check sees every result passed
        // in. Names are appended with no separator, and the string is never cleared for this
        // instance.
        entries += result.toString();

        // Diagonal tool shape. The fixed item '#' sits top right, and the ingredient sits in the
        // centre and bottom left. The criterion tracks the ingredient, not the fixed item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', Items.f_42385_)
                .m_126127_('W', ingredient)
                .m_126130_("  #")
                .m_126130_(" W ")
                .m_126130_("W  ")
                .m_126132_("has_ingredients", m_125977_(ingredient))
                .m_176498_(consumer);
    }

    //Machine
    private void machine(ItemLike result, ItemLike ingredient, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Eight copies of a fixed block surround the ingredient. The criterion tracks the centre
        // ingredient.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', Blocks.f_50497_)
                .m_126127_('W', ingredient)
                .m_126130_("###")
                .m_126130_("#W#")
                .m_126130_("###")
                .m_126132_("has_ingredients", m_125977_(ingredient))
                .m_176498_(consumer);
    }

    //Machine
    private void machine(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Here the ring is ingredient1 and the criterion tracks the ring, unlike the
        // single-ingredient form.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient1)
                .m_126127_('W', ingredient2)
                .m_126130_("###")
                .m_126130_("#W#")
                .m_126130_("###")
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void machine(ItemLike result, int count, ItemLike ingredient1, ItemLike ingredient2, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Same ring layout as the form above, but with count results per craft, e.g. 4 for the
        // city signs.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, result, count)
                .m_126127_('#', ingredient1)
                .m_126127_('W', ingredient2)
                .m_126130_("###")
                .m_126130_("#W#")
                .m_126130_("###")
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }


    //Armor
    private void helmet(ItemLike result, ItemLike ingredient, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Five ingredients in a two-row cap shape.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient)
                .m_126130_("###")
                .m_126130_("# #")
                .m_126132_("has_ingredients", m_125977_(ingredient))
                .m_176498_(consumer);
    }

    //Armor
    private void chestplate(ItemLike result, ItemLike ingredient, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Eight ingredients with a gap in the top middle.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient)
                .m_126130_("# #")
                .m_126130_("###")
                .m_126130_("###")
                .m_126132_("has_ingredients", m_125977_(ingredient))
                .m_176498_(consumer);
    }

    //Leggings
    private void leggings(ItemLike result, ItemLike ingredient, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Seven ingredients: a full top row over two split rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient)
                .m_126130_("###")
                .m_126130_("# #")
                .m_126130_("# #")
                .m_126132_("has_ingredients", m_125977_(ingredient))
                .m_176498_(consumer);
    }

    //Boots
    private void boots(ItemLike result, ItemLike ingredient, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Four ingredients in two split rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient)
                .m_126130_("# #")
                .m_126130_("# #")
                .m_126132_("has_ingredients", m_125977_(ingredient))
                .m_176498_(consumer);
    }

    //Shaped
    private void shaped(ItemLike result, ItemLike ingredient1, String pattern1, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // '#' is the only key, so pattern1 may hold only '#' and spaces.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient1)
                .m_126130_(pattern1)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void shaped(ItemLike result, int count, ItemLike ingredient1, String pattern1, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // As above, with count results per craft, e.g. 6 slabs from three ballast.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, result, count)
                .m_126127_('#', ingredient1)
                .m_126130_(pattern1)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shaped
    private void shaped(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, String pattern1, String pattern2, String pattern3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Keys are '1' and '2' in argument order, so the patterns may use only these digits and
        // spaces. The single-ingredient overloads use '#' instead.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('1', ingredient1)
                .m_126127_('2', ingredient2)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126130_(pattern3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void shaped(ItemLike result, int count, ItemLike ingredient1, ItemLike ingredient2, String pattern1, String pattern2, String pattern3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Same digit keys as the form above, with count results per craft.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, result, count)
                .m_126127_('1', ingredient1)
                .m_126127_('2', ingredient2)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126130_(pattern3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void shaped(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, ItemLike ingredient3, String pattern1, String pattern2, String pattern3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Keys '1' to '3' follow argument order, and every key should appear in the three rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('1', ingredient1)
                .m_126127_('2', ingredient2)
                .m_126127_('3', ingredient3)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126130_(pattern3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void shaped(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, ItemLike ingredient3, ItemLike ingredient4, String pattern1, String pattern2, String pattern3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Keys '1' to '4' follow argument order across a full 3x3 grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('1', ingredient1)
                .m_126127_('2', ingredient2)
                .m_126127_('3', ingredient3)
                .m_126127_('4', ingredient4)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126130_(pattern3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void shaped(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, ItemLike ingredient3, String pattern1, String pattern2, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Three keys in only two rows, as the semaphores use.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('1', ingredient1)
                .m_126127_('2', ingredient2)
                .m_126127_('3', ingredient3)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shaped
    private void shaped(ItemLike result, ItemLike ingredient1, String pattern1, String pattern2, String pattern3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // '#' is the only key across three rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient1)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126130_(pattern3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    private void shaped(ItemLike result, int count, ItemLike ingredient1, String pattern1, String pattern2, String pattern3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // As above, with count results per craft.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, result, count)
                .m_126127_('#', ingredient1)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126130_(pattern3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shaped
    private void shaped(ItemLike result, ItemLike ingredient1, String pattern1, String pattern2, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Two rows keyed by '#'. A single-column pair such as STREETPOST still fits the 2x2 grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('#', ingredient1)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shaped
    private void shaped(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, String pattern1, String pattern2, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Two rows keyed by '1' and '2'.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, result)
                .m_126127_('1', ingredient1)
                .m_126127_('2', ingredient2)
                .m_126130_(pattern1)
                .m_126130_(pattern2)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shapeless
    private void shapeless(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, ItemLike ingredient3, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // Shapeless: the items may sit in any slots, and each listed item takes a slot of its own.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, result)
                .m_126209_(ingredient1)
                .m_126209_(ingredient2)
                .m_126209_(ingredient3)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shapeless
    private void shapeless(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, result)
                .m_126209_(ingredient1)
                .m_126209_(ingredient2)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shapeless
    private void shapeless(ItemLike result, ItemLike ingredient1, ItemLike ingredient2, ItemLike ingredient3, ItemLike ingredient4, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, result)
                .m_126209_(ingredient1)
                .m_126209_(ingredient2)
                .m_126209_(ingredient3)
                .m_126209_(ingredient4)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Shapeless
    private void shapeless(ItemLike result, ItemLike ingredient1, Consumer<FinishedRecipe> consumer) {
        entries += result.toString();

        // A single ingredient converts one item into the result.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, result)
                .m_126209_(ingredient1)
                .m_126132_("has_ingredients", m_125977_(ingredient1))
                .m_176498_(consumer);
    }

    //Debugging
    private String entries = "";

    /**
     * Logs each item in ModItems.ITEMS whose name is neither in the recorded results nor excluded
     * by isTransport. It only writes debug output and changes no recipe.
     */
    private void checkMissingEntries() {
        for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
            String s = entry.get().toString();

            // Coverage is a substring test against one joined string. An item counts as covered
            // when its name occurs anywhere in it, including inside a longer recorded name or
            // across the boundary of two adjacent names. For example, "rail2" is found inside
            // "old_rail2".
            if (!entries.contains(s) && !isTransport(s)) {
                PTMLogger.debug("PTM: Missing recipe: " + s);
            }
        }
    }

    /**
     * Items matching any of these tests are left out of the missing-recipe report. The contains
     * tests match anywhere in the name, so "_car" also matches a name containing "_card", and
     * "ticket" matches any name with ticket in it.
     */
    private boolean isTransport(String s) {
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
        if (s.contains("_car")) {
            return true;
        }
        if (s.contains("ambulance")) {
            return true;
        }
        if (s.contains("ticket")) {
            return true;
        }
        // These last three are exact matches only, unlike the fragment tests above.
        if (s.equals("card")) {
            return true;
        }
        if (s.equals("scooter")) {
            return true;
        }
        return s.equals("motorbike");
    }
}
