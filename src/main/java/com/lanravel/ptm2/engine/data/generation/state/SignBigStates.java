/*
 * Generates models for a large destination sign, choosing among four model names by whether the
 * sign is wall-mounted and whether its rotation is diagonal. Only the two non-diagonal variants
 * get geometry: a thin plate far wider and taller than one block. The diagonal variants only set a
 * particle texture. Each state then uses its variant's model turned by the angle Rotation8 gives
 * for that state. The item is a flat generated sprite, separate from the block models.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

public class SignBigStates {

    private SignBigStates() {}

    public static void signDestination(ModBlockStates stateProvider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        // Any block name containing "blue" switches to the sign_big_blue texture.
        String texture = "sign_big" + (name.contains("blue") ? "_blue" : "");

        stateProvider.getVariantBuilder(block.get()).forAllStates(state -> {
            int angle = Rotation8.rotInDegrees(state);
            boolean w = state.method_11654(Sign.WALL);
            boolean d = Rotation8.diagonal(state);

            // The suffixes combine into the model name. For example, a wall-mounted diagonal sign
            // uses <name>_w45, and a free-standing straight one uses plain <name>.
            String id = w ? "_w" : "";
            String id2 = d ? "45" : "";

            // The plate spans x -15.6 to 31.6 (47.2 wide), y 0.4 to 31.6 (31.2 tall) and z 21.525
            // to 22 (0.475 deep), so it overhangs its block on three sides. The rotation origin z
            // 21.7625 is the plate's depth midpoint, and angle 0 leaves it unturned. Only the
            // north face shows the main texture, sampled to a height of 10.66667.
            if (!w && !d) {
                stateProvider.models().getBuilder(name + id + id2).parent(stateProvider.models().getExistingFile(stateProvider.mcLoc("block/block")))
                        .texture("back", stateProvider.modLoc("block/sign_back"))
                        .texture("particle", stateProvider.modLoc("block/" + texture))
                        .texture("main", stateProvider.modLoc("block/" + texture))
                        .guiLight(class_793.class_4751.field_21858)
                        .element()
                        .from(-15.6F, 0.4F, 21.525F).to(31.6F, 31.6F, 22.000F).rotation()
                        .angle(0).axis(class_2350.class_2351.field_11052).origin(8F,16F,21.7625F).end()
                        .face(class_2350.field_11043).uvs(0, 0, 16, 10.66667F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0, 0, 1, 16).texture("#back").end()
                        .face(class_2350.field_11035).uvs(0, 0, 16, 16).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15, 0, 16, 16).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0, 0, 16, 1).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0, 15, 16, 16).texture("#back").end()
                        .end()
                        .transforms()
                            .transform(class_811.field_4320).rotation(0.0F, -180.0F, 0.0F).translation(0,3.5f,9.5f).scale(0.7F).end()
                            .transform(class_811.field_4323).rotation(0.0F, -180.0F, 0.0F).translation(0,3.5f,9.5f).scale(0.7F).end()
                            .transform(class_811.field_4322).rotation(0.0F, 165.0F, 0.0F).translation(-1f,1.5f,6.0f).scale(0.7F).end()
                            .transform(class_811.field_4321).rotation(-180.0F, 33F, 180.0F).translation(-3.5f,1.5f,4.0f).scale(0.7F).end()
                            .transform(class_811.field_4318).translation(0,0.5f,-5.25f).scale(0.4F).end()
                            .transform(class_811.field_4317).rotation(0.0F, -180.0F, 0.0F).translation(0.0F, -2.75F, 0.0F).scale(0.34F).end()
                            .transform(class_811.field_4316).translation(0,0,-20.5F).end()
                            .transform(class_811.field_4319).translation(0,0,-13F).end()
                        .end();
            } else if (!w && d) {
                // No elements are built here, so this model draws nothing and only supplies
                // particles.
                stateProvider.models().getBuilder(name + id + id2).parent(stateProvider.models().getExistingFile(stateProvider.mcLoc("block/block")))
                        .texture("particle", stateProvider.modLoc("block/" + texture));
            } else if (w && !d) {
                // This is the same plate as the free-standing one, moved 6 units so its back sits
                // at z 16, the block's south edge.
                stateProvider.models().getBuilder(name + id + id2).parent(stateProvider.models().getExistingFile(stateProvider.mcLoc("block/block")))
                        .texture("back", stateProvider.modLoc("block/sign_back"))
                        .texture("particle", stateProvider.modLoc("block/" + texture))
                        .texture("main", stateProvider.modLoc("block/" + texture))
                        .element()
                        .from(-15.6F, 0.4F, 15.525F).to(31.6F, 31.6F, 16.000F).rotation()
                        .angle(0).axis(class_2350.class_2351.field_11052).origin(8F,16F,15.7625F).end()
                        .face(class_2350.field_11043).uvs(0, 0, 16, 10.66667F).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0, 0, 1, 16).texture("#back").end()
                        .face(class_2350.field_11035).uvs(0, 0, 16, 16).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15, 0, 16, 16).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0, 0, 16, 1).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0, 15, 16, 16).texture("#back").end()
                        .end();
            } else {
                stateProvider.models().getBuilder(name + id + id2).parent(stateProvider.models().getExistingFile(stateProvider.mcLoc("block/block")))
                        .texture("particle", stateProvider.modLoc("block/" + texture));
            }
            // The lookup must follow one of the builders above, which always create a model under
            // this exact name.
            ModelFile modelFile = stateProvider.models().getExistingFile(stateProvider.modLoc("block/" + name + id + id2));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(modelFile).rotationY(angle).buildLast()};
        });

        // The item texture is read from item/<name>, so each sign block needs its own item sprite.
        stateProvider.itemModels().withExistingParent(name, stateProvider.mcLoc("item/generated"))
                .texture("layer0", stateProvider.modLoc("item/" + name));
    }

}
