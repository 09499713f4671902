package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

/**
 * Stand-in for Minecraft 1.21.1: fluid.FluidState (class_3610). Only what the mod calls.
 */
public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, MapCodec<class_3610> codec) {
        super(fluid, entries, codec);
    }

    public class_3611 method_15772() {
        return field_24739;
    }

    public boolean method_15769() {
        return field_24739 == class_3612.field_15906;
    }

    public boolean method_39360(class_3611 fluid) {
        return field_24739 == fluid;
    }

    public class_2680 method_15759() {
        // The stub fluid ignores this state; in Minecraft, the fluid's level sets the returned
        // block state's level.
        return field_24739.method_15790(this);
    }
}
