package com.lanravel.ptm2.engine.region.nbt.tag;

/**
 * A byte array tag, such as a section's BlockLight. The array is held, not copied.
 */
public class CustomByteArrayTag extends CustomTag<byte[]> {

    public CustomByteArrayTag(byte[] value) {
        super(value);
    }

    @Override
    protected String typeName() {
        return "ByteArrayTag";
    }

    @Override
    protected String valueToString() {
        StringBuilder builder = new StringBuilder("[");
        byte[] value = getValue();
        for (int i = 0; i < value.length; i++) {
            if (i > 0) builder.append(',');
            builder.append(value[i]);
        }
        return builder.append(']').toString();
    }
}
