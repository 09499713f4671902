package com.lanravel.ptm2.mixin;

import com.lanravel.ptm2.platform.EntityExtensions;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes every entity an EntityExtensions at run time, the interface that fabric.mod.json injects into
 * class_1297 for compiling.
 */
@Mixin(class_1297.class)
public abstract class EntityExtensionsMixin implements EntityExtensions {
}
