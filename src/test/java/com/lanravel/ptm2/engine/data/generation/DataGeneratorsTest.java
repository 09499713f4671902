/*
 * Runs the host in data mode, writing into a temporary folder and reading the mod's own resource
 * folder as existing input. It then checks a few of the generated files by parsing them as JSON.
 */
package com.lanravel.ptm2.engine.data.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanravel.ptm2.PTM;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.HostLauncher;

/**
 * The data run of the README: DataGenerators writes the mod's block states, models, recipes and
 * languages.
 */
class DataGeneratorsTest {

    @Test
    void writesTheResourcesMinecraftReads(@TempDir Path out) throws Exception {
        // The folder holding fabric.mod.json on the classpath is passed as the existing resources
        // root.
        Path resources = Path.of(PTM.class.getResource("/fabric.mod.json").toURI()).getParent();
        HostLauncher.run("--data", out.toString(), "--existing", resources.toString());

        Path assets = out.resolve("assets/ptm2");
        JsonObject state = read(assets.resolve("blockstates/atm.json"));
        // Either form of blockstate file is accepted.
        assertTrue(state.has("variants") || state.has("multipart"));
        assertTrue(Files.exists(assets.resolve("models/item/ticket_valid.json")));
        JsonObject recipe = read(out.resolve("data/ptm2/recipe/atm.json"));
        // The recipe's result is checked by the id inside its result object.
        assertEquals("ptm2:atm", recipe.getAsJsonObject("result").get("id").getAsString());
        // Dutch names only the tickets; every other key is left to en_us.
        JsonObject dutch = read(assets.resolve("lang/nl_nl.json"));
        assertEquals(3, dutch.size());
        assertTrue(read(assets.resolve("lang/en_us.json")).size() > dutch.size());
    }

    private static JsonObject read(Path file) throws Exception {
        // Throws if the file is missing or is not a JSON object, which fails the test.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
