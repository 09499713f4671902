/*
 * Writes assets/<modid>/sounds.json from what registerSounds adds, after checking that each named
 * .ogg exists; every entry is checked as a sound file, because this stub's sounds have no
 * event-reference kind, unlike Forge's, whose event entries are checked against sound events
 * instead.
 */
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3414;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for Forge 1.20.1: common.data.SoundDefinitionsProvider. Only what the mod calls.
 * Collects the sound definitions of one mod and writes assets/<modid>/sounds.json. Every sound file
 * named must exist in a known resource pack (as assets/<namespace>/sounds/<name>.ogg), or the run
 * fails.
 */
public abstract class SoundDefinitionsProvider implements class_2405 {
    private static final Logger LOGGER = LogManager.getLogger("SoundDefinitionsProvider");
    private static final ExistingFileHelper.ResourceType SOUND = new ExistingFileHelper.ResourceType(class_3264.field_14188, ".ogg", "sounds");

    private final class_7784 output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(class_7784 output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        this.sounds.clear();
        registerSounds();
        validate();
        if (this.sounds.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }
        JsonObject json = new JsonObject();
        this.sounds.forEach((event, definition) -> json.add(event, definition.serialize()));
        return class_2405.method_10320(writer, json, this.output.method_45972(class_7784.class_7490.field_39368)
                .resolve(this.modId).resolve("sounds.json"));
    }

    @Override
    public String method_10321() {
        return "Sound Definitions";
    }

    protected static SoundDefinition definition() {
        return SoundDefinition.definition();
    }

    protected static SoundDefinition.Sound sound(class_2960 name) {
        return SoundDefinition.Sound.sound(name);
    }

    /**
     * The event must belong to this mod; each event gets one definition.
     */
    protected void add(class_3414 soundEvent, SoundDefinition definition) {
        // Only Forge's SoundEvent overload of add is here; Forge also accepts a ResourceLocation
        // or a String name.
        class_2960 id = soundEvent.method_14833();
        if (!this.modId.equals(id.method_12836())) {
            throw new IllegalArgumentException("The sound event " + id + " is not from the mod " + this.modId);
        }
        if (this.sounds.put(id.method_12832(), definition) != null) {
            throw new IllegalStateException("Sound event '" + id + "' already exists");
        }
    }

    private void validate() {
        List<String> notValid = new ArrayList<>();
        for (Map.Entry<String, SoundDefinition> entry : this.sounds.entrySet()) {
            boolean valid = !entry.getValue().soundList().isEmpty();
            for (SoundDefinition.Sound sound : entry.getValue().soundList()) {
                if (!this.helper.exists(sound.name, SOUND)) {
                    LOGGER.warn("The sound file '{}' of '{}:{}' does not exist", sound.name, this.modId, entry.getKey());
                    valid = false;
                }
            }
            if (!valid) {
                notValid.add(this.modId + ":" + entry.getKey());
            }
        }
        if (!notValid.isEmpty()) {
            throw new IllegalStateException("Found invalid sound events: " + notValid);
        }
    }
}
