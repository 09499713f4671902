package com.lanravel.ptm2.core.init;
import com.lanravel.ptm2.objects.items.BankCard;
import com.lanravel.ptm2.objects.items.ComingSoonItem;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.objects.items.MetalLever;
import com.lanravel.ptm2.objects.items.ModernCarKeys;
import com.lanravel.ptm2.objects.items.PedestrianSpawnEgg;
import com.lanravel.ptm2.objects.items.Smartphone;
import com.lanravel.ptm2.objects.items.TapeMeasure;
import com.lanravel.ptm2.objects.items.TransportCard;
import com.lanravel.ptm2.objects.items.TransportWrench;
import com.lanravel.ptm2.objects.items.VehicleRemoverWrench;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.PlatformArmor;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;

/**
 * Holds every item this mod registers under the "ptm2" namespace. Loading this class, even by
 * reading a single field, runs all of the register calls below, because static fields initialise
 * together in declaration order.
 */
public class ModItems {
	
	/**
	 * This must stay the first static field. Static finals initialise top to bottom, so any field
	 * declared above it would call register on a null ITEMS and fail when the class loads.
	 */
	public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");
	
	/**
	 * Each entry passes a lambda, so nothing is constructed while the class loads. The item exists
	 * only once the register invokes the supplier. The string id must be unique within ITEMS, and
	 * changing it orphans items already stored under the old id.
	 */
	public static final RegistryObject<class_1792> PTM_52x3 = ITEMS.register("ptm_52x3", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_53x3 = ITEMS.register("ptm_53x3", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_6317 = ITEMS.register("ptm_6317", () -> new ComingSoonItem(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> PTM_6318 = ITEMS.register("ptm_6318", () -> new ComingSoonItem(new class_1792.class_1793()));
	
	public static final RegistryObject<class_1792> LINKING_WIRE = ITEMS.register("linking_wire",() -> new LinkingWire(new class_1792.class_1793()));
	/**
	 * Tools, keys and the phone get method_7889(1) on their settings, while tickets and cards keep
	 * the default. Add the same call to any new single-purpose tool if it should behave like
	 * these.
	 */
	public static final RegistryObject<class_1792> METAL_LEVER = ITEMS.register("metal_lever",() -> new MetalLever(new class_1792.class_1793().method_7889(1)));
	/**
	 * The three ticket states are separate items, not data on one stack. Moving a ticket between
	 * states therefore means swapping which of these items the stack holds.
	 */
	public static final RegistryObject<class_1792> TICKET_VALID = ITEMS.register("ticket_valid",() -> new class_1792(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> TICKET_USED = ITEMS.register("ticket_used",() -> new class_1792(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> TICKET_NOT_VALID = ITEMS.register("ticket_not_valid",() -> new class_1792(new class_1792.class_1793()));
	/**
	 * Like the other cards and wrench classes, this is declared as RegistryObject<class_1792>.
	 * Callers that need TransportCard-specific methods must cast the result of get().
	 */
	public static final RegistryObject<class_1792> TRANSPORT_CARD = ITEMS.register("transport_card",() -> new TransportCard(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> BANK_CARD = ITEMS.register("bank_card",() -> new BankCard(new class_1792.class_1793()));
	public static final RegistryObject<class_1792> TRANSPORT_WRENCH = ITEMS.register("transport_wrench",() -> new TransportWrench(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> VEHICLE_REMOVER = ITEMS.register("vehicle_remover",() -> new VehicleRemoverWrench(new class_1792.class_1793().method_7889(1)));
	/**
	 * Unlike the wrenches above it, this is a plain class_1792 with no subclass. Nothing in this
	 * file gives it behaviour beyond its settings.
	 */
	public static final RegistryObject<class_1792> TECHNICAL_WRENCH = ITEMS.register("technical_wrench",() -> new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> TAPE_MEASURE = ITEMS.register("tape_measure",() -> new TapeMeasure(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> SMARTPHONE = ITEMS.register("smartphone",() -> new Smartphone(new class_1792.class_1793().method_7889(1)));
	
	/**
	 * All four bulletproof pieces share ModArmorMaterials.BULLETPROOF and differ only by the
	 * class_8051 field. Boots use field_41937, leggings field_41936, chestplate field_41935 and
	 * helmet field_41934. Keep that pairing when adding a set.
	 */
	public static final RegistryObject<class_1792> BULLETPROOF_BOOTS = ITEMS.register("bulletproof_boots",
			() -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41937, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> BULLETPROOF_LEGGINGS = ITEMS.register("bulletproof_leggings",
			() -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41936, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> BULLETPROOF_CHESTPLATE = ITEMS.register("bulletproof_chestplate",
			() -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41935, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> BULLETPROOF_HELMET = ITEMS.register("bulletproof_helmet",
			() -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41934, new class_1792.class_1793()));

	/**
	 * Only the fireproof set adds method_24359() to its settings. All four pieces carry it, and a
	 * new piece of this set needs it too so the set stays consistent.
	 */
	public static final RegistryObject<class_1792> FIREPROOF_BOOTS = ITEMS.register("fireproof_boots",
			() -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41937, new class_1792.class_1793().method_24359()));
	public static final RegistryObject<class_1792> FIREPROOF_LEGGINGS = ITEMS.register("fireproof_leggings",
			() -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41936, new class_1792.class_1793().method_24359()));
	public static final RegistryObject<class_1792> FIREPROOF_CHESTPLATE = ITEMS.register("fireproof_chestplate",
			() -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41935, new class_1792.class_1793().method_24359()));
	public static final RegistryObject<class_1792> FIREPROOF_HELMET = ITEMS.register("fireproof_helmet",
			() -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41934, new class_1792.class_1793().method_24359()));

	/**
	 * The medical and reflective vests use field_41935, the same slot value as the chestplates, so
	 * each occupies the chestplate slot.
	 */
	public static final RegistryObject<class_1792> MEDICAL_VEST = ITEMS.register("medical_vest",
			() -> PlatformArmor.create(ModArmorMaterials.MEDICAL, class_1738.class_8051.field_41935, new class_1792.class_1793()));
	
	public static final RegistryObject<class_1792> YELLOW_REFLECTIVE_VEST = ITEMS.register("yellow_reflective_vest",
			() -> PlatformArmor.create(ModArmorMaterials.TRAFFIC1, class_1738.class_8051.field_41935, new class_1792.class_1793()));
	public static final RegistryObject<class_1792> ORANGE_REFLECTIVE_VEST = ITEMS.register("orange_reflective_vest",
			() -> PlatformArmor.create(ModArmorMaterials.TRAFFIC2, class_1738.class_8051.field_41935, new class_1792.class_1793()));
	
	public static final RegistryObject<class_1792> KEYCARD = ITEMS.register("keycard", () -> new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> OLD_CAR_KEYS = ITEMS.register("old_car_keys",() -> new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final RegistryObject<class_1792> CAR_KEYS = ITEMS.register("car_keys",() -> new ModernCarKeys(new class_1792.class_1793().method_7889(1)));
	
	/**
	 * This egg receives the ModEntities.PEDESTRIAN holder itself, not its get() result.
	 * PedestrianSpawnEgg can then resolve the entity after this supplier has run.
	 */
	public static final RegistryObject<PedestrianSpawnEgg> PEDESTRIAN_SPAWN_EGG = ITEMS.register("pedestrian_spawn_egg", 
		() -> new PedestrianSpawnEgg(ModEntities.PEDESTRIAN, -3355393, -6710785, new class_1792.class_1793()));

	/**
	 * Here get() runs inside the lambda, so ModEntities.PIGEON must be registered before ITEMS
	 * invokes this supplier. Moving the get() out of the lambda would resolve it at class load and
	 * fail.
	 */
	public static final RegistryObject<class_1826> PIGEON_SPAWN_EGG = ITEMS.register("pigeon_spawn_egg", 
		() -> new class_1826(ModEntities.PIGEON.get(), 0x7A7A7A, 0x444444, new class_1792.class_1793()));
	
	/**
	 * Each sign item wraps its block via get() inside the supplier, so ModBlocks must be
	 * registered before ITEMS runs these suppliers. These fields are typed as class_1747, so
	 * callers get the block item without a cast.
	 */
	public static final RegistryObject<class_1747> SHARP_LEFT_SIGN = ITEMS.register("sharp_left_sign", () -> 
			new class_1747(ModBlocks.SHARP_LEFT_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> SHARP_LEFT_SIGN2 = ITEMS.register("sharp_left_sign2", () -> 
			new class_1747(ModBlocks.SHARP_LEFT_SIGN2.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> SHARP_RIGHT_SIGN = ITEMS.register("sharp_right_sign", () -> 
			new class_1747(ModBlocks.SHARP_RIGHT_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> SHARP_RIGHT_SIGN2 = ITEMS.register("sharp_right_sign2", () -> 
			new class_1747(ModBlocks.SHARP_RIGHT_SIGN2.get(), new class_1792.class_1793()));
	
	public static final RegistryObject<class_1747> BLUE_NAME_SIGN = ITEMS.register("blue_name_sign", () -> 
			new class_1747(ModBlocks.BLUE_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> YELLOW_NAME_SIGN = ITEMS.register("yellow_name_sign", () -> 
			new class_1747(ModBlocks.YELLOW_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> GREEN_NAME_SIGN = ITEMS.register("green_name_sign", () -> 
			new class_1747(ModBlocks.GREEN_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> BROWN_NAME_SIGN = ITEMS.register("brown_name_sign", () -> 
			new class_1747(ModBlocks.BROWN_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> RED_NAME_SIGN = ITEMS.register("red_name_sign", () -> 
			new class_1747(ModBlocks.RED_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> BLACK_NAME_SIGN = ITEMS.register("black_name_sign", () -> 
			new class_1747(ModBlocks.BLACK_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> WHITE_NAME_SIGN = ITEMS.register("white_name_sign", () -> 
			new class_1747(ModBlocks.WHITE_NAME_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> GIVE_WAY_SIGN = ITEMS.register("give_way_sign", () -> 
			new class_1747(ModBlocks.GIVE_WAY_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> ROADWORKS_SIGN = ITEMS.register("roadworks_sign", () -> 
			new class_1747(ModBlocks.ROADWORKS_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_ENTRY_SIGN = ITEMS.register("no_entry_sign", () -> 
			new class_1747(ModBlocks.NO_ENTRY_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> STOP_SIGN = ITEMS.register("stop_sign", () -> 
			new class_1747(ModBlocks.STOP_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PARKING_SIGN = ITEMS.register("parking_sign", () -> 
			new class_1747(ModBlocks.PARKING_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> KEEP_RIGHT_SIGN = ITEMS.register("keep_right_sign", () -> 
			new class_1747(ModBlocks.KEEP_RIGHT_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> KEEP_LEFT_SIGN = ITEMS.register("keep_left_sign", () -> 
			new class_1747(ModBlocks.KEEP_LEFT_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> MAIN_ROAD_SIGN = ITEMS.register("main_road_sign", () -> 
			new class_1747(ModBlocks.MAIN_ROAD_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PLATFORM_CLOSED_SIGN = ITEMS.register("platform_closed_sign", () -> 
			new class_1747(ModBlocks.PLATFORM_CLOSED_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_VEHICLES_WATER_POLLUTANTS_SIGN = ITEMS.register("no_vehicles_water_pollutants_sign", () -> 
			new class_1747(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_VEHICLES_EXPLOSIVES_SIGN = ITEMS.register("no_vehicles_explosives_sign", () -> 
			new class_1747(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_VEHICLES_DANGEROUS_GOODS_SIGN = ITEMS.register("no_vehicles_dangerous_goods_sign", () -> 
			new class_1747(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_VEHICLES_SIGN = ITEMS.register("no_vehicles_sign", () -> 
			new class_1747(ModBlocks.NO_VEHICLES_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_U_TURN_SIGN = ITEMS.register("no_u_turn_sign", () -> 
			new class_1747(ModBlocks.NO_U_TURN_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_STOPPING_SIGN = ITEMS.register("no_stopping_sign", () -> 
			new class_1747(ModBlocks.NO_STOPPING_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_VEHICLES_TRAILER_SIGN = ITEMS.register("no_vehicles_trailer_sign", () -> 
			new class_1747(ModBlocks.NO_VEHICLES_TRAILER_SIGN.get(), new class_1792.class_1793()));
	/**
	 * The field name and the registry id are spelled differently. Renaming the field is harmless,
	 * but the id string is what is stored and must stay as is.
	 */
	public static final RegistryObject<class_1747> NO_PEDASTRIANS_SIGN = ITEMS.register("no_pedestrians_sign", () -> 
			new class_1747(ModBlocks.NO_PEDASTRIANS_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_CYCLES_SIGN = ITEMS.register("no_cycles_sign", () -> 
			new class_1747(ModBlocks.NO_CYCLES_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_PARKING_SIGN = ITEMS.register("no_parking_sign", () -> 
			new class_1747(ModBlocks.NO_PARKING_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_OVERTAKING_END_SIGN = ITEMS.register("no_overtaking_end_sign", () -> 
			new class_1747(ModBlocks.NO_OVERTAKING_END_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN = ITEMS.register("no_overtaking_heavy_vehicles_end_sign", () -> 
			new class_1747(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> NO_RIGHT_TURN_SIGN = ITEMS.register("no_right_turn_sign", () -> 
			new class_1747(ModBlocks.NO_RIGHT_TURN_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> ONE_WAY_SIGN = ITEMS.register("one_way_sign", () -> 
			new class_1747(ModBlocks.ONE_WAY_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> ONE_WAY_END_SIGN = ITEMS.register("one_way_end_sign", () -> 
			new class_1747(ModBlocks.ONE_WAY_END_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> ROAD_NARROWS3_SIGN = ITEMS.register("road_narrows3_sign", () -> 
			new class_1747(ModBlocks.ROAD_NARROWS3_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> ROAD_NARROWS2_SIGN = ITEMS.register("road_narrows2_sign", () -> 
			new class_1747(ModBlocks.ROAD_NARROWS2_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> ROAD_NARROWS_SIGN = ITEMS.register("road_narrows_sign", () -> 
			new class_1747(ModBlocks.ROAD_NARROWS_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN = ITEMS.register("priority_over_oncoming_traffic_sign", () -> 
			new class_1747(ModBlocks.PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PEDESTRIAN_ZONE_SIGN = ITEMS.register("pedestrian_zone_sign", () -> 
			new class_1747(ModBlocks.PEDESTRIAN_ZONE_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING4_SIGN = ITEMS.register("pedestrian_crossing4_sign", () -> 
			new class_1747(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING3_SIGN = ITEMS.register("pedestrian_crossing3_sign", () -> 
			new class_1747(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING2_SIGN = ITEMS.register("pedestrian_crossing2_sign", () -> 
			new class_1747(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING1_SIGN = ITEMS.register("pedestrian_crossing1_sign", () -> 
			new class_1747(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PEDESTRIANS_SIGN = ITEMS.register("pedestrians_sign", () -> 
			new class_1747(ModBlocks.PEDESTRIANS_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PASS_EITHER_SIDE_SIGN = ITEMS.register("pass_either_side_sign", () -> 
			new class_1747(ModBlocks.PASS_EITHER_SIDE_SIGN.get(), new class_1792.class_1793()));
	public static final RegistryObject<class_1747> PARKING_GARAGE_SIGN = ITEMS.register("parking_garage_sign", () -> 
			new class_1747(ModBlocks.PARKING_GARAGE_SIGN.get(), new class_1792.class_1793()));
}
