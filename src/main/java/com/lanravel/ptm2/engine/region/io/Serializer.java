/*
 * Contract for writing a value of type T to an output stream.
 */
package com.lanravel.ptm2.engine.region.io;

import java.io.IOException;
import java.io.OutputStream;

public interface Serializer<T> {
    void toStream(T object, OutputStream outputStream) throws IOException;
}
