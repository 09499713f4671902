package net.minecraft;

import java.nio.file.Path;

/**
 * Stand-in for Minecraft 1.21.1: data.DataOutput (class_7784). Only what the mod calls.
 * The root folder a data run writes into; assets/, data/ and reports/ lie below it.
 */
public class class_7784 {
    private final Path field_40597;

    public class_7784(Path path) {
        this.field_40597 = path;
    }

    public Path method_45972(class_7784.class_7490 outputType) {
        return this.field_40597.resolve(outputType.field_39370);
    }

    public class_7784.class_7489 method_45973(class_7784.class_7490 outputType, String directoryName) {
        return new class_7784.class_7489(this, outputType, directoryName);
    }

    /**
     * Turns an id into a file below one folder of one pack type, as in
     * assets/ptm2/models/block/rail2.json.
     */
    public static class class_7489 {
        private final Path field_39365;
        private final String field_39366;

        class_7489(class_7784 output, class_7784.class_7490 outputType, String directoryName) {
            this.field_39365 = output.method_45972(outputType);
            this.field_39366 = directoryName;
        }

        public Path method_44108(class_2960 id, String fileExtension) {
            return this.field_39365.resolve(id.method_12836()).resolve(this.field_39366).resolve(id.method_12832() + "." + fileExtension);
        }

        public Path method_44107(class_2960 id) {
            return this.method_44108(id, "json");
        }
    }

    public enum class_7490 {
        field_39367("data"),
        field_39368("assets");

        final String field_39370;

        class_7490(String path) {
            this.field_39370 = path;
        }
    }
}
