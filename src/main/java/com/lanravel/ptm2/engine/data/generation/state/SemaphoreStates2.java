package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.SemaphoreStates;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraftforge.client.model.generators.BlockModelBuilder;

/**
 * Builds the models of two-lamp railway semaphores, one per mounting type and signal id, and holds
 * the signal plate builder the three- and four-lamp semaphores share. semaphoreBlockstate maps each
 * state to "<name>_<type>_<id>", where the id is the block's "state" value.
 */
public class SemaphoreStates2 {

    private SemaphoreStates2() {}

    /**
     * Lamps from the top: texture1, texture2.
     */
    public static void semaphore2(ModBlockStates provider, RegistryObject<class_2248> block, int id, String texture1, String texture2) {
        allTypes(provider, block.getId().method_12832(), id, new String[]{texture1, texture2});
    }

    /**
     * One model for every mounting type of SemaphoreStates.
     */
    static void allTypes(ModBlockStates provider, String name, int id, String[] lamps) {
        for (SemaphoreStates type : SemaphoreStates.values()) {
            plate(provider, name + "_" + type.method_15434() + "_" + id, type, lamps);
        }
    }

    /**
     * A 6-pixel wide signal plate whose north face shows the lamps stacked downward from y 15,
     * 3.5 pixels each, every lamp under a small hood. Left and right plates are moved 4 pixels to
     * that side; post plates stand on a pole behind them, and post45 is the post plate turned -45
     * degrees about the block's centre. The plate and hoods use "block/semaphore_body".
     */
    static void plate(ModBlockStates provider, String modelName, SemaphoreStates type, String[] lamps) {
        float dx = type == SemaphoreStates.LEFT ? -4 : type == SemaphoreStates.RIGHT ? 4 : 0;
        boolean diagonal = type == SemaphoreStates.POST45;
        float x0 = 5 + dx;
        float x1 = 11 + dx;
        float lampHeight = 3.5f;

        BlockModelBuilder model = provider.models().withExistingParent(modelName, provider.mcLoc("block/block"))
                .renderType("cutout")
                .texture("body", provider.modLoc("block/semaphore_body"))
                .texture("particle", provider.modLoc("block/semaphore_body"));
        for (int i = 0; i < lamps.length; i++) {
            model.texture("lamp" + i, provider.modLoc("block/" + lamps[i]));
        }

        for (int i = 0; i < lamps.length; i++) {
            float top = 15 - i * lampHeight;
            TrafficLightStates3.cell(model, x0, top - lampHeight, 7, x1, top, 9, "#lamp" + i, "#body", diagonal);
            TrafficLightStates3.box(model, x0 + 1, top - 0.5f, 5.5f, x1 - 1, top, 7, "#body", diagonal);
        }
        if (type == SemaphoreStates.POST || type == SemaphoreStates.POST45) {
            TrafficLightStates3.box(model, 7, 0, 9, 9, 16, 11, "#body", diagonal);
        }
    }
}
