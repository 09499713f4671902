package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 1.21.1: data.server.tag.TagProvider (class_2474), with the constructor
 * Forge's data run adds (mod id and ExistingFileHelper). Only what the mod calls.
 * The tags of one registry, each written to data/<namespace>/tags/<registry>/<path>.json as
 * {"values": [...]}.
 */
public abstract class class_2474<T> implements class_2405 {
    protected final class_7784.class_7489 field_39380;
    protected final class_5321<? extends class_2378<T>> field_40957;
    protected final Map<class_2960, class_3495> field_11481 = new LinkedHashMap<>();
    private final CompletableFuture<class_7225.class_7874> field_43107;
    private final CompletableFuture<class_2474.class_8211<T>> tagLookupFuture = new CompletableFuture<>();
    protected final String modId;
    @Nullable
    protected final ExistingFileHelper existingFileHelper;
    private final ExistingFileHelper.ResourceType resourceType;

    protected class_2474(class_7784 output, class_5321<? extends class_2378<T>> registryRef, CompletableFuture<class_7225.class_7874> registryLookupFuture, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        // Uses only the registry's path, as for vanilla registries; the game's provider also puts
        // a registry's namespace in the folder when it is not minecraft.
        String tagDirectory = "tags/" + registryRef.method_29177().method_12832();
        this.field_39380 = output.method_45973(class_7784.class_7490.field_39367, tagDirectory);
        this.field_40957 = registryRef;
        this.field_43107 = registryLookupFuture;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
        this.resourceType = new ExistingFileHelper.ResourceType(class_3264.field_14190, ".json", tagDirectory);
    }

    protected abstract void method_10514(class_7225.class_7874 registries);

    /**
     * Completes once this provider has run, with the tags it wrote.
     */
    public CompletableFuture<class_2474.class_8211<T>> method_49662() {
        return this.tagLookupFuture;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return this.field_43107.thenCompose(registries -> {
            this.field_11481.clear();
            this.method_10514(registries);
            Map<class_2960, class_3495> built = new LinkedHashMap<>(this.field_11481);
            this.tagLookupFuture.complete(tag -> Optional.ofNullable(built.get(tag.comp_327())));
            List<CompletableFuture<?>> futures = new ArrayList<>();
            // Writes each tag without checking its entries, unlike the game's provider, which
            // throws for a tag that names a registry element or tag that does not exist.
            for (Map.Entry<class_2960, class_3495> entry : built.entrySet()) {
                JsonArray values = new JsonArray();
                entry.getValue().method_26782().forEach(id -> values.add(id.toString()));
                JsonObject json = new JsonObject();
                json.add("values", values);
                futures.add(class_2405.method_10320(writer, json, this.field_39380.method_44107(entry.getKey())));
            }
            return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]));
        });
    }

    @Override
    public String method_10321() {
        return "Tags for " + this.field_40957.method_29177() + " mod id " + this.modId;
    }

    protected class_3495 method_27169(class_6862<T> tag) {
        if (this.existingFileHelper != null) {
            this.existingFileHelper.trackGenerated(tag.comp_327(), this.resourceType);
        }
        return this.field_11481.computeIfAbsent(tag.comp_327(), id -> class_3495.method_26778());
    }

    /**
     * Adds entries to one tag by their registry keys.
     */
    public static class class_5124<T> {
        private final class_3495 field_23960;

        protected class_5124(class_3495 builder) {
            this.field_23960 = builder;
        }

        public final class_2474.class_5124<T> method_46835(class_5321<T> key) {
            this.field_23960.method_26784(key.method_29177());
            return this;
        }
    }

    /**
     * The tags a provider wrote, by key.
     */
    public interface class_8211<T> extends Function<class_6862<T>, Optional<class_3495>> {
    }
}
