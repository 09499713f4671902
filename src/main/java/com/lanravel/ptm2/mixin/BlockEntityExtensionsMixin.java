package com.lanravel.ptm2.mixin;

import com.lanravel.ptm2.platform.BlockEntityExtensions;

import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes every block entity a BlockEntityExtensions at run time, the interface that fabric.mod.json injects into
 * class_2586 for compiling.
 */
@Mixin(class_2586.class)
public abstract class BlockEntityExtensionsMixin implements BlockEntityExtensions {
}
