/*
 * Contract for reading a value of type T from an input stream.
 */
package com.lanravel.ptm2.engine.region.io;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {
    T fromStream(InputStream inputStream) throws IOException;
}
