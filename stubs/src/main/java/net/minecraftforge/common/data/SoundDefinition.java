package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

/**
 * Stand-in for Forge 1.20.1: common.data.SoundDefinition. Only what the mod calls.
 * One entry of sounds.json: the sound files played for a sound event, one picked at random each
 * time, and the subtitle shown.
 */
public final class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    private SoundDefinition() {
    }

    public static SoundDefinition definition() {
        return new SoundDefinition();
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SoundDefinition with(Sound... sounds) {
        this.sounds.addAll(List.of(sounds));
        return this;
    }

    List<Sound> soundList() {
        return this.sounds;
    }

    JsonObject serialize() {
        JsonObject object = new JsonObject();
        if (this.subtitle != null) {
            object.addProperty("subtitle", this.subtitle);
        }
        JsonArray sounds = new JsonArray();
        this.sounds.forEach(sound -> sounds.add(sound.name.toString()));
        object.add("sounds", sounds);
        return object;
    }

    /**
     * A sound file, named without the sounds/ folder and the .ogg extension.
     */
    public static final class Sound {
        final class_2960 name;

        private Sound(class_2960 name) {
            this.name = name;
        }

        public static Sound sound(class_2960 name) {
            return new Sound(name);
        }
    }
}
