package net.minecraft;

import com.google.gson.JsonObject;

/**
 * Stand-in for Minecraft 1.21.1: advancement.AdvancementCriterion (class_175). Only what the mod
 * calls.
 * A trigger and its conditions, as an advancement file writes them.
 */
public final class class_175 {
    private final String trigger;
    private final JsonObject conditions;

    class_175(String trigger, JsonObject conditions) {
        this.trigger = trigger;
        this.conditions = conditions;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("conditions", this.conditions.deepCopy());
        json.addProperty("trigger", this.trigger);
        return json;
    }
}
