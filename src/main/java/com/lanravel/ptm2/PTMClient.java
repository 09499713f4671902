/*
 * Client-side entry point that wires up the mod's client features at startup. It first runs
 * clientInit for bezier models, plus AutoHotSpots outside production. It then registers a
 * resource-reload cache listener, assigns the zig-zag marking block a render layer, initializes
 * partial models, and registers rendering, key, network, event and menu-screen setup. Mirror
 * rendering and block colors wait for the CLIENT_STARTED callback, because they use the started
 * client instance that callback receives.
 */
package com.lanravel.ptm2;

import com.lanravel.ptm2.client.RenderHandler;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.core.beziers.BezierModels;
import com.lanravel.ptm2.core.init.ModBlockColors;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.animation.cache.AnimatableCache;
import com.lanravel.ptm2.engine.bezier.render.PartialModel;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.AutoHotSpots;
import com.lanravel.ptm2.platform.PlatformEnvironment;
import com.lanravel.ptm2.platform.PlatformEvents;
import com.lanravel.ptm2.platform.PlatformMenuScreens;
import com.lanravel.ptm2.platform.PlatformRenderRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_1921;

public class PTMClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Bezier and hot-spot bootstrap runs before any of the registrations that follow.
        clientInit();

        // Register cache manager to clear caches on resource reload
        AnimatableCache.registerReloadListener();

        // Register chunk render types
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ZIG_ZAG_MARKING.get(), class_1921.method_23583());

        // Partial Models Setup
        PartialModel.initialize();

        // Client Started Event
        ClientLifecycleEvents.CLIENT_STARTED.register((client) -> {
            // Runs once the client has started rather than during this initializer, and the
            // callback's client argument supplies the object handed to ModBlockColors.
            MirrorRenderer.init();
            ModBlockColors.onBlockColorRegister(client.method_1505());
        });

        // Client Setup
        RenderHandler.clientSetup(new PlatformRenderRegistry());
        RenderHandler.registerLayerDefinitions(new PlatformRenderRegistry());
        ModKeys.RegisterEvents.register();
        ModNetwork.initializeClient();
        PlatformEvents.initializeClient();
        PTM.clientSetup(new PlatformMenuScreens());
    }

    public static void clientInit() {
        // AutoHotSpots only bootstraps outside production, while BezierModels.init runs in both
        // cases.
        if (!PlatformEnvironment.isProduction()) {
            AutoHotSpots.bootstrap();
        }

        // Beziers
        BezierModels.init();
    }
}
