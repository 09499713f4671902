/*
 * Holds one elevator floor's settings. toString writes a text form like
 * [y=64,s=1,n=Lobby,r=false,b=true], and the String constructor reads that form back. equals and
 * hashCode both cover all five fields, so equal floors hash alike.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class ElevatorFloor {

    public String number, name;
    public int yLevel;
    public boolean restricted;
    public boolean bell;

    public ElevatorFloor(int yLevel, String number, String name, boolean restricted, boolean bell) {
        this.yLevel = yLevel;
        this.number = number;
        this.name = name;
        this.restricted = restricted;
        this.bell = bell;
    }

    @Override
    public String toString() {
        return "[y=" + yLevel + ",s=" + number + ",n=" + name + ",r=" + restricted + ",b=" + bell + "]";
    }

    /**
     * Each comma-separated piece is tested for the keys y=, s=, n=, r=, b= in that order, and the
     * first match wins. The leading "[" stays on the first piece, but indexOf still finds y=. Keys
     * that are absent keep their defaults of 0, null and false.
     */
    public ElevatorFloor(String data) {
        if (data != null && !data.isEmpty()) {
            String[] split = Converter.split(data, ',');
            for (String entry : split) {
                // Removes every "]" in the piece, not only a trailing one.
                entry = entry.trim().replace("]", "");
                if (entry.contains("y=")) {
                    yLevel = Converter.toInt(entry.substring(entry.indexOf("y=") + 2));
                } else if (entry.contains("s=")) {
                    number = entry.substring(entry.indexOf("s=") + 2);
                } else if (entry.contains("n=")) {
                    name = entry.substring(entry.indexOf("n=") + 2);
                } else if (entry.contains("r=")) {
                    restricted = Boolean.parseBoolean(entry.substring(entry.indexOf("r=") + 2));
                } else if (entry.contains("b=")) {
                    bell = Boolean.parseBoolean(entry.substring(entry.indexOf("b=") + 2));
                }
            }
        } else {
            // Null or empty data only logs a stack trace, leaving every field at its default.
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ElevatorFloor elevatorFloor) {
            return yLevel == elevatorFloor.yLevel
                    && restricted == elevatorFloor.restricted
                    && Objects.equals(number, elevatorFloor.number)
                    && Objects.equals(name, elevatorFloor.name)
                    && bell == elevatorFloor.bell;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, name, yLevel, restricted, bell);
    }
}
