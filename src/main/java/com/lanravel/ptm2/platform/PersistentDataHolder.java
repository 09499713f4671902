package com.lanravel.ptm2.platform;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_2487;

public interface PersistentDataHolder {
    // Keyed weakly so data is dropped once its holder is garbage collected.
    Map<Object, class_2487> PERSISTENT_DATA = Collections.synchronizedMap(new WeakHashMap<>());

    default class_2487 getPersistentData() {
        // The map is shared by every holder and keyed by the holder itself. The returned tag is
        // live, so edits to it persist.
        return PERSISTENT_DATA.computeIfAbsent(this, value -> new class_2487());
    }
}
