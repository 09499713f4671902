package com.lanravel.ptm2.engine.animation.core.animation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

/**
 * One animation read from an animation file: its length in seconds and, for each bone it moves,
 * keyframes of rotation, position and scale. Files are in the Bedrock animation layout
 * ("animations" by name, each with "animation_length" and "bones"; a channel is one value or
 * keyframes by time in seconds, a keyframe a value, {"vector": ...} or {"pre": ..., "post": ...}).
 * Rotations are read in degrees and kept in radians in render space (Y and Z change sign with the
 * mirrored X axis); positions are pixels, as the bones keep them.
 */
public final class BakedAnimation {
    private final String name;
    private final double length;
    private final Map<String, BoneTrack> tracks;

    public BakedAnimation(String name, double length, Map<String, BoneTrack> tracks) {
        this.name = name;
        this.length = length;
        this.tracks = Collections.unmodifiableMap(tracks);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Length in seconds.
     */
    public double getLength() {
        return this.length;
    }

    public Map<String, BoneTrack> getTracks() {
        return this.tracks;
    }

    public static Map<String, BakedAnimation> parseFile(Reader reader) {
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        Map<String, BakedAnimation> animations = new LinkedHashMap<>();
        if (!root.has("animations")) {
            return animations;
        }

        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("animations").entrySet()) {
            animations.put(entry.getKey(), parse(entry.getKey(), entry.getValue().getAsJsonObject()));
        }
        return animations;
    }

    private static BakedAnimation parse(String name, JsonObject json) {
        Map<String, BoneTrack> tracks = new LinkedHashMap<>();
        double lastKeyframe = 0;
        if (json.has("bones")) {
            for (Map.Entry<String, JsonElement> boneEntry : json.getAsJsonObject("bones").entrySet()) {
                JsonObject bone = boneEntry.getValue().getAsJsonObject();
                Channel rotation = Channel.parse(name, bone.get("rotation"), ChannelType.ROTATION);
                Channel position = Channel.parse(name, bone.get("position"), ChannelType.POSITION);
                Channel scale = Channel.parse(name, bone.get("scale"), ChannelType.SCALE);
                tracks.put(boneEntry.getKey(), new BoneTrack(rotation, position, scale));
                for (Channel channel : new Channel[] {rotation, position, scale}) {
                    if (channel != null) lastKeyframe = Math.max(lastKeyframe, channel.lastTime());
                }
            }
        }

        // Without a stated length the animation lasts until its last keyframe
        double length = json.has("animation_length") ? json.get("animation_length").getAsDouble() : lastKeyframe;
        return new BakedAnimation(name, length, tracks);
    }

    /**
     * The channels of one bone; a channel the animation leaves out is null.
     */
    public record BoneTrack(Channel rotation, Channel position, Channel scale) {
    }

    public record Keyframe(double time, Vector3f pre, Vector3f post) {
    }

    enum ChannelType {
        ROTATION,
        POSITION,
        SCALE
    }

    /**
     * Keyframes sorted by time. Between two keyframes the value moves in a straight line from the
     * first one's post value to the second one's pre value; before the first and after the last it
     * stays at theirs.
     */
    public static final class Channel {
        private final List<Keyframe> keyframes;

        Channel(List<Keyframe> keyframes) {
            this.keyframes = keyframes;
        }

        double lastTime() {
            return this.keyframes.get(this.keyframes.size() - 1).time();
        }

        public Vector3f valueAt(double time) {
            Keyframe first = this.keyframes.get(0);
            if (time <= first.time()) return new Vector3f(first.pre());

            for (int i = 1; i < this.keyframes.size(); i++) {
                Keyframe next = this.keyframes.get(i);
                if (time < next.time()) {
                    Keyframe previous = this.keyframes.get(i - 1);
                    float progress = (float) ((time - previous.time()) / (next.time() - previous.time()));
                    return new Vector3f(previous.post()).lerp(next.pre(), progress);
                }
            }

            return new Vector3f(this.keyframes.get(this.keyframes.size() - 1).post());
        }

        static Channel parse(String animationName, JsonElement json, ChannelType type) {
            if (json == null || json.isJsonNull()) return null;

            List<Keyframe> keyframes = new ArrayList<>();
            if (json.isJsonObject() && !isKeyframeValue(json.getAsJsonObject())) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    double time = Double.parseDouble(entry.getKey().trim());
                    keyframes.add(keyframe(animationName, time, entry.getValue(), type));
                }
                keyframes.sort((a, b) -> Double.compare(a.time(), b.time()));
            } else {
                keyframes.add(keyframe(animationName, 0, json, type));
            }

            return keyframes.isEmpty() ? null : new Channel(keyframes);
        }

        private static boolean isKeyframeValue(JsonObject json) {
            return json.has("vector") || json.has("pre") || json.has("post");
        }

        private static Keyframe keyframe(String animationName, double time, JsonElement json, ChannelType type) {
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("vector")) {
                    Vector3f value = value(animationName, object.get("vector"), type);
                    return new Keyframe(time, value, new Vector3f(value));
                }
                JsonElement preJson = object.has("pre") ? object.get("pre") : object.get("post");
                JsonElement postJson = object.has("post") ? object.get("post") : object.get("pre");
                return new Keyframe(time, value(animationName, preJson, type), value(animationName, postJson, type));
            }

            Vector3f value = value(animationName, json, type);
            return new Keyframe(time, value, new Vector3f(value));
        }

        private static Vector3f value(String animationName, JsonElement json, ChannelType type) {
            Vector3f value;
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                value = new Vector3f(number(animationName, array.get(0)), number(animationName, array.get(1)), number(animationName, array.get(2)));
            } else {
                // One number stands for all three axes
                value = new Vector3f(number(animationName, json));
            }

            if (type == ChannelType.ROTATION) {
                value.set((float) Math.toRadians(value.x), (float) Math.toRadians(-value.y), (float) Math.toRadians(-value.z));
            }
            return value;
        }

        private static float number(String animationName, JsonElement json) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isNumber()) return primitive.getAsFloat();

            String text = primitive.getAsString().trim();
            try {
                return Float.parseFloat(text);
            } catch (NumberFormatException e) {
                // Expressions are not evaluated; the value counts as 0
                PTMLogger.warn("Animation " + animationName + ": the value \"" + text + "\" is no number and counts as 0");
                return 0;
            }
        }
    }
}
