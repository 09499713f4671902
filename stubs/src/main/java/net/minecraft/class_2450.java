package net.minecraft;

import com.google.common.base.Preconditions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: data.server.recipe.ShapelessRecipeJsonBuilder (class_2450). Only
 * what the mod calls.
 * A shapeless crafting recipe: its ingredients, each taking one slot anywhere in the grid.
 */
public class class_2450 implements class_5797 {
    private final class_7800 category;
    private final class_1935 output;
    private final int count;
    private final List<class_1935> inputs = new ArrayList<>();
    private final Map<String, class_175> criteria = new LinkedHashMap<>();

    public class_2450(class_7800 category, class_1935 output, int count) {
        this.category = category;
        this.output = output;
        this.count = count;
    }

    public static class_2450 method_10447(class_7800 category, class_1935 output) {
        return new class_2450(category, output, 1);
    }

    public class_2450 method_10454(class_1935 item) {
        this.inputs.add(item);
        return this;
    }

    public class_2450 method_33530(String name, class_175 criterion) {
        this.criteria.put(name, criterion);
        return this;
    }

    public void method_10431(class_8790 exporter) {
        this.method_17972(exporter, class_5797.idOf(this.output));
    }

    public void method_17972(class_8790 exporter, class_2960 recipeId) {
        Preconditions.checkState(!this.criteria.isEmpty(), "No way of obtaining recipe %s", recipeId);
        // Only this stub checks the ingredient count here; the game's builder checks just the
        // criteria, and its recipe codec refuses an empty or over-nine list when the recipe is
        // read.
        Preconditions.checkState(!this.inputs.isEmpty() && this.inputs.size() <= 9, "Recipe %s takes 1 to 9 ingredients", recipeId);
        JsonArray ingredients = new JsonArray();
        this.inputs.forEach(item -> ingredients.add(class_5797.ingredient(item)));
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.addProperty("category", this.category.craftingCategory());
        recipe.add("ingredients", ingredients);
        recipe.add("result", class_5797.result(this.output, this.count));
        class_2960 advancementId = class_5797.advancementId(recipeId, this.category);
        exporter.method_53819(recipeId, recipe, advancementId, class_5797.advancement(recipeId, this.criteria));
    }
}
