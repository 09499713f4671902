package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;

/**
 * Builds the models of the tram junction switch lights, one per attachment and junction state, in
 * the names tramJunctionLightBlockstate maps the states to.
 */
public class TramJunctionLightStates {

    private TramJunctionLightStates() {}

    /**
     * Two lamps from the top: the straight lamp (texture1) and the turn lamp (texture2).
     */
    public static void tramJunctionLight(ModBlockStates provider, RegistryObject<class_2248> block, JunctionLightStates state, String texture1, String texture2) {
        String name = block.getId().method_12832();
        String[] lamps = {texture1, texture2};
        TrafficLightStates3.allAttachments(provider, name, String.valueOf(state.getID()), lamps, TrafficLightStates3.shadows(provider, lamps), 0);
    }
}
