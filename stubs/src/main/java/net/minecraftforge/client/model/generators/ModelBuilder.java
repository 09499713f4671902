package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.ModelBuilder. Only what the mod calls.
 * Collects one model (parent, textures, render type, GUI light, display transforms and elements)
 * and turns it into the model JSON Minecraft reads.
 */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();
    protected final TransformsBuilder transforms = new TransformsBuilder();
    protected final ExistingFileHelper existingFileHelper;

    protected String renderType = null;
    protected class_793.class_4751 guiLight = null;
    protected final List<ElementBuilder> elements = new ArrayList<>();

    protected ModelBuilder(class_2960 outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    @Override
    protected boolean exists() {
        return true;
    }

    /**
     * The parent must exist: an unchecked file always does, an existing file is checked here.
     */
    public T parent(ModelFile parent) {
        Preconditions.checkNotNull(parent, "Parent must not be null");
        parent.assertExistence();
        this.parent = parent;
        return self();
    }

    /**
     * A value starting with '#' refers to another texture key of the model; any other value is a
     * texture location, in this model's namespace when it names none.
     */
    public T texture(String key, String texture) {
        Preconditions.checkNotNull(key, "Key must not be null");
        Preconditions.checkNotNull(texture, "Texture must not be null");
        if (texture.charAt(0) == '#') {
            this.textures.put(key, texture);
            return self();
        }
        class_2960 asLoc = texture.contains(":")
                ? class_2960.method_60654(texture)
                : class_2960.method_60655(getLocation().method_12836(), texture);
        return texture(key, asLoc);
    }

    /**
     * Throws IllegalArgumentException when no known resource pack holds the texture's png.
     */
    public T texture(String key, class_2960 texture) {
        Preconditions.checkNotNull(key, "Key must not be null");
        Preconditions.checkNotNull(texture, "Texture must not be null");
        Preconditions.checkArgument(this.existingFileHelper.exists(texture, ModelProvider.TEXTURE),
                "Texture %s does not exist in any known resource pack", texture);
        this.textures.put(key, texture.toString());
        return self();
    }

    /**
     * A name without a namespace, as "cutout", is in the minecraft namespace.
     */
    public T renderType(String renderType) {
        Preconditions.checkNotNull(renderType, "Render type must not be null");
        this.renderType = class_2960.method_60654(renderType).toString();
        return self();
    }

    public TransformsBuilder transforms() {
        return this.transforms;
    }

    public T guiLight(class_793.class_4751 light) {
        this.guiLight = light;
        return self();
    }

    public ElementBuilder element() {
        ElementBuilder ret = new ElementBuilder();
        this.elements.add(ret);
        return ret;
    }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (this.parent != null) {
            root.addProperty("parent", this.parent.getLocation().toString());
        }
        if (this.guiLight != null) {
            root.addProperty("gui_light", this.guiLight.method_24299() ? "side" : "front");
        }
        if (this.renderType != null) {
            root.addProperty("render_type", this.renderType);
        }
        JsonObject display = this.transforms.toJson();
        if (display.size() > 0) {
            root.add("display", display);
        }
        if (!this.textures.isEmpty()) {
            JsonObject textures = new JsonObject();
            for (Map.Entry<String, String> entry : this.textures.entrySet()) {
                textures.addProperty(entry.getKey(), serializeLocOrKey(entry.getValue()));
            }
            root.add("textures", textures);
        }
        if (!this.elements.isEmpty()) {
            JsonArray elements = new JsonArray();
            for (ElementBuilder element : this.elements) {
                elements.add(element.toJson());
            }
            root.add("elements", elements);
        }
        return root;
    }

    private static String serializeLocOrKey(String tex) {
        if (tex.charAt(0) == '#') {
            return tex;
        }
        return class_2960.method_60654(tex).toString();
    }

    /**
     * Whole numbers are written without a fraction, as the hand-written models do.
     */
    static Number serializeFloat(float f) {
        if ((int) f == f) {
            return (int) f;
        }
        return f;
    }

    static JsonArray serializeVector(float... values) {
        JsonArray ret = new JsonArray();
        for (float value : values) {
            ret.add(serializeFloat(value));
        }
        return ret;
    }

    static String directionName(class_2350 direction) {
        return switch (direction) {
            case field_11033 -> "down";
            case field_11036 -> "up";
            case field_11043 -> "north";
            case field_11035 -> "south";
            case field_11039 -> "west";
            case field_11034 -> "east";
        };
    }

    static String axisName(class_2350.class_2351 axis) {
        if (axis == class_2350.class_2351.field_11048) {
            return "x";
        }
        return axis == class_2350.class_2351.field_11052 ? "y" : "z";
    }

    static String displayName(class_811 context) {
        return switch (context) {
            case field_4323 -> "thirdperson_lefthand";
            case field_4320 -> "thirdperson_righthand";
            case field_4321 -> "firstperson_lefthand";
            case field_4322 -> "firstperson_righthand";
            case field_4316 -> "head";
            case field_4317 -> "gui";
            case field_4318 -> "ground";
            case field_4319 -> "fixed";
            default -> "none";
        };
    }

    public enum FaceRotation {
        ZERO(0),
        CLOCKWISE_90(90),
        UPSIDE_DOWN(180),
        COUNTERCLOCKWISE_90(270);

        final int rotation;

        FaceRotation(int rotation) {
            this.rotation = rotation;
        }
    }

    /**
     * One cuboid of the model, in pixels of a 16-pixel block; positions may reach from -16 to 32.
     */
    public class ElementBuilder {
        private float[] from = {0, 0, 0};
        private float[] to = {16, 16, 16};
        private final Map<class_2350, FaceBuilder> faces = new EnumMap<>(class_2350.class);
        private RotationBuilder rotation;
        private boolean shade = true;

        private void validateCoordinate(float coord, char name, String position) {
            Preconditions.checkArgument(!(coord < -16.0F) && !(coord > 32.0F),
                    "Position " + position + " " + name + " out of range, must be within [-16, 32]. Found: %s", coord);
        }

        public ElementBuilder from(float x, float y, float z) {
            validateCoordinate(x, 'x', "from");
            validateCoordinate(y, 'y', "from");
            validateCoordinate(z, 'z', "from");
            this.from = new float[]{x, y, z};
            return this;
        }

        public ElementBuilder to(float x, float y, float z) {
            validateCoordinate(x, 'x', "to");
            validateCoordinate(y, 'y', "to");
            validateCoordinate(z, 'z', "to");
            this.to = new float[]{x, y, z};
            return this;
        }

        /**
         * The same direction gives the same face builder.
         */
        public FaceBuilder face(class_2350 dir) {
            Preconditions.checkNotNull(dir, "Direction must not be null");
            return this.faces.computeIfAbsent(dir, FaceBuilder::new);
        }

        public RotationBuilder rotation() {
            if (this.rotation == null) {
                this.rotation = new RotationBuilder();
            }
            return this.rotation;
        }

        public ElementBuilder shade(boolean shade) {
            this.shade = shade;
            return this;
        }

        public T end() {
            return self();
        }

        JsonObject toJson() {
            JsonObject part = new JsonObject();
            part.add("from", serializeVector(this.from));
            part.add("to", serializeVector(this.to));
            if (this.rotation != null) {
                part.add("rotation", this.rotation.toJson());
            }
            if (!this.shade) {
                part.addProperty("shade", false);
            }
            JsonObject faces = new JsonObject();
            for (Map.Entry<class_2350, FaceBuilder> entry : this.faces.entrySet()) {
                faces.add(directionName(entry.getKey()), entry.getValue().toJson());
            }
            part.add("faces", faces);
            return part;
        }

        public class FaceBuilder {
            private String texture = "#missing";
            private float[] uvs;
            private FaceRotation rotation = FaceRotation.ZERO;

            FaceBuilder(class_2350 dir) {
            }

            public FaceBuilder texture(String texture) {
                Preconditions.checkNotNull(texture, "Texture must not be null");
                this.texture = texture;
                return this;
            }

            /**
             * Without uvs Minecraft takes them from the element's bounds.
             */
            public FaceBuilder uvs(float u1, float v1, float u2, float v2) {
                this.uvs = new float[]{u1, v1, u2, v2};
                return this;
            }

            public FaceBuilder rotation(FaceRotation rot) {
                Preconditions.checkNotNull(rot, "Rotation must not be null");
                this.rotation = rot;
                return this;
            }

            public ElementBuilder end() {
                return ElementBuilder.this;
            }

            JsonObject toJson() {
                JsonObject face = new JsonObject();
                if (this.uvs != null) {
                    face.add("uv", serializeVector(this.uvs));
                }
                if (this.rotation.rotation != 0) {
                    face.addProperty("rotation", this.rotation.rotation);
                }
                face.addProperty("texture", serializeLocOrKey(this.texture));
                return face;
            }
        }

        /**
         * Minecraft turns an element only about one axis, by -45, -22.5, 0, 22.5 or 45 degrees.
         */
        public class RotationBuilder {
            private float[] origin;
            private class_2350.class_2351 axis;
            private float angle;

            public RotationBuilder origin(float x, float y, float z) {
                this.origin = new float[]{x, y, z};
                return this;
            }

            public RotationBuilder axis(class_2350.class_2351 axis) {
                Preconditions.checkNotNull(axis, "Axis must not be null");
                this.axis = axis;
                return this;
            }

            public RotationBuilder angle(float angle) {
                Preconditions.checkArgument(angle == 0.0F || Math.abs(angle) == 22.5F || Math.abs(angle) == 45.0F,
                        "Invalid rotation %s found, only -45/-22.5/0/22.5/45 allowed", angle);
                this.angle = angle;
                return this;
            }

            public ElementBuilder end() {
                Preconditions.checkNotNull(this.origin, "No origin specified");
                Preconditions.checkNotNull(this.axis, "No axis specified");
                return ElementBuilder.this;
            }

            JsonObject toJson() {
                JsonObject rotation = new JsonObject();
                rotation.add("origin", serializeVector(this.origin == null ? new float[]{8, 8, 8} : this.origin));
                rotation.addProperty("axis", axisName(this.axis == null ? class_2350.class_2351.field_11052 : this.axis));
                rotation.addProperty("angle", serializeFloat(this.angle));
                return rotation;
            }
        }
    }

    /**
     * How the model is held, worn, dropped and shown in frames and the GUI.
     */
    public class TransformsBuilder {
        private final Map<class_811, TransformVecBuilder> transforms = new LinkedHashMap<>();

        /**
         * The same context gives the same builder.
         */
        public TransformVecBuilder transform(class_811 type) {
            Preconditions.checkNotNull(type, "Perspective cannot be null!");
            return this.transforms.computeIfAbsent(type, TransformVecBuilder::new);
        }

        public T end() {
            return self();
        }

        JsonObject toJson() {
            JsonObject display = new JsonObject();
            for (Map.Entry<class_811, TransformVecBuilder> entry : this.transforms.entrySet()) {
                display.add(displayName(entry.getKey()), entry.getValue().toJson());
            }
            return display;
        }

        public class TransformVecBuilder {
            private float[] rotation = {0, 0, 0};
            private float[] translation = {0, 0, 0};
            private float[] scale = {1, 1, 1};

            TransformVecBuilder(class_811 type) {
            }

            public TransformVecBuilder rotation(float x, float y, float z) {
                this.rotation = new float[]{x, y, z};
                return this;
            }

            public TransformVecBuilder translation(float x, float y, float z) {
                this.translation = new float[]{x, y, z};
                return this;
            }

            public TransformVecBuilder scale(float sc) {
                return scale(sc, sc, sc);
            }

            public TransformVecBuilder scale(float x, float y, float z) {
                this.scale = new float[]{x, y, z};
                return this;
            }

            public TransformsBuilder end() {
                return TransformsBuilder.this;
            }

            JsonObject toJson() {
                JsonObject transform = new JsonObject();
                if (this.rotation[0] != 0 || this.rotation[1] != 0 || this.rotation[2] != 0) {
                    transform.add("rotation", serializeVector(this.rotation));
                }
                if (this.translation[0] != 0 || this.translation[1] != 0 || this.translation[2] != 0) {
                    transform.add("translation", serializeVector(this.translation));
                }
                if (this.scale[0] != 1 || this.scale[1] != 1 || this.scale[2] != 1) {
                    transform.add("scale", serializeVector(this.scale));
                }
                return transform;
            }
        }
    }
}
