/*
 * Generates blockstate, block model and item model data for bezier track and wire blocks, each
 * registered as a real block plus a companion fake block. Every fake-block state gets one empty
 * model whose parent is the vanilla air model. Every real-block state maps its SHAPE value to a
 * model path under block/<name>/ and a Y rotation, with an optional "_slab" suffix. A chain of
 * class checks then picks the item model for the real block.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.objects.beziers.girder.GirderBlock;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2Block;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3Block;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4Block;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlock;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireBlock;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireBlock;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2Block;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3Block;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4Block;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailBlock;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailBlock;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireBlock;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

public class BezierBlockStates {

    private BezierBlockStates() {}

    /**
     * Both blocks are read through their registry wrappers, so they must already be registered
     * when this runs. hasSpecialState only renames the model folders used by the SP* shapes.
     */
    public static void bezierBlock(ModBlockStates stateProvider, RegistryObject<class_2248> block, RegistryObject<class_2248> fakeBlock, boolean hasSpecialState) {
        stateProvider.getVariantBuilder(fakeBlock.get()).forAllStates(state -> {
            String name = fakeBlock.getId().method_12832();
            // The model is built before the lookup on the next line asks for the same path. This
            // runs once per fake-block state, so the same air-parented model is rebuilt for each
            // state.
            stateProvider.models().withExistingParent(name, stateProvider.mcLoc("block/air"));
            ModelFile modelFile = stateProvider.models().getExistingFile(stateProvider.modLoc("block/" + name));
            return ConfiguredModel.builder().modelFile(modelFile).build();
        });

        stateProvider.getVariantBuilder(block.get()).forAllStates(state -> {
            String name = block.getId().method_12832();
            BezierShape shape = state.method_11654(BezierBaseBlock.SHAPE);

            // This base path is kept only when the shape matches none of the branches below; that
            // case also gets angle 0.
            class_2960 loc = stateProvider.modLoc("block/" + name);
            String ortho = "ortho";
            String diag = "diag";

            // All three conditions must hold: the state passes the first SLAB check, its SLAB
            // value is true, and the block either has track pavement width or is one of the four
            // wire block types. Other blocks never get "_slab" models, even when SLAB is true.
            boolean isSlab = state.method_28498(BezierBaseBlock.SLAB) && state.method_11654(BezierBaseBlock.SLAB)
                    && (BezierBase.hasTrackPavementWidth(state.method_26204()) || state.method_26204() instanceof OverheadACWireBlock || state.method_26204() instanceof OverheadDCWireBlock || state.method_26204() instanceof SupportWireBlock || state.method_26204() instanceof TrolleybusWireBlock);

            // Only SP* shapes read ortho and diag. S* and D* shapes keep the literal "ortho" and
            // "diag" folders, so a special block uses both model sets.
            if (hasSpecialState) {
                ortho = "attachment";
                diag = "attachment_d";
            }

            // Shapes with no explicit angle (AS, CR_O, CR_D, CR_PDX, CR_PDZ, D1, SN, SPD1, SPN)
            // render unrotated.
            int angle = 0;
            if (shape == BezierShape.NONE) {
                // mcLoc puts this path in the vanilla namespace, so NONE is excluded from the slab
                // suffix further down.
                loc = stateProvider.mcLoc("block/air");
            } else if (shape == BezierShape.AE) {
                // All four ascending shapes share one model turned by 90-degree steps: AS 0, AW
                // 90, AN 180, AE 270.
                loc = stateProvider.modLoc("block/" + name + "/ascending");
                angle = 270;
            } else if (shape == BezierShape.AN) {
                loc = stateProvider.modLoc("block/" + name + "/ascending");
                angle = 180;
            } else if (shape == BezierShape.AS) {
                loc = stateProvider.modLoc("block/" + name + "/ascending");
            } else if (shape == BezierShape.AW) {
                loc = stateProvider.modLoc("block/" + name + "/ascending");
                angle = 90;
            } else if (shape == BezierShape.CR_O) {
                loc = stateProvider.modLoc("block/" + name + "/cross_ortho");
            } else if (shape == BezierShape.CR_D) {
                loc = stateProvider.modLoc("block/" + name + "/cross_diag");
            } else if (shape == BezierShape.CR_NDX) {
                // The negative and positive diagonal crossings share two models: cross_do at 90
                // for CR_NDX and 0 for CR_PDZ, and cross_do2 at 270 for CR_NDZ and 0 for CR_PDX.
                loc = stateProvider.modLoc("block/" + name + "/cross_do");
                angle = 90;
            } else if (shape == BezierShape.CR_NDZ) {
                loc = stateProvider.modLoc("block/" + name + "/cross_do2");
                angle = 270;
            } else if (shape == BezierShape.CR_PDX) {
                loc = stateProvider.modLoc("block/" + name + "/cross_do2");
            } else if (shape == BezierShape.CR_PDZ) {
                loc = stateProvider.modLoc("block/" + name + "/cross_do");
            } else if (shape == BezierShape.D1) {
                // The order D1 to D4 and SN, SE, SS, SW steps the angle by 90, starting from 0.
                loc = stateProvider.modLoc("block/" + name + "/diag");
            } else if (shape == BezierShape.D2) {
                loc = stateProvider.modLoc("block/" + name + "/diag");
                angle = 90;
            } else if (shape == BezierShape.D3) {
                loc = stateProvider.modLoc("block/" + name + "/diag");
                angle = 180;
            } else if (shape == BezierShape.D4) {
                loc = stateProvider.modLoc("block/" + name + "/diag");
                angle = 270;
            } else if (shape == BezierShape.SN) {
                loc = stateProvider.modLoc("block/" + name + "/ortho");
            } else if (shape == BezierShape.SE) {
                loc = stateProvider.modLoc("block/" + name + "/ortho");
                angle = 90;
            } else if (shape == BezierShape.SS) {
                loc = stateProvider.modLoc("block/" + name + "/ortho");
                angle = 180;
            } else if (shape == BezierShape.SW) {
                loc = stateProvider.modLoc("block/" + name + "/ortho");
                angle = 270;
            } else if (shape == BezierShape.SPD1) {
                // With hasSpecialState true, SPD1 resolves to block/<name>/attachment_d; otherwise
                // it resolves to block/<name>/diag.
                loc = stateProvider.modLoc("block/" + name + "/" + diag);
            } else if (shape == BezierShape.SPD2) {
                loc = stateProvider.modLoc("block/" + name + "/" + diag);
                angle = 90;
            } else if (shape == BezierShape.SPD3) {
                loc = stateProvider.modLoc("block/" + name + "/" + diag);
                angle = 180;
            } else if (shape == BezierShape.SPD4) {
                loc = stateProvider.modLoc("block/" + name + "/" + diag);
                angle = 270;
            } else if (shape == BezierShape.SPN) {
                loc = stateProvider.modLoc("block/" + name + "/" + ortho);
            } else if (shape == BezierShape.SPE) {
                loc = stateProvider.modLoc("block/" + name + "/" + ortho);
                angle = 90;
            } else if (shape == BezierShape.SPS) {
                loc = stateProvider.modLoc("block/" + name + "/" + ortho);
                angle = 180;
            } else if (shape == BezierShape.SPW) {
                loc = stateProvider.modLoc("block/" + name + "/" + ortho);
                angle = 270;
            }

            // modLoc re-roots the existing path, so for example block/<name>/ortho becomes
            // block/<name>/ortho_slab in the mod namespace.
            if (isSlab && shape != BezierShape.NONE) loc = stateProvider.modLoc(loc.method_12832() + "_slab");

            // The unchecked model file skips any existence check for these per-shape paths.
            ModelFile modelFile = new ModelFile.UncheckedModelFile(loc);
            // Each state gets exactly one model, with the Y rotation chosen above.
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(modelFile).rotationY(angle).buildLast()};
        });

        // Class order decides the item model. Girders share "girder/item", the four wire types use
        // "<name>/roll", skyway rails use "<name>/attachment", and the eight rail and tram-track
        // classes get a tool item with the "rail_build" overlay. Any other class gets no item
        // model from this method.
        if (block.get() instanceof GirderBlock) {
            stateProvider.itemModel(block.getId().method_12832(), "girder/item");
        } else if (block.get() instanceof SupportWireBlock) {
            stateProvider.itemModel(block.getId().method_12832(), block.getId().method_12832() + "/roll");
        } else if (block.get() instanceof OverheadDCWireBlock) {
            stateProvider.itemModel(block.getId().method_12832(), block.getId().method_12832() + "/roll");
        } else if (block.get() instanceof OverheadACWireBlock) {
            stateProvider.itemModel(block.getId().method_12832(), block.getId().method_12832() + "/roll");
        } else if (block.get() instanceof TrolleybusWireBlock) {
            stateProvider.itemModel(block.getId().method_12832(), block.getId().method_12832() + "/roll");
        } else if (block.get() instanceof SkywayAirRailBlock) {
            stateProvider.itemModel(block.getId().method_12832(), block.getId().method_12832() + "/attachment");
        } else if (block.get() instanceof SkywayGroundRailBlock) {
            stateProvider.itemModel(block.getId().method_12832(), block.getId().method_12832() + "/attachment");
        } else if (block.get() instanceof Rail2Block) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof Rail3Block) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof Rail4Block) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof TramTracksBlock) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof OldRail2Block) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof OldRail3Block) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof OldRail4Block) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        } else if (block.get() instanceof OldTramTracksBlock) {
            stateProvider.toolItemWithOverlay(block, "rail_build");
        }
    }


}
