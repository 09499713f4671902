package com.lanravel.ptm2.platform;

import net.minecraft.class_310;

public class PlatformClient {
    private PlatformClient() {
    }

    /**
     * Same call as pausePartialTick; only the boolean argument differs.
     */
    public static float partialTick(class_310 client) {
        return client.method_60646().method_60637(true);
    }

    public static float pausePartialTick(class_310 client) {
        return client.method_60646().method_60637(false);
    }
}
