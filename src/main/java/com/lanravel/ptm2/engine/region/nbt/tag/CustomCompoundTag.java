package com.lanravel.ptm2.engine.region.nbt.tag;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A compound tag: named tags in the order they were put, which is also the order of its text
 * form, {"type":"CompoundTag","value":{"name":<tag>,...}}.
 */
public class CustomCompoundTag extends CustomTag<Map<String, CustomTag<?>>> {

    public CustomCompoundTag() {
        super(new LinkedHashMap<>());
    }

    @Override
    protected String typeName() {
        return "CompoundTag";
    }

    /**
     * The number held under key; a missing key, or one holding no number, gives 0.
     */
    public Number getNumber(String key) {
        CustomTag<?> tag = getValue().get(key);
        if (tag != null && tag.getValue() instanceof Number number) return number;
        return 0;
    }

    public void putByte(String key, byte value) {
        getValue().put(key, new NumberTag("ByteTag", value));
    }

    public void putByteArray(String key, byte[] value) {
        getValue().put(key, new CustomByteArrayTag(value));
    }

    public void putLongArray(String key, long[] value) {
        getValue().put(key, new CustomLongArrayTag(value));
    }

    @Override
    protected String valueToString() {
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, CustomTag<?>> entry : getValue().entrySet()) {
            if (!first) builder.append(',');
            first = false;
            builder.append('"').append(escape(entry.getKey())).append("\":").append(entry.getValue());
        }
        return builder.append('}').toString();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * A number tag; the type name tells its width, as "ByteTag" does.
     */
    private static final class NumberTag extends CustomTag<Number> {
        private final String typeName;

        private NumberTag(String typeName, Number value) {
            super(value);
            this.typeName = typeName;
        }

        @Override
        protected String typeName() {
            return typeName;
        }

        @Override
        protected String valueToString() {
            return getValue().toString();
        }
    }
}
