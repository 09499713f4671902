/*
 * Base for stored entries, holding an integer map ID given at construction and changeable later.
 */
package com.lanravel.ptm2.dimension.virtual.storage;

public abstract class VDDataEntry {
    private int mapID;

    protected VDDataEntry(int listID) {
        this.mapID = listID;
    }

    public int getMapID() {
        return this.mapID;
    }

    public void setMapID(int mapID) {
        this.mapID = mapID;
    }
}
