/*
 * Holds one taxi order: its creator, start point (sX,sZ), finish point (fX,fZ), and hour, minute,
 * date and status as text. It converts the order to and from a bracketed key=value text form.
 * toString writes the keys cr, sX, sZ, fX, fZ, h, m, dt and s, and the String constructor looks up
 * each of those keys with VDUtils.getValue, so both must use the same key names. setProperty
 * updates one field by numeric id, and equals and hashCode cover all nine fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDTaxiOrder extends VDDataEntry {
    public int sX;
    public int sZ;
    public int fX;
    public int fZ;
    public String hour;
    public String minute;
    public String DATE;
    public String status;
    public String creator;
    /**
     * Hour, minute and date are stored exactly as passed, without parsing or checking.
     */
    public VDTaxiOrder(String pl, int sX,int sZ,int fX,int fZ, String hour, String minute, String ds,String status) {
        super(VDMemoryIDs.TAXI_ORDER.getID());
        this.creator = pl;
        this.sX = sX;
        this.sZ = sZ;
        this.fX = fX;
        this.fZ = fZ;
        this.hour = hour;
        this.minute = minute;
        this.DATE = ds;
        this.status = status;
    }
    public static String getPrefix(){
        return "VD-" + VDMemoryIDs.TAXI_ORDER.getID();
    }

    @Override
    public String toString() {
        // Null text fields are written as the word null.
        return getPrefix()
                + '['
                + "cr=" + creator
                + ",sX=" + sX
                + ",sZ=" + sZ
                + ",fX=" + fX
                + ",fZ=" + fZ
                + ",h=" + hour
                + ",m=" + minute
                + ",dt=" + DATE
                + ",s=" + status
                + ']';
    }

    /**
     * Each key found in the text overwrites its field. A key that getValue does not return leaves
     * the field at its default: null for text and 0 for coordinates. Null or empty input is logged
     * and leaves every field at its default.
     */
    public VDTaxiOrder(String data){
        super(VDMemoryIDs.TAXI_ORDER.getID());
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String pl = VDUtils.getValue(data, "cr");
        if (pl != null) creator = pl;

        String sx = VDUtils.getValue(data, "sX");
        if (sx != null) sX = Converter.toInt(sx);

        String sz = VDUtils.getValue(data, "sZ");
        if (sz != null) sZ = Converter.toInt(sz);

        String fx = VDUtils.getValue(data, "fX");
        if (fx != null) fX = Converter.toInt(fx);

        String fz = VDUtils.getValue(data, "fZ");
        if (fz != null) fZ = Converter.toInt(fz);

        String h = VDUtils.getValue(data, "h");
        if (h != null) hour = h;

        String m = VDUtils.getValue(data, "m");
        if (m != null) minute = m;

        String dt = VDUtils.getValue(data, "dt");
        if (dt != null) DATE = dt;

        String s = VDUtils.getValue(data, "s");
        if (s != null) status = s;
    }

    /**
     * Ids 1 through 9 follow the field order of toString, from creator to status; any other id is
     * ignored.
     */
    public void setProperty(int id, String value) {
        switch (id) {
            case 1: creator = value; break;
            case 2: sX = Converter.toInt(value); break;
            case 3: sZ = Converter.toInt(value); break;
            case 4: fX = Converter.toInt(value); break;
            case 5: fZ = Converter.toInt(value); break;
            case 6: hour = value; break;
            case 7: minute = value; break;
            case 8: DATE = value; break;
            case 9: status = value; break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTaxiOrder that)) return false;
        // Text fields are compared with Objects.equals, so two null values count as equal.
        return sX == that.sX && sZ == that.sZ && fX == that.fX && fZ == that.fZ && Objects.equals(hour, that.hour) && Objects.equals(minute, that.minute) && Objects.equals(DATE, that.DATE) && Objects.equals(status, that.status) && Objects.equals(creator, that.creator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sX, sZ, fX, fZ, hour, minute, DATE, status, creator);
    }
}
