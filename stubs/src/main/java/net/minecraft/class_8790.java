package net.minecraft;

import com.google.gson.JsonObject;

/**
 * Stand-in for Minecraft 1.21.1: data.server.recipe.RecipeExporter (class_8790). Only what the mod
 * calls.
 * Takes each recipe a recipe provider builds, with the advancement that unlocks it; the stand-in
 * hands both over as the JSON their files hold.
 */
public interface class_8790 {
    void method_53819(class_2960 recipeId, JsonObject recipe, class_2960 advancementId, JsonObject advancement);
}
