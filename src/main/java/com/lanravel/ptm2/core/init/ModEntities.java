/*
 * Registers the mod's entity types on one DeferredRegister, with one static RegistryObject per
 * type. Each registration passes a supplier that starts a builder through method_5903, sets a size
 * through method_17687 and finishes with method_5905, using the same id that goes to register.
 * Elevators, the scooter and vehicles go through moving(), which also sets a tracking range and an
 * update interval. Vehicles reach moving() through vehicle(), which reads width and height from a
 * VehicleSpecification held in ModVehicles. People, the bench seat and the pigeon are built
 * inline, without those two settings.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.entities.builder.BuilderGPT;
import com.lanravel.ptm2.objects.entities.elevator.glass.GlassElevator;
import com.lanravel.ptm2.objects.entities.elevator.modern.ModernElevator;
import com.lanravel.ptm2.objects.entities.elevator.old.OldElevator;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.pigeon.Pigeon;
import com.lanravel.ptm2.objects.entities.sittable.BenchEntity;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1130.PTM1130;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1140.PTM1140;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1150.PTM1150;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1151.PTM1151;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1155.PTM1155;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1156.PTM1156;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1160.PTM1160;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1161.PTM1161;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1210.PTM1210;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1235.PTM1235;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1236.PTM1236;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1240.PTM1240;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1241.PTM1241;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1250.PTM1250;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1251.PTM1251;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1255.PTM1255;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1260.PTM1260;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1261.PTM1261;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1280.PTM1280;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1281.PTM1281;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1320.PTM1320;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1322.PTM1322;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1350.PTM1350;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1351.PTM1351;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1352.PTM1352;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1354.PTM1354;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1355.PTM1355;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1356.PTM1356;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360.PTM1360m1;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360.PTM1360m3;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1361.PTM1361;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1362.PTM1362;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptm0201.PTM0201;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptm0203.PTM0203;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptmadcar.PTMADCar;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.Scooter;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3052.PTM3052;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m1;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m2;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m3;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3352.PTM3352;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372.PTM3372m1;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372.PTM3372m2;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372.PTM3372m3;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162.PTM2162m1;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162.PTM2162m3;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2352.PTM2352;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

/**
 * Holds one static registry handle per entity type of the mod. Each id is the field name in lower
 * case, so a vehicle's type key ("entity.ptm2.ptm_1360_1") holds its model number, which is how
 * VehicleUtils finds every section of a model, in the order the sections are registered here.
 */
public final class ModEntities {

    /**
     * Declared before every field that registers on it, because static fields initialize in
     * source order.
     */
    public static final DeferredRegister<class_1299<?>> ENTITIES = DeferredRegister.entities("ptm2");

    /**
     * Vehicles and elevators are followed by clients in a wider range than vanilla's default and
     * sent every tick, so long and moving bodies stay smooth for riders and onlookers.
     */
    private static final int VEHICLE_TRACKING_RANGE = 16;
    /**
     * Both are compile-time constants, so Java inlines their values, and their place in the class
     * does not affect the registering fields below.
     */
    private static final int VEHICLE_UPDATE_INTERVAL = 1;

    /**
     * Private, and the class is final, so it only holds static handles and is never instantiated.
     */
    private ModEntities() {}

    // Elevators: a 2 x 2 car, 2.5 high, as Elevator starts before it is configured

    public static final RegistryObject<class_1299<OldElevator>> OLD_ELEVATOR = ENTITIES.register("old_elevator", () ->
            moving(OldElevator::new, 2.0F, 2.5F).method_5905("old_elevator"));

    /**
     * Like the old elevator, it is built through moving(), so elevators get the same tracking
     * range and update interval as vehicles.
     */
    public static final RegistryObject<class_1299<ModernElevator>> MODERN_ELEVATOR = ENTITIES.register("modern_elevator", () ->
            moving(ModernElevator::new, 2.0F, 2.5F).method_5905("modern_elevator"));

    /**
     * Differs from the other two elevators only in its class and id.
     */
    public static final RegistryObject<class_1299<GlassElevator>> GLASS_ELEVATOR = ENTITIES.register("glass_elevator", () ->
            moving(GlassElevator::new, 2.0F, 2.5F).method_5905("glass_elevator"));

    // People and animals

    public static final RegistryObject<class_1299<Pedestrian>> PEDESTRIAN = ENTITIES.register("pedestrian", () ->
            class_1299.class_1300.method_5903(Pedestrian::new, class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("pedestrian"));

    /**
     * Same spawn group and 0.6 by 1.8 size as PEDESTRIAN, and like it built without moving(), so
     * neither gets VEHICLE_TRACKING_RANGE or VEHICLE_UPDATE_INTERVAL.
     */
    public static final RegistryObject<class_1299<Driver>> DRIVER = ENTITIES.register("driver", () ->
            class_1299.class_1300.method_5903(Driver::new, class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("driver"));

    /**
     * Shares the pedestrian size of 0.6 by 1.8 and spawn group field_17715, and is also built
     * inline.
     */
    public static final RegistryObject<class_1299<BuilderGPT>> BUILDER_GPT = ENTITIES.register("builder_gpt", () ->
            class_1299.class_1300.method_5903(BuilderGPT::new, class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("builder_gpt"));

    /**
     * The only type in this class given spawn group field_6294 instead of field_17715, and the
     * narrowest of the fixed sizes here, at 0.4 wide and 0.5 high.
     */
    public static final RegistryObject<class_1299<Pigeon>> PIGEON = ENTITIES.register("pigeon", () ->
            class_1299.class_1300.method_5903(Pigeon::new, class_1311.field_6294).method_17687(0.4F, 0.5F).method_5905("pigeon"));

    /**
     * The invisible seat a bench spawns for whoever sits on it.
     */
    public static final RegistryObject<class_1299<BenchEntity>> BENCH_ENTITY = ENTITIES.register("bench_entity", () ->
            class_1299.class_1300.method_5903(BenchEntity::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_5905("bench_entity"));

    /**
     * Goes through moving() with a fixed 0.6 by 1.2 size rather than through vehicle(), so its
     * size is not read from ModVehicles, but it still gets the vehicle tracking settings.
     */
    public static final RegistryObject<class_1299<Scooter>> SCOOTER = ENTITIES.register("scooter", () ->
            moving(Scooter::new, 0.6F, 1.2F).method_5905("scooter"));

    // Vehicles: each type is as wide and high as its model's specification in ModVehicles. The
    // sections of a multi-section model follow one another.

    public static final RegistryObject<class_1299<PTM0201>> PTM_0201 = ENTITIES.register("ptm_0201", () ->
            vehicle(PTM0201::new, ModVehicles.PTM0201).method_5905("ptm_0201"));

    /**
     * As in every registration here, the same lowercase literal goes to register and to
     * method_5905, and it matches the field name; a new type should keep all three equal.
     */
    public static final RegistryObject<class_1299<PTM0203>> PTM_0203 = ENTITIES.register("ptm_0203", () ->
            vehicle(PTM0203::new, ModVehicles.PTM0203).method_5905("ptm_0203"));

    /**
     * The field and id spell the model as ad_car, while the specification constant is
     * ModVehicles.PTMADCAR; the link between them is written out here, not derived from the name.
     */
    public static final RegistryObject<class_1299<PTMADCar>> PTM_AD_CAR = ENTITIES.register("ptm_ad_car", () ->
            vehicle(PTMADCar::new, ModVehicles.PTMADCAR).method_5905("ptm_ad_car"));

    /**
     * The registrations from PTM_1130 to PTM_1362 use classes from the bus package.
     */
    public static final RegistryObject<class_1299<PTM1130>> PTM_1130 = ENTITIES.register("ptm_1130", () ->
            vehicle(PTM1130::new, ModVehicles.PTM1130).method_5905("ptm_1130"));

    public static final RegistryObject<class_1299<PTM1140>> PTM_1140 = ENTITIES.register("ptm_1140", () ->
            vehicle(PTM1140::new, ModVehicles.PTM1140).method_5905("ptm_1140"));

    public static final RegistryObject<class_1299<PTM1150>> PTM_1150 = ENTITIES.register("ptm_1150", () ->
            vehicle(PTM1150::new, ModVehicles.PTM1150).method_5905("ptm_1150"));

    public static final RegistryObject<class_1299<PTM1151>> PTM_1151 = ENTITIES.register("ptm_1151", () ->
            vehicle(PTM1151::new, ModVehicles.PTM1151).method_5905("ptm_1151"));

    public static final RegistryObject<class_1299<PTM1155>> PTM_1155 = ENTITIES.register("ptm_1155", () ->
            vehicle(PTM1155::new, ModVehicles.PTM1155).method_5905("ptm_1155"));

    public static final RegistryObject<class_1299<PTM1156>> PTM_1156 = ENTITIES.register("ptm_1156", () ->
            vehicle(PTM1156::new, ModVehicles.PTM1156).method_5905("ptm_1156"));

    public static final RegistryObject<class_1299<PTM1160>> PTM_1160 = ENTITIES.register("ptm_1160", () ->
            vehicle(PTM1160::new, ModVehicles.PTM1160).method_5905("ptm_1160"));

    public static final RegistryObject<class_1299<PTM1161>> PTM_1161 = ENTITIES.register("ptm_1161", () ->
            vehicle(PTM1161::new, ModVehicles.PTM1161).method_5905("ptm_1161"));

    public static final RegistryObject<class_1299<PTM1210>> PTM_1210 = ENTITIES.register("ptm_1210", () ->
            vehicle(PTM1210::new, ModVehicles.PTM1210).method_5905("ptm_1210"));

    public static final RegistryObject<class_1299<PTM1235>> PTM_1235 = ENTITIES.register("ptm_1235", () ->
            vehicle(PTM1235::new, ModVehicles.PTM1235).method_5905("ptm_1235"));

    public static final RegistryObject<class_1299<PTM1236>> PTM_1236 = ENTITIES.register("ptm_1236", () ->
            vehicle(PTM1236::new, ModVehicles.PTM1236).method_5905("ptm_1236"));

    public static final RegistryObject<class_1299<PTM1240>> PTM_1240 = ENTITIES.register("ptm_1240", () ->
            vehicle(PTM1240::new, ModVehicles.PTM1240).method_5905("ptm_1240"));

    public static final RegistryObject<class_1299<PTM1241>> PTM_1241 = ENTITIES.register("ptm_1241", () ->
            vehicle(PTM1241::new, ModVehicles.PTM1241).method_5905("ptm_1241"));

    /**
     * Each bus model is a single type unless its id carries a section suffix, as PTM_1360 below
     * does.
     */
    public static final RegistryObject<class_1299<PTM1250>> PTM_1250 = ENTITIES.register("ptm_1250", () ->
            vehicle(PTM1250::new, ModVehicles.PTM1250).method_5905("ptm_1250"));

    public static final RegistryObject<class_1299<PTM1251>> PTM_1251 = ENTITIES.register("ptm_1251", () ->
            vehicle(PTM1251::new, ModVehicles.PTM1251).method_5905("ptm_1251"));

    public static final RegistryObject<class_1299<PTM1255>> PTM_1255 = ENTITIES.register("ptm_1255", () ->
            vehicle(PTM1255::new, ModVehicles.PTM1255).method_5905("ptm_1255"));

    public static final RegistryObject<class_1299<PTM1260>> PTM_1260 = ENTITIES.register("ptm_1260", () ->
            vehicle(PTM1260::new, ModVehicles.PTM1260).method_5905("ptm_1260"));

    public static final RegistryObject<class_1299<PTM1261>> PTM_1261 = ENTITIES.register("ptm_1261", () ->
            vehicle(PTM1261::new, ModVehicles.PTM1261).method_5905("ptm_1261"));

    public static final RegistryObject<class_1299<PTM1280>> PTM_1280 = ENTITIES.register("ptm_1280", () ->
            vehicle(PTM1280::new, ModVehicles.PTM1280).method_5905("ptm_1280"));

    public static final RegistryObject<class_1299<PTM1281>> PTM_1281 = ENTITIES.register("ptm_1281", () ->
            vehicle(PTM1281::new, ModVehicles.PTM1281).method_5905("ptm_1281"));

    public static final RegistryObject<class_1299<PTM1320>> PTM_1320 = ENTITIES.register("ptm_1320", () ->
            vehicle(PTM1320::new, ModVehicles.PTM1320).method_5905("ptm_1320"));

    public static final RegistryObject<class_1299<PTM1322>> PTM_1322 = ENTITIES.register("ptm_1322", () ->
            vehicle(PTM1322::new, ModVehicles.PTM1322).method_5905("ptm_1322"));

    public static final RegistryObject<class_1299<PTM1350>> PTM_1350 = ENTITIES.register("ptm_1350", () ->
            vehicle(PTM1350::new, ModVehicles.PTM1350).method_5905("ptm_1350"));

    public static final RegistryObject<class_1299<PTM1351>> PTM_1351 = ENTITIES.register("ptm_1351", () ->
            vehicle(PTM1351::new, ModVehicles.PTM1351).method_5905("ptm_1351"));

    public static final RegistryObject<class_1299<PTM1352>> PTM_1352 = ENTITIES.register("ptm_1352", () ->
            vehicle(PTM1352::new, ModVehicles.PTM1352).method_5905("ptm_1352"));

    public static final RegistryObject<class_1299<PTM1354>> PTM_1354 = ENTITIES.register("ptm_1354", () ->
            vehicle(PTM1354::new, ModVehicles.PTM1354).method_5905("ptm_1354"));

    public static final RegistryObject<class_1299<PTM1355>> PTM_1355 = ENTITIES.register("ptm_1355", () ->
            vehicle(PTM1355::new, ModVehicles.PTM1355).method_5905("ptm_1355"));

    public static final RegistryObject<class_1299<PTM1356>> PTM_1356 = ENTITIES.register("ptm_1356", () ->
            vehicle(PTM1356::new, ModVehicles.PTM1356).method_5905("ptm_1356"));

    /**
     * PTM_1360_1 and PTM_1360_3 both pass ModVehicles.PTM1360, so the two sections get the same
     * width and height, and only the suffix after the model number tells them apart.
     */
    public static final RegistryObject<class_1299<PTM1360m1>> PTM_1360_1 = ENTITIES.register("ptm_1360_1", () ->
            vehicle(PTM1360m1::new, ModVehicles.PTM1360).method_5905("ptm_1360_1"));

    /**
     * Registered right after section 1, so a lookup that follows registration order sees _1 before
     * _3; this model registers only sections 1 and 3.
     */
    public static final RegistryObject<class_1299<PTM1360m3>> PTM_1360_3 = ENTITIES.register("ptm_1360_3", () ->
            vehicle(PTM1360m3::new, ModVehicles.PTM1360).method_5905("ptm_1360_3"));

    public static final RegistryObject<class_1299<PTM1361>> PTM_1361 = ENTITIES.register("ptm_1361", () ->
            vehicle(PTM1361::new, ModVehicles.PTM1361).method_5905("ptm_1361"));

    public static final RegistryObject<class_1299<PTM1362>> PTM_1362 = ENTITIES.register("ptm_1362", () ->
            vehicle(PTM1362::new, ModVehicles.PTM1362).method_5905("ptm_1362"));

    /**
     * The trolleybus classes start here; PTM_2162 registers sections 1 and 3, which share
     * ModVehicles.PTM2162, as PTM_1360 does.
     */
    public static final RegistryObject<class_1299<PTM2162m1>> PTM_2162_1 = ENTITIES.register("ptm_2162_1", () ->
            vehicle(PTM2162m1::new, ModVehicles.PTM2162).method_5905("ptm_2162_1"));

    public static final RegistryObject<class_1299<PTM2162m3>> PTM_2162_3 = ENTITIES.register("ptm_2162_3", () ->
            vehicle(PTM2162m3::new, ModVehicles.PTM2162).method_5905("ptm_2162_3"));

    /**
     * A single-section trolleybus, registered under one id with no suffix.
     */
    public static final RegistryObject<class_1299<PTM2352>> PTM_2352 = ENTITIES.register("ptm_2352", () ->
            vehicle(PTM2352::new, ModVehicles.PTM2352).method_5905("ptm_2352"));

    /**
     * The tram classes start here, with PTM_3052 as a single section.
     */
    public static final RegistryObject<class_1299<PTM3052>> PTM_3052 = ENTITIES.register("ptm_3052", () ->
            vehicle(PTM3052::new, ModVehicles.PTM3052).method_5905("ptm_3052"));

    /**
     * PTM_3172 registers sections 1, 2 and 3 in that order, all sized from ModVehicles.PTM3172;
     * for example, the key entity.ptm2.ptm_3172_2 contains 3172, just as ptm_1360_1 contains 1360.
     */
    public static final RegistryObject<class_1299<PTM3172m1>> PTM_3172_1 = ENTITIES.register("ptm_3172_1", () ->
            vehicle(PTM3172m1::new, ModVehicles.PTM3172).method_5905("ptm_3172_1"));

    public static final RegistryObject<class_1299<PTM3172m2>> PTM_3172_2 = ENTITIES.register("ptm_3172_2", () ->
            vehicle(PTM3172m2::new, ModVehicles.PTM3172).method_5905("ptm_3172_2"));

    public static final RegistryObject<class_1299<PTM3172m3>> PTM_3172_3 = ENTITIES.register("ptm_3172_3", () ->
            vehicle(PTM3172m3::new, ModVehicles.PTM3172).method_5905("ptm_3172_3"));

    /**
     * PTM_3352 sits between the two three-section trams as a single type.
     */
    public static final RegistryObject<class_1299<PTM3352>> PTM_3352 = ENTITIES.register("ptm_3352", () ->
            vehicle(PTM3352::new, ModVehicles.PTM3352).method_5905("ptm_3352"));

    /**
     * Another three-section model, registered as 1, 2 and 3 in order, all sharing
     * ModVehicles.PTM3372.
     */
    public static final RegistryObject<class_1299<PTM3372m1>> PTM_3372_1 = ENTITIES.register("ptm_3372_1", () ->
            vehicle(PTM3372m1::new, ModVehicles.PTM3372).method_5905("ptm_3372_1"));

    public static final RegistryObject<class_1299<PTM3372m2>> PTM_3372_2 = ENTITIES.register("ptm_3372_2", () ->
            vehicle(PTM3372m2::new, ModVehicles.PTM3372).method_5905("ptm_3372_2"));

    /**
     * The last registration. A new type must be declared after ENTITIES like the others, and a new
     * section must follow the existing sections of its model so their order stays the same.
     */
    public static final RegistryObject<class_1299<PTM3372m3>> PTM_3372_3 = ENTITIES.register("ptm_3372_3", () ->
            vehicle(PTM3372m3::new, ModVehicles.PTM3372).method_5905("ptm_3372_3"));

    /**
     * Reads only width and height from the specification and passes them to moving(), so here the
     * entity's box depends on those two values alone.
     */
    private static <T extends class_1297> class_1299.class_1300<T> vehicle(class_1299.class_4049<T> factory, VehicleSpecification specification) {
        return moving(factory, specification.width, specification.height);
    }

    /**
     * Shared by the elevators, the scooter and every vehicle. It creates the builder with spawn
     * group field_17715, sets the size, then applies VEHICLE_TRACKING_RANGE and
     * VEHICLE_UPDATE_INTERVAL. It returns the unfinished builder, so each caller adds method_5905
     * with its own id.
     */
    private static <T extends class_1297> class_1299.class_1300<T> moving(class_1299.class_4049<T> factory, float width, float height) {
        return class_1299.class_1300.method_5903(factory, class_1311.field_17715)
                .method_17687(width, height)
                .method_27299(VEHICLE_TRACKING_RANGE)
                .method_27300(VEHICLE_UPDATE_INTERVAL);
    }
}
