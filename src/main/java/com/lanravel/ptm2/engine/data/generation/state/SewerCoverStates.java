/*
 * Generates block-state variants and block models for two plate-shaped blocks at data-generation
 * time, with one method per block. Each method walks every state of the given block through
 * forAllStates and reads CONDITION, OPEN and SLAB from SewerCover through method_11654. For the
 * state's condition it builds four models (closed, open, slab and slab-open), then maps the state
 * to one of them by name. The model name is the only link between a built model and the state that
 * uses it, so the strings used to build the models and the string used in the final lookup must
 * stay in step. After the variants, each method registers an item model that reuses one of the
 * open models.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.objects.blocks.SewerCover;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraftforge.client.model.generators.ConfiguredModel;

/**
 * Has no fields. Everything a call needs arrives through its two arguments: the ModBlockStates to
 * write into and the registered block.
 */
public class SewerCoverStates {
    /**
     * Private, so the class cannot be instantiated; callers use the static methods directly.
     */
    private SewerCoverStates() {}

    /**
     * Writes a 16x16 plate two units thick whose height depends on OPEN and SLAB. Traced from the
     * element boxes below, the closed plate sits at y 14..16, the open one at y 0..2, the slab one
     * at y 6..8 and the slab-open one at y -8..-6. The top texture is the block's path plus "_"
     * plus the condition name, and one shared "_bottom" texture covers the underside. For a path
     * of cover and a condition named dry, the top is block/cover_dry and the bottom is
     * block/cover_bottom.
     */
    public static void sewerCover(ModBlockStates blockStates, RegistryObject<class_2248> block) {
        // The id is read once per call, outside the per-state lambda, so every state and the item
        // model at the end share one blockName.
        var id = block.getId();
        // The path part of the id, taken by method_12832, is the prefix of all model and texture
        // names built below.
        var blockName = id.method_12832();
        // The lambda runs once for each state and must return that state's ConfiguredModel. Each
        // run builds all four models for the state's condition before it picks one, so the pick
        // always refers to names produced in the same run.
        blockStates.getVariantBuilder(block.get()).forAllStates(state -> {

            // The condition name is the suffix of all four model names and of the top texture, so
            // each CONDITION value leads to its own set of models and its own texture reference,
            // blockName_<name>.
            var conditionName = state.method_11654(SewerCover.CONDITION).method_15434();
            // OPEN and SLAB are read as booleans and turned into name pieces that each end in an
            // underscore, so they can be pasted between other pieces without adding separators. A
            // false value adds nothing at all.
            var open = state.method_11654(SewerCover.OPEN) ? "open_" : "";
            // Worked example for the lookup below: SLAB true and OPEN false give "slab_" followed
            // by "", so a state whose condition name is dry asks for blockName_slab_dry.
            var slab = state.method_11654(SewerCover.SLAB) ? "slab_" : "";

            // textureName is the same string as the closed model's name, blockName_<condition>. It
            // feeds the top, side and particle textures of all four models, so only the underside
            // uses a different image.
            var textureName = blockName + "_" + conditionName;
            // Has no condition part, so every condition and every OPEN/SLAB combination shares one
            // underside texture.
            var closedBottomTextureName = blockName + "_bottom";

            // Closed, full-height model: one box from (0,14,0) to (16,16,16), the top two units of
            // the block. Each of the four side faces samples a 6x1 strip of the top texture (u
            // 1..7, v 15..16) onto a face 16 wide and 2 tall, so the strip is stretched. The up
            // face's uvs run v from 16 down to 0, which flips the top texture vertically, while
            // the down face shows the bottom texture unflipped. The "cutout" render type lets
            // fully transparent pixels show through.
            var parent = blockStates.models()
                    .withExistingParent(blockName + "_" + conditionName, blockStates.mcLoc("block/cube")).renderType("cutout")
                    .texture("top",  blockStates.modLoc("block/" + textureName))
                    .texture("bottom",  blockStates.modLoc("block/" + closedBottomTextureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, 14, 0).to(16, 16, 16)
                    .face(class_2350.field_11043).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11034).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11035).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11039).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11036).uvs(0, 16, 16, 0).texture("#top").end()
                    .face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#bottom").end()
                    .end();

            // Open model: the same box and faces as the closed one, moved down 14 units to y 0..2
            // on the block's floor. The rotation has angle 0, so its origin (0,-14,0) does not
            // move the box; the drop comes only from the from and to y values. Its name,
            // blockName_open_<condition>, is the one chosen when OPEN is true and SLAB is false.
            var openDry = blockStates.models()
                    .withExistingParent(blockName + "_open_" + conditionName, blockStates.mcLoc("block/cube")).renderType("cutout")
                    .texture("top",  blockStates.modLoc("block/" + textureName))
                    .texture("bottom",  blockStates.modLoc("block/" + closedBottomTextureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, 0, 0).to(16, 2, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -14, 0).end()
                    .face(class_2350.field_11043).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11034).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11035).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11039).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11036).uvs(0, 16, 16, 0).texture("#top").end()
                    .face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#bottom").end()
                    .end();


            // Slab model: the plate at y 6..8, which is 8 below the closed plate (14 - 6 = 8). It
            // is chosen for SLAB true and OPEN false under the name blockName_slab_<condition>.
            // Again, angle 0 means the origin (0,-8,0) has no effect on where the box sits.
            var slabDry = blockStates.models()
                    .withExistingParent(blockName + "_slab_" + conditionName, blockStates.mcLoc("block/cube")).renderType("cutout")
                    .texture("top",  blockStates.modLoc("block/" + textureName))
                    .texture("bottom",  blockStates.modLoc("block/" + closedBottomTextureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, 6, 0).to(16, 8, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -8, 0).end()
                    .face(class_2350.field_11043).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11034).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11035).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11039).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11036).uvs(0, 16, 16, 0).texture("#top").end()
                    .face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#bottom").end()
                    .end();

            // Slab-open model at y -8..-6, so the box lies below the block's own 0..16 space. Both
            // offsets hold here. It is 14 below the slab plate (6 - (-8) = 14), the same drop as
            // from closed to open, and 8 below the open plate (0 - (-8) = 8), the same drop as
            // from closed to slab. It is selected when SLAB and OPEN are both true, and its name
            // puts slab_ before open_, matching the order of the lookup below.
            var slabOpenDry = blockStates.models()
                    .withExistingParent(blockName + "_slab_open_" + conditionName, blockStates.mcLoc("block/cube")).renderType("cutout")
                    .texture("top",  blockStates.modLoc("block/" + textureName))
                    .texture("bottom",  blockStates.modLoc("block/" + closedBottomTextureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, -8, 0).to(16, -6, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -22, 0).end()
                    .face(class_2350.field_11043).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11034).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11035).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11039).uvs(1, 15, 7, 16).texture("#top").end()
                    .face(class_2350.field_11036).uvs(0, 16, 16, 0).texture("#top").end()
                    .face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#bottom").end()
                    .end();

            // Picks the model by rebuilding its name as "block/" + blockName + "_" + slab + open +
            // conditionName. Traced case by case: false/false gives blockName_<c>, OPEN alone
            // gives blockName_open_<c>, SLAB alone gives blockName_slab_<c>, and both give
            // blockName_slab_open_<c>. Each of these is one of the four names built above. slab
            // has to come before open: swapping them would ask for blockName_open_slab_<c>, which
            // nothing builds.
            var model = blockStates.models().getExistingFile(blockStates.modLoc("block/" + blockName + "_" + slab + open + conditionName));

            // Wraps the single model file with no rotation or weight set, so every state maps to
            // exactly one unrotated model.
            return ConfiguredModel.builder()
                    .modelFile(model)
                    .build();
        });
        // The item form shows the open plate of the "dry" condition at floor height. That model
        // exists only if some CONDITION value gives the name "dry" through method_15434.
        blockStates.itemModel(blockName, blockName + "_open_dry");
    }

    /**
     * Builds the drain variant with the same four heights and naming rule as sewerCover, but the
     * plate is a grate of thirteen boxes. All boxes draw one texture under the key "1", with
     * render type "translucent", which blends partly transparent pixels. There is no separate
     * underside texture: every face of every box, and the particle, samples blockName_<condition>.
     * The frame is two bars across the full depth (x 0..2 and x 14..16) plus two end bars between
     * them (z 0..2 and z 14..16 over x 2..14), so no corner is covered twice.
     */
    public static void drainCover(ModBlockStates blockStates, RegistryObject<class_2248> block) {
        var id = block.getId();
        // As in sewerCover, the path of the id prefixes every model and texture name. The two
        // methods write models only under the path of the block they are given, so two blocks
        // whose paths differ never share a model name.
        var blockName = id.method_12832();

        // Same per-state flow as sewerCover: build the four models for this state's condition,
        // then pick one of them by name and return it.
        blockStates.getVariantBuilder(block.get()).forAllStates(state -> {

            // The condition name is read the same way as in sewerCover, so the drain's model names
            // and texture follow the same suffix rule.
            var conditionName = state.method_11654(SewerCover.CONDITION).method_15434();
            // "open_" and "slab_" carry their trailing underscore for the same reason as above; an
            // empty string on false keeps the name free of doubled separators.
            var open = state.method_11654(SewerCover.OPEN) ? "open_" : "";
            var slab = state.method_11654(SewerCover.SLAB) ? "slab_" : "";

            // This is the only texture the drain uses. A drain with condition dry refers only to
            // block/<path>_dry and has no "_bottom" counterpart.
            var textureName = blockName + "_" + conditionName;

            // Closed grate at y 14..16. A centre bar 1.6 wide (x 7.2..8.8, centred on 8) runs z
            // 2..14 between the end bars. Eight slats, four on each side of it, are 5.2 long (7.2
            // - 2 and 14 - 8.8) and 1.5 deep (for example 4.7 - 3.2). They sit at z 3.2, 5.8, 8.5
            // and 11.3, leaving gaps of 1.1 to 1.3 between neighbours and to the end bars. One
            // face of the x 14..16 bar has uvs (16,14,0,16), with u running backwards, so its
            // strip is mirrored.
            blockStates.models().withExistingParent(blockName + "_" + conditionName, blockStates.mcLoc("block/cube")).renderType("translucent")
                    .texture("1",  blockStates.modLoc("block/" + textureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, 14, 0).to(2, 16, 16)
                    .face(class_2350.field_11043).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(14, 0, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(14, 0, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, 14, 0).to(14, 16, 2)
                    .face(class_2350.field_11043).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4, 14, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, 14, 14).to(14, 16, 16)
                    .face(class_2350.field_11043).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 12, 2).texture("#1").end()
                    .end()
                    .element().from(14, 14, 0).to(16, 16, 16)
                    .face(class_2350.field_11043).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(16, 14, 0, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 2, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 2, 16).texture("#1").end()
                    .end()

                    .element().from(7.2f, 14, 2).to(8.8f, 16, 14)
                    .face(class_2350.field_11043).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 14, 3.2f).to(14, 16, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 14, 3).end()
                    .face(class_2350.field_11043).uvs(9, 12, 14.2f, 14).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 4.5f, 8.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 12.5f, 12.7f, 14).texture("#1").end()
                    .face(class_2350.field_11033).uvs(3.5f, 6, 8.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 14, 5.8f).to(14, 16, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 14, 5.6f).end()
                    .face(class_2350.field_11043).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11, 9, 12.5f, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 9, 14.7f, 11).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.3f, 6.5f, 14.5f, 8).texture("#1").end()
                    .face(class_2350.field_11033).uvs(9.5f, 6, 14.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 14, 8.5f).to(14, 16, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 14, 8.3f).end()
                    .face(class_2350.field_11043).uvs(10, 8, 15.2f, 10).texture("#1").end()
                    .face(class_2350.field_11034).uvs(12.5f, 11, 14, 13).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 8.5f, 14.7f, 10.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(1.5f, 11, 6.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.5f, 2, 15.7f, 3.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 14, 11.3f).to(14, 16, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 14, 11.1f).end()
                    .face(class_2350.field_11043).uvs(9.5f, 3.5f, 14.7f, 5.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(3.5f, 12, 5, 14).texture("#1").end()
                    .face(class_2350.field_11035).uvs(8, 4, 13.2f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(2.5f, 2.5f, 7.7f, 4).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.8f, 13, 16, 14.5f).texture("#1").end()
                    .end()

                    .element().from(2, 14, 3.2f).to(7.2f, 16, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 14, 3).end()
                    .face(class_2350.field_11043).uvs(1.5f, 13.5f, 6.7f, 15.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11.5f, 9, 13, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 2, 8.2f, 4).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10.8f, 13.5f, 16, 15).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4.5f, 4.5f, 9.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, 14, 5.8f).to(7.2f, 16, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 14, 5.6f).end()
                    .face(class_2350.field_11043).uvs(1, 4, 6.2f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 5.5f, 8.5f, 7.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(5.5f, 4, 10.7f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.5f, 10.5f, 14.7f, 12).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.5f, 4.5f, 12.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, 14, 8.5f).to(7.2f, 16, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 14, 8.3f).end()
                    .face(class_2350.field_11043).uvs(1.5f, 6, 6.7f, 8).texture("#1").end()
                    .face(class_2350.field_11034).uvs(10, 4.5f, 11.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 13, 8.2f, 15).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10, 7.5f, 15.2f, 9).texture("#1").end()
                    .face(class_2350.field_11033).uvs(2.5f, 9, 7.7f, 10.5f).texture("#1").end()
                    .end()

                    .element().from(2, 14, 11.3f).to(7.2f, 16, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 14, 11.1f).end()
                    .face(class_2350.field_11043).uvs(3.5f, 4, 8.7f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 7.5f, 8.5f, 9.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(2.5f, 10.5f, 7.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 5, 12.7f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(1, 11, 6.2f, 12.5f).texture("#1").end()
                    .end();

            // Open grate: the same thirteen boxes, with every y moved from 14..16 down to 0..2.
            // The frame and centre bar use origin (0,-14,0). Each slat keeps its own x and z in
            // its origin, for example (12,0,3) for the first right-hand slat. With angle 0, none
            // of these origins moves a box. Face uvs are copied unchanged from the closed grate,
            // so each box shows the same pattern at every height. This model is chosen when OPEN
            // is true and SLAB is false.
            var openTranslucent = blockStates.models().withExistingParent(blockName + "_open_" + conditionName, blockStates.mcLoc("block/cube")).renderType("translucent")
                    .texture("1",  blockStates.modLoc("block/" + textureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, 0, 0).to(2, 2, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -14, 0).end()
                    .face(class_2350.field_11043).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(14, 0, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(14, 0, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, 0, 0).to(14, 2, 2).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -14, 0).end()
                    .face(class_2350.field_11043).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4, 14, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, 0, 14).to(14, 2, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -14, 0).end()
                    .face(class_2350.field_11043).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 12, 2).texture("#1").end()
                    .end()
                    .element().from(14, 0, 0).to(16, 2, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -14, 0).end()
                    .face(class_2350.field_11043).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(16, 14, 0, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 2, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 2, 16).texture("#1").end()
                    .end()
                    .element().from(7.2f, 0, 2).to(8.8f, 2, 14).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -14, 0).end()
                    .face(class_2350.field_11043).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 0, 3.2f).to(14, 2, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 0, 3).end()
                    .face(class_2350.field_11043).uvs(9, 12, 14.2f, 14).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 4.5f, 8.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 12.5f, 12.7f, 14).texture("#1").end()
                    .face(class_2350.field_11033).uvs(3.5f, 6, 8.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 0, 5.8f).to(14, 2, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 0, 5.6f).end()
                    .face(class_2350.field_11043).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11, 9, 12.5f, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 9, 14.7f, 11).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.3f, 6.5f, 14.5f, 8).texture("#1").end()
                    .face(class_2350.field_11033).uvs(9.5f, 6, 14.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 0, 8.5f).to(14, 2, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 0, 8.3f).end()
                    .face(class_2350.field_11043).uvs(10, 8, 15.2f, 10).texture("#1").end()
                    .face(class_2350.field_11034).uvs(12.5f, 11, 14, 13).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 8.5f, 14.7f, 10.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(1.5f, 11, 6.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.5f, 2, 15.7f, 3.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 0, 11.3f).to(14, 2, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 0, 11.1f).end()
                    .face(class_2350.field_11043).uvs(9.5f, 3.5f, 14.7f, 5.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(3.5f, 12, 5, 14).texture("#1").end()
                    .face(class_2350.field_11035).uvs(8, 4, 13.2f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(2.5f, 2.5f, 7.7f, 4).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.8f, 13, 16, 14.5f).texture("#1").end()
                    .end()

                    .element().from(2, 0, 3.2f).to(7.2f, 2, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 0, 3).end()
                    .face(class_2350.field_11043).uvs(1.5f, 13.5f, 6.7f, 15.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11.5f, 9, 13, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 2, 8.2f, 4).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10.8f, 13.5f, 16, 15).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4.5f, 4.5f, 9.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, 0, 5.8f).to(7.2f, 2, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 0, 5.6f).end()
                    .face(class_2350.field_11043).uvs(1, 4, 6.2f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 5.5f, 8.5f, 7.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(5.5f, 4, 10.7f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.5f, 10.5f, 14.7f, 12).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.5f, 4.5f, 12.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, 0, 8.5f).to(7.2f, 2, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 0, 8.3f).end()
                    .face(class_2350.field_11043).uvs(1.5f, 6, 6.7f, 8).texture("#1").end()
                    .face(class_2350.field_11034).uvs(10, 4.5f, 11.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 13, 8.2f, 15).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10, 7.5f, 15.2f, 9).texture("#1").end()
                    .face(class_2350.field_11033).uvs(2.5f, 9, 7.7f, 10.5f).texture("#1").end()
                    .end()

                    .element().from(2, 0, 11.3f).to(7.2f, 2, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 0, 11.1f).end()
                    .face(class_2350.field_11043).uvs(3.5f, 4, 8.7f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 7.5f, 8.5f, 9.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(2.5f, 10.5f, 7.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 5, 12.7f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(1, 11, 6.2f, 12.5f).texture("#1").end()
                    .end();

            // Slab grate: the thirteen boxes at y 6..8, 8 below the closed grate, matching the
            // slab plate of sewerCover. Slat origins carry y 6, and the frame and centre bar use
            // (0,-8,0), all at angle 0. Its name, blockName_slab_<condition>, is chosen for SLAB
            // true and OPEN false.
            var slabTranslucent = blockStates.models().withExistingParent(blockName + "_slab_" + conditionName, blockStates.mcLoc("block/cube")).renderType("translucent")
                    .texture("1",  blockStates.modLoc("block/" + textureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, 6, 0).to(2, 8, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -8, 0).end()
                    .face(class_2350.field_11043).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(14, 0, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(14, 0, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, 6, 0).to(14, 8, 2).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -8, 0).end()
                    .face(class_2350.field_11043).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4, 14, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, 6, 14).to(14, 8, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -8, 0).end()
                    .face(class_2350.field_11043).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 12, 2).texture("#1").end()
                    .end()
                    .element().from(14, 6, 0).to(16, 8, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -8, 0).end()
                    .face(class_2350.field_11043).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(16, 14, 0, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 2, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 2, 16).texture("#1").end()
                    .end()
                    .element().from(7.2f, 6, 2).to(8.8f, 8, 14).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -8, 0).end()
                    .face(class_2350.field_11043).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 6, 3.2f).to(14, 8, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 6, 3).end()
                    .face(class_2350.field_11043).uvs(9, 12, 14.2f, 14).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 4.5f, 8.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 12.5f, 12.7f, 14).texture("#1").end()
                    .face(class_2350.field_11033).uvs(3.5f, 6, 8.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 6, 5.8f).to(14, 8, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 6, 5.6f).end()
                    .face(class_2350.field_11043).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11, 9, 12.5f, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 9, 14.7f, 11).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.3f, 6.5f, 14.5f, 8).texture("#1").end()
                    .face(class_2350.field_11033).uvs(9.5f, 6, 14.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 6, 8.5f).to(14, 8, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 6, 8.3f).end()
                    .face(class_2350.field_11043).uvs(10, 8, 15.2f, 10).texture("#1").end()
                    .face(class_2350.field_11034).uvs(12.5f, 11, 14, 13).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 8.5f, 14.7f, 10.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(1.5f, 11, 6.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.5f, 2, 15.7f, 3.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, 6, 11.3f).to(14, 8, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, 6, 11.1f).end()
                    .face(class_2350.field_11043).uvs(9.5f, 3.5f, 14.7f, 5.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(3.5f, 12, 5, 14).texture("#1").end()
                    .face(class_2350.field_11035).uvs(8, 4, 13.2f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(2.5f, 2.5f, 7.7f, 4).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.8f, 13, 16, 14.5f).texture("#1").end()
                    .end()

                    .element().from(2, 6, 3.2f).to(7.2f, 8, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 6, 3).end()
                    .face(class_2350.field_11043).uvs(1.5f, 13.5f, 6.7f, 15.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11.5f, 9, 13, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 2, 8.2f, 4).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10.8f, 13.5f, 16, 15).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4.5f, 4.5f, 9.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, 6, 5.8f).to(7.2f, 8, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 6, 5.6f).end()
                    .face(class_2350.field_11043).uvs(1, 4, 6.2f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 5.5f, 8.5f, 7.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(5.5f, 4, 10.7f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.5f, 10.5f, 14.7f, 12).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.5f, 4.5f, 12.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, 6, 8.5f).to(7.2f, 8, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 6, 8.3f).end()
                    .face(class_2350.field_11043).uvs(1.5f, 6, 6.7f, 8).texture("#1").end()
                    .face(class_2350.field_11034).uvs(10, 4.5f, 11.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 13, 8.2f, 15).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10, 7.5f, 15.2f, 9).texture("#1").end()
                    .face(class_2350.field_11033).uvs(2.5f, 9, 7.7f, 10.5f).texture("#1").end()
                    .end()

                    .element().from(2, 6, 11.3f).to(7.2f, 8, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, 6, 11.1f).end()
                    .face(class_2350.field_11043).uvs(3.5f, 4, 8.7f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 7.5f, 8.5f, 9.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(2.5f, 10.5f, 7.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 5, 12.7f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(1, 11, 6.2f, 12.5f).texture("#1").end()
                    .end();

            // Slab-open grate at y -8..-6, outside the block's 0..16 range and reaching into the
            // space beneath it. The drop from the slab grate is 14 (6 - (-8)), the same as from
            // closed to open. The frame and centre bar use origin (0,-22,0), which is -8 minus 14,
            // and the slat origins carry y -8. This model is chosen when SLAB and OPEN are both
            // true.
            var slabOpenTranslucent = blockStates.models().withExistingParent(blockName + "_slab_open_" + conditionName, blockStates.mcLoc("block/cube")).renderType("translucent")
                    .texture("1",  blockStates.modLoc("block/" + textureName))
                    .texture("particle",  blockStates.modLoc("block/" + textureName))
                    .element().from(0, -8, 0).to(2, -6, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -22, 0).end()
                    .face(class_2350.field_11043).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(14, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(14, 0, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(14, 0, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, -8, 0).to(14, -6, 2).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -22, 0).end()
                    .face(class_2350.field_11043).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(4, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4, 14, 16, 16).texture("#1").end()
                    .end()
                    .element().from(2, -8, 14).to(14, -6, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -22, 0).end()
                    .face(class_2350.field_11043).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 12, 2).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 12, 2).texture("#1").end()
                    .end()
                    .element().from(14, -8, 0).to(16, -6, 16).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -22, 0).end()
                    .face(class_2350.field_11043).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11034).uvs(16, 14, 0, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(0, 14, 2, 16).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(0, 0, 2, 16).texture("#1").end()
                    .face(class_2350.field_11033).uvs(0, 0, 2, 16).texture("#1").end()
                    .end()
                    .element().from(7.2f, -8, 2).to(8.8f, -6, 14).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(0, -22, 0).end()
                    .face(class_2350.field_11043).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11035).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 14, 16, 16).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.25f, 2.25f, 9.25f, 14.25f).texture("#1").end()
                    .end()

                    .element().from(8.8f, -8, 3.2f).to(14, -6, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, -8, 3).end()
                    .face(class_2350.field_11043).uvs(9, 12, 14.2f, 14).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 4.5f, 8.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 12.5f, 12.7f, 14).texture("#1").end()
                    .face(class_2350.field_11033).uvs(3.5f, 6, 8.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, -8, 5.8f).to(14, -6, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, -8, 5.6f).end()
                    .face(class_2350.field_11043).uvs(10, 10, 15.2f, 12).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11, 9, 12.5f, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 9, 14.7f, 11).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.3f, 6.5f, 14.5f, 8).texture("#1").end()
                    .face(class_2350.field_11033).uvs(9.5f, 6, 14.7f, 7.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, -8, 8.5f).to(14, -6, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, -8, 8.3f).end()
                    .face(class_2350.field_11043).uvs(10, 8, 15.2f, 10).texture("#1").end()
                    .face(class_2350.field_11034).uvs(12.5f, 11, 14, 13).texture("#1").end()
                    .face(class_2350.field_11035).uvs(9.5f, 8.5f, 14.7f, 10.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(1.5f, 11, 6.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.5f, 2, 15.7f, 3.5f).texture("#1").end()
                    .end()

                    .element().from(8.8f, -8, 11.3f).to(14, -6, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(12, -8, 11.1f).end()
                    .face(class_2350.field_11043).uvs(9.5f, 3.5f, 14.7f, 5.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(3.5f, 12, 5, 14).texture("#1").end()
                    .face(class_2350.field_11035).uvs(8, 4, 13.2f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(2.5f, 2.5f, 7.7f, 4).texture("#1").end()
                    .face(class_2350.field_11033).uvs(10.8f, 13, 16, 14.5f).texture("#1").end()
                    .end()

                    .element().from(2, -8, 3.2f).to(7.2f, -6, 4.7f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, -8, 3).end()
                    .face(class_2350.field_11043).uvs(1.5f, 13.5f, 6.7f, 15.5f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(11.5f, 9, 13, 11).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 2, 8.2f, 4).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10.8f, 13.5f, 16, 15).texture("#1").end()
                    .face(class_2350.field_11033).uvs(4.5f, 4.5f, 9.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, -8, 5.8f).to(7.2f, -6, 7.3f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, -8, 5.6f).end()
                    .face(class_2350.field_11043).uvs(1, 4, 6.2f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 5.5f, 8.5f, 7.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(5.5f, 4, 10.7f, 6).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(9.5f, 10.5f, 14.7f, 12).texture("#1").end()
                    .face(class_2350.field_11033).uvs(7.5f, 4.5f, 12.7f, 6).texture("#1").end()
                    .end()

                    .element().from(2, -8, 8.5f).to(7.2f, -6, 10).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, -8, 8.3f).end()
                    .face(class_2350.field_11043).uvs(1.5f, 6, 6.7f, 8).texture("#1").end()
                    .face(class_2350.field_11034).uvs(10, 4.5f, 11.5f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(3, 13, 8.2f, 15).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(10, 7.5f, 15.2f, 9).texture("#1").end()
                    .face(class_2350.field_11033).uvs(2.5f, 9, 7.7f, 10.5f).texture("#1").end()
                    .end()

                    .element().from(2, -8, 11.3f).to(7.2f, -6, 12.8f).rotation().angle(0).axis(class_2350.class_2351.field_11052).origin(5.2f, -8, 11.1f).end()
                    .face(class_2350.field_11043).uvs(3.5f, 4, 8.7f, 6).texture("#1").end()
                    .face(class_2350.field_11034).uvs(7, 7.5f, 8.5f, 9.5f).texture("#1").end()
                    .face(class_2350.field_11035).uvs(2.5f, 10.5f, 7.7f, 12.5f).texture("#1").end()
                    .face(class_2350.field_11039).uvs(0, 0, 1.5f, 2).texture("#1").end()
                    .face(class_2350.field_11036).uvs(7.5f, 5, 12.7f, 6.5f).texture("#1").end()
                    .face(class_2350.field_11033).uvs(1, 11, 6.2f, 12.5f).texture("#1").end()
                    .end();

            // Uses the same name rule as the sewer cover lookup. If a condition, slab or open
            // piece that appears in the four names above were dropped here, or the order of slab
            // and open were changed, the lookup would name a model that was never built in this
            // call.
            var model = blockStates.models().getExistingFile(blockStates.modLoc("block/" + blockName + "_" + slab + open + conditionName));

            // One plain model per state. Only CONDITION, OPEN and SLAB enter the name, so no other
            // state value changes which model a state gets.
            return ConfiguredModel.builder()
                    .modelFile(model)
                    .build();
        });
        // The drain item reuses blockName_open_dry, the translucent grate at floor height y 0..2,
        // rather than the closed grate. forAllStates has already run its lambda for every state by
        // this point, so that model was built during the variant pass if it exists at all.
        blockStates.itemModel(blockName, blockName + "_open_dry");
    }
}
