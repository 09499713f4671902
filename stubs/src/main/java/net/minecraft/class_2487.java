package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Stand-in for Minecraft 1.21.1: nbt.NbtCompound (class_2487). Only what the mod calls.
 * Values are kept by key as elements; a getter of the wrong type, or of a missing key, gives
 * zero, false, "" or a new empty compound, as the real compound does.
 */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries;

    public class_2487() {
        this(new LinkedHashMap<>());
    }

    public class_2487(Map<String, class_2520> arg0) {
        this.entries = arg0;
    }

    public boolean method_33133() {
        return this.entries.isEmpty();
    }

    /** The keys, in the order they were first put. */
    public java.util.Set<String> method_10541() {
        return this.entries.keySet();
    }

    public boolean method_10545(String arg0) {
        return this.entries.containsKey(arg0);
    }

    public void method_10551(String arg0) {
        this.entries.remove(arg0);
    }

    public class_2520 method_10566(String arg0, class_2520 arg1) {
        return this.entries.put(arg0, Objects.requireNonNull(arg1, "null value for " + arg0));
    }

    public class_2520 method_10580(String arg0) {
        return this.entries.get(arg0);
    }

    /**
     * Kept as the byte 1 or 0.
     */
    public void method_10556(String arg0, boolean arg1) {
        this.entries.put(arg0, new Value((byte) (arg1 ? 1 : 0)));
    }

    public void method_10569(String arg0, int arg1) {
        this.entries.put(arg0, new Value(arg1));
    }

    public void method_10544(String arg0, long arg1) {
        this.entries.put(arg0, new Value(arg1));
    }

    public void method_10548(String arg0, float arg1) {
        this.entries.put(arg0, new Value(arg1));
    }

    public void method_10549(String arg0, double arg1) {
        this.entries.put(arg0, new Value(arg1));
    }

    public void method_10582(String arg0, String arg1) {
        this.entries.put(arg0, new Value(Objects.requireNonNull(arg1, "null value for " + arg0)));
    }

    /**
     * Kept as four ints, the most significant first.
     */
    public void method_25927(String arg0, UUID arg1) {
        long most = arg1.getMostSignificantBits();
        long least = arg1.getLeastSignificantBits();
        this.entries.put(arg0, new Value(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean method_25928(String arg0) {
        return this.entries.get(arg0) instanceof Value value && value.value instanceof int[] ints && ints.length == 4;
    }

    /**
     * The UUID under the key; throws where the key holds none.
     */
    public UUID method_25926(String arg0) {
        if (!(this.entries.get(arg0) instanceof Value value && value.value instanceof int[] ints && ints.length == 4)) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4 under " + arg0);
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    private Number number(String key) {
        return this.entries.get(key) instanceof Value value && value.value instanceof Number number ? number : null;
    }

    public boolean method_10577(String arg0) {
        Number number = this.number(arg0);
        return number != null && number.byteValue() != 0;
    }

    public int method_10550(String arg0) {
        Number number = this.number(arg0);
        return number == null ? 0 : number.intValue();
    }

    public long method_10537(String arg0) {
        Number number = this.number(arg0);
        return number == null ? 0L : number.longValue();
    }

    public float method_10583(String arg0) {
        Number number = this.number(arg0);
        return number == null ? 0.0F : number.floatValue();
    }

    public double method_10574(String arg0) {
        Number number = this.number(arg0);
        return number == null ? 0.0D : number.doubleValue();
    }

    public String method_10558(String arg0) {
        return this.entries.get(arg0) instanceof Value value && value.value instanceof String string ? string : "";
    }

    /**
     * The compound under the key; a new empty one (not put here) where there is none.
     */
    public class_2487 method_10562(String arg0) {
        return this.entries.get(arg0) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2520 method_10707() {
        return this.method_10553();
    }

    /**
     * A deep copy: nested compounds are copied too.
     */
    public class_2487 method_10553() {
        Map<String, class_2520> copy = new LinkedHashMap<>();
        this.entries.forEach((key, value) -> copy.put(key, value.method_10707()));
        return new class_2487(copy);
    }

    /**
     * Puts every entry of the other compound here; where both hold a compound under a key, the two
     * are merged the same way.
     */
    public class_2487 method_10543(class_2487 arg0) {
        for (Map.Entry<String, class_2520> entry : arg0.entries.entrySet()) {
            class_2520 value = entry.getValue();
            if (value instanceof class_2487 other && this.entries.get(entry.getKey()) instanceof class_2487 own) {
                own.method_10543(other);
            } else {
                this.entries.put(entry.getKey(), value.method_10707());
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2487 other && this.entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, class_2520> entry : this.entries.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }

    /**
     * A number, a string or an int array held by a compound; its Java type (Byte, Integer, Long,
     * Float, Double, String, int[]) is its tag type. It is never changed, so a copy may share it.
     */
    private static final class Value implements class_2520 {
        private final Object value;

        private Value(Object value) {
            this.value = value;
        }

        public class_2520 method_10707() {
            return this;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Value other && Objects.deepEquals(this.value, other.value);
        }

        @Override
        public int hashCode() {
            return this.value instanceof int[] ints ? java.util.Arrays.hashCode(ints) : this.value.hashCode();
        }

        @Override
        public String toString() {
            if (this.value instanceof int[] ints) {
                StringBuilder out = new StringBuilder("[I;");
                for (int i = 0; i < ints.length; i++) {
                    out.append(i > 0 ? "," : "").append(ints[i]);
                }
                return out.append(']').toString();
            }
            if (this.value instanceof String string) {
                return '"' + string.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            }
            String suffix = this.value instanceof Byte ? "b" : this.value instanceof Long ? "L"
                    : this.value instanceof Float ? "f" : this.value instanceof Double ? "d" : "";
            return this.value + suffix;
        }
    }
}
