/*
 * Tells the game which renderer draws each of the mod's entity types and block entity types, and
 * which builder makes the pigeon's model layer, by passing these pairs to a
 * PlatformRenderRegistry. The class holds no state, and the registry is never stored. Its two
 * static methods are independent entry points, so the caller decides when each runs. Entity
 * renderers are handed over as constructor references. Block entity renderers are handed over as
 * lambdas that build a fresh renderer each time they are called.
 */
package com.lanravel.ptm2.client;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoardRender;
import com.lanravel.ptm2.objects.blockentities.entry_barrier.EntryBarrierRender;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorDownRender;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorUpRender;
import com.lanravel.ptm2.objects.blockentities.platform_door.PlatformDoorRender;
import com.lanravel.ptm2.objects.blockentities.road_marking.center_line.RoadMarkingLineRender;
import com.lanravel.ptm2.objects.blockentities.road_marking.double_line.RoadMarkingDoubleLineRender;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingTextRender;
import com.lanravel.ptm2.objects.blockentities.sign.additional_info.AdditionalInfoSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.additional_number.AdditionalNumberSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.additional_text.AdditionalTextSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign.AdvisorySpeedSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines.WideColorfulPlatformLinesSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.destination.DestinationSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.house_number.HouseNumberRender;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSignBlockEntity;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.platform_lines.PlatformLinesSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.underground_speed.UndergroundSpeedRender;
import com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker.WideStopMarkerSignRender;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignRender;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLightRenderer;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointRenderer;
import com.lanravel.ptm2.objects.entities.builder.BuilderGPTRenderer;
import com.lanravel.ptm2.objects.entities.elevator.door.glass.GlassElevatorDoorRender;
import com.lanravel.ptm2.objects.entities.elevator.door.modern.ModernElevatorDoorRender;
import com.lanravel.ptm2.objects.entities.elevator.door.old.OldElevatorDoorRender;
import com.lanravel.ptm2.objects.entities.elevator.glass.GlassElevatorRenderer;
import com.lanravel.ptm2.objects.entities.elevator.modern.ModernElevatorRenderer;
import com.lanravel.ptm2.objects.entities.elevator.old.OldElevatorRenderer;
import com.lanravel.ptm2.objects.entities.pedestrian.DriverRender;
import com.lanravel.ptm2.objects.entities.pedestrian.PedestrianRender;
import com.lanravel.ptm2.objects.entities.pigeon.PigeonModel;
import com.lanravel.ptm2.objects.entities.pigeon.PigeonRenderer;
import com.lanravel.ptm2.objects.entities.sittable.BenchRenderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1130.PTM1130Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1140.PTM1140Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1150.PTM1150Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1151.PTM1151Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1155.PTM1155Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1156.PTM1156Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1160.PTM1160Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1161.PTM1161Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1210.PTM1210Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1235.PTM1235Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1236.PTM1236Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1240.PTM1240Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1241.PTM1241Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1250.PTM1250Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1251.PTM1251Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1255.PTM1255Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1260.PTM1260Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1261.PTM1261Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1280.PTM1280Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1281.PTM1281Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1320.PTM1320Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1322.PTM1322Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1350.PTM1350Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1354.PTM1354Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1355.PTM1355Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360.PTM1360m1Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1361.PTM1361Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1362.PTM1362Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptm0201.PTM0201Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptm0203.PTM0203Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptmadcar.PTMADCarRenderer;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.ScooterRenderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3052.PTM3052Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m1Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m2Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m3Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3352.PTM3352Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372.PTM3372m1Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372.PTM3372m2Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372.PTM3372m3Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162.PTM2162m1Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162.PTM2162m3Renderer;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2352.PTM2352Renderer;
import com.lanravel.ptm2.platform.PlatformRenderRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2586;
import net.minecraft.class_6344;

/**
 * Pairs the mod's entity and block entity types with their renderers, and its model layers with
 * their definitions. The bus sections without a model of their own are registered with an empty
 * renderer, so the game has a renderer for every type.
 */
@Environment(EnvType.CLIENT)
public class RenderHandler {
    /**
     * The private constructor stops instances being made; everything here is reached through the
     * static methods.
     */
    private RenderHandler() {
    }

    /**
     * Makes one registry call per pairing, in source order, entities first and block entities
     * second. Each ModEntities or ModBlockEntities entry is read with get() at the moment this
     * method runs, so whatever get() returns then is what gets registered. No renderer is built
     * here; only factories are handed over.
     */
    public static void clientSetup(PlatformRenderRegistry registry) {
        // Entities
        registry.registerEntityRenderer(ModEntities.OLD_ELEVATOR.get(), OldElevatorRenderer::new);
        // The modern and glass elevator cars follow the old one, and each type has its own
        // renderer class. Their doors are block entities and are registered further down.
        registry.registerEntityRenderer(ModEntities.MODERN_ELEVATOR.get(), ModernElevatorRenderer::new);
        registry.registerEntityRenderer(ModEntities.GLASS_ELEVATOR.get(), GlassElevatorRenderer::new);
        // Pedestrians and drivers share the pedestrian package but are different entity types, so
        // each gets its own renderer class.
        registry.registerEntityRenderer(ModEntities.PEDESTRIAN.get(), PedestrianRender::new);
        registry.registerEntityRenderer(ModEntities.DRIVER.get(), DriverRender::new);
        // Registered under the entity name as it stands, with a renderer from the builder package.
        registry.registerEntityRenderer(ModEntities.BUILDER_GPT.get(), BuilderGPTRenderer::new);
        // The pigeon's model layer is not registered here; registerLayerDefinitions adds it from
        // PigeonModel.
        registry.registerEntityRenderer(ModEntities.PIGEON.get(), PigeonRenderer::new);
        // The bench is an entity rather than a block entity, so it is paired in this entity group.
        registry.registerEntityRenderer(ModEntities.BENCH_ENTITY.get(), BenchRenderer::new);
        // The scooter is the only vehicle in its package without a model number.
        registry.registerEntityRenderer(ModEntities.SCOOTER.get(), ScooterRenderer::new);
        // The car group is PTM_0201, PTM_0203 and PTM_AD_CAR, each with a renderer from its own
        // car package.
        registry.registerEntityRenderer(ModEntities.PTM_0201.get(), PTM0201Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_0203.get(), PTM0203Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_AD_CAR.get(), PTMADCarRenderer::new);
        // The bus group runs from PTM_1130 up to PTM_1362. Each type draws with the renderer named
        // after its number, except the sections given the shared empty renderer below.
        registry.registerEntityRenderer(ModEntities.PTM_1130.get(), PTM1130Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1140.get(), PTM1140Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1150.get(), PTM1150Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1151.get(), PTM1151Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1155.get(), PTM1155Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1156.get(), PTM1156Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1160.get(), PTM1160Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1161.get(), PTM1161Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1210.get(), PTM1210Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1235.get(), PTM1235Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1236.get(), PTM1236Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1240.get(), PTM1240Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1241.get(), PTM1241Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1250.get(), PTM1250Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1251.get(), PTM1251Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1255.get(), PTM1255Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1260.get(), PTM1260Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1261.get(), PTM1261Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1280.get(), PTM1280Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1281.get(), PTM1281Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1320.get(), PTM1320Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1322.get(), PTM1322Renderer::new);
        // In the 135x group, PTM_1350, PTM_1354 and PTM_1355 draw a model of their own. PTM_1351,
        // PTM_1352 and PTM_1356 all use class_6344 instead.
        registry.registerEntityRenderer(ModEntities.PTM_1350.get(), PTM1350Renderer::new);
        // No model of its own is drawn for this section.
        registry.registerEntityRenderer(ModEntities.PTM_1351.get(), class_6344::new);
        // No model of its own is drawn for this section.
        registry.registerEntityRenderer(ModEntities.PTM_1352.get(), class_6344::new);
        // PTM_1353 is not among the registered types; the group goes straight from 1352 to 1354.
        registry.registerEntityRenderer(ModEntities.PTM_1354.get(), PTM1354Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1355.get(), PTM1355Renderer::new);
        // No model of its own is drawn for this section.
        registry.registerEntityRenderer(ModEntities.PTM_1356.get(), class_6344::new);
        // The entity is named PTM_1360_1 and its renderer PTM1360m1Renderer, from the ptm1360
        // package. The PTM_1360_3 section after it uses the empty renderer.
        registry.registerEntityRenderer(ModEntities.PTM_1360_1.get(), PTM1360m1Renderer::new);
        // No model of its own is drawn for this section.
        registry.registerEntityRenderer(ModEntities.PTM_1360_3.get(), class_6344::new);
        // PTM_1361 and PTM_1362 each have a renderer of their own, as does every other bus from
        // here on.
        registry.registerEntityRenderer(ModEntities.PTM_1361.get(), PTM1361Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_1362.get(), PTM1362Renderer::new);
        // In trolleybus PTM_2162, both the _1 and _3 sections draw a model, with m1 and m3
        // renderers. This differs from bus PTM_1360, whose _3 section draws nothing.
        registry.registerEntityRenderer(ModEntities.PTM_2162_1.get(), PTM2162m1Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_2162_3.get(), PTM2162m3Renderer::new);
        // PTM_2352 is a single trolleybus type with one renderer.
        registry.registerEntityRenderer(ModEntities.PTM_2352.get(), PTM2352Renderer::new);
        // The tram group begins with PTM_3052, which is one type with one renderer.
        registry.registerEntityRenderer(ModEntities.PTM_3052.get(), PTM3052Renderer::new);
        // Tram PTM_3172 is three entity types, _1 to _3. They are matched with the m1 to m3
        // renderers from the one ptm3172 package, and suffix n goes with mn.
        registry.registerEntityRenderer(ModEntities.PTM_3172_1.get(), PTM3172m1Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_3172_2.get(), PTM3172m2Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_3172_3.get(), PTM3172m3Renderer::new);
        // PTM_3352 is a single tram type, unlike the three-section trams around it.
        registry.registerEntityRenderer(ModEntities.PTM_3352.get(), PTM3352Renderer::new);
        // PTM_3372 follows the same section-to-renderer pattern as PTM_3172: _1 with m1, _2 with
        // m2, _3 with m3.
        registry.registerEntityRenderer(ModEntities.PTM_3372_1.get(), PTM3372m1Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_3372_2.get(), PTM3372m2Renderer::new);
        registry.registerEntityRenderer(ModEntities.PTM_3372_3.get(), PTM3372m3Renderer::new);

        // Block entities. Renderers written for a common base class of several types are named
        // with that class.
        registry.registerBlockEntityRenderer(ModBlockEntities.DEPARTURE_BOARD_ENTITY.get(), context -> new DepartureBoardRender());
        // These lambdas never use their context argument; each renderer is built with its
        // no-argument constructor.
        registry.registerBlockEntityRenderer(ModBlockEntities.ROAD_MARKING_LINE_ENTITY.get(), context -> new RoadMarkingLineRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.ROAD_MARKING_DOUBLE_LINE_ENTITY.get(), context -> new RoadMarkingDoubleLineRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.ROAD_MARKING_TEXT_ENTITY.get(), context -> new RoadMarkingTextRender());
        // Each of the three additional sign kinds (info, number, text) has its own block entity
        // type and its own renderer class.
        registry.registerBlockEntityRenderer(ModBlockEntities.ADDITIONAL_INFO_SIGN_ENTITY.get(), context -> new AdditionalInfoSignRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.ADDITIONAL_NUMBER_SIGN_ENTITY.get(), context -> new AdditionalNumberSignRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.ADDITIONAL_TEXT_SIGN_ENTITY.get(), context -> new AdditionalTextSignRender());
        // The type argument pins the renderer to AdvisorySpeedSignBlockEntityBase. The compiler
        // then checks that ADVISORY_SPEED_SIGN_ENTITY makes that base type or a subtype of it.
        registry.<AdvisorySpeedSignBlockEntityBase>registerBlockEntityRenderer(ModBlockEntities.ADVISORY_SPEED_SIGN_ENTITY.get(), context -> new AdvisorySpeedSignRender());
        // The wide colourful and the plain platform lines signs are separate types with separate
        // renderers; the plain one is registered below.
        registry.registerBlockEntityRenderer(ModBlockEntities.WIDE_COLORFUL_PLATFORM_LINES_SIGN_ENTITY.get(), context -> new WideColorfulPlatformLinesSignRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.DESTINATION_SIGN_ENTITY.get(), context -> new DestinationSignRender());
        // The permanent and temporary height limit signs share HeightLimitSignRender through their
        // common base type. Each registration still gets its own factory, and so its own renderer
        // instances.
        registry.<HeightLimitSignBlockEntityBase>registerBlockEntityRenderer(ModBlockEntities.HEIGHT_LIMIT_SIGN_ENTITY.get(), context -> new HeightLimitSignRender());
        registry.<HeightLimitSignBlockEntityBase>registerBlockEntityRenderer(ModBlockEntities.HEIGHT_LIMIT_TEMP_SIGN_ENTITY.get(), context -> new HeightLimitSignRender());
        // House numbers use a renderer of their own, with no shared base type given.
        registry.registerBlockEntityRenderer(ModBlockEntities.HOUSE_NUMBER_ENTITY.get(), context -> new HouseNumberRender());
        // Thirteen colour variants, light pink through black, each register LineSignRender under
        // LineSignBlockEntity. A new colour type draws nothing until it gets a line like these.
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.LIGHT_PINK_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.DARK_PINK_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.PURPLE_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.RED_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.ORANGE_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.YELLOW_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.LIGHT_GREEN_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.DARK_GREEN_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.LIGHT_BLUE_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.DARK_BLUE_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.BROWN_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.GRAY_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        registry.<LineSignBlockEntity>registerBlockEntityRenderer(ModBlockEntities.BLACK_LINE_SIGN_ENTITY.get(), context -> new LineSignRender());
        // The platform lines, underground speed and wide stop marker signs each have a one-to-one
        // renderer.
        registry.registerBlockEntityRenderer(ModBlockEntities.PLATFORM_LINES_SIGN_ENTITY.get(), context -> new PlatformLinesSignRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.UNDERGROUND_SPEED_ENTITY.get(), context -> new UndergroundSpeedRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.WIDE_STOP_MARKER_SIGN_ENTITY.get(), context -> new WideStopMarkerSignRender());
        // Width limit signs mirror the height limit pair: one renderer class shared by the
        // permanent and temporary types.
        registry.<WidthLimitSignBlockEntityBase>registerBlockEntityRenderer(ModBlockEntities.WIDTH_LIMIT_SIGN_ENTITY.get(), context -> new WidthLimitSignRender());
        registry.<WidthLimitSignBlockEntityBase>registerBlockEntityRenderer(ModBlockEntities.WIDTH_LIMIT_TEMP_SIGN_ENTITY.get(), context -> new WidthLimitSignRender());
        // With class_2586 as the type argument, TrafficLightRenderer is typed on class_2586 rather
        // than on a timer class. That lets the one class serve all four timer types: pedestrian 3
        // and 2, cycle 3 and 2.
        registry.<class_2586>registerBlockEntityRenderer(ModBlockEntities.TRAFFIC_TIMER_PEDESTRIAN3_ENTITY.get(), context -> new TrafficLightRenderer());
        registry.<class_2586>registerBlockEntityRenderer(ModBlockEntities.TRAFFIC_TIMER_PEDESTRIAN2_ENTITY.get(), context -> new TrafficLightRenderer());
        registry.<class_2586>registerBlockEntityRenderer(ModBlockEntities.TRAFFIC_TIMER_CYCLE3_ENTITY.get(), context -> new TrafficLightRenderer());
        registry.<class_2586>registerBlockEntityRenderer(ModBlockEntities.TRAFFIC_TIMER_CYCLE2_ENTITY.get(), context -> new TrafficLightRenderer());
        // The traffic point and transport point types both draw with TrafficPointRenderer, typed
        // on class_2586 in the same way as the timers.
        registry.<class_2586>registerBlockEntityRenderer(ModBlockEntities.TRAFFIC_POINT_ENTITY.get(), context -> new TrafficPointRenderer());
        registry.<class_2586>registerBlockEntityRenderer(ModBlockEntities.TRANSPORT_POINT_ENTITY.get(), context -> new TrafficPointRenderer());
        // The entry barrier and the two escalator directions each have their own renderer. Up and
        // down are separate classes, not one class with a flag.
        registry.registerBlockEntityRenderer(ModBlockEntities.ENTRY_BARRIER_ENTITY.get(), context -> new EntryBarrierRender());
        // Up and down escalators are distinct block entity types, so each needs its own
        // registration.
        registry.registerBlockEntityRenderer(ModBlockEntities.ESCALATOR_UP_ENTITY.get(), context -> new EscalatorUpRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.ESCALATOR_DOWN_ENTITY.get(), context -> new EscalatorDownRender());
        // Platform doors are paired one-to-one with PlatformDoorRender.
        registry.registerBlockEntityRenderer(ModBlockEntities.PLATFORM_DOOR_ENTITY.get(), context -> new PlatformDoorRender());
        // The three elevator door renderers come from the entities package but are registered
        // against block entity types. Their names match the three elevator entity types above.
        registry.registerBlockEntityRenderer(ModBlockEntities.OLD_ELEVATOR_DOOR_ENTITY.get(), context -> new OldElevatorDoorRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.MODERN_ELEVATOR_DOOR_ENTITY.get(), context -> new ModernElevatorDoorRender());
        registry.registerBlockEntityRenderer(ModBlockEntities.GLASS_ELEVATOR_DOOR_ENTITY.get(), context -> new GlassElevatorDoorRender());
    }

    /**
     * Called apart from clientSetup. It registers only the pigeon's layer, keyed by
     * PigeonModel.LAYER_LOCATION.
     */
    public static void registerLayerDefinitions(PlatformRenderRegistry registry) {
        // createBodyLayer is passed as a method reference, so the layer definition is built only
        // when the registry calls it, not here.
        registry.registerLayerDefinition(PigeonModel.LAYER_LOCATION, PigeonModel::createBodyLayer);
    }
}
