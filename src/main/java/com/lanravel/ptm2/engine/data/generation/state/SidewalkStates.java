package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Generates blockstates and models for sidewalk blocks and slabs, one model per road condition and
 * edge kind. SidewalkBlock.edgeShape numbers the shapes in the frame of a north-facing block: 0 is
 * flat, the odd shapes have a curb edge on one side (1 east, 3 north, 5 west, 7 south) and the
 * even ones an outer corner (2 north-east, 4 north-west, 6 south-west, 8 south-east). Only an
 * "edge" model (curb on the north side) and a "corner" model (north-east) are built; the variant
 * turns them to the shape's side and then by the block's facing.
 */
public class SidewalkStates {

    private SidewalkStates() {}

    private static final String[] KINDS = {"", "_edge", "_corner"};

    public static void sidewalk(ModBlockStates stateProvider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();

        // The top shows the condition and the edge kind; the other five faces always use the
        // "_dry" texture, as road blocks do.
        for (RoadConditions condition : RoadConditions.values()) {
            for (String kind : KINDS) {
                String top = name + kind + "_" + condition.method_15434();
                String all = name + "_dry";
                stateProvider.models().withExistingParent(top, stateProvider.mcLoc("block/cube"))
                        .texture("down", stateProvider.modLoc("block/" + all))
                        .texture("up", stateProvider.modLoc("block/" + top))
                        .texture("north", stateProvider.modLoc("block/" + all))
                        .texture("south", stateProvider.modLoc("block/" + all))
                        .texture("east", stateProvider.modLoc("block/" + all))
                        .texture("west", stateProvider.modLoc("block/" + all))
                        .texture("particle", stateProvider.modLoc("block/" + top));
            }
        }

        stateProvider.getVariantBuilder(block.get()).forAllStates(state -> {
            String condition = ((RoadConditions) state.method_11654(SidewalkBlock.CONDITION)).method_15434();
            int shape = state.method_11654(SidewalkBlock.SHAPE);
            ModelFile modelFile = stateProvider.models().getExistingFile(stateProvider.modLoc("block/" + name + kind(shape) + "_" + condition));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(modelFile).rotationY(rotation(state, shape)).buildLast()};
        });

        // The item shows the flat dry block.
        stateProvider.itemModel(name, name + "_dry");
    }

    public static void sidewalkSlab(ModBlockStates stateProvider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        // The slab shares the textures of the sidewalk it is cut from: "x_sidewalk_slab" uses
        // "x_sidewalk_dry" and so on.
        String base = name.replace("_slab", "");

        // Bottom fills y 0 to 8 and top 8 to 16. The double slab reuses the full sidewalk block's
        // model, which is only there when that block is generated first.
        for (RoadConditions condition : RoadConditions.values()) {
            for (String kind : KINDS) {
                for (class_2771 type : new class_2771[]{class_2771.field_12681, class_2771.field_12679}) {
                    int yFrom = type == class_2771.field_12681 ? 0 : 8;
                    String top = base + kind + "_" + condition.method_15434();
                    stateProvider.models().withExistingParent(name + "_" + type.method_15434() + kind + "_" + condition.method_15434(), stateProvider.mcLoc("block/cube"))
                            .texture("side", stateProvider.modLoc("block/" + base + "_dry"))
                            .texture("top", stateProvider.modLoc("block/" + top))
                            .texture("particle", stateProvider.modLoc("block/" + top))
                            .element()
                            .from(0, yFrom, 0).to(16, yFrom + 8, 16)
                            .face(class_2350.field_11043).uvs(0, 0, 16, 8).texture("#side").end()
                            .face(class_2350.field_11034).uvs(0, 0, 16, 8).texture("#side").end()
                            .face(class_2350.field_11035).uvs(0, 0, 16, 8).texture("#side").end()
                            .face(class_2350.field_11039).uvs(0, 0, 16, 8).texture("#side").end()
                            .face(class_2350.field_11036).uvs(0, 0, 16, 16).texture("#top").end()
                            .face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#side").end()
                            .end();
                }
            }
        }

        stateProvider.getVariantBuilder(block.get()).forAllStates(state -> {
            String condition = ((RoadConditions) state.method_11654(SidewalkSlab.CONDITION)).method_15434();
            int shape = state.method_11654(SidewalkSlab.SHAPE);
            class_2771 type = (class_2771) state.method_11654(class_2482.field_11501);
            String modelName = type == class_2771.field_12682
                    ? base + kind(shape) + "_" + condition
                    : name + "_" + type.method_15434() + kind(shape) + "_" + condition;
            ModelFile modelFile = stateProvider.models().getExistingFile(stateProvider.modLoc("block/" + modelName));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(modelFile).rotationY(rotation(state, shape)).buildLast()};
        });

        // The item shows the dry, flat bottom half.
        stateProvider.itemModel(name, name + "_bottom_dry");
    }

    private static String kind(int shape) {
        if (shape == 0) {
            return "";
        }
        return shape % 2 == 1 ? "_edge" : "_corner";
    }

    /**
     * The facing turns the block as the other directional blocks are turned (north 0, east 90),
     * and the shape turns the edge or corner model on top of that.
     */
    private static int rotation(class_2680 state, int shape) {
        class_2350 facing = PTMBlock.getDirection(state);
        int base = facing == null ? 0 : (int) facing.method_10153().method_10144();
        int turn = switch (shape) {
            case 1, 8 -> 90;
            case 7, 6 -> 180;
            case 5, 4 -> 270;
            default -> 0;
        };
        return (base + turn) % 360;
    }
}
