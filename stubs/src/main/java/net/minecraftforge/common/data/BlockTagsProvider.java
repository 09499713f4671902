package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2248;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraft.class_7889;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Forge 1.20.1: common.data.BlockTagsProvider. Only what the mod calls.
 * Block tags of one mod, written to data/<namespace>/tags/block/<tag>.json; blocks are named by
 * their registry ids.
 */
public abstract class BlockTagsProvider extends class_7889<class_2248> {
    public BlockTagsProvider(class_7784 output, CompletableFuture<class_7225.class_7874> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, class_7924.field_41254, lookupProvider,
                block -> class_5321.method_29179(class_7924.field_41254, class_7923.field_41175.method_10221(block)),
                modId, existingFileHelper);
    }
}
