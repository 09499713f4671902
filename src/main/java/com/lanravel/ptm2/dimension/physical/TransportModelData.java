/*
 * Derives vehicle facts from model codes. models() lists registered model numbers by reflecting
 * over the public static VehicleSpecification fields of ModVehicles, and specification() maps a
 * model string back to one of those fields. The other helpers strip "ptm_" and read one fixed
 * character of the code (second, third or fourth) to decide generation, age, capacity class,
 * engine type and intercity use, turning the answer into display text through Translation keys.
 * Each of those helpers throws StringIndexOutOfBoundsException when the stripped code is too short
 * for the character it reads.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.core.init.ModVehicles;
import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;

public class TransportModelData {
    /**
     * Every member is static, so the constructor is private and the class is never instantiated.
     */
    private TransportModelData() {}

    @SuppressWarnings("all")
    public static List<String> models(VehicleTypes vehicleType) {
        List<String> models = new ArrayList<>();

        for (Field field : ModVehicles.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == VehicleSpecification.class) {
                if (field.getName().startsWith("PTM")) {
                    try {
                        // The fields are static, so get(null) reads them without an instance; only
                        // IllegalAccessException is caught and logged, and that field is then
                        // skipped.
                        VehicleSpecification specification = (VehicleSpecification) field.get(null);
                        if (specification.vehicleType == vehicleType
                                && specification.seats > 0
                        ) {
                            if (!field.getName().equals("PTM0203")) {
                                // substring(3) drops the three-letter prefix, e.g. "PTM1130"
                                // becomes "1130" and "PTMADCAR" becomes "ADCAR".
                                models.add(field.getName().substring(3));
                            }
                        }
                    } catch (IllegalAccessException exception) {
                        PTMLogger.error(exception);
                    }
                }
            }
        }

        // Natural String order is lexicographic, so digit codes come before letter codes: "1130",
        // "1140", "ADCAR".
        models.sort(Comparator.naturalOrder());
        return models;
    }

    /**
     * Removes every "ptm_", then keeps the first piece Converter.split returns for '_' when an
     * underscore is present. For example, "ptm_1130_red" becomes "1130", which selects PTM1130.
     * Both "taxi" and "0201" select PTM0201. An unmatched code logs a stack trace and returns
     * null, so callers must handle null.
     */
    public static VehicleSpecification specification(String model) {
        // Keeps the untouched argument so the failure log can show both the reduced code and the
        // original.
        String model0 = model;
        model = model.replace("ptm_", "");

        model = model.contains("_") ? Converter.split(model, '_')[0] : model;

        if (model.equals("taxi")) {
            return ModVehicles.PTM0201;
        } else if (model.equals("0201")) {
            return ModVehicles.PTM0201;
        } else if (model.equals("0203")) {
            return ModVehicles.PTM0203;
        } else if (model.equals("ad")) {
            return ModVehicles.PTMADCAR;
        } else if (model.equals("1130")) {
            return ModVehicles.PTM1130;
        } else if (model.equals("1140")) {
            return ModVehicles.PTM1140;
        } else if (model.equals("1150")) {
            return ModVehicles.PTM1150;
        } else if (model.equals("1151")) {
            return ModVehicles.PTM1151;
        } else if (model.equals("1155")) {
            return ModVehicles.PTM1155;
        } else if (model.equals("1156")) {
            return ModVehicles.PTM1156;
        } else if (model.equals("1160")) {
            return ModVehicles.PTM1160;
        } else if (model.equals("1161")) {
            return ModVehicles.PTM1161;
        } else if (model.equals("1210")) {
            return ModVehicles.PTM1210;
        } else if (model.equals("1235")) {
            return ModVehicles.PTM1235;
        } else if (model.equals("1236")) {
            return ModVehicles.PTM1236;
        } else if (model.equals("1240")) {
            return ModVehicles.PTM1240;
        } else if (model.equals("1241")) {
            return ModVehicles.PTM1241;
        } else if (model.equals("1250")) {
            return ModVehicles.PTM1250;
        } else if (model.equals("1251")) {
            return ModVehicles.PTM1251;
        } else if (model.equals("1255")) {
            return ModVehicles.PTM1255;
        } else if (model.equals("1260")) {
            return ModVehicles.PTM1260;
        } else if (model.equals("1261")) {
            return ModVehicles.PTM1261;
        } else if (model.equals("1280")) {
            return ModVehicles.PTM1280;
        } else if (model.equals("1281")) {
            return ModVehicles.PTM1281;
        } else if (model.equals("1320")) {
            return ModVehicles.PTM1320;
        } else if (model.equals("1322")) {
            return ModVehicles.PTM1322;
        } else if (model.equals("1350")) {
            return ModVehicles.PTM1350;
        } else if (model.equals("1351")) {
            return ModVehicles.PTM1351;
        } else if (model.equals("1352")) {
            return ModVehicles.PTM1352;
        } else if (model.equals("1355")) {
            return ModVehicles.PTM1355;
        } else if (model.equals("1354")) {
            return ModVehicles.PTM1354;
        } else if (model.equals("1356")) {
            return ModVehicles.PTM1356;
        } else if (model.equals("2162")) {
            return ModVehicles.PTM2162;
        } else if (model.equals("2352")) {
            return ModVehicles.PTM2352;
        } else if (model.equals("1360")) {
            return ModVehicles.PTM1360;
        } else if (model.equals("1361")) {
            return ModVehicles.PTM1361;
        } else if (model.equals("1362")) {
            return ModVehicles.PTM1362;
        } else if (model.equals("3052")) {
            return ModVehicles.PTM3052;
        } else if (model.equals("3172")) {
            return ModVehicles.PTM3172;
        } else if (model.equals("3352")) {
            return ModVehicles.PTM3352;
        } else if (model.equals("3372")) {
            return ModVehicles.PTM3372;
        }

        PTMLogger.stackTrace("No specification for model: " + model + " (" + model0 + ")");
        return null;
    }

    /**
     * Splits the string from method_5882 on literal dots (the backslashes escape the regex) and
     * returns the third piece, e.g. "a.b.c" gives "c". A string with fewer than three pieces
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String model(class_1299<? extends class_1314> entityType) {
        return entityType.method_5882().split("\\.")[2];
    }

    /**
     * The second character of the stripped code picks the key: '0' is very_old, '1' is old, '3' is
     * modern, and any other character is normal. For example, "3352" reads '3' and gives modern,
     * while "1130" reads '1' and gives old.
     */
    public static String generation(String model) {
        String generation;
        char modelChr = model.replace("ptm_", "").charAt(1);

        if (modelChr == '0') {
            generation = Translation.get("item.ptm2.transport.generation.very_old");
        } else if (modelChr == '1') {
            generation = Translation.get("item.ptm2.transport.generation.old");
        } else if (modelChr == '3') {
            generation = Translation.get("item.ptm2.transport.generation.modern");
        } else {
            generation = Translation.get("item.ptm2.transport.generation.normal");
        }

        return generation;
    }

    /**
     * Tests the same character as generation(): true only for '0' or '1'.
     */
    public static boolean isOld(String model) {
        char modelChr = model.replace("ptm_", "").charAt(1);

        return modelChr == '0' || modelChr == '1';
    }

    /**
     * Exact complement of isOld, so a '2' that generation() calls normal counts as modern here.
     */
    public static boolean isModern(String model) {
        char modelChr = model.replace("ptm_", "").charAt(1);

        return modelChr != '0' && modelChr != '1';
    }

    /**
     * Parses the third character of the stripped code, e.g. "1130" reads '3' and returns 3.
     */
    public static int capacityClass(String model) {
        String modelStr = Character.toString(model.replace("ptm_", "").charAt(2));
        return Converter.toInt(modelStr);
    }

    /**
     * The "1354" check runs on the raw argument before stripping, so only the bare code is forced
     * to hybrid; "ptm_1354" falls through to the character rule. The fourth character then
     * decides: '1' or '6' is gas, 'H' is hybrid, and '2', '3', '4', '7', '8' or '9' is electric.
     * Anything else, including '0' and '5', is diesel, so "1130" gives diesel. This overload never
     * returns petrol.
     */
    public static String engineType(String model) {
        if (model.equals("1354")) {
            return Translation.get("item.ptm2.transport.engine_type.hybrid");
        }

        char modelChr = model.replace("ptm_", "").charAt(3);

        if (modelChr == '1' || modelChr == '6') {
            return Translation.get("item.ptm2.transport.engine_type.gas");
        } else if (modelChr == 'H') {
            return Translation.get("item.ptm2.transport.engine_type.hybrid");
        } else if (modelChr == '2'
                || modelChr == '3'
                || modelChr == '4'
                || modelChr == '7'
                || modelChr == '8'
                || modelChr == '9') {
            return Translation.get("item.ptm2.transport.engine_type.electric");
        } else {
            return Translation.get("item.ptm2.transport.engine_type.diesel");
        }
    }

    /**
     * Compares by identity, so any constant not listed, and also null, falls through to diesel.
     */
    public static String engineType(EngineTypes engineType) {
        if (engineType == EngineTypes.GAS) {
            return Translation.get("item.ptm2.transport.engine_type.gas");
        } else if (engineType == EngineTypes.HYBRID) {
            return Translation.get("item.ptm2.transport.engine_type.hybrid");
        } else if (engineType == EngineTypes.ELECTRIC) {
            return Translation.get("item.ptm2.transport.engine_type.electric");
        } else if (engineType == EngineTypes.PETROL) {
            return Translation.get("item.ptm2.transport.engine_type.petrol");
        } else {
            return Translation.get("item.ptm2.transport.engine_type.diesel");
        }
    }

    /**
     * True when the fourth character is '5' or '6', e.g. "1155" and "1156" are intercity but
     * "1161" is not.
     */
    public static boolean intercity(String model) {
        char modelStr = model.replace("ptm_", "").charAt(3);

        return modelStr == '5' || modelStr == '6';
    }

    /**
     * Reuses capacityClass, so "1360" reads class 6 and returns true.
     */
    public static boolean sharpTurns(String model) {
        int capacityClass = capacityClass(model);

        return capacityClass == 6 || capacityClass == 7;
    }

    public static String gearboxType(boolean automatic) {
        if (automatic) {
            return Translation.get("item.ptm2.transport.gearbox.automatic");
        } else {
            return Translation.get("item.ptm2.transport.gearbox.manual");
        }
    }
}
