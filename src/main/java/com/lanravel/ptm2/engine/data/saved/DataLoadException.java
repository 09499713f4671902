package com.lanravel.ptm2.engine.data.saved;

import java.io.IOException;

/**
 * A saved data file that could be read but holds no usable data: wrong encoding, broken JSON, or
 * JSON that is not an object.
 */
public class DataLoadException extends IOException {
    public DataLoadException(String message) {
        super(message);
    }

    public DataLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
