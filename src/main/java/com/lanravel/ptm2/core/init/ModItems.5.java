package com.lanravel.ptm2.core.init;
import com.lanravel.ptm2.objects.items.CarItem;
import com.lanravel.ptm2.objects.items.ComingSoonItem;
import com.lanravel.ptm2.objects.items.ReadInAntenna;
import com.lanravel.ptm2.objects.items.ScooterItem;
import com.lanravel.ptm2.objects.items.TransportItem;
import com.lanravel.ptm2.objects.items.TunnelingMachine;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorTool;
import com.lanravel.ptm2.objects.items.tools.platform.PlatformTool;
import com.lanravel.ptm2.objects.items.tools.road.RoadTool;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkTool;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketTool;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTool;
import com.lanravel.ptm2.objects.items.tools.underground_entrance.UndergroundEntrance;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionTool;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

/**
 * Declares every item of the "ptm2" namespace as a static field, each registered through ITEMS.
 * Static initializers run in the order they are written, so the register calls happen in this
 * file's order.
 */
public class ModItems {
	/**
	 * This field must stay above every other field. Java initializes static fields in the order
	 * they are written, so any register call placed above this line would run while ITEMS is still
	 * null and throw a NullPointerException.
	 */
	public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");
	/**
	 * The block is read inside the supplier, so ModBlocks.METAL_BENCH.get() runs only when the
	 * supplier runs, not when this class is loaded. The same holds for the other five block-backed
	 * entries below. Each id passed to register must stay distinct within ITEMS, or two entries
	 * claim the same name.
	 */
	public static final RegistryObject<class_1747> METAL_BENCH = ITEMS.register("metal_bench", () -> new class_1747(ModBlocks.METAL_BENCH.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> WOODEN_BENCH = ITEMS.register("wooden_bench", () -> new class_1747(ModBlocks.WOODEN_BENCH.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> BUS_STOP_BENCH = ITEMS.register("bus_stop_bench", () -> new class_1747(ModBlocks.BUS_STOP_BENCH.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> OLD_BIN = ITEMS.register("old_bin", () -> new class_1747(ModBlocks.OLD_BIN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> MODERN_LIGHT_BIN = ITEMS.register("modern_light_bin", () -> new class_1747(ModBlocks.MODERN_LIGHT_BIN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> MODERN_DARK_BIN = ITEMS.register("modern_dark_bin", () -> new class_1747(ModBlocks.MODERN_DARK_BIN.get(), new class_1792.class_1793()));

	/**
	 * method_7889(1) is chained only for the sidewalk, road, escalator, stop pocket and read-in
	 * antenna tools. The remaining tools below pass settings without it, so adding or dropping
	 * that call changes only the item it is written on.
	 */
	public static final RegistryObject<class_1792> SIDEWALK_TOOL = ITEMS.register("sidewalk_tool", () -> new SidewalkTool(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> ROAD_TOOL = ITEMS.register("road_tool", () -> new RoadTool(new class_1792.class_1793().method_7889(1)));
	/**
	 * Unlike the neighbouring tools, this one gets no method_7889(1) call. The same is true for
	 * the waiting pavilion, the underground entrance and the tunnelling machine.
	 */
	public static final RegistryObject<class_1792> STREETLAMP_TOOL = ITEMS.register("streetlamp_tool", () -> new StreetlampTool(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> ESCALATOR_TOOL = ITEMS.register("escalator_tool", () -> new EscalatorTool(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> TRANSPORT_STOP_POCKET_TOOL = ITEMS.register("transport_stop_pocket_tool", () -> new TransportStopPocketTool(new class_1792.class_1793().method_7889(1)));
	/**
	 * The field, the id and the class name differ here: READ_IN_ANTENNA is registered as
	 * "read_in_antenna" with the ReadInAntenna class. Only the id string decides the registered
	 * name.
	 */
	public static final RegistryObject<class_1792> READ_IN_ANTENNA = ITEMS.register("read_in_antenna", () -> new ReadInAntenna(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> WAITING_PAVILION = ITEMS.register("waiting_pavilion", () -> new WaitingPavilionTool(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> UNDERGROUND_STATION_ENTRANCE = ITEMS.register("underground_station_entrance", () -> new UndergroundEntrance(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> TUNNELLING_MACHINE = ITEMS.register("tunnelling_machine", () -> new TunnelingMachine(new class_1792.class_1793()));
	/**
	 * All four platform items share PlatformTool and differ only in the number. The mapping is 1
	 * for left railway, 2 for right railway, 3 for left underground and 4 for right underground.
	 * Changing a number swaps which platform the item places, while its id stays the same.
	 */
	public static final RegistryObject<class_1792> LEFT_RAILWAY_PLATFORM = ITEMS.register("left_railway_platform", () -> new PlatformTool(1, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> RIGHT_RAILWAY_PLATFORM = ITEMS.register("right_railway_platform", () -> new PlatformTool(2, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> LEFT_UNDERGROUND_PLATFORM = ITEMS.register("left_underground_platform", () -> new PlatformTool(3, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> RIGHT_UNDERGROUND_PLATFORM = ITEMS.register("right_underground_platform", () -> new PlatformTool(4, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> SCOOTER = ITEMS.register("scooter", () -> new ScooterItem(new class_1792.class_1793()));

	/**
	 * Each CarItem gets the model code, a colour and a flag. The flag is true for every id ending
	 * in _a and false for every id ending in _m, so the suffix and the flag must change together.
	 * Each model has 5 colours times 2 flag values, which gives 10 entries: white, black, green,
	 * blue and red, first with true, then with false.
	 */
	public static final RegistryObject<class_1792> PTM_0201_WHITE_A = ITEMS.register("ptm_0201_white_a", () -> new CarItem(new class_1792.class_1793(), "0201", "white", true));
	public static final RegistryObject<class_1792> PTM_0201_BLACK_A = ITEMS.register("ptm_0201_black_a", () -> new CarItem(new class_1792.class_1793(), "0201", "black", true));
	public static final RegistryObject<class_1792> PTM_0201_GREEN_A = ITEMS.register("ptm_0201_green_a", () -> new CarItem(new class_1792.class_1793(), "0201", "green", true));
	public static final RegistryObject<class_1792> PTM_0201_BLUE_A = ITEMS.register("ptm_0201_blue_a", () -> new CarItem(new class_1792.class_1793(), "0201", "blue", true));
	public static final RegistryObject<class_1792> PTM_0201_RED_A = ITEMS.register("ptm_0201_red_a", () -> new CarItem(new class_1792.class_1793(), "0201", "red", true));
	public static final RegistryObject<class_1792> PTM_0201_WHITE_M = ITEMS.register("ptm_0201_white_m", () -> new CarItem(new class_1792.class_1793(), "0201", "white", false));
	public static final RegistryObject<class_1792> PTM_0201_BLACK_M = ITEMS.register("ptm_0201_black_m", () -> new CarItem(new class_1792.class_1793(), "0201", "black", false));
	public static final RegistryObject<class_1792> PTM_0201_GREEN_M = ITEMS.register("ptm_0201_green_m", () -> new CarItem(new class_1792.class_1793(), "0201", "green", false));
	public static final RegistryObject<class_1792> PTM_0201_BLUE_M = ITEMS.register("ptm_0201_blue_m", () -> new CarItem(new class_1792.class_1793(), "0201", "blue", false));
	public static final RegistryObject<class_1792> PTM_0201_RED_M = ITEMS.register("ptm_0201_red_m", () -> new CarItem(new class_1792.class_1793(), "0201", "red", false));

	/**
	 * Model "0203" repeats the ten-entry pattern of "0201". Only the code string differs, and it
	 * must match the number in the id.
	 */
	public static final RegistryObject<class_1792> PTM_0203_WHITE_A = ITEMS.register("ptm_0203_white_a", () -> new CarItem(new class_1792.class_1793(), "0203", "white", true));
	public static final RegistryObject<class_1792> PTM_0203_BLACK_A = ITEMS.register("ptm_0203_black_a", () -> new CarItem(new class_1792.class_1793(), "0203", "black", true));
	public static final RegistryObject<class_1792> PTM_0203_GREEN_A = ITEMS.register("ptm_0203_green_a", () -> new CarItem(new class_1792.class_1793(), "0203", "green", true));
	public static final RegistryObject<class_1792> PTM_0203_BLUE_A = ITEMS.register("ptm_0203_blue_a", () -> new CarItem(new class_1792.class_1793(), "0203", "blue", true));
	public static final RegistryObject<class_1792> PTM_0203_RED_A = ITEMS.register("ptm_0203_red_a", () -> new CarItem(new class_1792.class_1793(), "0203", "red", true));
	public static final RegistryObject<class_1792> PTM_0203_WHITE_M = ITEMS.register("ptm_0203_white_m", () -> new CarItem(new class_1792.class_1793(), "0203", "white", false));
	public static final RegistryObject<class_1792> PTM_0203_BLACK_M = ITEMS.register("ptm_0203_black_m", () -> new CarItem(new class_1792.class_1793(), "0203", "black", false));
	public static final RegistryObject<class_1792> PTM_0203_GREEN_M = ITEMS.register("ptm_0203_green_m", () -> new CarItem(new class_1792.class_1793(), "0203", "green", false));
	public static final RegistryObject<class_1792> PTM_0203_BLUE_M = ITEMS.register("ptm_0203_blue_m", () -> new CarItem(new class_1792.class_1793(), "0203", "blue", false));
	public static final RegistryObject<class_1792> PTM_0203_RED_M = ITEMS.register("ptm_0203_red_m", () -> new CarItem(new class_1792.class_1793(), "0203", "red", false));

	/**
	 * The string given to TransportItem equals the digits of the id. For example, "ptm_1130"
	 * passes "1130". A new entry has to keep the two in step, because nothing here derives one
	 * from the other.
	 */
	public static final RegistryObject<class_1792> PTM_1130 = ITEMS.register("ptm_1130", () -> new TransportItem(new class_1792.class_1793(), "1130"));
	public static final RegistryObject<class_1792> PTM_1140 = ITEMS.register("ptm_1140", () -> new TransportItem(new class_1792.class_1793(), "1140"));
	public static final RegistryObject<class_1792> PTM_1150 = ITEMS.register("ptm_1150", () -> new TransportItem(new class_1792.class_1793(), "1150"));
	public static final RegistryObject<class_1792> PTM_1151 = ITEMS.register("ptm_1151", () -> new TransportItem(new class_1792.class_1793(), "1151"));
	public static final RegistryObject<class_1792> PTM_1155 = ITEMS.register("ptm_1155", () -> new TransportItem(new class_1792.class_1793(), "1155"));
	public static final RegistryObject<class_1792> PTM_1156 = ITEMS.register("ptm_1156", () -> new TransportItem(new class_1792.class_1793(), "1156"));
	public static final RegistryObject<class_1792> PTM_1160 = ITEMS.register("ptm_1160", () -> new TransportItem(new class_1792.class_1793(), "1160"));
	public static final RegistryObject<class_1792> PTM_1161 = ITEMS.register("ptm_1161", () -> new TransportItem(new class_1792.class_1793(), "1161"));
	public static final RegistryObject<class_1792> PTM_1210 = ITEMS.register("ptm_1210", () -> new TransportItem(new class_1792.class_1793(), "1210"));
	public static final RegistryObject<class_1792> PTM_1235 = ITEMS.register("ptm_1235", () -> new TransportItem(new class_1792.class_1793(), "1235"));
	public static final RegistryObject<class_1792> PTM_1236 = ITEMS.register("ptm_1236", () -> new TransportItem(new class_1792.class_1793(), "1236"));
	public static final RegistryObject<class_1792> PTM_1240 = ITEMS.register("ptm_1240", () -> new TransportItem(new class_1792.class_1793(), "1240"));
	public static final RegistryObject<class_1792> PTM_1241 = ITEMS.register("ptm_1241", () -> new TransportItem(new class_1792.class_1793(), "1241"));
	public static final RegistryObject<class_1792> PTM_1250 = ITEMS.register("ptm_1250", () -> new TransportItem(new class_1792.class_1793(), "1250"));
	public static final RegistryObject<class_1792> PTM_1251 = ITEMS.register("ptm_1251", () -> new TransportItem(new class_1792.class_1793(), "1251"));
	public static final RegistryObject<class_1792> PTM_1255 = ITEMS.register("ptm_1255", () -> new TransportItem(new class_1792.class_1793(), "1255"));
	public static final RegistryObject<class_1792> PTM_1260 = ITEMS.register("ptm_1260", () -> new TransportItem(new class_1792.class_1793(), "1260"));
	public static final RegistryObject<class_1792> PTM_1261 = ITEMS.register("ptm_1261", () -> new TransportItem(new class_1792.class_1793(), "1261"));
	public static final RegistryObject<class_1792> PTM_1280 = ITEMS.register("ptm_1280", () -> new TransportItem(new class_1792.class_1793(), "1280"));
	public static final RegistryObject<class_1792> PTM_1281 = ITEMS.register("ptm_1281", () -> new TransportItem(new class_1792.class_1793(), "1281"));
	public static final RegistryObject<class_1792> PTM_1320 = ITEMS.register("ptm_1320", () -> new TransportItem(new class_1792.class_1793(), "1320"));
	public static final RegistryObject<class_1792> PTM_1322 = ITEMS.register("ptm_1322", () -> new TransportItem(new class_1792.class_1793(), "1322"));
	public static final RegistryObject<class_1792> PTM_1350 = ITEMS.register("ptm_1350", () -> new TransportItem(new class_1792.class_1793(), "1350"));
	public static final RegistryObject<class_1792> PTM_1351 = ITEMS.register("ptm_1351", () -> new TransportItem(new class_1792.class_1793(), "1351"));
	public static final RegistryObject<class_1792> PTM_1352 = ITEMS.register("ptm_1352", () -> new TransportItem(new class_1792.class_1793(), "1352"));
	public static final RegistryObject<class_1792> PTM_1354 = ITEMS.register("ptm_1354", () -> new TransportItem(new class_1792.class_1793(), "1354"));
	public static final RegistryObject<class_1792> PTM_1355 = ITEMS.register("ptm_1355", () -> new TransportItem(new class_1792.class_1793(), "1355"));
	public static final RegistryObject<class_1792> PTM_1356 = ITEMS.register("ptm_1356", () -> new TransportItem(new class_1792.class_1793(), "1356"));
	public static final RegistryObject<class_1792> PTM_1360 = ITEMS.register("ptm_1360", () -> new TransportItem(new class_1792.class_1793(), "1360"));
	public static final RegistryObject<class_1792> PTM_1361 = ITEMS.register("ptm_1361", () -> new TransportItem(new class_1792.class_1793(), "1361"));
	public static final RegistryObject<class_1792> PTM_1362 = ITEMS.register("ptm_1362", () -> new TransportItem(new class_1792.class_1793(), "1362"));

	/**
	 * This group mixes the two kinds of entry. ComingSoonItem takes no code string, while
	 * TransportItem does. Turning one of these into a TransportItem therefore means adding the
	 * code, e.g. "2052" for "ptm_2052", as done for 2162 and 2352.
	 */
	public static final RegistryObject<class_1792> PTM_2052 = ITEMS.register("ptm_2052", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_2152 = ITEMS.register("ptm_2152", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_2162 = ITEMS.register("ptm_2162", () -> new TransportItem(new class_1792.class_1793(), "2162"));
	public static final RegistryObject<class_1792> PTM_2252 = ITEMS.register("ptm_2252", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_2262 = ITEMS.register("ptm_2262", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_2352 = ITEMS.register("ptm_2352", () -> new TransportItem(new class_1792.class_1793(), "2352"));
	public static final RegistryObject<class_1792> PTM_2362 = ITEMS.register("ptm_2362", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_2372 = ITEMS.register("ptm_2372", () -> new ComingSoonItem(new class_1792.class_1793()));

	/**
	 * The same mix applies here. 3052, 3172, 3352 and 3372 are TransportItem entries carrying
	 * their code, and the rest are ComingSoonItem entries with settings only.
	 */
	public static final RegistryObject<class_1792> PTM_3042 = ITEMS.register("ptm_3042", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_3052 = ITEMS.register("ptm_3052", () -> new TransportItem(new class_1792.class_1793(), "3052"));
	public static final RegistryObject<class_1792> PTM_3062 = ITEMS.register("ptm_3062", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_3162 = ITEMS.register("ptm_3162", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_3172 = ITEMS.register("ptm_3172", () -> new TransportItem(new class_1792.class_1793(), "3172"));
	public static final RegistryObject<class_1792> PTM_3262 = ITEMS.register("ptm_3262", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_3272 = ITEMS.register("ptm_3272", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_3352 = ITEMS.register("ptm_3352", () -> new TransportItem(new class_1792.class_1793(), "3352"));
	public static final RegistryObject<class_1792> PTM_3372 = ITEMS.register("ptm_3372", () -> new TransportItem(new class_1792.class_1793(), "3372"));

	/**
	 * The "x" in these ids and field names is a literal character of the registered name. Every
	 * entry in this group and the next one is a ComingSoonItem, so no code string is passed for
	 * any of them.
	 */
	public static final RegistryObject<class_1792> PTM_40x4 = ITEMS.register("ptm_40x4", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_41x4 = ITEMS.register("ptm_41x4", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_42x4 = ITEMS.register("ptm_42x4", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_43x4 = ITEMS.register("ptm_43x4", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_41x9 = ITEMS.register("ptm_41x9", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_42x9 = ITEMS.register("ptm_42x9", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_43x9 = ITEMS.register("ptm_43x9", () -> new ComingSoonItem(new class_1792.class_1793()));

	/**
	 * The ids run from 50x0 to 53x0 plus 51x3. Like the group above, these entries take only a
	 * fresh settings object.
	 */
	public static final RegistryObject<class_1792> PTM_50x0 = ITEMS.register("ptm_50x0", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_51x0 = ITEMS.register("ptm_51x0", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_52x0 = ITEMS.register("ptm_52x0", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_53x0 = ITEMS.register("ptm_53x0", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_51x3 = ITEMS.register("ptm_51x3", () -> new ComingSoonItem(new class_1792.class_1793()));

}
