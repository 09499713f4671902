package com.lanravel.ptm2.mixin;

import com.lanravel.ptm2.platform.BlockExtensions;

import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes every block a BlockExtensions at run time, the interface that fabric.mod.json injects into
 * class_2248 for compiling.
 */
@Mixin(class_2248.class)
public abstract class BlockExtensionsMixin implements BlockExtensions {
}
