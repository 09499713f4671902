package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.CompactSwitchLightTypes;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Writes the block states and models of the compact single-lamp switch lights (trolleybus
 * junction light, compact tram light). The lamp shows one symbol per value of the block's "state"
 * property: 0 off, 1 left, 2 straight, 3 right, 4 stop. The "type" property
 * (CompactSwitchLightTypes) picks where the lamp sits; a block without it counts as "top".
 */
public class CompactSwitchLightStates {

    private CompactSwitchLightStates() {}

    /**
     * Models are named "<name>_<type>_<state>", with "45" after the type for diagonal placement;
     * each is built once, the first time a state asks for it. The item shows the straight lamp on
     * top.
     */
    public static void compactSwitchLight(ModBlockStates provider, RegistryObject<class_2248> block, String off, String shadow, String left, String straight, String right, String stop) {
        String name = block.getId().method_12832();
        // Indexed by the state value.
        String[] symbols = {off, left, straight, right, stop};

        provider.getVariantBuilder(block.get()).forAllStates(state -> {
            String type = PTMBlock.getEProperty("type", state);
            if (type.isEmpty()) {
                type = CompactSwitchLightTypes.TOP.method_15434();
            }
            String id = PTMBlock.getEProperty("state", state);
            int index = id.matches("[0-4]") ? Integer.parseInt(id) : 0;
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean diag = Rotation8.diagonal(state);

            String modelName = name + "_" + type + (diag ? "45" : "") + "_" + index;
            if (!provider.models().generatedModels.containsKey(provider.modLoc("block/" + modelName))) {
                lamp(provider, modelName, type, diag, symbols[index], shadow);
            }
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/" + modelName));
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rotDeg).buildLast()};
        });

        provider.itemModel(name, name + "_top_2");
    }

    /**
     * A 6 by 6 pixel lamp, 4 deep, its north face showing the symbol under a hood. It stands on
     * the block's floor ("top"), sits mid-height against the south edge for a post mount ("post"),
     * or hangs from the block's ceiling under a horizontal arm ("horizontal_post"). Diagonal
     * models are turned -45 degrees about the block's centre.
     */
    private static void lamp(ModBlockStates provider, String modelName, String type, boolean diagonal, String symbol, String shadow) {
        float y0 = type.equals(CompactSwitchLightTypes.POST.method_15434()) ? 5
                : type.equals(CompactSwitchLightTypes.HORIZONTAL_POST.method_15434()) ? 10 : 0;
        float z0 = type.equals(CompactSwitchLightTypes.POST.method_15434()) ? 12 : 6;

        BlockModelBuilder model = provider.models().withExistingParent(modelName, provider.mcLoc("block/block"))
                .renderType("cutout")
                .texture("lamp", provider.modLoc("block/" + symbol))
                .texture("shadow", provider.modLoc("block/" + shadow))
                .texture("particle", provider.modLoc("block/" + shadow));

        TrafficLightStates3.cell(model, 5, y0, z0, 11, y0 + 6, z0 + 4, "#lamp", "#shadow", diagonal);
        TrafficLightStates3.box(model, 5, y0 + 5.5f, z0 - 2, 11, y0 + 6, z0, "#shadow", diagonal);
    }
}
