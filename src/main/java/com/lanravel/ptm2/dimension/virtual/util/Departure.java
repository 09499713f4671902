/*
 * Immutable value for one departure-board entry: vehicle type, line color, line number, displayed
 * destination, minutes until arrival, and the line and route ids. Departures builds these entries
 * and relies on equals and hashCode to drop duplicates before sorting them.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import java.util.Objects;

public class Departure {
    private final int type;
    private final int color;
    private final String number;
    private final String destination;
    private final int eta;
    private final int lineID;
    private final int routeID;

    public Departure(int type, int color, String number, String destination, int eta, int lineID, int routeID) {
        this.type = type;
        this.color = color;
        this.number = number;
        this.destination = destination;
        this.eta = eta;
        this.lineID = lineID;
        this.routeID = routeID;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public String getNumber() {
        return number;
    }

    public String getDestination() {
        return destination;
    }

    public int getETA() {
        return eta;
    }

    public int getLineID() {
        return lineID;
    }

    public int getRouteID() {
        return routeID;
    }

    /**
     * Returns the type value unchanged, so getIcon and getType always give the same number.
     */
    public int getIcon() {
        return type;
    }

    /**
     * Compares all seven fields, with number and destination compared null-safely; two vehicles of
     * the same line and route, with the same minutes and destination, compare equal and collapse
     * into one entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Departure other = (Departure) o;
        return type == other.type &&
               color == other.color &&
               eta == other.eta &&
               lineID == other.lineID &&
               routeID == other.routeID &&
               Objects.equals(number, other.number) &&
               Objects.equals(destination, other.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, color, number, destination, eta, lineID, routeID);
    }
}
