package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: data.server.recipe.CraftingRecipeJsonBuilder (class_5797). Only
 * what the mod calls.
 * What the crafting recipe builders (class_2447, class_2450) share in writing a recipe: the ids,
 * ingredients and result of its JSON, and the advancement that unlocks it.
 */
public interface class_5797 {
    /**
     * The registry id of an item, or of a block given as one.
     */
    static class_2960 idOf(class_1935 item) {
        if (item instanceof class_2248 block) {
            return class_7923.field_41175.method_10221(block);
        }
        return class_7923.field_41178.method_10221(item instanceof class_1792 asItem ? asItem : item.method_8389());
    }

    static JsonObject ingredient(class_1935 item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", idOf(item).toString());
        return json;
    }

    static JsonObject result(class_1935 item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", idOf(item).toString());
        return json;
    }

    /**
     * The advancement that unlocks the recipe once it is known or any criterion is met.
     */
    static JsonObject advancement(class_2960 recipeId, Map<String, class_175> criteria) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + recipeId);
        }
        Map<String, class_175> all = new LinkedHashMap<>();
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", recipeId.toString());
        all.put("has_the_recipe", new class_175("minecraft:recipe_unlocked", unlocked));
        all.putAll(criteria);
        JsonObject criteriaJson = new JsonObject();
        JsonArray anyOf = new JsonArray();
        all.forEach((name, criterion) -> {
            criteriaJson.add(name, criterion.toJson());
            anyOf.add(name);
        });
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        JsonArray recipes = new JsonArray();
        recipes.add(recipeId.toString());
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", recipes);
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        json.add("criteria", criteriaJson);
        json.add("requirements", requirements);
        json.add("rewards", rewards);
        return json;
    }

    static class_2960 advancementId(class_2960 recipeId, class_7800 category) {
        return class_2960.method_60655(recipeId.method_12836(), "recipes/" + category.method_46203() + "/" + recipeId.method_12832());
    }
}
