/*
 * Carries a company ID, a severity and a free-text message as a data entry. Fields are written
 * separated by '|' and read back from the cmp, sv and msg keys using the same separator, so the
 * writer and the parser must agree on it. setProperty sets one field by ID, from 1 to 3.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.OperationalSeverity;

import java.util.Objects;

public class VDOperationalData extends VDDataEntry
{
    public int companyId = -1;
    public OperationalSeverity severity = OperationalSeverity.INFO;
    public String message = "";

    public VDOperationalData(int companyId, OperationalSeverity severity, String message)
    {
        super(VDMemoryIDs.OPERATIONAL_DATA.getID());
        this.companyId = companyId;
        // A null severity becomes INFO and a null message becomes an empty string, so toString,
        // which calls severity.toString(), gets no null from this constructor.
        this.severity = severity == null ? OperationalSeverity.INFO : severity;
        this.message = message == null ? "" : message;
    }

    public VDOperationalData(String data)
    {
        super(VDMemoryIDs.OPERATIONAL_DATA.getID());
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            // After logging, null or empty data leaves companyId at -1, severity at INFO and
            // message empty.
            return;
        }

        String companyValue = VDUtils.getValue(data, '|', "cmp");
        if (companyValue != null) {
            this.companyId = Converter.toInt(companyValue);
        }

        String severityValue = VDUtils.getValue(data, '|', "sv");
        if (severityValue != null) {
            // Text is turned back into a severity through OperationalSeverity.fromString, the
            // counterpart of the severity.toString() that toString writes.
            this.severity = OperationalSeverity.fromString(severityValue);
        }

        String messageValue = VDUtils.getValue(data, '|', "msg");
        if (messageValue != null) {
            this.message = messageValue;
        }
    }

    public void setProperty(int propertyID, String value)
    {
        // IDs map as 1 company, 2 severity and 3 message. Any other ID is ignored without a log.
        switch (propertyID)
        {
            case 1:
                this.companyId = Converter.toInt(value);
                break;
            case 2:
                this.severity = OperationalSeverity.fromString(value);
                break;
            case 3:
                this.message = value;
                break;
        }
    }

    public static String getPrefix()
    {
        return "VD-" + VDMemoryIDs.OPERATIONAL_DATA.getID();
    }

    @Override
    public String toString()
    {
        return getPrefix() +
                "[cmp=" + companyId + "|sv=" + severity.toString() + "|msg=" + message + "]";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDOperationalData that)) return false;
        // All three fields count, and message is compared with Objects.equals.
        return companyId == that.companyId && severity == that.severity && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(companyId, severity, message);
    }
}
