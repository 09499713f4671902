package net.minecraft;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 1.21.1: data.server.tag.ItemTagProvider (class_7805), with the
 * constructor Forge's data run adds (mod id and ExistingFileHelper). Only what the mod calls.
 * Item tags, written to data/<namespace>/tags/item/<tag>.json; items are named by their registry
 * ids. The block tag lookup is for copying block tags, which the mod does not do, so it is not kept.
 */
public abstract class class_7805 extends class_7889<class_1792> {
    public class_7805(class_7784 output, CompletableFuture<class_7225.class_7874> registryLookupFuture, CompletableFuture<class_2474.class_8211<class_2248>> blockTagLookupFuture, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, class_7924.field_41197, registryLookupFuture,
                item -> class_5321.method_29179(class_7924.field_41197, class_7923.field_41178.method_10221(item)),
                modId, existingFileHelper);
    }
}
