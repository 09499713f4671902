/*
 * Generates blockstate variants, block models and item models for flat sign plates during data
 * generation, using the Forge model generator builders reached through ModBlockStates. Each public
 * method derives a model name and a texture path from the block's registry id. For every block
 * state it picks one of four element layouts from two flags, wall and diagonal, builds that model
 * under a suffixed name, and looks it back up by the same name. It then returns that model as the
 * state's variant, rotated about Y by the degrees Rotation8 gives. The shapes differ in plate
 * extent and texture window: a narrow vertical strip, a full square, upper-half and quarter
 * squares that share signSquarePartial, and a short rectangle. After the states, each public
 * method registers an item model, either a plain one or one with an overlay chosen by matching the
 * block against ModBlocks entries.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSign;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.SmallNumberSign;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Holds no fields; every method works only through the provider and block passed in, so methods
 * can be called for any number of blocks in any order.
 */
public class SignSquareStates {
    /**
     * Private so the class is used only through its static methods.
     */
    private SignSquareStates() {}
    /**
     * Builds the narrow plate, 5.2 units wide (x 5.4 to 10.6) and 15.2 high (y 0.4 to 15.6). Its
     * front face samples the 6-unit-wide column u 5 to 11 of the sign texture, so only the middle
     * strip of a square texture shows. A plain item model is registered at the end.
     */
    public static void signVertical(ModBlockStates provider, RegistryObject<class_2248> block) {
        // name is the base of every generated model name: for a name of road_sign the four
        // variants built below are road_sign, road_sign45, road_sign_w and road_sign_w45.
        String name = block.getId().method_12832();
        // replace strips every occurrence of _sign, not just a trailing one, before sign_ is
        // prefixed: road_sign becomes sign_road, and a name without _sign just gets the prefix.
        // The result is used for both the particle and main textures.
        String texture =  "sign_" + name.replace("_sign", "");
        // The lambda runs once per block state and returns that state's variant. States that share
        // the same wall and diagonal flags map to the same model name and differ only in rotDeg.
        provider.getVariantBuilder(block.get()).forAllStates(state -> {
            // Y rotation applied to the whole variant; the diagonal models carry their own -45
            // degree element tilt, and this rotation is applied on top of it.
            int rotDeg = Rotation8.rotInDegrees(state);
            // WALL selects the models whose plate sits 6 units lower along z than the standing
            // ones: z 15.525 to 16.0 instead of 21.525 to 22.0.
            boolean wall = state.method_11654(Sign.WALL);
            boolean diag = Rotation8.diagonal(state);
            // Suffix order is fixed as _w then 45; the lookup after the branches concatenates them
            // in the same order, so both places must change together.
            String sWall = wall ? "_w" : "";
            String sDiag = diag ? "45" : "";
            // Standing, straight case: the only one of the four models given a guiLight setting
            // and display transforms; the other three have neither.
            if (!wall && !diag) {
                // A single element 0.475 units thick, with rotation origin (8, 8, 15.3625) shared
                // by all four variants; angle 0 leaves it unrotated. The face on
                // class_2350.field_11043 shows #main, and the other five show thin slices of #back
                // taken from sign_back. The eight display transforms are identical in
                // signVertical, signSquare and signSquarePartial.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .guiLight(class_793.class_4751.field_21858)
                        .element().from(5.4F, 0.4F, 21.525F).to(10.6F, 15.6F, 22.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(5.0F, 0.0F, 11.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end()
                        .transforms().transform(class_811.field_4320).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4323).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4322).rotation(0.0F, 165.0F, 0.0F).translation(-1.0F, 1.5F, 6.0F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4321).rotation(-180.0F, 33.0F, 180.0F).translation(-3.5F, 1.5F, 4.0F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4318).translation(0.0F, 0.5F, -5.25F).scale(0.4F, 0.4F, 0.4F).end()
                        .transform(class_811.field_4317).rotation(0.0F, -180.0F, 0.0F).end()
                        .transform(class_811.field_4316).translation(0.0F, 0.0F, -20.5F).end()
                        .transform(class_811.field_4319).translation(0.0F, 0.0F, -13.0F).end().end();
            } else if (!wall) {
                // Standing, diagonal case: x moves by -5.2 (0.2 to 5.4 instead of 5.4 to 10.6), z
                // moves to 29.625 to 30.1, and the element is tilted -45 degrees about the same
                // origin. The plate size and every face uv stay the same as in the straight model.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(0.2F, 0.4F, 29.625F).to(5.4F, 15.6F, 30.1F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(5.0F, 0.0F, 11.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else if (!diag) {
                // Wall, straight case: same x range and uvs as the standing straight model, but at
                // z 15.525 to 16.0 and with no guiLight or transforms.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(5.4F, 0.4F, 15.525F).to(10.6F, 15.6F, 16.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(5.0F, 0.0F, 11.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else {
                // Wall, diagonal case: the same -5.2 x shift and -45 degree tilt as the standing
                // diagonal, but at z 21.325 to 21.8, which is 8.3 below the standing diagonal's
                // 29.625 to 30.1.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(0.2F, 0.4F, 21.325F).to(5.4F, 15.6F, 21.8F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(5.0F, 0.0F, 11.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();

            }
            // The model path is block/ plus exactly the name passed to withExistingParent above.
            // The lookup has to come after the builder call and use the same three strings, or the
            // variant would point at a different model.
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/" + name + sWall + sDiag));

            // buildLast closes the ConfiguredModel builder and returns a single model, so every
            // state gets exactly one variant, rotated by rotDeg around Y.
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rotDeg).buildLast()};
        });

        // Registered after the blockstate, with no overlay layer.
        provider.simpleBlockItemModel(block);
    }

    /**
     * Full-size plate, 15.2 by 15.2 (x and y 0.4 to 15.6), whose front maps the whole texture, u
     * and v 0 to 16. It uses the same four-variant scheme and z positions as signVertical, then
     * picks an item model per block.
     */
    public static void signSquare(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        String texture =  "sign_" + name.replace("_sign", "");
        // Same state loop as signVertical; only the x ranges and the front uvs differ.
        provider.getVariantBuilder(block.get()).forAllStates(state -> {
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean wall = state.method_11654(Sign.WALL);
            boolean diag = Rotation8.diagonal(state);
            String sWall = wall ? "_w" : "";
            String sDiag = diag ? "45" : "";
            if (!wall && !diag) {
                // Standing straight model, with the same guiLight and the same eight display
                // transforms as in signVertical.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                                .texture("back", provider.modLoc("block/sign_back"))
                                .texture("particle", provider.modLoc("block/" + texture))
                                .texture("main", provider.modLoc("block/" + texture))
                                .guiLight(class_793.class_4751.field_21858)
                                .element().from(0.4F, 0.4F, 21.525F).to(15.6F, 15.6F, 22.0F)
                                .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                                .face(class_2350.field_11043).uvs(0.0F, 0.0F, 16.0F, 16.0F).texture("#main").end()
                                .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                                .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                                .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                                .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                                .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end()
                                .transforms().transform(class_811.field_4320).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                                .transform(class_811.field_4323).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                                .transform(class_811.field_4322).rotation(0.0F, 165.0F, 0.0F).translation(-1.0F, 1.5F, 6.0F).scale(0.7F, 0.7F, 0.7F).end()
                                .transform(class_811.field_4321).rotation(-180.0F, 33.0F, 180.0F).translation(-3.5F, 1.5F, 4.0F).scale(0.7F, 0.7F, 0.7F).end()
                                .transform(class_811.field_4318).translation(0.0F, 0.5F, -5.25F).scale(0.4F, 0.4F, 0.4F).end()
                                .transform(class_811.field_4317).rotation(0.0F, -180.0F, 0.0F).end()
                                .transform(class_811.field_4316).translation(0.0F, 0.0F, -20.5F).end()
                                .transform(class_811.field_4319).translation(0.0F, 0.0F, -13.0F).end().end();
            } else if (!wall) {
                // The diagonal x range -4.8 to 10.4 is the straight range 0.4 to 15.6 shifted by
                // -5.2, the same offset signVertical applies to its narrower plate.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(-4.8F, 0.4F, 29.625F).to(10.4F, 15.6F, 30.1F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 0.0F, 16.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else if (!diag) {
                // Wall straight model: same x range as the standing one, at z 15.525 to 16.0.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(0.4F, 0.4F, 15.525F).to(15.6F, 15.6F, 16.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 0.0F, 16.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else {
                // Wall diagonal model: the -5.2 shift and -45 degree tilt, at z 21.325 to 21.8.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(-4.8F, 0.4F, 21.325F).to(10.4F, 15.6F, 21.8F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 0.0F, 16.0F, 16.0F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, 15.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();

            }
            // Must match the name built above, as in signVertical.
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/" + name + sWall + sDiag));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rotDeg).buildLast()};
        });

        // The RegistryObject is compared with each ModBlocks entry in turn, and the first match
        // wins. Each match registers a layered item model with the named overlay instead of the
        // plain one.
        if (block.equals(ModBlocks.ADVISORY_SPEED_SIGN)) {
            provider.multiLayerItemModel(block, "speed_sign_light_overlay");
        } else if (block.equals(ModBlocks.HOUSE_NUMBER_SIGN)) {
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.FLOOR_NUMBER_SIGN)) {
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.CITY_IN_SIGN)) {
            // CITY_IN_SIGN and CITY_OUT_SIGN share one overlay; BUS_STOP_SIGN,
            // TROLLEYBUS_STOP_SIGN and TRAM_STOP_SIGN likewise all use bus_stop_sign_overlay.
            provider.multiLayerItemModel(block, "city_sign_overlay");
        } else if (block.equals(ModBlocks.CITY_OUT_SIGN)) {
            provider.multiLayerItemModel(block, "city_sign_overlay");
        } else if (block.equals(ModBlocks.STOP_MARKER_SIGN)) {
            provider.multiLayerItemModel(block, "sign_stop_marker_overlay");
        } else if (block.equals(ModBlocks.BUS_STOP_SIGN)) {
            provider.multiLayerItemModel(block, "bus_stop_sign_overlay");
        } else if (block.equals(ModBlocks.PLATFORM_LINES_SIGN)) {
            provider.multiLayerItemModel(block, "platform_lines_sign_overlay");
        } else if (block.equals(ModBlocks.BLUE_PLATFORM_LINES_SIGN)) {
            provider.multiLayerItemModel(block, "blue_platform_lines_sign_overlay");
        } else if (block.equals(ModBlocks.PLATFORM_DESTINATIONS_SIGN)) {
            provider.multiLayerItemModel(block, "platform_destinations_sign_overlay");
        } else if (block.equals(ModBlocks.BLUE_PLATFORM_DESTINATIONS_SIGN)) {
            provider.multiLayerItemModel(block, "blue_platform_destinations_sign_overlay");
        } else if (block.equals(ModBlocks.PLATFORM_SCHEDULE_SIGN)) {
            provider.multiLayerItemModel(block, "platform_schedule_sign_overlay");
        } else if (block.equals(ModBlocks.TROLLEYBUS_STOP_SIGN)) {
            provider.multiLayerItemModel(block, "bus_stop_sign_overlay");
        } else if (block.equals(ModBlocks.TRAM_STOP_SIGN)) {
            provider.multiLayerItemModel(block, "bus_stop_sign_overlay");
        } else if (block.equals(ModBlocks.COLORFUL_PLATFORM_LINES_SIGN)) {
            provider.multiLayerItemModel(block, "colorful_platform_lines_sign_overlay");
        } else if (block.equals(ModBlocks.WHITE_ADDITIONAL_INFO_SIGN) || block.equals(ModBlocks.YELLOW_ADDITIONAL_INFO_SIGN)) {
            // Tested ahead of the instanceof check that follows, so these two blocks get the black
            // overlay even if their block is also an AdditionalInfoSign. Moving this branch below
            // that check would hand them the white overlay.
            provider.multiLayerItemModel(block, "additional_info_sign_overlay_black");
        } else if (block.get() instanceof AdditionalInfoSign) {
            // Any other AdditionalInfoSign block not matched by an id above gets the white
            // overlay.
            provider.multiLayerItemModel(block, "additional_info_sign_overlay_white");
        } else {
            // Every block not matched above gets the plain item model.
            provider.simpleBlockItemModel(block);
        }
    }

    /**
     * Upper-half plate, built through signSquarePartial: y runs from 8.4 to 15.6 (7.2 high), the
     * front samples v 0 to 8 and the back v 1 to 8. The block's item model is registered
     * afterwards.
     */
    public static void signSquareHalf(ModBlockStates provider, RegistryObject<class_2248> block) {
        signSquarePartial(provider, block, 8.4F, 8.0F, 8.0F);

        // The BLACK, BLUE, GREEN, RED and BROWN additional text signs share the dark overlay.
        if (block.equals(ModBlocks.BLACK_ADDITIONAL_TEXT_SIGN) || block.equals(ModBlocks.BLUE_ADDITIONAL_TEXT_SIGN) || block.equals(ModBlocks.GREEN_ADDITIONAL_TEXT_SIGN) || block.equals(ModBlocks.RED_ADDITIONAL_TEXT_SIGN) || block.equals(ModBlocks.BROWN_ADDITIONAL_TEXT_SIGN)) {
            provider.multiLayerItemModel(block, "additional_text_sign_overlay_dark");
        } else if (block.equals(ModBlocks.WHITE_ADDITIONAL_TEXT_SIGN) || block.equals(ModBlocks.YELLOW_ADDITIONAL_TEXT_SIGN)) {
            // WHITE and YELLOW additional text signs share the light overlay.
            provider.multiLayerItemModel(block, "additional_text_sign_overlay_light");
        } else {
            // Any other half plate, including a SmallNumberSign passed here, gets the plain item
            // model.
            provider.simpleBlockItemModel(block);
        }
    }
    /**
     * Quarter plate: y runs from 11.65 to 15.6 (3.95 high), the front samples v 0 to 4 and the
     * back v 1 to 4. The block's item model is chosen afterwards.
     */
    public static void signSquareQuarter(ModBlockStates provider, RegistryObject<class_2248> block) {
        // signSquarePartial registers no item model, so the chain below is this method's only item
        // registration.
        signSquarePartial(provider, block, 11.65F, 4.0F, 4.0F);

        // WHITE and YELLOW additional number signs use the white_ overlay. The five others listed
        // next all use the blue_ overlay, whatever their own colour.
        if (block.equals(ModBlocks.WHITE_ADDITIONAL_NUMBER_SIGN) || block.equals(ModBlocks.YELLOW_ADDITIONAL_NUMBER_SIGN)) {
            provider.multiLayerItemModel(block, "white_additional_number_sign_overlay");
        } else if (block.equals(ModBlocks.BLUE_ADDITIONAL_NUMBER_SIGN) || block.equals(ModBlocks.GREEN_ADDITIONAL_NUMBER_SIGN) || block.equals(ModBlocks.BROWN_ADDITIONAL_NUMBER_SIGN) || block.equals(ModBlocks.BLACK_ADDITIONAL_NUMBER_SIGN) || block.equals(ModBlocks.RED_ADDITIONAL_NUMBER_SIGN)) {
            provider.multiLayerItemModel(block, "blue_additional_number_sign_overlay");
        } else if (block.get() instanceof SmallNumberSign) {
            // SmallNumberSign blocks are checked after the additional number signs and get an
            // item/generated model built right here instead of a provider helper. layer0 is the
            // block's own sign texture, derived from the name in the same way as in the other
            // methods.
            String name = block.getId().method_12832();
            String texture = "sign_" + name.replace("_sign", "");
            String overlay;
            // Light plates (WHITE and YELLOW) get the black overlay; every other SmallNumberSign
            // gets the white one.
            if (block.equals(ModBlocks.WHITE_SMALL_NUMBER_SIGN) || block.equals(ModBlocks.YELLOW_SMALL_NUMBER_SIGN)) {
                overlay = "small_number_sign_overlay_black";
            } else {
                overlay = "small_number_sign_overlay_white";
            }
            // The item model is named after the block, its parent is item/generated, and it takes
            // two layers: layer0 from the block folder and layer1, the overlay, from the item
            // folder.
            provider.itemModels()
                    .withExistingParent(name, provider.mcLoc("item/generated"))
                    .texture("layer0", provider.modLoc("block/" + texture))
                    .texture("layer1", provider.modLoc("item/" + overlay));
        } else {
            // Blocks matching none of the branches above get the plain item model.
            provider.simpleBlockItemModel(block);
        }
    }

    /**
     * Shared body for the half and quarter plates. y1 is the plate's bottom edge, while the top
     * stays at 15.6. frontV2 is the end v of the front face's texture window, and backV2 the end v
     * of the back face's slice of sign_back. Only blockstates and block models are made here; the
     * callers register the item model.
     */
    private static void signSquarePartial(ModBlockStates provider, RegistryObject<class_2248> block, float y1, float frontV2, float backV2) {
        String name = block.getId().method_12832();
        String texture =  "sign_" + name.replace("_sign", "");

        // Small number signs use a narrower plate cut from the middle of the texture
        boolean smallNumberSign = block.get() instanceof SmallNumberSign;

        // Small number plates span 7.2 units (x 4.4 to 11.6) instead of the full 15.2 (0.4 to
        // 15.6).
        float x1 = smallNumberSign ? 4.4F : 0.4F;
        float x2 = smallNumberSign ? 11.6F : 15.6F;
        // Diagonal x ranges keep the same -5.2 shift as the straight ones: 4.4 becomes -0.8, and
        // 0.4 becomes -4.8.
        float diagX1 = smallNumberSign ? -0.8F : -4.8F;
        float diagX2 = smallNumberSign ? 6.4F : 10.4F;
        // The front texture window is u 4 to 12, 8 wide, for small number plates, and the full 0
        // to 16 otherwise.
        float mainU1 = smallNumberSign ? 4.0F : 0.0F;
        float mainU2 = smallNumberSign ? 12.0F : 16.0F;
        // For small number signs frontV2 is ignored and the front v ends at 4 in both callers.
        // backV2 still applies, so the back slice follows the caller's value.
        float mainV2 = smallNumberSign ? 4.0F : frontV2;

        // Same four-variant loop as signSquare, with y1 as the bottom edge of every variant and
        // the precomputed x and uv values substituted in.
        provider.getVariantBuilder(block.get()).forAllStates(state -> {
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean wall = state.method_11654(Sign.WALL);
            boolean diag = Rotation8.diagonal(state);
            String sWall = wall ? "_w" : "";
            String sDiag = diag ? "45" : "";
            // Standing straight model, with the same guiLight and display transforms as the full
            // square.
            if (!wall && !diag) {
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .guiLight(class_793.class_4751.field_21858)
                        .element().from(x1, y1, 21.525F).to(x2, 15.6F, 22.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(mainU1, 0.0F, mainU2, mainV2).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, backV2).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end()
                        .transforms().transform(class_811.field_4320).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4323).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4322).rotation(0.0F, 165.0F, 0.0F).translation(-1.0F, 1.5F, 6.0F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4321).rotation(-180.0F, 33.0F, 180.0F).translation(-3.5F, 1.5F, 4.0F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4318).translation(0.0F, 0.5F, -5.25F).scale(0.4F, 0.4F, 0.4F).end()
                        .transform(class_811.field_4317).rotation(0.0F, -180.0F, 0.0F).end()
                        .transform(class_811.field_4316).translation(0.0F, 0.0F, -20.5F).end()
                        .transform(class_811.field_4319).translation(0.0F, 0.0F, -13.0F).end().end();
            } else if (!wall) {
                // Standing diagonal model, at z 29.625 to 30.1 and tilted -45 degrees, using
                // diagX1 and diagX2.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(diagX1, y1, 29.625F).to(diagX2, 15.6F, 30.1F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(mainU1, 0.0F, mainU2, mainV2).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, backV2).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else if (!diag) {
                // Wall straight model, at z 15.525 to 16.0.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(x1, y1, 15.525F).to(x2, 15.6F, 16.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(mainU1, 0.0F, mainU2, mainV2).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, backV2).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else {
                // Wall diagonal model, at z 21.325 to 21.8 and tilted -45 degrees.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(diagX1, y1, 21.325F).to(diagX2, 15.6F, 21.8F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(mainU1, 0.0F, mainU2, mainV2).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 1.0F, 15.0F, backV2).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();

            }
            // Uses the same name as the model built just above.
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/" + name + sWall + sDiag));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rotDeg).buildLast()};
        });
    }

    /**
     * Low, wide plate, 15.2 wide and 6.2 high (y 0.4 to 6.6), whose front samples v 4.5 to 11.5,
     * the 7-unit middle band of the texture. It uses the same x, z and diagonal offsets as
     * signSquare, and a plain item model.
     */
    public static void signRectangle(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        String texture =  "sign_" + name.replace("_sign", "");
        provider.getVariantBuilder(block.get()).forAllStates(state -> {
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean wall = state.method_11654(Sign.WALL);
            boolean diag = Rotation8.diagonal(state);
            String sWall = wall ? "_w" : "";
            String sDiag = diag ? "45" : "";
            // Standing straight model. Its first five display transforms match the square ones;
            // the last three add upward y translations of 4.5, 10.0 and 5.5 on top of the square
            // values.
            if (!wall && !diag) {
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(0.4F, 0.4F, 21.525F).to(15.6F, 6.6F, 22.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 4.5F, 16.0F, 11.5F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 5.0F, 15.0F, 10.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end()
                        .guiLight(class_793.class_4751.field_21858)
                        .transforms().transform(class_811.field_4320).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4323).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 3.5F, 9.5F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4322).rotation(0.0F, 165.0F, 0.0F).translation(-1.0F, 1.5F, 6.0F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4321).rotation(-180.0F, 33.0F, 180.0F).translation(-3.5F, 1.5F, 4.0F).scale(0.7F, 0.7F, 0.7F).end()
                        .transform(class_811.field_4318).translation(0.0F, 0.5F, -5.25F).scale(0.4F, 0.4F, 0.4F).end()
                        .transform(class_811.field_4317).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, 4.5F, 0.0F).end()
                        .transform(class_811.field_4316).translation(0.0F, 10.0F, -20.5F).end()
                        .transform(class_811.field_4319).translation(0.0F, 5.5F, -13.0F).end().end();
            } else if (!wall) {
                // Standing diagonal model: x -4.8 to 10.4, z 29.625 to 30.1, tilted -45 degrees.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(-4.8F, 0.4F, 29.625F).to(10.4F, 6.6F, 30.1F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 4.5F, 16.0F, 11.5F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 5.0F, 15.0F, 10.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else if (!diag) {
                // Wall straight model, at z 15.525 to 16.0.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(0.4F, 0.4F, 15.525F).to(15.6F, 6.6F, 16.0F)
                        .rotation().angle(0.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 4.5F, 16.0F, 11.5F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 6.0F, 15.0F, 10.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();
            } else {
                // Wall diagonal model, at z 21.325 to 21.8, tilted -45 degrees.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .element().from(-4.8F, 0.4F, 21.325F).to(10.4F, 6.6F, 21.8F)
                        .rotation().angle(-45.0F).axis(class_2350.class_2351.field_11052).origin(8.0F, 8.0F, 15.3625F).end()
                        .face(class_2350.field_11043).uvs(0.0F, 4.5F, 16.0F, 11.5F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0.0F, 0.0F, 1.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1.0F, 5.0F, 15.0F, 10.0F).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15.0F, 0.0F, 16.0F, 16.0F).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0.0F, 0.0F, 16.0F, 1.0F).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0.0F, 15.0F, 16.0F, 16.0F).texture("#back").end().end();

            }
            // The lookup name matches the builder name above.
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/" + name + sWall + sDiag));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rotDeg).buildLast()};
        });

        // Every rectangle block gets the plain item model, with no overlay chain.
        provider.simpleBlockItemModel(block);
    }
}
