package com.lanravel.ptm2.engine.region.nbt.tag;

/**
 * A long array tag, such as a section's packed block states. The array is held, not copied.
 */
public class CustomLongArrayTag extends CustomTag<long[]> {

    public CustomLongArrayTag(long[] value) {
        super(value);
    }

    @Override
    protected String typeName() {
        return "LongArrayTag";
    }

    @Override
    protected String valueToString() {
        StringBuilder builder = new StringBuilder("[");
        long[] value = getValue();
        for (int i = 0; i < value.length; i++) {
            if (i > 0) builder.append(',');
            builder.append(value[i]);
        }
        return builder.append(']').toString();
    }
}
