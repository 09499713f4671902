package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;

/**
 * Builds the models of two-lamp (pedestrian and cycle) traffic lights, one per attachment and
 * colour. trafficLightBlockstate folds the other colours of these lights onto OFF, so only OFF,
 * RED, GREEN and BLINKING_GREEN are built.
 */
public class TrafficLightStates2 {

    private TrafficLightStates2() {}

    /**
     * Lamps from top to bottom: red, green; each lamp is 7 pixels tall.
     */
    public static void trafficLight2(ModBlockStates provider, RegistryObject<class_2248> block, TrafficLightColors color, String texture1, String texture2) {
        String name = block.getId().method_12832();
        String[] lamps = {texture1, texture2};
        TrafficLightStates3.allAttachments(provider, name, String.valueOf(color.getID()), lamps, TrafficLightStates3.shadows(provider, lamps), 0);
    }
}
