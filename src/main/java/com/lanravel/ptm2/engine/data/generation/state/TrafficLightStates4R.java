package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;

/**
 * Builds the models of four-lamp traffic lights with the arrow lamp on the right, one per
 * attachment and colour.
 */
public class TrafficLightStates4R {

    private TrafficLightStates4R() {}

    /**
     * Red, yellow and green stacked from the top, and the arrow lamp (texture4) right of the green
     * one.
     */
    public static void trafficLight4Right(ModBlockStates provider, RegistryObject<class_2248> block, TrafficLightColors color, String texture1, String texture2, String texture3, String texture4) {
        String name = block.getId().method_12832();
        String[] lamps = {texture1, texture2, texture3, texture4};
        TrafficLightStates3.allAttachments(provider, name, String.valueOf(color.getID()), lamps, TrafficLightStates3.shadows(provider, lamps), 1);
    }
}
