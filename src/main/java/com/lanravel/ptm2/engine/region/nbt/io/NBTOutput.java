package com.lanravel.ptm2.engine.region.nbt.io;

import java.io.IOException;

public interface NBTOutput {
    /**
     * Writes one named tag with maxDepth as the nesting limit; flush pushes out buffered output.
     */
    void writeTag(NamedTag tag, int maxDepth) throws IOException;

    void flush() throws IOException;
}
