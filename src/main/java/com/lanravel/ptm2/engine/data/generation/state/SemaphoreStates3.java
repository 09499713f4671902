package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;

/**
 * Builds the models of three-lamp railway semaphores, one per mounting type and signal id.
 */
public class SemaphoreStates3 {

    private SemaphoreStates3() {}

    /**
     * Lamps from the top: texture1, texture2, texture3.
     */
    public static void semaphore3(ModBlockStates provider, RegistryObject<class_2248> block, int id, String texture1, String texture2, String texture3) {
        SemaphoreStates2.allTypes(provider, block.getId().method_12832(), id, new String[]{texture1, texture2, texture3});
    }
}
