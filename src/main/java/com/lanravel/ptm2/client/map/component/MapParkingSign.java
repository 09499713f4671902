/*
 * Non-rotating map widget with the parking texture, placed two pixels left of the given x.
 */
package com.lanravel.ptm2.client.map.component;

public class MapParkingSign extends MapWidget {
    public MapParkingSign(int x, int y, int zoom, int id) {
        super(x - 2, y, "parking", false, zoom, id);
    }
}
