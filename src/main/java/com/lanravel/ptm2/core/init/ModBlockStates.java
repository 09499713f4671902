/*
 * Generates Forge data-gen blockstate variant maps and block and item model JSON for the ptm2
 * blocks. registerStatesAndModels first walks every entry of ModBlocks.BLOCKS and sends each block
 * to a generator chosen by its Java type, then handles named blocks one by one, then writes
 * standalone item models. The helper methods below each build one variant per block state, naming
 * a model path made from the registry path plus suffixes read from state properties such as
 * attachment, diagonal rotation, slab or a numeric state ID. The two lenient providers created in
 * the constructor are returned from models() and itemModels(), so the inherited Forge helpers and
 * the explicit builders here write through the same objects. Many variants refer to models through
 * UncheckedModelFile, so a model file that does not exist is not caught when the variant is
 * written.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.SemaphoreStates;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.data.generation.LenientBlockModelProvider;
import com.lanravel.ptm2.engine.data.generation.LenientItemModelProvider;
import com.lanravel.ptm2.engine.data.generation.state.BezierBlockStates;
import com.lanravel.ptm2.engine.data.generation.state.CompactSwitchLightStates;
import com.lanravel.ptm2.engine.data.generation.state.NameSignStates;
import com.lanravel.ptm2.engine.data.generation.state.NoiseWallStates;
import com.lanravel.ptm2.engine.data.generation.state.RailCrossingStates;
import com.lanravel.ptm2.engine.data.generation.state.RoadMarkingStates;
import com.lanravel.ptm2.engine.data.generation.state.RoadStates;
import com.lanravel.ptm2.engine.data.generation.state.SemaphoreStates2;
import com.lanravel.ptm2.engine.data.generation.state.SemaphoreStates3;
import com.lanravel.ptm2.engine.data.generation.state.SemaphoreStates4;
import com.lanravel.ptm2.engine.data.generation.state.SewerCoverStates;
import com.lanravel.ptm2.engine.data.generation.state.SidewalkStates;
import com.lanravel.ptm2.engine.data.generation.state.SignBigStates;
import com.lanravel.ptm2.engine.data.generation.state.SignDiamondStates;
import com.lanravel.ptm2.engine.data.generation.state.SignOctagonStates;
import com.lanravel.ptm2.engine.data.generation.state.SignRoundStates;
import com.lanravel.ptm2.engine.data.generation.state.SignSquareStates;
import com.lanravel.ptm2.engine.data.generation.state.SignTriangleStates;
import com.lanravel.ptm2.engine.data.generation.state.SimpleStates;
import com.lanravel.ptm2.engine.data.generation.state.StreetpostStates;
import com.lanravel.ptm2.engine.data.generation.state.TrafficLightStates2;
import com.lanravel.ptm2.engine.data.generation.state.TrafficLightStates3;
import com.lanravel.ptm2.engine.data.generation.state.TrafficLightStates4L;
import com.lanravel.ptm2.engine.data.generation.state.TrafficLightStates4R;
import com.lanravel.ptm2.engine.data.generation.state.TramJunctionLightStates;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeLampGlassBlock;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlock;
import com.lanravel.ptm2.objects.blockentities.lamp.StreetLamp;
import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;
import com.lanravel.ptm2.objects.blockentities.road_marking.text.RoadMarkingText;
import com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines.WideColorfulPlatformLinesSign;
import com.lanravel.ptm2.objects.blockentities.sign.distances.DistancesSignBlock;
import com.lanravel.ptm2.objects.blockentities.sign.line_sign.LineSign;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSign;
import com.lanravel.ptm2.objects.blockentities.sign.road_closed.RoadClosed;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLightBase;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLight;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.Clock;
import com.lanravel.ptm2.objects.blocks.NoiseCancellingWall;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadMarkingBig;
import com.lanravel.ptm2.objects.blocks.RoadMarkingHorizontal;
import com.lanravel.ptm2.objects.blocks.RoadMarkingZigZag;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.Semaphore;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.blocks.SignBig;
import com.lanravel.ptm2.objects.blocks.SignDiamond;
import com.lanravel.ptm2.objects.blocks.SignOctagon;
import com.lanravel.ptm2.objects.blocks.SignRectangle;
import com.lanravel.ptm2.objects.blocks.SignRound;
import com.lanravel.ptm2.objects.blocks.SignSquare;
import com.lanravel.ptm2.objects.blocks.SignSquareHalf;
import com.lanravel.ptm2.objects.blocks.SignSquareQuarter;
import com.lanravel.ptm2.objects.blocks.SignTriangle;
import com.lanravel.ptm2.objects.blocks.SignTriangleOp;
import com.lanravel.ptm2.objects.blocks.SignVertical;
import com.lanravel.ptm2.objects.blocks.SimpleBlock;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.objects.blocks.TemporaryRoadEdgeMarking;
import com.lanravel.ptm2.objects.blocks.WalkableFloor;
import com.lanravel.ptm2.objects.blocks.WalkableFloorSlab;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_7784;
import net.minecraft.class_7923;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Concrete provider for the "ptm2" namespace, with registerStatesAndModels as its generation entry
 * point; the helpers are public so code holding this instance, such as the *States generators that
 * receive it, can call them.
 */
public class ModBlockStates extends BlockStateProvider {

	/**
	 * Returned from models(), so the inherited cubeAll, slabBlock and stairsBlock helpers also
	 * build their models through this provider rather than the parent's.
	 */
	private final LenientBlockModelProvider lenientModels;
	/**
	 * Returned from itemModels(); the item helpers below write to this field directly, which
	 * reaches the same object that simpleBlockItem uses through itemModels().
	 */
	private final LenientItemModelProvider lenientItemModels;

	/**
	 * Both lenient providers get the same output, file helper and "ptm2" namespace as the parent,
	 * so the modLoc paths they write match the paths that the variant maps name.
	 */
	public ModBlockStates(class_7784 output, ExistingFileHelper existingFileHelper) {
		super(output, "ptm2", existingFileHelper);
		lenientModels = new LenientBlockModelProvider(output, "ptm2", existingFileHelper);
		lenientItemModels = new LenientItemModelProvider(output, "ptm2", existingFileHelper);
	}

	/**
	 * Overriding these accessors is what routes the inherited BlockStateProvider helpers to the
	 * lenient providers.
	 */
	@Override
	public LenientBlockModelProvider models() { return lenientModels; }

	@Override
	public LenientItemModelProvider itemModels() { return lenientItemModels; }

	/**
	 * Runs in three stages: the type-dispatch loop, named per-block calls, and standalone item
	 * models for blocks whose state maps are written elsewhere.
	 */
	@Override
	protected void registerStatesAndModels(){

		// Only the first matching branch runs for each block, so a block of several listed types
		// gets the earlier branch. The generic class_2482 test comes last, and blocks that match no
		// branch get nothing from this loop.
		for (RegistryObject<class_2248> block : ModBlocks.BLOCKS.getEntries()) {
			// Held in b so each instanceof test checks the same instance. Several types share a
			// generator: SignBig and DistancesSignBlock both use signDestination, SignRound and
			// LineSign both use signRound, and WalkableFloor and SimpleBlock both take the
			// cube-all block() helper. Among the road markings RoadMarkingText is tested first and
			// plain RoadMarking last, so a block that is both a RoadMarking and a more specific
			// marking type gets the specific generator.
			class_2248 b = block.get();
			// Wool and concrete slabs are caught by name before any type test, so they never reach
			// the generic class_2482 branch.
			if (block.getId().method_12832().contains("wool_slab")) { slabExtended(block); }
			else if (block.getId().method_12832().contains("concrete_slab")) { slabExtended(block); }
			else if (b instanceof class_2510) { stairs(block); }
			else if (b instanceof WalkableFloor) { block(block); }
			else if (b instanceof WalkableFloorSlab) { slab(block); }
			else if (b instanceof SimpleBlock) { block(block); }
			else if (b instanceof RoadSlab) { RoadStates.roadSlab(this, block); }
			else if (b instanceof RoadBlock) { RoadStates.road(this, block); }
			else if (b instanceof Clock) { SimpleStates.clock(this, block); }
			else if (b instanceof StreetLamp) { SimpleStates.streetlamp(this, block); }
			else if (b instanceof LampBlock) { SimpleStates.lamp(this, block); }
			else if (b instanceof FakeLampGlassBlock) { SimpleStates.fakeLampGlass(this, block); }
			else if (b instanceof WideColorfulPlatformLinesSign) { NameSignStates.nameSignDoubleHeight(this, block); }
			else if (b instanceof NameSign) { NameSignStates.nameSign(this, block); }
			else if (b instanceof SignVertical) { SignSquareStates.signVertical(this, block); }
			else if (b instanceof SignSquare) { SignSquareStates.signSquare(this, block); }
			else if (b instanceof SignSquareHalf) { SignSquareStates.signSquareHalf(this, block); }
			else if (b instanceof SignSquareQuarter) { SignSquareStates.signSquareQuarter(this, block); }
			else if (b instanceof SignBig) { SignBigStates.signDestination(this, block); }
			else if (b instanceof DistancesSignBlock) { SignBigStates.signDestination(this, block); }
			else if (b instanceof SignRectangle) { SignSquareStates.signRectangle(this, block); }
			else if (b instanceof SignRound) { SignRoundStates.signRound(this, block); }
			else if (b instanceof LineSign) { SignRoundStates.signRound(this, block); }
			else if (b instanceof SignTriangleOp) { SignTriangleStates.signTriangleOp(this, block); }
			else if (b instanceof SignTriangle) { SignTriangleStates.signTriangle(this, block); }
			else if (b instanceof SignOctagon) { SignOctagonStates.signOctagon(this, block); }
			else if (b instanceof SignDiamond) { SignDiamondStates.signDiamond(this, block); }
			else if (b instanceof SidewalkBlock) { SidewalkStates.sidewalk(this, block); }
			else if (b instanceof SidewalkSlab) { SidewalkStates.sidewalkSlab(this, block); }
			else if (b instanceof NoiseCancellingWall) { NoiseWallStates.noiseWall(this, block); }
			else if (b instanceof Streetpost) { StreetpostStates.streetpost(this, block); }
			else if (b instanceof RoadMarkingText) { RoadMarkingStates.roadMarkingText(this, block); }
			else if (b instanceof RoadMarkingZigZag) { RoadMarkingStates.roadMarkingZigZag(this, block); }
			else if (b instanceof RoadMarkingBig) { RoadMarkingStates.roadMarkingBig(this, block); }
			else if (b instanceof RoadMarkingHorizontal) { RoadMarkingStates.roadMarkingHorizontal(this, block); }
			else if (b instanceof RoadMarkingVertical) { RoadMarkingStates.roadMarkingVertical(this, block); }
			else if (b instanceof RoadMarking) { RoadMarkingStates.roadMarking(this, block); }
			else if (b instanceof TemporaryRoadEdgeMarking) { SimpleStates.temporaryRoadEdgeMarking(this, block); }
			else if (b instanceof TemporaryTrafficLightBase) { SimpleStates.temporaryTrafficLightBase(this, block); }
			else if (b instanceof class_2482) { slab(block); }
		}

		// These blocks use hand-made models: noBlockModel only maps each state to block/<registry
		// path>, adding an "_s" suffix and a rotation where the state carries them, and points the
		// item at that model; it generates no geometry.
		noBlockModel(ModBlocks.OLD_BALLAST);
		noBlockModel(ModBlocks.NEW_BALLAST);
		noBlockModel(ModBlocks.RAINSTOPPER);
		noBlockModel(ModBlocks.SMOKE_DETECTOR);
		noBlockModel(ModBlocks.ELEVATOR_DOOR_TOP);
		noBlockModel(ModBlocks.ESCALATOR_BASE);
		noBlockModel(ModBlocks.ESCALATOR_BELT_UP);
		noBlockModel(ModBlocks.ESCALATOR_BELT_DOWN);
		noBlockModel(ModBlocks.ELEVATOR_RAILS);
		noBlockModel(ModBlocks.ELEVATOR_MOTOR);
		noBlockModel(ModBlocks.RAILWAY_END);
		noBlockModel(ModBlocks.OLD_RAILWAY_END);
		// ROAD_CLOSED takes its own branch inside noBlockModel and turns by Rotation8.rotInDegrees
		// instead of by FACING.
		noBlockModel(ModBlocks.ROAD_CLOSED);

		// Elevator doors get a model parented to the vanilla air model with a cutout render type
		// and only a particle texture, plus a flat item texture at item/<path> from
		// simpleItemModel.
		blockWithParticles(ModBlocks.OLD_ELEVATOR_DOOR);
		blockWithParticles(ModBlocks.MODERN_ELEVATOR_DOOR);
		blockWithParticles(ModBlocks.GLASS_ELEVATOR_DOOR);

		// OLD_BIN goes through rotationSlabSupported while the cone and the two modern bins use
		// noRotationSlabSupported; the rest of these calls hand single blocks to the external
		// *States generators.
		SimpleStates.noRotationSlabSupported(this, ModBlocks.CONE);
		SimpleStates.noRotationSlabSupported(this, ModBlocks.MODERN_LIGHT_BIN);
		SimpleStates.noRotationSlabSupported(this, ModBlocks.MODERN_DARK_BIN);
		SimpleStates.rotationSlabSupported(this, ModBlocks.OLD_BIN);
		SimpleStates.guardrail(this, ModBlocks.GUARDRAIL);
		SimpleStates.machine(this, ModBlocks.TICKET_MACHINE);
		SimpleStates.machine(this, ModBlocks.FUEL_MACHINE);
		SimpleStates.machine(this, ModBlocks.FACTORY);
		SimpleStates.machine(this, ModBlocks.ATM);
		SewerCoverStates.sewerCover(this, ModBlocks.SEWER_COVER);
		SewerCoverStates.drainCover(this, ModBlocks.DRAIN_COVER);
		SimpleStates.chargingConnector(this, ModBlocks.CHARGING_CONNECTOR);
		// The third argument is a texture location handed to railCrossing; two crossings point at
		// vanilla textures and the rubber one at a ptm2 texture.
		RailCrossingStates.railCrossing(this, ModBlocks.WOODEN_RAIL_CROSSING, "minecraft:block/oak_planks");
		RailCrossingStates.railCrossing(this, ModBlocks.STONE_RAIL_CROSSING, "minecraft:block/smooth_stone");
		RailCrossingStates.railCrossing(this, ModBlocks.RUBBER_RAIL_CROSSING, "ptm2:block/rubber_rail_crossing");
		SimpleStates.signWithCustomModel(this, ModBlocks.ONE_WAY_RAILWAY_SIGN);
		SimpleStates.signWithCustomModel(this, ModBlocks.TWO_WAY_RAILWAY_SIGN);
		// Each curved block is paired with its marker block. The boolean is false for RAIL2 to
		// RAIL4 and both tram tracks and true for the old rails, the wires and the skyway rails,
		// and BezierBlockStates decides what it means.
		BezierBlockStates.bezierBlock(this, ModBlocks.RAIL2, ModBlocks.RAIL2_MARKER, false);
		BezierBlockStates.bezierBlock(this, ModBlocks.RAIL3, ModBlocks.RAIL3_MARKER, false);
		BezierBlockStates.bezierBlock(this, ModBlocks.RAIL4, ModBlocks.RAIL4_MARKER, false);
		BezierBlockStates.bezierBlock(this, ModBlocks.OLD_RAIL2, ModBlocks.OLD_RAIL2_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.OLD_RAIL3, ModBlocks.OLD_RAIL3_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.OLD_RAIL4, ModBlocks.OLD_RAIL4_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.TRAM_TRACKS, ModBlocks.TRAM_TRACKS_MARKER, false);
		BezierBlockStates.bezierBlock(this, ModBlocks.OLD_TRAM_TRACKS, ModBlocks.OLD_TRAM_TRACKS_MARKER, false);
		BezierBlockStates.bezierBlock(this, ModBlocks.OVERHEAD_DC_WIRE, ModBlocks.OVERHEAD_DC_WIRE_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.OVERHEAD_AC_WIRE, ModBlocks.OVERHEAD_AC_WIRE_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.TROLLEYBUS_WIRE, ModBlocks.TROLLEYBUS_WIRE_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.SKYWAY_AIR_RAIL, ModBlocks.SKYWAY_AIR_RAIL_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.SKYWAY_GROUND_RAIL, ModBlocks.SKYWAY_GROUND_RAIL_MARKER, true);
		BezierBlockStates.bezierBlock(this, ModBlocks.SUPPORT_WIRE, ModBlocks.SUPPORT_WIRE_MARKER, true);

		//TRAFFIC LIGHTS
		trafficPointBlockstate(ModBlocks.TRANSPORT_POINT);

		// Every traffic light below follows one pattern: trafficLightBlockstate writes the variant
		// map, whose entries name block/<path>_<attachment>_<ID>, then one call per
		// TrafficLightColors value passes the texture for each lamp slot, with "traffic_off" for
		// unlit slots. Texture names end in 0 for steady light and 1 for blinking, e.g. YELLOW
		// uses traffic_yellow_110 and BLINKING_YELLOW uses traffic_yellow_111.
		trafficLightBlockstate(ModBlocks.TRAFFIC_LEFT4);
		// On this four-lamp light the fourth slot is lit only in the arrow colors, where it uses
		// traffic_green_130.
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.RED, "traffic_red_110", "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_110", "traffic_off", "traffic_off");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_111", "traffic_off", "traffic_off");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_110", "traffic_off");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_111", "traffic_off");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.RED_ARROW, "traffic_red_110", "traffic_off", "traffic_off", "traffic_green_130");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.YELLOW_ARROW, "traffic_off", "traffic_yellow_110", "traffic_off", "traffic_green_130");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.BLINKING_YELLOW_ARROW, "traffic_off", "traffic_yellow_111", "traffic_off", "traffic_green_130");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.GREEN_ARROW, "traffic_off", "traffic_off", "traffic_green_110", "traffic_green_130");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.BLINKING_GREEN_ARROW, "traffic_off", "traffic_off", "traffic_green_111", "traffic_green_130");

		// The _BLINK colors repeat the five arrow rows above, with the arrow slot switched from
		// traffic_green_130 to traffic_green_131, the same ending-in-1 form that the blinking main
		// colors use.
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.RED_ARROW_BLINK, "traffic_red_110", "traffic_off", "traffic_off", "traffic_green_131");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.YELLOW_ARROW_BLINK, "traffic_off", "traffic_yellow_110", "traffic_off", "traffic_green_131");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.BLINKING_YELLOW_ARROW_BLINK, "traffic_off", "traffic_yellow_111", "traffic_off", "traffic_green_131");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.GREEN_ARROW_BLINK, "traffic_off", "traffic_off", "traffic_green_110", "traffic_green_131");
		TrafficLightStates4L.trafficLight4Left(this, ModBlocks.TRAFFIC_LEFT4, TrafficLightColors.BLINKING_GREEN_ARROW_BLINK, "traffic_off", "traffic_off", "traffic_green_111", "traffic_green_131");

		// Same sixteen colors as TRAFFIC_LEFT4, written through TrafficLightStates4R, with the
		// arrow slot using traffic_green_140 and traffic_green_141 instead of 130 and 131.
		trafficLightBlockstate(ModBlocks.TRAFFIC_RIGHT4);
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.RED, "traffic_red_110", "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_110", "traffic_off", "traffic_off");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_111", "traffic_off", "traffic_off");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_110", "traffic_off");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_111", "traffic_off");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.RED_ARROW, "traffic_red_110", "traffic_off", "traffic_off", "traffic_green_140");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.YELLOW_ARROW, "traffic_off", "traffic_yellow_110", "traffic_off", "traffic_green_140");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.BLINKING_YELLOW_ARROW, "traffic_off", "traffic_yellow_111", "traffic_off", "traffic_green_140");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.GREEN_ARROW, "traffic_off", "traffic_off", "traffic_green_110", "traffic_green_140");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.BLINKING_GREEN_ARROW, "traffic_off", "traffic_off", "traffic_green_111", "traffic_green_140");

		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.RED_ARROW_BLINK, "traffic_red_110", "traffic_off", "traffic_off", "traffic_green_141");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.YELLOW_ARROW_BLINK, "traffic_off", "traffic_yellow_110", "traffic_off", "traffic_green_141");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.BLINKING_YELLOW_ARROW_BLINK, "traffic_off", "traffic_yellow_111", "traffic_off", "traffic_green_141");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.GREEN_ARROW_BLINK, "traffic_off", "traffic_off", "traffic_green_110", "traffic_green_141");
		TrafficLightStates4R.trafficLight4Right(this, ModBlocks.TRAFFIC_RIGHT4, TrafficLightColors.BLINKING_GREEN_ARROW_BLINK, "traffic_off", "traffic_off", "traffic_green_111", "traffic_green_141");

		// Three-lamp lights take only the six base colors. For lights whose getLightCount() is
		// below 4, trafficLightBlockstate maps any state ID above 5 to model 0.
		trafficLightBlockstate(ModBlocks.TRAFFIC_LEFT31);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT31, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT31, TrafficLightColors.RED, "traffic_red_130", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT31, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_130", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT31, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_131", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT31, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_130");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT31, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_131");

		// The three-lamp lights differ only in texture number: 130/131 for LEFT31, then 140/141,
		// 150/151, 160/161, 170/171, 180/181, 120/121 and 110/111 for the lights that follow, in
		// order.
		trafficLightBlockstate(ModBlocks.TRAFFIC_RIGHT31);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT31, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT31, TrafficLightColors.RED, "traffic_red_140", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT31, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_140", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT31, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_141", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT31, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_140");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT31, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_141");

		trafficLightBlockstate(ModBlocks.TRAFFIC_LEFT32);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT32, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT32, TrafficLightColors.RED, "traffic_red_150", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT32, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_150", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT32, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_151", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT32, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_150");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT32, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_151");

		trafficLightBlockstate(ModBlocks.TRAFFIC_RIGHT32);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT32, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT32, TrafficLightColors.RED, "traffic_red_160", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT32, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_160", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT32, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_161", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT32, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_160");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT32, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_161");

		trafficLightBlockstate(ModBlocks.TRAFFIC_REGULAR_LEFT);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_LEFT, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_LEFT, TrafficLightColors.RED, "traffic_red_170", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_LEFT, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_170", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_LEFT, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_171", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_LEFT, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_170");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_LEFT, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_171");

		trafficLightBlockstate(ModBlocks.TRAFFIC_REGULAR_RIGHT);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_RIGHT, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_RIGHT, TrafficLightColors.RED, "traffic_red_180", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_RIGHT, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_180", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_RIGHT, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_181", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_RIGHT, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_180");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_RIGHT, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_181");

		trafficLightBlockstate(ModBlocks.TRAFFIC_REGULAR_STRAIGHT);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_STRAIGHT, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_STRAIGHT, TrafficLightColors.RED, "traffic_red_120", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_STRAIGHT, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_120", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_STRAIGHT, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_121", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_STRAIGHT, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_120");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR_STRAIGHT, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_121");

		trafficLightBlockstate(ModBlocks.TRAFFIC_REGULAR3);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR3, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR3, TrafficLightColors.RED, "traffic_red_110", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR3, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_110", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR3, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_111", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR3, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_110");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_REGULAR3, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_111");

		// The temporary light writes its variant map with temporaryTrafficLightBlockstate and its
		// per-color models with trafficLightTemp, using underground_* textures with a "_blink"
		// suffix instead of the numbered traffic textures.
		temporaryTrafficLightBlockstate(ModBlocks.TRAFFIC_TEMPORARY);
		TrafficLightStates3.trafficLightTemp(this, ModBlocks.TRAFFIC_TEMPORARY, TrafficLightColors.OFF, "underground_off", "underground_off", "underground_off");
		TrafficLightStates3.trafficLightTemp(this, ModBlocks.TRAFFIC_TEMPORARY, TrafficLightColors.RED, "underground_red", "underground_off", "underground_off");
		TrafficLightStates3.trafficLightTemp(this, ModBlocks.TRAFFIC_TEMPORARY, TrafficLightColors.YELLOW, "underground_off", "underground_yellow", "underground_off");
		TrafficLightStates3.trafficLightTemp(this, ModBlocks.TRAFFIC_TEMPORARY, TrafficLightColors.BLINKING_YELLOW, "underground_off", "underground_yellow_blink", "underground_off");
		TrafficLightStates3.trafficLightTemp(this, ModBlocks.TRAFFIC_TEMPORARY, TrafficLightColors.GREEN, "underground_off", "underground_off", "underground_green");
		TrafficLightStates3.trafficLightTemp(this, ModBlocks.TRAFFIC_TEMPORARY, TrafficLightColors.BLINKING_GREEN, "underground_off", "underground_off", "underground_green_blink");

		// Transport lights use textures numbered in the 400s.
		trafficLightBlockstate(ModBlocks.TRAFFIC_TRANSPORT3);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT3, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT3, TrafficLightColors.RED, "traffic_red_410", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT3, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_410", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT3, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_411", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT3, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_410");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT3, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_411");

		trafficLightBlockstate(ModBlocks.TRAFFIC_TRANSPORT32);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT32, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT32, TrafficLightColors.RED, "traffic_red_420", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT32, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_420", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT32, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_421", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT32, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_410");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TRANSPORT32, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_411");

		// The directional transport lights share the 410/411 red and yellow textures and differ
		// only in the green texture: 450, 460, 430 and 440, in the order below.
		trafficLightBlockstate(ModBlocks.TRAFFIC_LEFT_TRANSPORT31);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT31, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT31, TrafficLightColors.RED, "traffic_red_410", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT31, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_410", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT31, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_411", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT31, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_450");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT31, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_450");

		trafficLightBlockstate(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT31, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT31, TrafficLightColors.RED, "traffic_red_410", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT31, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_410", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT31, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_411", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT31, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_460");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT31, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_460");

		trafficLightBlockstate(ModBlocks.TRAFFIC_LEFT_TRANSPORT32);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT32, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT32, TrafficLightColors.RED, "traffic_red_410", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT32, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_410", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT32, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_411", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT32, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_430");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_LEFT_TRANSPORT32, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_430");

		trafficLightBlockstate(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT32, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT32, TrafficLightColors.RED, "traffic_red_410", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT32, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_410", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT32, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_411", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT32, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_440");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_RIGHT_TRANSPORT32, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_440");

		trafficLightBlockstate(ModBlocks.TRAFFIC_CYCLE3);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_CYCLE3, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_CYCLE3, TrafficLightColors.RED, "traffic_red_310", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_CYCLE3, TrafficLightColors.YELLOW, "traffic_off", "traffic_yellow_310", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_CYCLE3, TrafficLightColors.BLINKING_YELLOW, "traffic_off", "traffic_yellow_311", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_CYCLE3, TrafficLightColors.GREEN, "traffic_off", "traffic_off", "traffic_green_310");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_CYCLE3, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_off", "traffic_green_311");

		// Two-lamp lights get models for OFF, RED, GREEN and BLINKING_GREEN only. For lights whose
		// getLightCount() is 2, trafficLightBlockstate maps state IDs 2 and 3 to model 0.
		trafficLightBlockstate(ModBlocks.TRAFFIC_PEDESTRIAN2);
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_PEDESTRIAN2, TrafficLightColors.OFF, "traffic_off", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_PEDESTRIAN2, TrafficLightColors.RED, "traffic_red_210", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_PEDESTRIAN2, TrafficLightColors.GREEN, "traffic_off", "traffic_green_210");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_PEDESTRIAN2, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_green_211");

		trafficLightBlockstate(ModBlocks.TRAFFIC_CYCLE2);
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_CYCLE2, TrafficLightColors.OFF, "traffic_off", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_CYCLE2, TrafficLightColors.RED, "traffic_red_310", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_CYCLE2, TrafficLightColors.GREEN, "traffic_off", "traffic_green_310");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_CYCLE2, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_green_311");

		// This timer pedestrian light uses the three-lamp generator with the green textures in the
		// middle slot; the third slot stays traffic_off in every color.
		trafficLightBlockstate(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3, TrafficLightColors.RED, "traffic_red_210", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3, TrafficLightColors.GREEN, "traffic_off", "traffic_green_210", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_green_211", "traffic_off");

		trafficLightBlockstate(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2);
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2, TrafficLightColors.OFF, "traffic_off", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2, TrafficLightColors.RED, "traffic_red_210", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2, TrafficLightColors.GREEN, "traffic_off", "traffic_green_210");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_green_211");

		// The three-slot timer cycle light follows the same layout, with green in the middle slot
		// and the third slot always off.
		trafficLightBlockstate(ModBlocks.TRAFFIC_TIMER_CYCLE3);
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_CYCLE3, TrafficLightColors.OFF, "traffic_off", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_CYCLE3, TrafficLightColors.RED, "traffic_red_310", "traffic_off", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_CYCLE3, TrafficLightColors.GREEN, "traffic_off", "traffic_green_310", "traffic_off");
		TrafficLightStates3.trafficLight3(this, ModBlocks.TRAFFIC_TIMER_CYCLE3, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_green_311", "traffic_off");

		trafficLightBlockstate(ModBlocks.TRAFFIC_TIMER_CYCLE2);
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_CYCLE2, TrafficLightColors.OFF, "traffic_off", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_CYCLE2, TrafficLightColors.RED, "traffic_red_310", "traffic_off");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_CYCLE2, TrafficLightColors.GREEN, "traffic_off", "traffic_green_310");
		TrafficLightStates2.trafficLight2(this, ModBlocks.TRAFFIC_TIMER_CYCLE2, TrafficLightColors.BLINKING_GREEN, "traffic_off", "traffic_green_311");

		// Each junction light gets models for OFF, STRAIGHT and its own turn direction.
		// tramJunctionLightBlockstate sends the opposite turn state to the OFF model, so no
		// variant names a model for that state.
		tramJunctionLightBlockstate(ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT);
		TramJunctionLightStates.tramJunctionLight(this, ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT, JunctionLightStates.OFF, "traffic_off", "traffic_off");
		TramJunctionLightStates.tramJunctionLight(this, ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT, JunctionLightStates.STRAIGHT, "traffic_green_470", "traffic_off");
		TramJunctionLightStates.tramJunctionLight(this, ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT, JunctionLightStates.LEFT, "traffic_off", "traffic_green_480");

		tramJunctionLightBlockstate(ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT);
		TramJunctionLightStates.tramJunctionLight(this, ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT, JunctionLightStates.OFF, "traffic_off", "traffic_off");
		TramJunctionLightStates.tramJunctionLight(this, ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT, JunctionLightStates.STRAIGHT, "traffic_green_470", "traffic_off");
		TramJunctionLightStates.tramJunctionLight(this, ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT, JunctionLightStates.RIGHT, "traffic_off", "traffic_green_490");

		// Semaphores pass their numeric state directly, and semaphoreBlockstate reads the same
		// number from the "state" property to name block/<path>_<type>_<number>.
		// SIMPLE_TRAFFIC_LIGHT lights the second slot in state 1 and the first in state 2, the
		// reverse of SEMAPHORE_STANDARD2 below.
		semaphoreBlockstate(ModBlocks.SIMPLE_TRAFFIC_LIGHT);
		SemaphoreStates2.semaphore2(this, ModBlocks.SIMPLE_TRAFFIC_LIGHT, 0, "underground_off", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SIMPLE_TRAFFIC_LIGHT, 1, "underground_off", "underground_green");
		SemaphoreStates2.semaphore2(this, ModBlocks.SIMPLE_TRAFFIC_LIGHT, 2, "underground_red", "underground_off");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_STANDARD2);
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_STANDARD2, 0, "underground_off", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_STANDARD2, 1, "underground_green", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_STANDARD2, 2, "underground_off", "underground_red");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_CAUTION);
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_CAUTION, 0, "underground_off", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_CAUTION, 1, "underground_green", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_CAUTION, 2, "underground_off", "underground_yellow");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_SIGNAL_BARRIER);
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_SIGNAL_BARRIER, 0, "underground_off", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_SIGNAL_BARRIER, 1, "underground_white", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_SIGNAL_BARRIER, 2, "underground_off", "underground_red");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_JUNCTION);
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_JUNCTION, 0, "underground_off", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_JUNCTION, 1, "underground_blue", "underground_off");
		SemaphoreStates2.semaphore2(this, ModBlocks.SEMAPHORE_JUNCTION, 2, "underground_off", "underground_red");

		// Three-lamp semaphores use states 0 to 3: state 0 is all off, and states 1, 2 and 3 light
		// the first, second and third slot.
		semaphoreBlockstate(ModBlocks.SEMAPHORE_AUTO);
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_AUTO, 0, "underground_off", "underground_off", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_AUTO, 1, "underground_green", "underground_off", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_AUTO, 2, "underground_off", "underground_blue", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_AUTO, 3, "underground_off", "underground_off", "underground_red");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_REGULAR);
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_REGULAR, 0, "underground_off", "underground_off", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_REGULAR, 1, "underground_green", "underground_off", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_REGULAR, 2, "underground_off", "underground_yellow", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_REGULAR, 3, "underground_off", "underground_off", "underground_red");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_STANDARD3);
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_STANDARD3, 0, "underground_off", "underground_off", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_STANDARD3, 1, "underground_green", "underground_off", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_STANDARD3, 2, "underground_off", "underground_red", "underground_off");
		SemaphoreStates3.semaphore3(this, ModBlocks.SEMAPHORE_STANDARD3, 3, "underground_off", "underground_off", "underground_white");

		// Four-lamp semaphores use states 0 to 4. SEMAPHORE_FULL lights two slots only in state 3,
		// while SEMAPHORE_REPEATER lights two slots in every non-zero state.
		semaphoreBlockstate(ModBlocks.SEMAPHORE_FULL);
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_FULL, 0, "underground_off", "underground_off", "underground_off", "underground_off");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_FULL, 1, "underground_green", "underground_off", "underground_off", "underground_off");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_FULL, 2, "underground_off", "underground_yellow", "underground_off", "underground_off");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_FULL, 3, "underground_off", "underground_yellow", "underground_off", "underground_yellow");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_FULL, 4, "underground_off", "underground_off", "underground_red", "underground_off");

		semaphoreBlockstate(ModBlocks.SEMAPHORE_REPEATER);
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_REPEATER, 0, "underground_off", "underground_off", "underground_off", "underground_off");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_REPEATER, 1, "underground_green", "underground_off", "underground_green", "underground_off");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_REPEATER, 2, "underground_green", "underground_off", "underground_off", "underground_yellow");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_REPEATER, 3, "underground_off", "underground_red", "underground_green", "underground_off");
		SemaphoreStates4.semaphore4(this, ModBlocks.SEMAPHORE_REPEATER, 4, "underground_off", "underground_red", "underground_off", "underground_yellow");

		// Each bench's item is pointed at one specific block model, e.g. block/metal_bench_single,
		// through the itemModel(name, file) overload.
		SimpleStates.bench(this, ModBlocks.METAL_BENCH);
		itemModel(ModBlocks.METAL_BENCH.getId().method_12832(), "metal_bench_single");
		SimpleStates.bench(this, ModBlocks.WOODEN_BENCH);
		itemModel(ModBlocks.WOODEN_BENCH.getId().method_12832(), "wooden_bench_single");
		SimpleStates.bench(this, ModBlocks.BUS_STOP_BENCH);
		itemModel(ModBlocks.BUS_STOP_BENCH.getId().method_12832(), "bus_stop_bench_straight");

		// Six texture names are passed in a fixed order. The trolleybus light reuses
		// junction_light_off in the last position, where the tram light has its own _stop texture.
		CompactSwitchLightStates.compactSwitchLight(this, ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT, "junction_light_off", "junction_light_shadow", "junction_light_left", "junction_light_straight", "junction_light_right", "junction_light_off");
		CompactSwitchLightStates.compactSwitchLight(this, ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT, "compact_tram_traffic_light_off", "compact_tram_traffic_light_shadow", "compact_tram_traffic_light_left", "compact_tram_traffic_light_straight", "compact_tram_traffic_light_right", "compact_tram_traffic_light_stop");

		// Standalone item models: itemModel(block) parents block/<path>, simpleItemModel uses a
		// flat item/<path> texture, and multiLayerItemModel adds an overlay layer.
		itemModel(ModBlocks.COMPUTER);
		simpleItemModel(ModBlocks.PARKING_SPACE);
		simpleItemModel(ModBlocks.UNDERGROUND_SPEED);
		simpleItemModel(ModBlocks.TRAFFIC_POINT);
		simpleItemModel(ModBlocks.TRANSPORT_POINT);
		simpleItemModel(ModBlocks.SINGLE_ELEVATOR_BUTTON);
		simpleItemModel(ModBlocks.DOUBLE_ELEVATOR_BUTTON);
		simpleItemModel(ModBlocks.ENTRY_BARRIER);
		simpleItemModel(ModBlocks.TRAFFIC_DETECTOR);
		// For a path of "stop_sign" this would give layer0 ptm2:block/sign_stop and layer1
		// ptm2:item/stop_sign_overlay.
		multiLayerItemModel(ModBlocks.STOP_SIGN, "stop_sign_overlay");
		multiLayerItemModel(ModBlocks.PLATFORM_CLOSED_SIGN, "platform_closed_sign_overlay");
		itemModel(ModBlocks.TRAM_TRAFFIC_LIGHT);
		// The item parents the block model named <path>_off, built from the registry path at call
		// time.
		itemModel(ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.getId().method_12832(), ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.getId().method_12832() + "_off");
		itemModel(ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.getId().method_12832(), ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.getId().method_12832() + "_off");
		// Model names can include subfolders: "girder/item" resolves to ptm2:block/girder/item.
		itemModel(ModBlocks.METAL_GIRDER.getId().method_12832(), "girder/item");
		itemModel(ModBlocks.SUPPORT_FRAME);
		itemModel(ModBlocks.PLATFORM_BARRIER);
		itemModel(ModBlocks.PLATFORM_BARRIER_GATE.getId().method_12832(), "platform_barrier_r");
		itemModel(ModBlocks.PLATFORM_EDGE_SCREEN.getId().method_12832(), "pes0");
		simpleItemModel(ModBlocks.PLATFORM_DOOR);
		simpleItemModel(ModBlocks.GATE_IN);
		simpleItemModel(ModBlocks.GATE_EXIT);
		itemModel(ModBlocks.SPEED_BUMP);
		itemModel(ModBlocks.CROSSING_BUTTON.getId().method_12832(), ModBlocks.CROSSING_BUTTON.getId().method_12832() + "_off");
		itemModel(ModBlocks.ESCALATOR_SIDE.getId().method_12832(), "escalator_side_item");
		itemModel(ModBlocks.ESCALATOR_INDICATOR);
		simpleItemModel(ModBlocks.LIGHT_SWITCH);
		simpleItemModel(ModBlocks.ARROW_SIGN);
		itemModel(ModBlocks.TUNNEL_LIGHT.getId().method_12832(), "tunnel_light_wall");
		itemModel(ModBlocks.OLD_TUNNEL_LIGHT.getId().method_12832(), "old_tunnel_light_wall");
		itemModel(ModBlocks.FIRE_ALARM);

		itemModel(ModBlocks.DEPARTURE_BOARD);
		itemModel(ModBlocks.BIG_DEPARTURE_BOARD);

		itemModel(ModBlocks.WIDE_STOP_MARKER_SIGN);

		// Targets the same item name as the earlier itemModel(ModBlocks.SUPPORT_FRAME) call, this
		// time with block/support_frame/vertical as the parent.
		itemModel(ModBlocks.SUPPORT_FRAME.getId().method_12832(), "support_frame/vertical");
	}

	/**
	 * An unchecked parent reference to ptm2:block/<registry name>, so nothing checks here that the
	 * model exists. The key is looked up in class_7923.field_41175, so the block must be
	 * registered when this runs.
	 */
	public void itemModel(RegistryObject<class_2248> block){
		// simpleBlockItem writes an item model named after the block, with this file as its
		// parent.
		simpleBlockItem(block.get(), new ModelFile.UncheckedModelFile("ptm2:block/" + class_7923.field_41175.method_10221(block.get()).method_12832()));
	}

	/**
	 * Writes item model <name> whose parent is ptm2:block/<modelFileName>. The parent is resolved
	 * through models().getExistingFile rather than an unchecked file. The item name and the model
	 * name are independent, so one block model can back an item of another name.
	 */
	public void itemModel(String name, String modelFileName) {
		lenientItemModels.getBuilder(name).parent(models().getExistingFile(modLoc("block/" + modelFileName)));
	}

	/**
	 * Flat item model on vanilla item/generated whose single layer is a block texture, with sign
	 * paths renamed as follows.
	 */
	public void simpleBlockItemModel(RegistryObject<class_2248> block) {
		String name = block.getId().method_12832();
		// The +5 skips the five characters of "_sign". Example: "stop_sign" gives index 4 and base
		// "stop"; "no_sign_left" gives index 2 and base "no" + "_left" = "no_left". With no
		// "_sign" in the path, the base is the whole path.
		int signIndex = name.lastIndexOf("_sign");
		String base = (signIndex != -1) ? name.substring(0, signIndex) + name.substring(signIndex + 5) : name;
		// The prefix depends on "sign" appearing anywhere in the path, not on the "_sign" match,
		// so "signal" gives sign_signal while "stop_sign" gives sign_stop; a path without "sign"
		// uses itself as the texture name.
		String texture = name.contains("sign") ? "sign_" + base : name;
		lenientItemModels.withExistingParent(name, mcLoc("item/generated"))
				.texture("layer0", modLoc("block/" + texture));
	}

	/**
	 * Flat item model using ptm2:item/<path> as its only layer, so each such block needs a
	 * dedicated item texture.
	 */
	public void simpleItemModel(RegistryObject<class_2248> block) {
		String name = block.getId().method_12832();
		lenientItemModels.withExistingParent(name, mcLoc("item/generated"))
				.texture("layer0", modLoc("item/" + name));
	}

	/**
	 * Same layer0 naming as simpleBlockItemModel, plus a layer1 from ptm2:item/<overlayTexture>;
	 * item/generated draws higher layers over lower ones.
	 */
	public void multiLayerItemModel(RegistryObject<class_2248> block, String overlayTexture) {
		String name = block.getId().method_12832();
		// Same "_sign" cut as in simpleBlockItemModel: "platform_closed_sign" gives base
		// "platform_closed" and texture sign_platform_closed.
		int signIndex = name.lastIndexOf("_sign");
		String base = (signIndex != -1) ? name.substring(0, signIndex) + name.substring(signIndex + 5) : name;
		String texture = name.contains("sign") ? "sign_" + base : name;
		lenientItemModels.withExistingParent(name, mcLoc("item/generated"))
				.texture("layer0", modLoc("block/" + texture))
				.texture("layer1", modLoc("item/" + overlayTexture));
	}

	/**
	 * Builds two item models: <path> with the plain item texture, and <path>_building with the
	 * overlay drawn both under and over that texture. The override on the first switches to the
	 * _building model once the item's building predicate, the resource PTM.asResource builds from
	 * "ptm2" and "building", reaches 0.75.
	 */
	public void toolItemWithOverlay(RegistryObject<class_2248> block, String overlay) {
		String name = block.getId().method_12832();
		lenientItemModels.withExistingParent(name, mcLoc("item/generated"))
				.texture("layer0", modLoc("item/" + name))
				.override().predicate(PTM.asResource("ptm2", "building"), 0.75f)
				.model(new ModelFile.UncheckedModelFile(modLoc("item/" + name + "_building"))).end();
		// Written in the same call, so the unchecked override target named above is generated
		// alongside it. The overlay sits in layers 0 and 2, around the item texture in layer 1.
		lenientItemModels.withExistingParent(name + "_building", mcLoc("item/generated"))
				.texture("layer0", modLoc("item/" + overlay))
				.texture("layer1", modLoc("item/" + name))
				.texture("layer2", modLoc("item/" + overlay));
	}

	/**
	 * Full cube with the block's own block/<path> texture on every face, as Forge's cubeAll
	 * derives it from the registry name; the item then parents the resulting model.
	 */
	private void block(RegistryObject<class_2248> block){
		simpleBlock(block.get(), cubeAll(block.get()));
		itemModel(block);
	}

	/**
	 * Drops "_stairs" from the path to find the texture, e.g. "brick_stairs" would use
	 * ptm2:block/brick, and stairsBlock uses that one texture for sides, top and bottom. The cast
	 * relies on the caller's class_2510 check.
	 */
	private void stairs(RegistryObject<class_2248> block){
		String name = block.getId().method_12832().replace("_stairs", "");
		class_2960 texture = PTM.asResource("block/" + name);
		stairsBlock((class_2510) block.get(), texture);
		//Add flat item models for this kind of stairs here
		itemModel(block);
	}

	/**
	 * Custom slab models for the wool and concrete slabs. One slab type gets two stacked 4-pixel
	 * elements filling y 0 to 8, another gets the same stack at y 8 to 16, and any other type uses
	 * the vanilla full block named by the path without "_slab". Textures always come from the
	 * vanilla namespace, e.g. "white_wool_slab" uses minecraft:block/white_wool.
	 */
	public void slabExtended(RegistryObject<class_2248> block){
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates((state) -> {
			// The slab type is read from class_2482.field_11501 on each state, and it also
			// supplies the model-name suffix.
			class_2771 type = (class_2771)state.method_11654(class_2482.field_11501);
			String texture = name.replace("_slab", "");
			// The model name is <path>_<type in lower case>; a type whose toString is "BOTTOM"
			// produces the <path>_bottom that the item model refers to at the end.
			String fName = name + "_" + type.toString().toLowerCase();
			ModelFile slab;

			// Side faces of the lower element take texture rows 12 to 16 and those of the upper
			// element rows 0 to 4. The 8-pixel side therefore shows the bottom quarter of the
			// texture under its top quarter, while the top and bottom faces use the whole texture.
			if (type == class_2771.field_12681){
				models().withExistingParent(fName, mcLoc("block/cube"))
						.texture("0", mcLoc("block/" + texture))
						.texture("particle", mcLoc("block/" + texture))
						.element().from(0, 0, 0).to(16, 4, 16)
						.face(class_2350.field_11043).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11034).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11035).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11039).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11036).uvs(0, 0, 16, 16).texture("#0").end()
						.face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#0").end()
						.end()
						.element().from(0, 4, 0).to(16, 8, 16)
						.face(class_2350.field_11043).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11034).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11035).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11039).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11036).uvs(0, 0, 16, 16).texture("#0").end()
						.face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#0").end()
						.end();
				// Referenced through modLoc because models() writes into the ptm2 namespace, even
				// though the texture it uses is vanilla.
				slab = new ModelFile.UncheckedModelFile(modLoc("block/" + fName));
			} else if (type == class_2771.field_12679){
				// Same element layout and UVs as the branch above, shifted up by 8 pixels.
				models().withExistingParent(fName, mcLoc("block/cube"))
						.texture("0", mcLoc("block/" + texture))
						.texture("particle", mcLoc("block/" + texture))
						.element().from(0, 8, 0).to(16, 12, 16)
						.face(class_2350.field_11043).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11034).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11035).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11039).uvs(0, 12, 16, 16).texture("#0").end()
						.face(class_2350.field_11036).uvs(0, 0, 16, 16).texture("#0").end()
						.face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#0").end()
						.end()
						.element().from(0, 12, 0).to(16, 16, 16)
						.face(class_2350.field_11043).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11034).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11035).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11039).uvs(0, 0, 16, 4).texture("#0").end()
						.face(class_2350.field_11036).uvs(0, 0, 16, 16).texture("#0").end()
						.face(class_2350.field_11033).uvs(0, 0, 16, 16).texture("#0").end()
						.end();
				slab = new ModelFile.UncheckedModelFile(modLoc("block/" + fName));
			} else {
				// The remaining type reuses the vanilla full block, e.g.
				// minecraft:block/white_wool, so no model is generated for it.
				fName = name.replace("_slab", "");
				slab = new ModelFile.UncheckedModelFile(mcLoc("block/" + fName));
			}
			// The variant depends only on the slab type, so any other state property maps to the
			// same unrotated model.
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(slab).buildLast()};
		});
		// The item uses the lower-half model, named <path>_bottom.
		itemModel(name, name + "_bottom");
	}

	/**
	 * Standard Forge slab: the path without "_slab" names both the full-block model used for the
	 * double state and the texture, e.g. "asphalt_slab" uses ptm2:block/asphalt for both. That
	 * full-block model is referenced, not generated here, and the cast throws unless the block is
	 * a class_2482.
	 */
	public void slab(RegistryObject<class_2248> block){
		String name = block.getId().method_12832().replace("_slab", "");
		slabBlock((class_2482) block.get(), modLoc("block/" + name), modLoc("block/" + name));
		itemModel(block);
	}

	/**
	 * Maps a lamp texture name to a shadow texture. Any name containing "_4" returns
	 * traffic_green_401 when it ends in 1 and traffic_green_400 otherwise, whatever its color.
	 * Every other name loses all its digits and gets "00" plus a blink digit, with an extra "_"
	 * when it ends in "off": traffic_red_110 gives traffic_red_000, traffic_green_111 gives
	 * traffic_green_001, and traffic_off gives traffic_off_000.
	 */
	public String shadowTexture(String texture){
		// Blink is judged by the last character alone.
		boolean blink = false;
		if (texture.endsWith("1")){ blink = true; }
		boolean off = false;
		if (texture.endsWith("off")){ off = true; }

		// Tested before the digits are stripped, since stripping would remove the 4.
		if (texture.contains("_4")){
			if (texture.endsWith("1")){ return "traffic_green_401"; }
			return "traffic_green_400";
		} else {
			// Removes every digit in the name, not only the trailing number.
			texture = texture.replace("0", "");
			texture = texture.replace("1", "");
			texture = texture.replace("2", "");
			texture = texture.replace("3", "");
			texture = texture.replace("4", "");
			texture = texture.replace("5", "");
			texture = texture.replace("6", "");
			texture = texture.replace("7", "");
			texture = texture.replace("8", "");
			texture = texture.replace("9", "");
			return texture + (off ? "_" : "") + "00" + (blink ? "1" : "0");
		}
	}

	/**
	 * Maps states onto hand-made models named after the registry path and points the item at
	 * block/<path> without checking that the file exists; no model geometry is generated here.
	 */
	public void noBlockModel(RegistryObject<class_2248> block){
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates((state) -> {
			// ROAD_CLOSED picks the "_s" model from RoadClosed.SLAB and turns by
			// Rotation8.rotInDegrees instead of by FACING.
			if (block.equals(ModBlocks.ROAD_CLOSED)) {
				String slab = state.method_11654(RoadClosed.SLAB)?"_s":"";
				int rotation = Rotation8.rotInDegrees(state);
				ModelFile roadClosedModel = new ModelFile.UncheckedModelFile(modLoc("block/" + name + slab));
				return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(roadClosedModel).rotationY(rotation).buildLast()};
			}
			// Blocks with both FACING and RoadClosed.SLAB use the "_s" model on slab states.
			// Railway ends rotate by FACING as it is, while all others rotate by FACING after
			// method_10153, so the two groups are turned differently for the same FACING.
			if (state.method_28498(BBDirectional.FACING) && state.method_28498(RoadClosed.SLAB)) {
				String slab = state.method_11654(RoadClosed.SLAB)?"_s":"";
				class_2350 facing = state.method_11654(BBDirectional.FACING).method_10153();
				if (block.equals(ModBlocks.RAILWAY_END)) {
					facing = state.method_11654(BBDirectional.FACING);
				} else if (block.equals(ModBlocks.OLD_RAILWAY_END)){
					facing = state.method_11654(BBDirectional.FACING);
				}
				ModelFile signModel = new ModelFile.UncheckedModelFile(modLoc("block/" + name + slab));
				return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(signModel).rotationY((int) facing.method_10144()).buildLast()};
			} else if (state.method_28498(BBDirectional.FACING)) {
				class_2350 facing = state.method_11654(BBDirectional.FACING).method_10153();
				ModelFile clockModel = new ModelFile.UncheckedModelFile(modLoc("block/" + name));
				return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(clockModel).rotationY((int) facing.method_10144()).buildLast()};
			}
			// States with neither property share one unrotated model.
			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/" + name));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).buildLast()};
		});
		itemModel(block);
	}

	/**
	 * Writes a block model parented to vanilla block/air with a cutout render type and only the
	 * particle texture ptm2:block/<path>, maps every state to it, and gives the item a flat
	 * item/<path> texture.
	 */
	public void blockWithParticles(RegistryObject<class_2248> block){
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates((state) -> {
			models().withExistingParent(name, mcLoc("block/air"))
					.renderType("cutout")
					.texture("particle", modLoc("block/" + name));
			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/" + name));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).buildLast()};
		});
		simpleItemModel(block);

	}

	/**
	 * Each state maps to block/<path>_<ID> when straight or block/<path>45_<ID> when Rotation8
	 * reports a diagonal, with no underscore before 45, turned by Rotation8.rotInDegrees. ID is
	 * getTemporaryID() of TemporaryTrafficLight.STATE, so ID 2 on a diagonal would name
	 * <path>45_2. The item parents <path>_1.
	 */
	public void temporaryTrafficLightBlockstate(RegistryObject<class_2248> block) {
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates(state -> {
			int rot = Rotation8.rotInDegrees(state);
			boolean diagonal = Rotation8.diagonal(state);
			int ID = state.method_11654(TemporaryTrafficLight.STATE).getTemporaryID();
			String position = diagonal ? "45_" : "_";
			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/" + name + position + ID));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rot).buildLast()};
		});
		lenientItemModels.getBuilder(name).parent(new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_1")));
	}
	/**
	 * Every state shares the single block/traffic_point model whatever the block's name, turned by
	 * Rotation8. No item model is written here; TRANSPORT_POINT gets one later from
	 * simpleItemModel.
	 */
	public void trafficPointBlockstate(RegistryObject<class_2248> block) {
		getVariantBuilder(block.get()).forAllStates(state -> {
			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/traffic_point"));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(Rotation8.rotInDegrees(state)).buildLast()};
		});
	}
	/**
	 * Names each state's model block/<path>_<attachment>_<ID>, turned by Rotation8.rotInDegrees.
	 * Diagonal states add "45" to the attachment only for WALL, POST and CENTER; other attachments
	 * keep their straight model and rely on the rotation alone. Example: a diagonal POST state
	 * with ID 4 names <path>_<attachment>45_4.
	 */
	public void trafficLightBlockstate(RegistryObject<class_2248> block) {
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates(state -> {
			int rot = Rotation8.rotInDegrees(state);
			boolean diagonal = Rotation8.diagonal(state);
			TrafficLightStates attachment = state.method_11654(TrafficLight.ATTACHMENT);
			int ID = state.method_11654(TrafficLight.STATE).getID();
			String attach = attachment.method_15434();
			if ((attachment == TrafficLightStates.WALL || attachment == TrafficLightStates.POST || attachment == TrafficLightStates.CENTER) && diagonal) {
				attach += "45";
			}

			// Only TrafficLight blocks have their IDs clamped; any other block uses the ID as
			// read.
			if (block.get() instanceof TrafficLight trafficLight) {
				int lightCount = trafficLight.getLightCount();
				// On lights with fewer than four lamps, IDs above 5 fall back to 0, so a
				// three-lamp light in state 8 would name <path>_<attachment>_0.
				if (lightCount < 4) {
					if (ID > 5) {
						ID = 0;
					}
				}

				// Two-lamp lights also fold IDs 2 and 3 into 0, which leaves 0, 1, 4 and 5 as the
				// non-negative IDs their variants can name.
				if(lightCount == 2){
					if(ID == 2 || ID == 3){
						ID = 0;
					}
				}
			}

			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_" + attach + "_" + ID));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rot).buildLast()};
		});
		// The item parents block/<path>_center_1.
		lenientItemModels.getBuilder(name).parent(new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_center_1")));
	}

	/**
	 * Each state maps to block/<path>_<TYPE string>_<state>. The number comes from the integer
	 * "state" property through PTMBlock.getIProperty and matches the numbers passed to the
	 * Semaphore*States generators. Rotation comes from FACING after method_10153, and no "45"
	 * model is named. The item parents block/<path>_right_1.
	 */
	public void semaphoreBlockstate(RegistryObject<class_2248> block) {
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates(state -> {
			class_2350 facing = state.method_11654(BBDirectional.FACING).method_10153();
			SemaphoreStates attachment = state.method_11654(Semaphore.TYPE);
			int ID = PTMBlock.getIProperty("state", state);
			String attach = attachment.method_15434();

			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_" + attach + "_" + ID));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY((int) facing.method_10144()).buildLast()};
		});
		lenientItemModels.getBuilder(name).parent(new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_right_1")));
	}

	/**
	 * Same naming and diagonal rule as trafficLightBlockstate, but the ID comes from
	 * TramJunctionLight.STATE. The block is cast to TramJunctionLight, so it must be one. The item
	 * parents block/<path>_center_2.
	 */
	public void tramJunctionLightBlockstate(RegistryObject<class_2248> block) {
		String name = block.getId().method_12832();
		getVariantBuilder(block.get()).forAllStates(state -> {
			int rot = Rotation8.rotInDegrees(state);
			boolean diagonal = Rotation8.diagonal(state);
			TrafficLightStates attachment = state.method_11654(TrafficLight.ATTACHMENT);
			int ID = state.method_11654(TramJunctionLight.STATE).getID();
			TramJunctionLight junctionLight = (TramJunctionLight) block.get();
			// A left light in the RIGHT state, or a right light in the LEFT state, is drawn with
			// the OFF model, so each light only needs models for OFF, STRAIGHT and its own side.
			if ((junctionLight.left && ID == JunctionLightStates.RIGHT.getID()) || (!junctionLight.left && ID == JunctionLightStates.LEFT.getID())) {
				ID = JunctionLightStates.OFF.getID();
			}
			String attach = attachment.method_15434();
			if ((attachment == TrafficLightStates.WALL || attachment == TrafficLightStates.POST || attachment == TrafficLightStates.CENTER) && diagonal) {
				attach += "45";
			}

			ModelFile model = new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_" + attach + "_" + ID));
			return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rot).buildLast()};
		});
		lenientItemModels.getBuilder(name).parent(new ModelFile.UncheckedModelFile(modLoc("block/" + name + "_center_2")));
	}

}
