/*
 * Holds a worker's record: a name plus money, hours, experience, duty state, current route, last
 * shift time and three counters. It converts the record to and from the flat key=value text used
 * by storage. A worker starts either from a player, taking only the name, or from stored text
 * through the String constructor, which reads back the keys toString writes. setProperty then
 * edits single fields by numeric id.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

import net.minecraft.class_1657;

public class VDWorker extends VDDataEntry {
    public String name = "";
    public double money = 0.0D;
    public double workHours;
    public int experience;
    public boolean isOnDuty;
    public int currentRouteID;
    public long lastShiftTime;
    public int passengersTransported;
    public int salaryEarned;
    public int responededEmergencies;

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.WORKER.getID();
    }

    /**
     * Only the name is taken, from the text returned by the player's method_5476. Every other
     * field starts at zero or false.
     */
    public VDWorker(class_1657 player) {
        super(VDMemoryIDs.WORKER.getID());
        this.name = player.method_5476().getString();
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VDWorker)) return false;

        VDWorker worker = (VDWorker) o;
        // money is compared with Double.compare, so two NaN balances count as equal. All ten
        // fields are compared, the same set hashed below.
        return Double.compare(worker.money, this.money) == 0 && Objects.equals(this.name, worker.name) && this.workHours == worker.workHours && this.experience == worker.experience && this.isOnDuty == worker.isOnDuty && this.currentRouteID == worker.currentRouteID && this.lastShiftTime == worker.lastShiftTime && this.passengersTransported == worker.passengersTransported && this.salaryEarned == worker.salaryEarned && this.responededEmergencies == worker.responededEmergencies;
    }

    public int hashCode() {
        return Objects.hash(this.name, this.money, this.workHours, this.experience, this.isOnDuty, this.currentRouteID, this.lastShiftTime, this.passengersTransported, this.salaryEarned, this.responededEmergencies);
    }

    /**
     * Keys must match those read in the String constructor. Here the duty flag is written as
     * Java's true or false text rather than 1 or 0, and doubles use Double's string form.
     */
    public String toString() {
        return getPrefix() + "[" +
                "nm=" + this.name +
                ",my=" + this.money +
                ",twh=" + this.workHours +
                ",xp=" + this.experience +
                ",duty=" + this.isOnDuty +
                ",crid=" + this.currentRouteID +
                ",lst=" + this.lastShiftTime +
                ",pt=" + this.passengersTransported +
                ",se=" + this.salaryEarned +
                ",re=" + this.responededEmergencies +
                "]";
    }

    /**
     * A key that yields null leaves its field at the default: empty name, 0.0 money, and zero or
     * false elsewhere.
     */
    public VDWorker(String data) {
        super(VDMemoryIDs.WORKER.getID());

        // Null or empty data is logged with a stack trace, and the defaults are kept.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String _nm = VDUtils.getValue(data, "nm");

        if (_nm != null) {
            this.name = _nm;
        }

        String _my = VDUtils.getValue(data, "my");

        if (_my != null) {
            this.money = Converter.toDouble(_my);
        }

        String _wh = VDUtils.getValue(data, "twh");

        if (_wh != null) {
            this.workHours = Converter.toDouble(_wh);
        }

        String _xp = VDUtils.getValue(data, "xp");

        if (_xp != null) {
            this.experience = Converter.toInt(_xp);
        }

        String _od = VDUtils.getValue(data, "duty");

        if (_od != null) {
            this.isOnDuty = Converter.toBool(_od);
        }

        String _ri = VDUtils.getValue(data, "crid");

        if (_ri != null) {
            this.currentRouteID = Converter.toInt(_ri);
        }

        String _lt = VDUtils.getValue(data, "lst");

        // lastShiftTime is a long, so it is read with toLong rather than toInt, both here and in
        // setProperty.
        if (_lt != null) {
            this.lastShiftTime = Converter.toLong(_lt);
        }

        String _pc = VDUtils.getValue(data, "pt");

        if (_pc != null) {
            this.passengersTransported = Converter.toInt(_pc);
        }

        String _se = VDUtils.getValue(data, "se");

        if (_se != null) {
            this.salaryEarned = Converter.toInt(_se);
        }

        String _re = VDUtils.getValue(data, "re");

        if (_re != null) {
            this.responededEmergencies = Converter.toInt(_re);
        }
    }

    /**
     * Ids 1 to 10 follow the order of toString's keys. Any other id is ignored without error.
     */
    public void setProperty(int id, String data) {
        switch (id) {
            case 1 -> this.name = data;
            case 2 -> this.money = Converter.toDouble(data);
            case 3 -> this.workHours = Converter.toDouble(data);
            case 4 -> this.experience = Converter.toInt(data);
            case 5 -> this.isOnDuty = Converter.toBool(data);
            case 6 -> this.currentRouteID = Converter.toInt(data);
            case 7 -> this.lastShiftTime = Converter.toLong(data);
            case 8 -> this.passengersTransported = Converter.toInt(data);
            case 9 -> this.salaryEarned = Converter.toInt(data);
            case 10 -> this.responededEmergencies = Converter.toInt(data);
        }
    }
}
