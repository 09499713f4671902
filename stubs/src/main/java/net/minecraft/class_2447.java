package net.minecraft;

import com.google.common.base.Preconditions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft 1.21.1: data.server.recipe.ShapedRecipeJsonBuilder (class_2447). Only
 * what the mod calls.
 * A shaped crafting recipe: rows of symbols of equal width, each symbol but ' ' keyed to an item.
 */
public class class_2447 implements class_5797 {
    private final class_7800 category;
    private final class_1935 output;
    private final int count;
    private final List<String> pattern = new ArrayList<>();
    private final Map<Character, class_1935> inputs = new LinkedHashMap<>();
    private final Map<String, class_175> criteria = new LinkedHashMap<>();

    public class_2447(class_7800 category, class_1935 output, int count) {
        this.category = category;
        this.output = output;
        this.count = count;
    }

    public static class_2447 method_10437(class_7800 category, class_1935 output) {
        return method_10436(category, output, 1);
    }

    public static class_2447 method_10436(class_7800 category, class_1935 output, int count) {
        return new class_2447(category, output, count);
    }

    public class_2447 method_10434(Character c, class_1935 item) {
        if (this.inputs.containsKey(c)) {
            throw new IllegalArgumentException("Symbol '" + c + "' is already defined!");
        }
        if (c == ' ') {
            throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        }
        this.inputs.put(c, item);
        return this;
    }

    public class_2447 method_10439(String patternStr) {
        if (!this.pattern.isEmpty() && patternStr.length() != this.pattern.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        this.pattern.add(patternStr);
        return this;
    }

    public class_2447 method_33530(String name, class_175 criterion) {
        this.criteria.put(name, criterion);
        return this;
    }

    public void method_10431(class_8790 exporter) {
        this.method_17972(exporter, class_5797.idOf(this.output));
    }

    public void method_17972(class_8790 exporter, class_2960 recipeId) {
        this.validate(recipeId);
        JsonObject key = new JsonObject();
        this.inputs.forEach((symbol, item) -> key.add(String.valueOf(symbol), class_5797.ingredient(item)));
        JsonArray rows = new JsonArray();
        this.pattern.forEach(rows::add);
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", this.category.craftingCategory());
        recipe.add("key", key);
        recipe.add("pattern", rows);
        recipe.add("result", class_5797.result(this.output, this.count));
        class_2960 advancementId = class_5797.advancementId(recipeId, this.category);
        // Hands the exporter JSON objects, whereas the game's builder builds a recipe object and
        // an advancement entry and passes those to its exporter.
        exporter.method_53819(recipeId, recipe, advancementId, class_5797.advancement(recipeId, this.criteria));
    }

    /**
     * Every symbol of the pattern must be keyed, and every key used.
     */
    private void validate(class_2960 recipeId) {
        Preconditions.checkState(!this.pattern.isEmpty(), "No pattern is defined for shaped recipe %s!", recipeId);
        Set<Character> unused = new HashSet<>(this.inputs.keySet());
        for (String row : this.pattern) {
            for (char c : row.toCharArray()) {
                if (!this.inputs.containsKey(c) && c != ' ') {
                    throw new IllegalStateException("Pattern in recipe " + recipeId + " uses undefined symbol '" + c + "'");
                }
                unused.remove(c);
            }
        }
        Preconditions.checkState(unused.isEmpty(), "Ingredients are defined but not used in pattern for recipe %s", recipeId);
        Preconditions.checkState(!this.criteria.isEmpty(), "No way of obtaining recipe %s", recipeId);
    }
}
