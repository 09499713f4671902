package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 1.21.1: data.server.tag.ValueLookupTagProvider (class_7889), with the
 * constructor Forge's data run adds (mod id and ExistingFileHelper). Only what the mod calls.
 * A tag provider whose entries are added as values (blocks, items) and written by their keys.
 */
public abstract class class_7889<T> extends class_2474<T> {
    private final Function<T, class_5321<T>> field_40956;

    protected class_7889(class_7784 output, class_5321<? extends class_2378<T>> registryRef, CompletableFuture<class_7225.class_7874> registryLookupFuture, Function<T, class_5321<T>> valueToKey, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, registryRef, registryLookupFuture, modId, existingFileHelper);
        this.field_40956 = valueToKey;
    }

    protected class_7889.class_7890<T> method_10512(class_6862<T> tag) {
        return new class_7889.class_7890<>(this.method_27169(tag), this.field_40956);
    }

    public static class class_7890<T> extends class_2474.class_5124<T> {
        private final Function<T, class_5321<T>> field_40955;

        class_7890(class_3495 builder, Function<T, class_5321<T>> valueToKey) {
            super(builder);
            this.field_40955 = valueToKey;
        }

        public class_7889.class_7890<T> method_46829(T value) {
            this.method_46835(this.field_40955.apply(value));
            return this;
        }
    }
}
