/*
 * Declares a fixed catalogue of vehicle specifications as public static final constants, one
 * VehicleSpecification per model code, all built when the class is first initialized. Entries are
 * grouped by their VehicleTypes value: cars first, then buses, trolleybuses and trams. Each entry
 * passes its values by position to one of two constructor overloads, one taking 17 arguments and
 * one taking 19. The class has no methods and no state beyond these constants, so every use of a
 * given constant refers to the same single instance.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;

/**
 * Nothing here states what each argument position means; only the VehicleSpecification
 * constructors define that. When editing, count positions carefully, because many neighbouring
 * arguments share a type, such as the runs of floats, ints and booleans, and a value moved by one
 * slot still compiles.
 */
public class ModVehicles {
    /**
     * The private constructor keeps the class from being instantiated, so it acts only as a holder
     * for the constants.
     */
    private ModVehicles() { }

    /**
     * The two sedans use the 19-argument form. They differ from each other only in the first three
     * dimensions and in the eighteenth argument, 0.64F against 0.765F.
     */
    public static final VehicleSpecification PTM0201 = new VehicleSpecification(2.1F, 1.9F, 5.35F, 3500.0F, 5, VehicleTypes.CAR, 1, false, false, EngineTypes.PETROL, false, 5, 60.0F, 134.0F, 8.6F, 2.5F, 9.0F, 0.64F, 0);
    public static final VehicleSpecification PTM0203 = new VehicleSpecification(2.4F, 2.3F, 5.9F, 3500.0F, 5, VehicleTypes.CAR, 1, false, false, EngineTypes.PETROL, false, 5, 60.0F, 134.0F, 8.6F, 2.5F, 9.0F, 0.765F, 0);
    /**
     * This entry ends after the seventeenth argument, so it goes through the shorter overload.
     * Whatever that overload does with the two trailing values is decided inside
     * VehicleSpecification, not here.
     */
    public static final VehicleSpecification PTMADCAR = new VehicleSpecification(2.2F, 2.3F, 6.0F, 3500.0F, 5, VehicleTypes.CAR, 1, false, false, EngineTypes.PETROL, false, 5, 70.0F, 100.0F, 9.5F, 2.3F, 9.0F);

    /**
     * Every bus in this block, 1130 through 1281, passes 0F and 0 as the fourth and fifth
     * arguments and ends with 6.0F, 2.5F, 5.0F. Rows differ in dimensions, in the seventh argument
     * (1 or 2), in engine type and in the eleventh boolean.
     */
    public static final VehicleSpecification PTM1130 = new VehicleSpecification(3.0F, 3.5F, 8.2F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, false, 5, 80.0F, 90.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1140 = new VehicleSpecification(3.0F, 3.6F, 10.8F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, true, 5, 80.0F, 70.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1150 = new VehicleSpecification(3.0F, 3.6F, 10.8F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, true, 5, 80.0F, 60.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1151 = new VehicleSpecification(3.0F, 4.5F, 13.7F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.GAS, true, 5, 80.0F, 60.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1155 = new VehicleSpecification(3.0F, 3.7F, 13.7F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, true, 5, 80.0F, 0.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1156 = new VehicleSpecification(3.0F, 4.5F, 13.7F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.GAS, true, 5, 80.0F, 60.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1160 = new VehicleSpecification(3.0F, 3.7F, 21.5F, 0F, 0, VehicleTypes.BUS, 2, false,false, EngineTypes.DIESEL, true, 5, 80.0F, 60.0F, 6.0F, 2.5F, 5.0F);
    /**
     * This is the only row in the block to pass 1 rather than 5 as the twelfth argument. The GAS
     * row just above it, which is otherwise alike, passes 5.
     */
    public static final VehicleSpecification PTM1161 = new VehicleSpecification(3.0F, 4.5F, 21.5F, 0F, 0, VehicleTypes.BUS, 2, false,false, EngineTypes.GAS, true, 1, 80.0F, 60.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1210 = new VehicleSpecification(2.5F, 3.3F, 6.9F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, false, 5, 80.0F, 100.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1235 = new VehicleSpecification(3.0F, 3.6F, 9.3F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, false, 5, 80.0F, 90.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1236 = new VehicleSpecification(3.0F, 4.4F, 9.3F, 0F, 0, VehicleTypes.BUS, 1, false, false, EngineTypes.GAS,  false, 5, 80.0F, 90.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1240 = new VehicleSpecification(3.0F, 3.8F, 11.6F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, true, 5, 80.0F, 80.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1241 = new VehicleSpecification(3.0F, 4.6F, 11.6F, 0F, 0, VehicleTypes.BUS, 1, false, false, EngineTypes.GAS, true, 5, 80.0F, 80.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1250 = new VehicleSpecification(3.0F, 3.8F, 14.6F, 0F, 0, VehicleTypes.BUS, 1, false, false, EngineTypes.DIESEL, true, 5, 80.0F, 80.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1251 = new VehicleSpecification(3.0F, 4.6F, 14.6F, 0F, 0, VehicleTypes.BUS, 1, false, false, EngineTypes.GAS, true, 5, 80.0F, 80.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1255 = new VehicleSpecification(3.0F, 4.0F, 15.0F, 0F, 0, VehicleTypes.BUS, 1, false, false, EngineTypes.DIESEL, true, 5, 80.0F, 100.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1260 = new VehicleSpecification(3.0F, 3.8F, 22.5F, 0F, 0, VehicleTypes.BUS, 2, false, false, EngineTypes.DIESEL,  true, 5, 80.0F, 70.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1261 = new VehicleSpecification(3.0F, 4.6F, 22.5F, 0F, 0, VehicleTypes.BUS, 2, false, false, EngineTypes.GAS, true, 5, 80.0F, 70.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1280 = new VehicleSpecification(3.0F, 5.5F, 14.5F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, true, 5, 80.0F, 70.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1281 = new VehicleSpecification(3.0F, 5.5F, 14.5F, 0F, 0, VehicleTypes.BUS, 1, false,false, EngineTypes.GAS, true, 5, 80.0F, 70.0F, 6.0F, 2.5F, 5.0F);

    /**
     * From here the twelfth argument is 6 for the DIESEL and GAS rows. It is 1 for the ELECTRIC
     * rows and for the 19-argument HYBRID and DIESEL rows below. Some rows pass a non-zero fifth
     * argument, such as 17, 28 or 42, while their siblings pass 0.
     */
    public static final VehicleSpecification PTM1320 = new VehicleSpecification(2.5F, 3.2F, 8.0F, 0F, 17, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, false, 6, 80.0F, 100.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1322 = new VehicleSpecification(2.5F, 3.2F, 8.0F, 0F, 17, VehicleTypes.BUS, 1, false,false, EngineTypes.ELECTRIC, true, 1, 80.0F, 100.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1350 = new VehicleSpecification(3.2F, 3.8F, 15.80F, 0F,  28, VehicleTypes.BUS, 1, false,false, EngineTypes.DIESEL, true, 6, 80.0F, 95.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1351 = new VehicleSpecification(3.2F, 4.3F, 15.80F, 0F,  0, VehicleTypes.BUS, 1, false,false, EngineTypes.GAS, true, 6, 80.0F, 95.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1352 = new VehicleSpecification(3.2F, 4.2F,15.80F, 0F,  0, VehicleTypes.BUS, 1, false, false, EngineTypes.ELECTRIC, true, 1, 80.0F, 95.0F, 6.0F, 2.5F, 5.0F);
    /**
     * This is the first bus built with the 19-argument form. Its final two arguments are 1.1F and
     * 0, the same pair used by the other 19-argument bus and by both trolleybuses.
     */
    public static final VehicleSpecification PTM1354 = new VehicleSpecification(
            3.2F, 4.2F, 15.8F, 18000.0F, 28, VehicleTypes.BUS, 1, false, false, EngineTypes.HYBRID, true, 1, 80.0F, 95.0F,  6.0F, 1.5F, 3.0F, 1.1F, 0
    );
    public static final VehicleSpecification PTM1355 = new VehicleSpecification(3.2F, 3.8F, 15.8F, 18000.0F, 28, VehicleTypes.BUS, 1, false, false, EngineTypes.DIESEL, true, 6, 80.0F, 100.0F, 6.0F, 2.5F, 5.0F);
    public static final VehicleSpecification PTM1356 = new VehicleSpecification(3.2F, 4.3F, 15.80F, 0F, 0, VehicleTypes.BUS, 1, false, false, EngineTypes.GAS, true, 6, 80.0F, 100.0F, 6.0F, 2.5F, 5.0F);
    /**
     * The seventh argument is 2 here, as in the other 25.0F-long rows. Together with the 32000.0F
     * fourth argument and 42 fifth argument, these are the largest bus values in the catalogue.
     */
    public static final VehicleSpecification PTM1360 = new VehicleSpecification(
            3.2F, 3.8F, 25.0F, 32000.0F, 42, VehicleTypes.BUS, 2, false, false, EngineTypes.DIESEL, true, 1, 80.0F, 80.0F, 6.0F, 1.0F, 2.5F, 1.1F, 0
    );
    public static final VehicleSpecification PTM1361 = new VehicleSpecification(3.2F, 4.3F, 25.0F, 0F, 0, VehicleTypes.BUS, 2, false,false, EngineTypes.GAS, true, 6, 80.0F, 80.0F, 6.0F, 1.0F, 5.0F);
    public static final VehicleSpecification PTM1362 = new VehicleSpecification(3.2F, 4.2F, 25.0F, 0F, 0, VehicleTypes.BUS, 2, false, false, EngineTypes.ELECTRIC, true, 1, 80.0F, 80.0F, 6.0F, 1.0F, 5.0F);

    /**
     * Trolleybuses set the ninth boolean to true, while every car and bus above passes false for
     * both the eighth and ninth booleans. This row passes 630.0F as the thirteenth argument; its
     * 13.2F sibling passes 100.0F.
     */
    public static final VehicleSpecification PTM2162 = new VehicleSpecification(
            3.0F, 3.9F, 21.5F, 30000.0F, 39, VehicleTypes.TROLLEYBUS, 2, false, true, EngineTypes.ELECTRIC, true, 1, 630.0F, 80.0F, 3.0F, 1.0F, 3.0F, 1.1F, 0
    );
    public static final VehicleSpecification PTM2352 = new VehicleSpecification(
            3.0F, 3.9F, 13.2F, 18000.0F, 30, VehicleTypes.TROLLEYBUS, 1, false, true, EngineTypes.ELECTRIC, true, 1, 100.0F, 80.0F, 3.0F, 1.5F, 3.0F, 1.1F, 0
    );

    /**
     * Trams are the only entries whose eighth boolean is true. They also end with 0.0F and 5,
     * unlike every other 19-argument row, which ends with a non-zero float and 0.
     */
    public static final VehicleSpecification PTM3052 = new VehicleSpecification(3.2F, 4.0F, 18.0F, 20000.0F, 32, VehicleTypes.TRAM, 1, true, true, EngineTypes.ELECTRIC, true, 1, 630.0F, 67.0F, 1.0F, 0.9F, 2.5F, 0.0F, 5);
    public static final VehicleSpecification PTM3172 = new VehicleSpecification(3.2F, 4.0F, 37.0F, 40000.0F, 60, VehicleTypes.TRAM, 3, true, true, EngineTypes.ELECTRIC, true, 1, 630.0F, 67.0F, 1.0F, 0.9F, 2.5F, 0.0F, 5);
    public static final VehicleSpecification PTM3352 = new VehicleSpecification(3.2F, 3.8F, 18.96F, 25000.0F, 36, VehicleTypes.TRAM, 1, true, true, EngineTypes.ELECTRIC, true, 1, 630.0F, 67.0F, 1.0F, 0.9F, 2.5F, 0.0F, 5);
    /**
     * The two long trams, at 37.0F and 34.26F, pass 3 as the seventh argument, the highest value
     * used anywhere in the catalogue. Their fourth and fifth arguments are 40000.0F with 60 and
     * 40000.0F with 58.
     */
    public static final VehicleSpecification PTM3372 = new VehicleSpecification(3.2F, 3.8F, 34.26F, 40000.0F, 58, VehicleTypes.TRAM, 3, true, true, EngineTypes.ELECTRIC, true, 1, 630.0F, 67.0F, 1.0F, 0.9F, 2.5F, 0.0F, 5);
}
