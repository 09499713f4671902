/*
 * Interface for persisting a keyed data map: save a map, load it, and clear one entry by id.
 */
package com.lanravel.ptm2.engine.data.saved.file;

import java.util.Map;

public interface DataMapFileHandler <K,I,V> {

    void save(Map<I,V> data);

    void load();

    void clear(I id);
}
