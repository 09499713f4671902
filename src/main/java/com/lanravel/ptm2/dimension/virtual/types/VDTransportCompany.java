/*
 * Stores the settings of one transport company: identity, balance and counters, per-vehicle-type
 * route and depot texts, colours and garage number ranges, a registration plate format, and ten
 * custom display texts. toString flattens every field into one tagged key=value string, and the
 * String constructor parses the same keys back, so the two must be changed together. The plate
 * format and custom texts travel Base64-encoded from UTF-8. getDisplayText picks the route or
 * depot text for a vehicle type, and setProperty edits one field chosen by a numeric id.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

public class VDTransportCompany extends VDDataEntry {

    public String name;
    public String owner;
    public String coOwners;
    public String established;

    public String skin;

    /**
     * The suffix 1 to 6 picks the vehicle type as getDisplayText reads it: 1 bus and any unlisted
     * type, 2 trolleybus, 3 tram, 4 railway train, 5 metro train, 6 monorail; the toRouteN fields
     * below use the same numbering.
     */
    public String toDepot1;
    public String toDepot2;
    public String toDepot3;
    public String toDepot4;
    public String toDepot5;
    public String toDepot6;

    public String toRoute1;
    public String toRoute2;
    public String toRoute3;
    public String toRoute4;
    public String toRoute5;
    public String toRoute6;

    /**
     * Only the full constructor fills this from config; the String constructor leaves it null
     * unless the input has reg64 or reg.
     */
    public String regPlateFormat;

    public double balance;
    public int totalVehicles;
    public int totalJourneys;
    public boolean boardOnlyThroughFirst;
    public boolean displayPlatforms;
    /**
     * The full constructor has no parameter for doorButtons, so it starts false there and is set
     * only by the "db" key or property id 52.
     */
    public boolean doorButtons;

    /**
     * The serialised keys c1 to c6 follow this declaration order, so c4 is overground and c5 is
     * underground, the reverse of the garage keys g4 (underground) and g5 (overground).
     */
    public int busColor;
    public int trolleybusColor;
    public int tramColor;
    public int overgroundColor;
    public int undergroundColor;
    public int skywayColor;

    // Диапазоны номеров гаражей для каждого типа транспорта
    public int busGarageMin = 1000;
    /**
     * Each type gets its own thousand-number block by default, for example bus 1000 to 1999 and
     * skyway 6000 to 6999; both bounds of each pair are written and read as separate keys.
     */
    public int busGarageMax = 1999;
    public int trolleybusGarageMin = 2000;
    public int trolleybusGarageMax = 2999;
    public int tramGarageMin = 3000;
    public int tramGarageMax = 3999;
    public int undergroundGarageMin = 4000;
    public int undergroundGarageMax = 4999;
    public int overgroundGarageMin = 5000;
    public int overgroundGarageMax = 5999;
    public int skywayGarageMin = 6000;
    public int skywayGarageMax = 6999;

    // Пользовательские надписи на вывесках (10 строк).
    public String[] customDisplayTexts = new String[]{"", "", "", "", "", "", "", "", "", ""};

    /**
     * Garage ranges and custom texts keep their field initialiser values here, and the plate
     * format is read from config when the object is built, not when it is used.
     */
    public VDTransportCompany(String name, String skin, String owner, String coOwners, String established, double balance, int totalVehicles, int totalJourneys, boolean boardOnlyThroughFirst, boolean displayPlatforms, String toRoute1, String toRoute2, String toRoute3, String toRoute4, String toRoute5, String toRoute6, String toDepot1, String toDepot2, String toDepot3, String toDepot4, String toDepot5, String toDepot6, int busColor, int trolleybusColor, int tramColor, int overgroundColor, int undergroundColor, int skywayColor) {
        super(VDMemoryIDs.TRANSPORT_COMPANY.getID());
        this.name = name;
        this.skin = skin;
        this.owner = owner;
        this.coOwners = coOwners;
        this.established = established;
        this.balance = balance;
        this.totalVehicles = totalVehicles;
        this.totalJourneys = totalJourneys;
        this.boardOnlyThroughFirst = boardOnlyThroughFirst;
        this.displayPlatforms = displayPlatforms;
        this.toRoute1 = toRoute1;
        this.toRoute2 = toRoute2;
        this.toRoute3 = toRoute3;
        this.toRoute4 = toRoute4;
        this.toRoute5 = toRoute5;
        this.toRoute6 = toRoute6;
        this.toDepot1 = toDepot1;
        this.toDepot2 = toDepot2;
        this.toDepot3 = toDepot3;
        this.toDepot4 = toDepot4;
        this.toDepot5 = toDepot5;
        this.toDepot6 = toDepot6;
        this.busColor = busColor;
        this.trolleybusColor = trolleybusColor;
        this.tramColor = tramColor;
        this.overgroundColor = overgroundColor;
        this.undergroundColor = undergroundColor;
        this.skywayColor = skywayColor;
        // Default registration format from config
        this.regPlateFormat = ModCommonConfig.REGISTRATION_PLATE_FORMAT.get();
    }

    /**
     * Starts the toString output, which the String constructor then reads back through its tagged
     * keys.
     */
    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.TRANSPORT_COMPANY.getID();
    }

    @Override
    public String toString() {
        // Booleans are written as 1 or 0. regPlateFormat is turned from null into "" before Base64
        // encoding, so "AB" becomes reg64=QUI=. Standard Base64 output uses only letters, digits,
        // '+', '/' and '=', so the encoded values cannot contain the commas or brackets that
        // separate keys.
        String res = getPrefix() + "[n=" + name + ",ow=" + owner + ",co=" + coOwners + ",e=" + established + ",b=" + balance + ",v=" + totalVehicles + ",j=" + totalJourneys + ",bot1=" + (boardOnlyThroughFirst ? 1 : 0) + ",dp=" + (displayPlatforms ? 1 : 0) + ",db=" + (doorButtons ? 1 : 0) + ",sk=" + skin + ",tr1=" + toRoute1 + ",tr2=" + toRoute2 + ",tr3=" + toRoute3 + ",tr4=" + toRoute4 + ",tr5=" + toRoute5 + ",tr6=" + toRoute6 + ",td1=" + toDepot1 + ",td2=" + toDepot2 + ",td3=" + toDepot3 + ",td4=" + toDepot4 + ",td5=" + toDepot5 + ",td6=" + toDepot6 + ",c1=" + busColor + ",c2=" + trolleybusColor + ",c3=" + tramColor + ",c4=" + overgroundColor + ",c5=" + undergroundColor + ",c6=" + skywayColor + ",reg64=" + Base64.getEncoder().encodeToString(Objects.toString(regPlateFormat, "").getBytes(StandardCharsets.UTF_8)) + ",g1n=" + busGarageMin + ",g1x=" + busGarageMax + ",g2n=" + trolleybusGarageMin + ",g2x=" + trolleybusGarageMax + ",g3n=" + tramGarageMin + ",g3x=" + tramGarageMax + ",g4n=" + undergroundGarageMin + ",g4x=" + undergroundGarageMax + ",g5n=" + overgroundGarageMin + ",g5x=" + overgroundGarageMax + ",g6n=" + skywayGarageMin + ",g6x=" + skywayGarageMax;
        // Append custom display texts (Base64-encoded)
        for (int i = 0; i < customDisplayTexts.length; i++) {
            // The keys run cd1 to cd10 for array indexes 0 to 9; an empty text encodes to an empty
            // value, which the reader skips, leaving its default "".
            res += ",cd" + (i + 1) + "=" + Base64.getEncoder().encodeToString(customDisplayTexts[i].getBytes(StandardCharsets.UTF_8));
        }
        res += "]";
        return res;
    }

    /**
     * Bus has no case of its own: it and every other VehicleTypes constant not listed fall into
     * the default branch and get slot 1.
     */
    public String getDisplayText(VehicleTypes type, boolean isDepot){
        return switch (type){
            case TROLLEYBUS -> isDepot ? this.toDepot2 : this.toRoute2;
            case TRAM -> isDepot ? this.toDepot3 : this.toRoute3;
            case RAILWAY_TRAIN -> isDepot ? this.toDepot4 : this.toRoute4;
            case METRO_TRAIN -> isDepot ? this.toDepot5 : this.toRoute5;
            case MONORAIL -> isDepot ? this.toDepot6 : this.toRoute6;
            default -> isDepot ? this.toDepot1 : this.toRoute1;
        };
    }

    /**
     * Rebuilds an object from toString output; any key that is absent keeps the field's default,
     * so garage ranges and custom texts fall back to their initialiser values and unset strings
     * stay null.
     */
    public VDTransportCompany(String data) {
        super(VDMemoryIDs.TRANSPORT_COMPANY.getID());
        // On null or empty input only the base id is set; everything else stays at defaults after
        // the stack trace is logged.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String value;

        value = VDUtils.getValue(data, "n");
        if (value != null) this.name = value;

        value = VDUtils.getValue(data, "ow");
        if (value != null) this.owner = value;

        value = VDUtils.getValue(data, "co");
        if (value != null) this.coOwners = value;

        value = VDUtils.getValue(data, "e");
        if (value != null) this.established = value;

        value = VDUtils.getValue(data, "b");
        if (value != null) this.balance = Converter.toDouble(value);

        value = VDUtils.getValue(data, "v");
        if (value != null) this.totalVehicles = Converter.toInt(value);

        value = VDUtils.getValue(data, "j");
        if (value != null) this.totalJourneys = Converter.toInt(value);

        value = VDUtils.getValue(data, "bot1");
        // toString writes these three flags as 1 or 0, so this reading through Converter.toBool
        // must accept that form for a round trip to keep them.
        if (value != null) this.boardOnlyThroughFirst = Converter.toBool(value);

        value = VDUtils.getValue(data, "dp");
        if (value != null) this.displayPlatforms = Converter.toBool(value);

        value = VDUtils.getValue(data, "db");
        if (value != null) this.doorButtons = Converter.toBool(value);

        value = VDUtils.getValue(data, "sk");
        if (value != null) this.skin = value;

        value = VDUtils.getValue(data, "tr1"); //to route text, vehicle is bus
        if (value != null) this.toRoute1 = value;

        value = VDUtils.getValue(data, "tr2"); //to route text, vehicle is trolleybus
        if (value != null) this.toRoute2 = value;

        value = VDUtils.getValue(data, "tr3"); //to route text, vehicle is tram
        if (value != null) this.toRoute3 = value;

        value = VDUtils.getValue(data, "tr4"); //to route text, vehicle is train
        if (value != null) this.toRoute4 = value;

        value = VDUtils.getValue(data, "tr5"); //to route text, vehicle is metro
        if (value != null) this.toRoute5 = value;

        value = VDUtils.getValue(data, "tr6"); //to route text, vehicle is monorail
        if (value != null) this.toRoute6 = value;

        value = VDUtils.getValue(data, "td1"); //to depot text, vehicle is bus
        if (value != null) this.toDepot1 = value;

        value = VDUtils.getValue(data, "td2"); //to depot text, vehicle is trolleybus
        if (value != null) this.toDepot2 = value;

        value = VDUtils.getValue(data, "td3"); //to depot text, vehicle is tram
        if (value != null) this.toDepot3 = value;

        value = VDUtils.getValue(data, "td4"); //to depot text, vehicle is train
        if (value != null) this.toDepot4 = value;

        value = VDUtils.getValue(data, "td5"); //to depot text, vehicle is metro
        if (value != null) this.toDepot5 = value;

        value = VDUtils.getValue(data, "td6"); //to depot text, vehicle is monorail
        if (value != null) this.toDepot6 = value;

        value = VDUtils.getValue(data, "c1"); //color for bus
        if (value != null) this.busColor = Converter.toInt(value);

        value = VDUtils.getValue(data, "c2"); //color for trolleybus
        if (value != null) this.trolleybusColor = Converter.toInt(value);

        value = VDUtils.getValue(data, "c3"); //color for tram
        if (value != null) this.tramColor = Converter.toInt(value);

        value = VDUtils.getValue(data, "c4"); //color for overground train
        if (value != null) this.overgroundColor = Converter.toInt(value);

        value = VDUtils.getValue(data, "c5"); //color for metro
        if (value != null) this.undergroundColor = Converter.toInt(value);

        value = VDUtils.getValue(data, "c6"); //color for monorail
        if (value != null) this.skywayColor = Converter.toInt(value);

        // reg64 wins when both keys are present; the plain reg key is read only when reg64 is
        // absent. Base64.getDecoder throws IllegalArgumentException on text that is not valid
        // Base64, which would end this constructor.
        value = VDUtils.getValue(data, "reg64"); //registration plate format (Base64)
        if (value != null) {
            this.regPlateFormat = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } else {
            // fall back to the raw value
            value = VDUtils.getValue(data, "reg");
            if (value != null) this.regPlateFormat = value;
        }

        // Garage ranges
        value = VDUtils.getValue(data, "g1n");
        // Each min and max is read on its own, so text holding only g1n changes the bus minimum
        // and leaves the default maximum 1999.
        if (value != null) this.busGarageMin = Converter.toInt(value);
        value = VDUtils.getValue(data, "g1x");
        if (value != null) this.busGarageMax = Converter.toInt(value);
        value = VDUtils.getValue(data, "g2n");
        if (value != null) this.trolleybusGarageMin = Converter.toInt(value);
        value = VDUtils.getValue(data, "g2x");
        if (value != null) this.trolleybusGarageMax = Converter.toInt(value);
        value = VDUtils.getValue(data, "g3n");
        if (value != null) this.tramGarageMin = Converter.toInt(value);
        value = VDUtils.getValue(data, "g3x");
        if (value != null) this.tramGarageMax = Converter.toInt(value);
        value = VDUtils.getValue(data, "g4n");
        if (value != null) this.undergroundGarageMin = Converter.toInt(value);
        value = VDUtils.getValue(data, "g4x");
        if (value != null) this.undergroundGarageMax = Converter.toInt(value);
        value = VDUtils.getValue(data, "g5n");
        if (value != null) this.overgroundGarageMin = Converter.toInt(value);
        value = VDUtils.getValue(data, "g5x");
        if (value != null) this.overgroundGarageMax = Converter.toInt(value);
        value = VDUtils.getValue(data, "g6n");
        if (value != null) this.skywayGarageMin = Converter.toInt(value);
        value = VDUtils.getValue(data, "g6x");
        if (value != null) this.skywayGarageMax = Converter.toInt(value);

        // Read custom display texts (Base64)
        for (int i = 0; i < customDisplayTexts.length; i++) {
            // i + 1 maps index 0 to key cd1, matching the numbering toString writes.
            String key = "cd" + (i + 1);
            String encoded = VDUtils.getValue(data, key);
            // Missing or empty values leave the slot at its initial "", so a text cleared to ""
            // survives a round trip unchanged.
            if (encoded != null && !encoded.isEmpty()) {
                this.customDisplayTexts[i] = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            }
        }

    }

    /**
     * Ids group as 1 to 9 identity, counters and skin, 10 to 15 route texts, 16 to 21 depot texts,
     * 22 to 27 colours in the c1 to c6 order, 28 displayPlatforms, 29 plate format, 30 to 41
     * garage min and max pairs, 42 to 51 custom texts and 52 doorButtons; any other id is ignored.
     * Id 29 stores the raw string, because Base64 is used only in the serialised form.
     */
    public void setProperty(int propertyID, String value) {
        switch (propertyID) {
            case 1 -> name = value;
            case 2 -> owner = value;
            case 3 -> coOwners = value;
            case 4 -> established = value;
            case 5 -> balance = Converter.toDouble(value);
            case 6 -> totalVehicles = Converter.toInt(value);
            case 7 -> totalJourneys = Converter.toInt(value);
            case 8 -> boardOnlyThroughFirst = Converter.toBool(value);
            case 9 -> skin = value;

            case 10 -> toRoute1 = value; //to route text, vehicle is bus
            case 11 -> toRoute2 = value; //to route text, vehicle is trolleybus
            case 12 -> toRoute3 = value; //to route text, vehicle is tram
            case 13 -> toRoute4 = value; //to route text, vehicle is train
            case 14 -> toRoute5 = value; //to route text, vehicle is metro
            case 15 -> toRoute6 = value; //to route text, vehicle is monorail

            case 16 -> toDepot1 = value; //to depot text, vehicle is bus
            case 17 -> toDepot2 = value; //to depot text, vehicle is trolleybus
            case 18 -> toDepot3 = value; //to depot text, vehicle is tram
            case 19 -> toDepot4 = value; //to depot text, vehicle is train
            case 20 -> toDepot5 = value; //to depot text, vehicle is metro
            case 21 -> toDepot6 = value; //to depot text, vehicle is monorail

            case 22 -> busColor = Converter.toInt(value);
            case 23 -> trolleybusColor = Converter.toInt(value);
            case 24 -> tramColor = Converter.toInt(value);
            case 25 -> overgroundColor = Converter.toInt(value);
            case 26 -> undergroundColor = Converter.toInt(value);
            case 27 -> skywayColor = Converter.toInt(value);

            case 28 -> displayPlatforms = Converter.toBool(value);
            case 29 -> regPlateFormat = value;

            // Garage ranges
            case 30 -> busGarageMin = Converter.toInt(value);
            case 31 -> busGarageMax = Converter.toInt(value);
            case 32 -> trolleybusGarageMin = Converter.toInt(value);
            case 33 -> trolleybusGarageMax = Converter.toInt(value);
            case 34 -> tramGarageMin = Converter.toInt(value);
            case 35 -> tramGarageMax = Converter.toInt(value);
            case 36 -> undergroundGarageMin = Converter.toInt(value);
            case 37 -> undergroundGarageMax = Converter.toInt(value);
            case 38 -> overgroundGarageMin = Converter.toInt(value);
            case 39 -> overgroundGarageMax = Converter.toInt(value);
            case 40 -> skywayGarageMin = Converter.toInt(value);
            case 41 -> skywayGarageMax = Converter.toInt(value);

            // The position of a case in an arrow switch does not matter, so 52 sitting before the
            // 42 to 51 block has no effect on matching.
            case 52 -> doorButtons = Converter.toBool(value);
            // Custom display texts (IDs 42-51)
            case 42, 43, 44, 45, 46, 47, 48, 49, 50, 51 -> {
                // For example id 45 gives index 3, the fourth text, written as key cd4; unlike the
                // other string ids, the value is trimmed before it is stored.
                int idx = propertyID - 42; // 0..9
                customDisplayTexts[idx] = value.trim();
            }

        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof VDTransportCompany that) {
            // Arrays.equals compares the custom texts element by element rather than by array
            // identity, and balance goes through Double.compare so NaN values count as equal.
            return Double.compare(balance, that.balance) == 0 && totalVehicles == that.totalVehicles && totalJourneys == that.totalJourneys && boardOnlyThroughFirst == that.boardOnlyThroughFirst && displayPlatforms == that.displayPlatforms && doorButtons == that.doorButtons && busColor == that.busColor && trolleybusColor == that.trolleybusColor && tramColor == that.tramColor && overgroundColor == that.overgroundColor && undergroundColor == that.undergroundColor && skywayColor == that.skywayColor && busGarageMin == that.busGarageMin && busGarageMax == that.busGarageMax && trolleybusGarageMin == that.trolleybusGarageMin && trolleybusGarageMax == that.trolleybusGarageMax && tramGarageMin == that.tramGarageMin && tramGarageMax == that.tramGarageMax && undergroundGarageMin == that.undergroundGarageMin && undergroundGarageMax == that.undergroundGarageMax && overgroundGarageMin == that.overgroundGarageMin && overgroundGarageMax == that.overgroundGarageMax && skywayGarageMin == that.skywayGarageMin && skywayGarageMax == that.skywayGarageMax && Objects.equals(name, that.name) && Objects.equals(owner, that.owner) && Objects.equals(coOwners, that.coOwners) && Objects.equals(established, that.established) && Objects.equals(skin, that.skin) && Objects.equals(toDepot1, that.toDepot1) && Objects.equals(toDepot2, that.toDepot2) && Objects.equals(toDepot3, that.toDepot3) && Objects.equals(toDepot4, that.toDepot4) && Objects.equals(toDepot5, that.toDepot5) && Objects.equals(toDepot6, that.toDepot6) && Objects.equals(toRoute1, that.toRoute1) && Objects.equals(toRoute2, that.toRoute2) && Objects.equals(toRoute3, that.toRoute3) && Objects.equals(toRoute4, that.toRoute4) && Objects.equals(toRoute5, that.toRoute5) && Objects.equals(toRoute6, that.toRoute6) && Objects.equals(regPlateFormat, that.regPlateFormat) && Arrays.equals(customDisplayTexts, that.customDisplayTexts);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The array is left out of Objects.hash, which would hash it by identity, and is folded in
        // next with Arrays.hashCode so equal contents give equal hashes, as equals requires.
        int result = Objects.hash(name, owner, coOwners, established, skin, toDepot1, toDepot2, toDepot3, toDepot4, toDepot5, toDepot6, toRoute1, toRoute2, toRoute3, toRoute4, toRoute5, toRoute6, balance, totalVehicles, totalJourneys, boardOnlyThroughFirst, displayPlatforms, doorButtons, busColor, trolleybusColor, tramColor, overgroundColor, undergroundColor, skywayColor, regPlateFormat, busGarageMin, busGarageMax, trolleybusGarageMin, trolleybusGarageMax, tramGarageMin, tramGarageMax, undergroundGarageMin, undergroundGarageMax, overgroundGarageMin, overgroundGarageMax, skywayGarageMin, skywayGarageMax);
        result = 31 * result + Arrays.hashCode(customDisplayTexts);
        return result;
    }
}
