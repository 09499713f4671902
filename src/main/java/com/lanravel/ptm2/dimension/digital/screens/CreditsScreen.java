/*
 * Reads the mod's fabric.mod.json from the class path each time the screen is built and shows a
 * title followed by three name sections. readMetadata returns an empty object when the file is
 * absent, unreadable or not an object. names returns an empty list for a missing or non-array
 * member, so each section still shows its heading. The translators live inside the "custom"
 * object, under the mod id followed by ":translators".
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.CreditsMenu;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The people behind the mod, as its metadata (fabric.mod.json) names them: the authors, the other
 * contributors as developers, and the translators from the mod's own "translators" value.
 */
public class CreditsScreen extends AdaptableScreen<CreditsMenu> {

    public CreditsScreen(CreditsMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0, w = 120, th = 10;

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.credits"), Colors.accent(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4));

        JsonObject metadata = readMetadata();
        addSection(left, top, w, th, "ptm2.credits.author", names(metadata, "authors"));
        addSection(left, top, w, th, "ptm2.credits.developers", names(metadata, "contributors"));
        // A missing or non-object "custom" value becomes an empty object, so names can look it up
        // without a null check.
        JsonObject custom = metadata.has("custom") && metadata.get("custom").isJsonObject() ? metadata.getAsJsonObject("custom") : new JsonObject();
        addSection(left, top, w, th, "ptm2.credits.translators", names(custom, PTM.MOD_ID + ":translators"));

        loaded = true;
    }

    /**
     * A heading and one line per name; the last line gets the gap before the next section.
     */
    private void addSection(int left, int top, int w, int th, String key, List<String> names) {
        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get(key), Colors.heading(), true, false, false);
        // A section with no names puts the section gap of 4 under its heading, since no name line
        // follows to carry it.
        addWidget(heading, new Fragment(heading).spaceAfter(names.isEmpty() ? 4 : 1));
        for (int i = 0; i < names.size(); i++) {
            ScaledLabel name = new ScaledLabel(left, top, w, th, names.get(i), Colors.text(), true, false, false);
            // With three names the spacings after the lines are 1, 1 and 4.
            addWidget(name, new Fragment(name).spaceAfter(i == names.size() - 1 ? 4 : 1));
        }
    }

    private static JsonObject readMetadata() {
        // Looked up from the class path root through PTM's class; try-with-resources closes the
        // stream on every path, the early return included.
        try (InputStream in = PTM.class.getResourceAsStream("/fabric.mod.json")) {
            // A missing resource gives a null stream and leads to empty sections, not an error.
            if (in == null) return new JsonObject();
            JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // A readable file whose root is an array or a plain value is treated like a missing
            // one.
            return root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            // Any read or parse failure is logged, and the screen still builds with empty
            // sections.
            PTMLogger.error("Error reading the mod metadata: " + e.getMessage());
            return new JsonObject();
        }
    }

    /**
     * The names of a list of people, each given as a name or as an object with a "name".
     */
    private static List<String> names(JsonObject object, String member) {
        List<String> names = new ArrayList<>();
        if (!object.has(member) || !object.get(member).isJsonArray()) return names;
        JsonArray people = object.getAsJsonArray(member);
        for (JsonElement person : people) {
            // A primitive is taken as its string form, so a number would show as its digits.
            if (person.isJsonPrimitive()) names.add(person.getAsString());
            else if (person.isJsonObject() && person.getAsJsonObject().has("name"))
                names.add(person.getAsJsonObject().get("name").getAsString());
        }
        // Names keep the array's order and duplicates stay; JSON nulls, nested arrays and objects
        // without a "name" are skipped silently.
        return names;
    }
}
