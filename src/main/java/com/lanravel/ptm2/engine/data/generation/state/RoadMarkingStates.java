/*
 * Builds, at data-generation time, the blockstate variants, block models and item models for a
 * family of marking blocks through the ModBlockStates provider. Each public static method takes
 * the provider and one registered block and walks every state of that block with forAllStates. For
 * each state it derives a model name and a texture path from the state's condition, slab,
 * temporary and rotation values, generates a thin textured model under that name, then looks the
 * model back up and binds it to the state with a Y rotation. After the state loop each method
 * writes one item model for the block. The methods share no state; they differ in element size,
 * placement, UV window and how texture names are built.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;
import com.lanravel.ptm2.objects.blocks.RoadMarkingZigZag;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Static-only holder of the generator routines; callers pass the provider in, so the class keeps
 * nothing between calls.
 */
public class RoadMarkingStates {
    /**
     * Private so the class is never instantiated.
     */
    private RoadMarkingStates() {}
    
    /**
     * Generates one model per distinct name for a block whose states carry the RoadMarkingVertical
     * properties; each model here only names block/block as parent and sets the cutout render type
     * and a particle texture, adding no elements of its own. The item model uses a texture under
     * item/ named exactly after the block, while every other method here reuses a block texture
     * for the icon.
     */
    public static void roadMarkingVertical(ModBlockStates state, RegistryObject<class_2248> block) {
        // The path part of the block id is both the prefix of every model name and the name of the
        // item model.
        String regName = block.getId().method_12832();
        
        // forAllStates runs the lambda once for each state of the block, so every state gets its
        // own variant entry.
        state.getVariantBuilder(block.get()).forAllStates(blockState -> {
            // con is the text form of the CONDITION value; it goes into both the texture and the
            // model name, so each condition value needs its own texture file.
            String con = blockState.method_11654(RoadMarkingVertical.CONDITION).method_15434();
            // rot is applied as the variant's Y rotation below and is not part of the model name,
            // so states that differ only in rotation share one model and are turned when placed.
            int rot = Rotation8.rotInDegrees(blockState);
            boolean slab = blockState.method_11654(RoadMarkingVertical.SLAB);
            boolean temp = blockState.method_11654(RoadMarkingVertical.TEMPORARY);
            // dia comes from Rotation8 and selects the "45" suffix of the model name.
            boolean dia = Rotation8.diagonal(blockState);
            
            // Temporary markings use the yellow texture set, the rest white; e.g. temp false and
            // con "dry" gives texture "marking_white_dry".
            String color = temp ? "yellow" : "white";
            String texture = "marking_" + color + "_" + con;
            // The name carries every value that changes geometry or texture, and empty suffixes
            // drop out; e.g. regName "edge_marking", temp true, con "dry", slab true, dia false
            // gives "edge_marking_temporary_dry_s", while the plain state gives
            // "edge_marking_dry".
            String modelName = regName + (temp ? "_temporary" : "") + "_" + con + (slab ? "_s" : "") + (dia ? "45" : "");
            
            // The model is generated before the lookup below so that a model of this name exists
            // in this run; mcLoc resolves the block/block parent in the game's own namespace,
            // modLoc the texture in this mod's.
            state.models()
            .withExistingParent(modelName, state.mcLoc("block/block"))
            .renderType("cutout")
            .texture("particle", state.modLoc("block/" + texture));
            
            // Looked up by the same block/ path the builder wrote, so modelName must stay
            // identical in both places.
            ModelFile model = state.models().getExistingFile(state.modLoc("block/" + modelName));
            
            // One model per variant with no weighted alternatives; buildLast finishes the builder
            // and yields that single model.
            return new ConfiguredModel[]{
                ConfiguredModel.builder()
                .modelFile(model)
                .rotationY(rot)
                .buildLast()
            };
        });
        
        // item/generated draws layer0 as a flat icon, so the item shows this texture rather than
        // the block model.
        state.itemModels().withExistingParent(regName, state.mcLoc("item/generated"))
        .texture("layer0", state.modLoc("item/" + regName));
    }
    
    /**
     * Generates a flat marking one block square: a single element 0.2 units thick with only one
     * face, placed in one of four ways chosen by slab and dia. Properties are read through
     * RoadMarkingVertical's constants, so the block passed in must carry those same property
     * objects.
     */
    public static void roadMarkingHorizontal(ModBlockStates state, RegistryObject<class_2248> block) {
        String regName = block.getId().method_12832();
        
        state.getVariantBuilder(block.get()).forAllStates(blockState -> {
            String con = blockState.method_11654(RoadMarkingVertical.CONDITION).method_15434();
            int rot = Rotation8.rotInDegrees(blockState);
            boolean slab = blockState.method_11654(RoadMarkingVertical.SLAB);
            boolean temp = blockState.method_11654(RoadMarkingVertical.TEMPORARY);
            boolean dia = Rotation8.diagonal(blockState);
            
            // Strips "_marking" from the id and adds a temporary prefix; e.g. regName
            // "arrow_marking", temp true, con "dry" gives "marking_temporary_arrow_dry". replace
            // removes every occurrence, not only a trailing one.
            String texture = "marking_" + (temp ? "temporary_" : "") + regName.replace("_marking", "") + "_" + con;
            // Same naming scheme as the vertical method; each name must map to one geometry, since
            // the four branches below build different elements.
            String modelName = regName + (temp ? "_temporary" : "") + "_" + con + (slab ? "_s" : "") + (dia ? "45" : "");
            
            // Neither slab nor diagonal: the face sits in the bottom 0.2 units of the block space
            // and covers the full 16 by 16 square.
            if(!(slab || dia)) {
                // Translucent render type lets partly transparent texture pixels blend; the
                // texture is bound to variable "0" and referenced as "#0" on the only face,
                // class_2350.field_11036, with uvs 0 to 16 taking the whole image, turned 180
                // degrees by UPSIDE_DOWN.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(0, 0, 0)
                .to(16, 0.2f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && dia) {
                // Diagonal: the element is widened to 23 units along x, from -3.5 to 19.5 and
                // still centred on 8, close to 16 times the square root of two (22.6), then turned
                // -45 degrees about the point 8,8,8; height stays at 0 to 0.2.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-3.5f, 0, 0)
                .to(19.5f, 0.2f, 16)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && !dia) {
                // Slab: the same flat square as the plain case, moved down 8 units, half of a
                // 16-unit block, to -8 through -7.8.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(0, -8, 0)
                .to(16, -7.8f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && dia) {
                // Slab and diagonal: the widened, turned element of the diagonal case, placed at
                // -7.9 to -7.7, which is 0.1 above the straight slab element.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-3.5f, -7.9f, 0)
                .to(19.5f, -7.7f, 16)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            
            // The four branches cover all four slab and dia combinations, so a model of this name
            // has always been generated before this lookup.
            ModelFile model = state.models().getExistingFile(state.modLoc("block/" + modelName));
            
            return new ConfiguredModel[]{
                ConfiguredModel.builder()
                .modelFile(model)
                .rotationY(rot)
                .buildLast()
            };
        });
        
        // The icon always uses the non-temporary "dry" block texture; e.g. regName "arrow_marking"
        // gives block/marking_arrow_dry, so that texture must exist for every block passed here,
        // whatever its states.
        String icontexture = "marking_" + regName.replace("_marking", "") + "_dry";
        state.itemModels().withExistingParent(regName, state.mcLoc("item/generated"))
        .texture("layer0", state.modLoc("block/" + icontexture));
    }
    
    /**
     * Same flow and naming as the horizontal generator; only the diagonal elements differ, keeping
     * the 16-unit square and lifting it by 0.1 instead of widening it.
     */
    public static void roadMarking(ModBlockStates state, RegistryObject<class_2248> block) {
        String regName = block.getId().method_12832();
        
        state.getVariantBuilder(block.get()).forAllStates(blockState -> {
            String con = blockState.method_11654(RoadMarkingVertical.CONDITION).method_15434();
            int rot = Rotation8.rotInDegrees(blockState);
            boolean slab = blockState.method_11654(RoadMarkingVertical.SLAB);
            boolean temp = blockState.method_11654(RoadMarkingVertical.TEMPORARY);
            boolean dia = Rotation8.diagonal(blockState);
            
            // e.g. regName "line_marking", temp false, con "dry" gives "marking_line_dry".
            String texture = "marking_" + (temp ? "temporary_" : "") + regName.replace("_marking", "") + "_" + con;
            String modelName = regName + (temp ? "_temporary" : "") + "_" + con + (slab ? "_s" : "") + (dia ? "45" : "");
            
            // Plain case: full 16 by 16 face from height 0 to 0.2.
            if(!(slab || dia)) {
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(0, 0, 0)
                .to(16, 0.2f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && dia) {
                // Diagonal: the full 0 to 16 square is kept, not widened, raised to 0.1 through
                // 0.3, 0.1 above the straight face, and turned -45 degrees about 8,8,8.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(0, 0.1f, 0)
                .to(16, 0.3f, 16)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && !dia) {
                // Slab: the plain square moved down 8 units to -8 through -7.8.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(0, -8, 0)
                .to(16, -7.8f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && dia) {
                // Slab and diagonal: the unwidened square at -7.9 to -7.7, 0.1 above the straight
                // slab face, turned like the diagonal case.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(0, -7.9f, 0)
                .to(16, -7.7f, 16)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            
            // All four slab and dia combinations are handled above, so the name looked up here has
            // been generated.
            ModelFile model = state.models().getExistingFile(state.modLoc("block/" + modelName));
            
            return new ConfiguredModel[]{
                ConfiguredModel.builder()
                .modelFile(model)
                .rotationY(rot)
                .buildLast()
            };
        });
        
        // Icon from the non-temporary "dry" block texture, the same rule as in the horizontal
        // generator.
        String icontexture = "marking_" + regName.replace("_marking", "") + "_dry";
        state.itemModels().withExistingParent(regName, state.mcLoc("item/generated"))
        .texture("layer0", state.modLoc("block/" + icontexture));
    }
    
    /**
     * Generates a marking two blocks wide: every element spans -8 to 24 on x and z, 32 units
     * centred on the block centre at 8, so it reaches half a block past each side of its own
     * block. Naming and texture rules match the horizontal generator.
     */
    public static void roadMarkingBig(ModBlockStates state, RegistryObject<class_2248> block) {
        String regName = block.getId().method_12832();
        
        state.getVariantBuilder(block.get()).forAllStates(blockState -> {
            String con = blockState.method_11654(RoadMarkingVertical.CONDITION).method_15434();
            int rot = Rotation8.rotInDegrees(blockState);
            boolean slab = blockState.method_11654(RoadMarkingVertical.SLAB);
            boolean temp = blockState.method_11654(RoadMarkingVertical.TEMPORARY);
            boolean dia = Rotation8.diagonal(blockState);
            
            // e.g. regName "big_marking", temp true, con "dry" gives "marking_temporary_big_dry".
            String texture = "marking_" + (temp ? "temporary_" : "") + regName.replace("_marking", "") + "_" + con;
            String modelName = regName + (temp ? "_temporary" : "") + "_" + con + (slab ? "_s" : "") + (dia ? "45" : "");
            
            if(!(slab || dia)) {
                // Plain case: the 32-unit square sits at 0.05 to 0.25 rather than 0 to 0.2.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, 0.05f, -8)
                .to(24, 0.25f, 24)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && dia) {
                // Diagonal: the same 32-unit square, not widened, raised to 0.1 through 0.3 and
                // turned -45 degrees about 8,8,8.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, 0.1f, -8)
                .to(24, 0.3f, 24)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && !dia) {
                // Slab: the plain heights moved down 8 units, -7.95 to -7.75.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, -7.95f, -8)
                .to(24, -7.75f, 24)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && dia) {
                // Slab and diagonal: -7.9 to -7.7, 0.05 above the straight slab square, turned
                // like the diagonal case.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, -7.9f, -8)
                .to(24, -7.7f, 24)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            
            // Every slab and dia combination builds its model above before it is fetched here.
            ModelFile model = state.models().getExistingFile(state.modLoc("block/" + modelName));
            
            return new ConfiguredModel[]{
                ConfiguredModel.builder()
                .modelFile(model)
                .rotationY(rot)
                .buildLast()
            };
        });
        
        // Icon from the non-temporary "dry" block texture, e.g. block/marking_big_dry for regName
        // "big_marking".
        String icontexture = "marking_" + regName.replace("_marking", "") + "_dry";
        state.itemModels().withExistingParent(regName, state.mcLoc("item/generated"))
        .texture("layer0", state.modLoc("block/" + icontexture));
    }
    
    /**
     * Like the other flat generators but with a third flag, flip, giving eight geometry cases;
     * properties are read through RoadMarkingZigZag's constants, so the block passed in must carry
     * those. Each element is a three-block strip that shows one third of the texture's height.
     */
    public static void roadMarkingZigZag(ModBlockStates state, RegistryObject<class_2248> block) {
        String regName = block.getId().method_12832();
        
        state.getVariantBuilder(block.get()).forAllStates(blockState -> {
            String con = blockState.method_11654(RoadMarkingZigZag.CONDITION).method_15434();
            int rot = Rotation8.rotInDegrees(blockState);
            boolean slab = blockState.method_11654(RoadMarkingZigZag.SLAB);
            boolean temp = blockState.method_11654(RoadMarkingZigZag.TEMPORARY);
            // flip is true when Rotation8.get returns 4 or more; it selects a different third of
            // the texture and appends "f" to the model name.
            boolean flip = Rotation8.get(blockState) >= 4;
            boolean dia = Rotation8.diagonal(blockState);
            
            String texture = "marking_" + (temp ? "temporary_" : "") + regName.replace("_marking", "") + "_" + con;
            // e.g. regName "zigzag_marking", temp false, con "dry", slab false, dia true, flip
            // true gives "zigzag_marking_dry45f"; dropping flip would make two different UV
            // windows collide under one name.
            String modelName = regName + (temp ? "_temporary" : "") + "_" + con + (slab ? "_s" : "") + (dia ? "45" : "") + (flip ? "f" : "");
            
            // The strip spans -16 to 32 on x, 48 units or three blocks, the full coordinate range
            // vanilla model elements allow, and 0 to 16 on z. The v range 10.66667 to 16 is the
            // bottom third of the texture, since 16 divided by 3 is about 5.333.
            if(!slab && !dia && !flip) {
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, 0.05f, 0)
                .to(32, 0.25f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 10.66667f, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && dia && !flip) {
                // Diagonal: x stays at the 48-unit limit, so the strip is widened on z instead,
                // -3.3 to 19.3, 22.6 units centred on 8, about 16 times the square root of two,
                // then turned -45 degrees about 8,8,8.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, 0.1f, -3.3f)
                .to(32, 0.3f, 19.3f)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 10.66667f, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && !dia && !flip) {
                // Slab: the straight strip moved down 8 units, -7.95 to -7.75, with the
                // bottom-third UVs.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, -7.95f, 0)
                .to(32, -7.75f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 10.66667f, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && dia && !flip) {
                // Slab and diagonal: the z-widened strip at -7.9 to -7.7, turned like the diagonal
                // case.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, -7.9f, -3.3f)
                .to(32, -7.7f, 19.3f)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 10.66667f, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && !dia && flip) {
                // Flipped: the geometry of the plain case, but v 5.33334 to 10.66667 takes the
                // middle third of the texture; no branch here uses the top third, 0 to 5.333.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, 0.05f, 0)
                .to(32, 0.25f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 5.33334f, 16, 10.66667f)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && dia && flip) {
                // Flipped diagonal: the z-widened, turned strip of the diagonal case with the
                // middle-third UVs.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, 0.1f, -3.3f)
                .to(32, 0.3f, 19.3f)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 5.33334f, 16, 10.66667f)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && !dia && flip) {
                // Flipped slab: the straight slab strip at -7.95 to -7.75 with the middle-third
                // UVs.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, -7.95f, 0)
                .to(32, -7.75f, 16)
                .face(class_2350.field_11036)
                .uvs(0, 5.33334f, 16, 10.66667f)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && dia && flip) {
                // Flipped slab and diagonal: the turned slab strip at -7.9 to -7.7 with the
                // middle-third UVs.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-16, -7.9f, -3.3f)
                .to(32, -7.7f, 19.3f)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 5.33334f, 16, 10.66667f)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            
            // The eight branches cover every slab, dia and flip combination, so a model of this
            // name has been generated before this lookup.
            ModelFile model = state.models().getExistingFile(state.modLoc("block/" + modelName));
            
            return new ConfiguredModel[]{
                ConfiguredModel.builder()
                .modelFile(model)
                .rotationY(rot)
                .buildLast()
            };
        });
        
        // Unlike the other generators, the icon uses the temporary "dry" texture, e.g.
        // block/marking_temporary_zigzag_dry for regName "zigzag_marking".
        String icontexture = "marking_temporary_" + regName.replace("_marking", "") + "_dry";
        state.itemModels().withExistingParent(regName, state.mcLoc("item/generated"))
        .texture("layer0", state.modLoc("block/" + icontexture));
    }
    
    /**
     * Generates the same two-block-wide geometry as the big generator, with identical coordinates
     * per case, but the texture ignores condition and temporary while the model name still
     * includes them, so those states get separate model files that all point at one texture.
     */
    public static void roadMarkingText(ModBlockStates state, RegistryObject<class_2248> block) {
        String regName = block.getId().method_12832();
        
        state.getVariantBuilder(block.get()).forAllStates(blockState -> {
            String con = blockState.method_11654(RoadMarkingVertical.CONDITION).method_15434();
            int rot = Rotation8.rotInDegrees(blockState);
            boolean slab = blockState.method_11654(RoadMarkingVertical.SLAB);
            boolean temp = blockState.method_11654(RoadMarkingVertical.TEMPORARY);
            boolean dia = Rotation8.diagonal(blockState);
            
            // e.g. regName "stop_marking" gives "marking_stop" for every state.
            String texture = "marking_" + regName.replace("_marking", "");
            String modelName = regName + (temp ? "_temporary" : "") + "_" + con + (slab ? "_s" : "") + (dia ? "45" : "");
            
            if(!(slab || dia)) {
                // Plain case: the 32-unit square centred on 8 at 0.05 to 0.25.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, 0.05f, -8)
                .to(24, 0.25f, 24)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(!slab && dia) {
                // Diagonal: the same square raised to 0.1 through 0.3 and turned -45 degrees about
                // 8,8,8.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, 0.1f, -8)
                .to(24, 0.3f, 24)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && !dia) {
                // Slab: the plain heights moved down 8 units, -7.95 to -7.75.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, -7.95f, -8)
                .to(24, -7.75f, 24)
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            else if(slab && dia) {
                // Slab and diagonal: -7.9 to -7.7, turned like the diagonal case.
                state.models()
                .withExistingParent(modelName, state.mcLoc("block/block"))
                .renderType("translucent")
                .texture("0", state.modLoc("block/" + texture))
                .texture("particle", state.modLoc("block/" + texture))
                .element()
                .from(-8, -7.9f, -8)
                .to(24, -7.7f, 24)
                .rotation()
                .angle(-45)
                .axis(class_2350.class_2351.field_11052)
                .origin(8, 8, 8)
                .end()
                .face(class_2350.field_11036)
                .uvs(0, 0, 16, 16)
                .rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN)
                .texture("#0")
                .end()
                .end();
            }
            
            // All four slab and dia combinations are generated above, so this lookup finds the
            // model just built.
            ModelFile model = state.models().getExistingFile(state.modLoc("block/" + modelName));
            
            return new ConfiguredModel[]{
                ConfiguredModel.builder()
                .modelFile(model)
                .rotationY(rot)
                .buildLast()
            };
        });
        
        // The icon reuses the single block texture, so item and placed block show the same image.
        String icontexture = "marking_" + regName.replace("_marking", "");
        state.itemModels().withExistingParent(regName, state.mcLoc("item/generated"))
        .texture("layer0", state.modLoc("block/" + icontexture));
    }
    
}
