/*
 * Hooks the tail of method_1523 on class_310 so that ClientEvents.onRenderTick runs after the rest
 * of that method on every call, whatever the tick flag is.
 */
package com.lanravel.ptm2.mixin;

import com.lanravel.ptm2.events.ClientEvents;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MirrorFrameMixin {
    /**
     * TAIL places the call just before the target's return points, so onRenderTick sees whatever
     * the method body already did; tick and ci go unused.
     */
    @Inject(method = "method_1523", at = @At("TAIL"))
    private void ptm2$renderMirrors(boolean tick, CallbackInfo ci) {
        ClientEvents.onRenderTick();
    }
}
