package com.lanravel.ptm2.engine.bezier.utility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_638;

/**
 * A client level that reads its blocks from another level, so client-only code (previews, outline
 * drawing) can be handed a class_638 backed by any level. It is never the level the client plays
 * in, which is why world load hooks leave it alone.
 */
@Environment(EnvType.CLIENT)
public class WrappedClientWorld extends class_638 {
    protected final class_1937 world;

    protected WrappedClientWorld(class_1937 world, class_638 clientLevel) {
        super(class_310.method_1551().method_1562(), (class_638.class_5271) clientLevel.method_8401(), world.method_27983(),
                world.method_40134(), class_310.method_1551().field_1690.method_38521(), clientLevel.method_39024(),
                world.method_24367(), class_310.method_1551().field_1769, world.method_27982(),
                // The biome zoom seed is not kept by the client; a view-only level has no biome
                // lookups that would need it.
                0L);
        this.world = world;
    }

    /**
     * Wraps the level, borrowing the connection and level properties of the client's current
     * level. Needs a level the client is in.
     */
    public static WrappedClientWorld of(class_1937 world) {
        class_638 clientLevel = class_310.method_1551().field_1687;
        if (clientLevel == null)
            throw new IllegalStateException("No client level to wrap " + world.method_27983() + " with");
        return new WrappedClientWorld(world, clientLevel);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return world.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return world.method_8321(pos);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return world.method_8316(pos);
    }
}
