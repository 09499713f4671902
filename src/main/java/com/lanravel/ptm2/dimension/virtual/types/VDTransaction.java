/*
 * Holds one transaction record (sender, receiver, amount, timestamp, description) and turns it
 * into a tagged key=value string and back. toString writes the string, the String constructor
 * reads it back key by key through VDUtils.getValue, and setProperty changes a single field chosen
 * by a numeric id. equals and hashCode use all five fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDTransaction extends VDDataEntry {

    public String sender;
    public String receiver;
    public double amount;
    public long timestamp;
    public String description;

    public VDTransaction(String sender, String receiver, double amount, long timestamp, String description) {
        super(VDMemoryIDs.TRANSACTION.getID());
        this.sender = sender;
        this.receiver = receiver;
        this.amount = amount;
        this.timestamp = timestamp;
        this.description = description;
    }

    /**
     * The "VD-" text plus the transaction memory id heads every toString output, so strings of
     * this type can be recognised by their start.
     */
    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.TRANSACTION.getID();
    }

    @Override
    public String toString() {
        // The keys sd, rc, am, ts and ds must match the ones the String constructor looks up;
        // renaming a key on one side only means that field silently keeps its default on reload.
        return getPrefix() + "[sd=" + this.sender + ",rc=" + this.receiver + ",am=" + this.amount + ",ts=" + this.timestamp + ",ds=" + this.description + "]";
    }

    /**
     * Each key that is missing leaves its field at the Java default, so text with only "am=5.0"
     * gives null sender, receiver and description and timestamp 0.
     */
    public VDTransaction(String data) {
        super(VDMemoryIDs.TRANSACTION.getID());
        // The base entry id is already set by super, so an empty or null input still yields a
        // typed but blank transaction after logging.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String value;

        value = VDUtils.getValue(data, "sd");
        if (value != null) this.sender = value;

        value = VDUtils.getValue(data, "rc");
        if (value != null) this.receiver = value;

        value = VDUtils.getValue(data, "am");
        if (value != null) this.amount = Converter.toDouble(value);

        value = VDUtils.getValue(data, "ts");
        if (value != null) this.timestamp = Converter.toLong(value);

        value = VDUtils.getValue(data, "ds");
        if (value != null) this.description = value;
    }

    /**
     * Ids 1 to 5 follow field declaration order; any other id falls through the switch and changes
     * nothing.
     */
    public void setProperty(int propertyID, String value) {
        switch (propertyID) {
            case 1 -> sender = value;
            case 2 -> receiver = value;
            case 3 -> amount = Converter.toDouble(value);
            case 4 -> timestamp = Converter.toLong(value);
            case 5 -> description = value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof VDTransaction that) {
            // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
            // which matches the boxed-double hashing in hashCode.
            return Double.compare(that.amount, amount) == 0 && timestamp == that.timestamp && Objects.equals(sender, that.sender) && Objects.equals(receiver, that.receiver) && Objects.equals(description, that.description);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sender, receiver, amount, timestamp, description);
    }
}
