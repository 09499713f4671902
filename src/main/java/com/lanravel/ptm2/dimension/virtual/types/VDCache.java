/*
 * Holds one cached virtual-dimension entry made of a memory type, an action string and either a
 * numeric index or a string id. toString writes the fields under the keys t, idx, ida and a, and
 * the String constructor reads those same keys through Converter.parseKeyValuePairs, leaving any
 * key it does not find at its default. equals and hashCode both cover all four fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Map;
import java.util.Objects;

public class VDCache {
    public String action;
    public VDMemoryIDs type;
    public int index;
    public String id;

    /**
     * Index-based entry, so id stays null.
     */
    public VDCache(VDMemoryIDs type, int index, String action) {
        this.action = action;
        this.type = type;
        this.index = index;
    }

    /**
     * Id-based entry, so index stays 0 and never tells two id entries apart in equals.
     */
    public VDCache(VDMemoryIDs type, String id, String action) {
        this.action = action;
        this.type = type;
        this.id = id;
    }
    @Override
    public String toString() {
        return "VD-" + VDMemoryIDs.CACHE.getID() + "[t=" + type + ",idx=" + index + ",ida=" + id + ",a=" + action + "]";
    }
    /**
     * On null or empty input it logs a stack trace and returns with every field still at its
     * default (null or 0).
     */
    public VDCache(String data) {
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        Map<String, String> values = Converter.parseKeyValuePairs(data, ',');

        String typeValue = values.get("t");
        if (typeValue != null) {
            type = VDMemoryIDs.fromID(typeValue);
        }

        String idxValue = values.get("idx");
        if (idxValue != null) {
            index = Converter.toInt(idxValue);
        }

        String idValue = values.get("ida");
        if (idValue != null) {
            id = idValue;
        }
        String actionValue = values.get("a");
        if (actionValue != null) {
            action = actionValue;
        }
    }

    @Override
    public boolean equals(Object o1) {
        if (this == o1) return true;
        if (!(o1 instanceof VDCache vdCache)) return false;
        return type == vdCache.type && Objects.equals(action, vdCache.action) && index == vdCache.index && Objects.equals(id, vdCache.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal entries land in the same
        // bucket as map keys or set members.
        return Objects.hash(type, action, index, id);
    }
}
