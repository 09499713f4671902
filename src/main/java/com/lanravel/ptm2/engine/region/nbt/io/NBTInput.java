package com.lanravel.ptm2.engine.region.nbt.io;

import java.io.IOException;

public interface NBTInput {
    /**
     * Reads the next named tag, passing maxDepth as the nesting limit.
     */
    NamedTag readTag(int maxDepth) throws IOException;
}
