package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.EnumProperty (class_2754). Only what the mod calls.
 * Each value is named by its string form (method_15434).
 */
public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final java.util.List<T> values;
    private final java.util.Map<String, T> byName = new java.util.LinkedHashMap<>();

    protected class_2754(String name, Class<T> type, java.util.Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Trying to make empty EnumProperty '" + name + "'");
        }
        this.values = java.util.List.copyOf(values);
        for (T value : this.values) {
            String key = nameOf(value);
            if (byName.put(key, value) != null) {
                throw new IllegalArgumentException("Multiple values have the same name '" + key + "'");
            }
        }
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, java.util.Arrays.asList(type.getEnumConstants()));
    }

    /**
     * A null name falls back here to the lower-case constant name, while Minecraft uses the
     * method_15434 value as it is.
     */
    private static String nameOf(Enum<?> value) {
        String name = ((class_3542) value).method_15434();
        return name != null ? name : value.name().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public java.util.Collection<T> method_11898() {
        return values;
    }

    @Override
    public String method_11901(T value) {
        return nameOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2754<?> && super.equals(o);
    }
}
