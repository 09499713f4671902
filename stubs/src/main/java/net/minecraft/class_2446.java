package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Minecraft 1.21.1: data.server.recipe.RecipeProvider (class_2446). Only what the mod
 * calls; the constructor without the registry lookup is the stand-in's, for the mod's recipe
 * provider.
 * Each recipe is written to data/<namespace>/recipe/<path>.json and its advancement to
 * data/<namespace>/advancement/<path>.json; a recipe id may be given once.
 */
public abstract class class_2446 implements class_2405 {
    protected final class_7784.class_7489 field_39378;
    protected final class_7784.class_7489 field_39379;

    public class_2446(class_7784 output) {
        this.field_39378 = output.method_45973(class_7784.class_7490.field_39367, "recipe");
        this.field_39379 = output.method_45973(class_7784.class_7490.field_39367, "advancement");
    }

    protected abstract void method_10419(class_8790 exporter);

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        Set<class_2960> ids = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        this.method_10419((recipeId, recipe, advancementId, advancement) -> {
            if (!ids.add(recipeId)) {
                throw new IllegalStateException("Duplicate recipe " + recipeId);
            }
            futures.add(class_2405.method_10320(writer, recipe, this.field_39378.method_44107(recipeId)));
            futures.add(class_2405.method_10320(writer, advancement, this.field_39379.method_44107(advancementId)));
        });
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]));
    }

    @Override
    public String method_10321() {
        return "Recipes";
    }

    /**
     * Met once the player has the item in the inventory.
     */
    public static class_175 method_10426(class_1935 item) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", class_5797.idOf(item).toString());
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        return new class_175("minecraft:inventory_changed", conditions);
    }
}
