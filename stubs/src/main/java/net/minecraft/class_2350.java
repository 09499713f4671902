package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Direction (class_2350). Only what the mod calls.
 */
public enum class_2350 implements class_3542 {
    // down, up, north, south, west, east
    field_11033("down", 1, -1, class_2351.field_11052, 0, -1, 0),
    field_11036("up", 0, -1, class_2351.field_11052, 0, 1, 0),
    field_11043("north", 3, 2, class_2351.field_11051, 0, 0, -1),
    field_11035("south", 2, 0, class_2351.field_11051, 0, 0, 1),
    field_11039("west", 5, 1, class_2351.field_11048, -1, 0, 0),
    field_11034("east", 4, 3, class_2351.field_11048, 1, 0, 0);

    // Horizontal directions by their quarter turns from south: south, west, north, east.
    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};

    private final String name;
    private final int opposite;
    private final int horizontal;
    private final class_2351 axis;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(String name, int opposite, int horizontal, class_2351 axis, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.opposite = opposite;
        this.horizontal = horizontal;
        this.axis = axis;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public String method_15434() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public class_2351 method_10166() {
        return this.axis;
    }

    public int method_10148() {
        return this.offsetX;
    }

    public int method_10164() {
        return this.offsetY;
    }

    public int method_10165() {
        return this.offsetZ;
    }

    public class_2350 method_10153() {
        return values()[this.opposite];
    }

    /**
     * The index of a horizontal direction: south 0, west 1, north 2, east 3; -1 for up and down.
     */
    public int method_10161() {
        return this.horizontal;
    }

    /**
     * The angle of a horizontal direction in degrees: south 0, west 90, north 180, east 270.
     */
    public float method_10144() {
        return (float) ((this.horizontal & 3) * 90);
    }

    public static class_2350 method_10150(double arg0) {
        return HORIZONTAL[(int) Math.floor(arg0 / 90.0D + 0.5D) & 3];
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /**
     * The horizontal directions (north, east, south, west), iterable.
     */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062;

        public java.util.Iterator<class_2350> iterator() {
            return java.util.List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039).iterator();
        }
    }

    public enum class_2351 implements class_3542 {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        public String method_15434() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
