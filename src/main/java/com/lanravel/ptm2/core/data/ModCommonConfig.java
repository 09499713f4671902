/*
 * Declares the mod's common configuration. One shared builder registers every setting with its
 * file key and default value, plus a lower and upper bound for numbers, and each returned handle
 * is kept in a public static final field that the rest of the program reads. Registration happens
 * once, in the static initializer, in named sections opened with push and closed with pop:
 * preferences, prices, transport vehicle prices, builder options, six vehicle colour sections and
 * holiday dates. The finished specification is built only after every setting is defined, and is
 * exposed as SPEC.
 */
package com.lanravel.ptm2.core.data;

import com.lanravel.ptm2.platform.ForgeConfigSpec;
import com.lanravel.ptm2.platform.ForgeConfigSpec.ConfigValue;

public class ModCommonConfig
{
	/**
	 * The class only holds static fields, so the private constructor stops it from being
	 * instantiated.
	 */
	private ModCommonConfig() { }

	/**
	 * Every define call goes through this one builder, and the section an entry lands in depends
	 * on which push is open at the time, so a new entry must sit between the matching push and pop
	 * of its section.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned only at the end of the static block, after the last define and pop, so the spec is
	 * built from every entry registered above it.
	 */
	public static final ForgeConfigSpec SPEC;

	/**
	 * None of these fields has an initializer, and Java requires each to be assigned exactly once
	 * in the static block, so a new field added here will not compile until its define call is
	 * added there too.
	 */
	public static final ConfigValue<Double> LATITUDE;
	public static final ConfigValue<Double> LONGITUDE;
	public static final ConfigValue<Double> ESCALATOR_SPEED;
	public static final ConfigValue<Integer> CITY_DRIVING_SPEED;
	public static final ConfigValue<Integer> WORLD_DRIVING_SPEED;
	public static final ConfigValue<Integer> UNDERGROUND_DRIVING_SPEED;
	public static final ConfigValue<Integer> DEFAULT_TRAIN_CARRAGES;
	public static final ConfigValue<Boolean> METRIC_UNITS;
	public static final ConfigValue<Boolean> LEFT_TRAFFIC;
	public static final ConfigValue<Integer> VEHICLE_MIRRORS;
	public static final ConfigValue<String> DEPOT;
	public static final ConfigValue<Boolean> TIME_FORMAT_24;
	public static final ConfigValue<String> DATE_FORMAT;
	public static final ConfigValue<Integer> STANDARD_ROUTE_POPULARITY;
	public static final ConfigValue<Integer> STANDARD_PLATFORM_POPULARITY;
	public static final ConfigValue<Integer> STANDARD_INTERVAL;
	public static final ConfigValue<Integer> STANDARD_NIGHT_INTERVAL;
	public static final ConfigValue<Integer> STANDARD_RUSH_HOUR_INTERVAL;
	public static final ConfigValue<String> STANDARD_FIRST_DEPARTURE_AFTER;
	public static final ConfigValue<String> STANDARD_LAST_DEPARTURE_BEFORE;
	public static final ConfigValue<Boolean> HOLIDAY_EQUALS_SUNDAY;
	public static final ConfigValue<Integer> RAILS_DECAY;
	public static final ConfigValue<Integer> ROADS_DECAY;
	public static final ConfigValue<Boolean> WET_ROADS;
	public static final ConfigValue<Boolean> TRAFFIC_JAMS;
	public static final ConfigValue<Boolean> ROAD_ACCIDENTS;
	public static final ConfigValue<Boolean> VEHICLE_COLLISION_DAMAGE;
	public static final ConfigValue<Boolean> TRANSPORT_BREAKDOWNS;
	public static final ConfigValue<Boolean> ADVANCED_CONTROLS;
	public static final ConfigValue<Double> PRC_SAND;
	public static final ConfigValue<Double> PRC_WOOD;
	public static final ConfigValue<Double> PRC_STONE;
	public static final ConfigValue<Double> PRC_COAL;
	public static final ConfigValue<Double> PRC_IRON;
	public static final ConfigValue<Double> PRC_GOLD;
	public static final ConfigValue<Double> PRC_LAPIS;
	public static final ConfigValue<Double> PRC_REDSTONE;
	public static final ConfigValue<Double> PRC_EMERALD;
	public static final ConfigValue<Double> PRC_DIAMOND;
	public static final ConfigValue<Integer> PRC_SCOOTER;
	public static final ConfigValue<Integer> PRC_MOTORBIKE;
	public static final ConfigValue<Integer> PRC_CAR;
	public static final ConfigValue<Integer> PRC_POLICE_EMCAR;
	public static final ConfigValue<Integer> PRC_AMBULANCE;
	public static final ConfigValue<Integer> PRC_FIRETRUCK;
	public static final ConfigValue<Integer> PRC_0201;
	public static final ConfigValue<Integer> PRC_1120;
	public static final ConfigValue<Integer> PRC_1320;
	public static final ConfigValue<Integer> PRC_1322;
	public static final ConfigValue<Integer> PRC_1350;
	public static final ConfigValue<Integer> PRC_1354;
	public static final ConfigValue<Integer> PRC_1355;
	public static final ConfigValue<Integer> PRC_1360;
	public static final ConfigValue<Integer> PRC_2162;
	public static final ConfigValue<Integer> PRC_2352;
	public static final ConfigValue<Integer> PRC_3052;
	public static final ConfigValue<Integer> PRC_3172;
	public static final ConfigValue<Integer> PRC_3352;
	public static final ConfigValue<Integer> PRC_3372;
	public static final ConfigValue<Double> PRC_FUEL_B95;
	public static final ConfigValue<Double> PRC_FUEL_D;
	public static final ConfigValue<Double> PRC_FUEL_LPG;
	public static final ConfigValue<Double> PRC_FUEL_CNG;
	public static final ConfigValue<Integer> START_FUEL_PERCENTAGE;
	public static final ConfigValue<Double> PRC_TICKET;
	public static final ConfigValue<Double> PRC_CARD;
	public static final ConfigValue<Double> PRC_TICKET_10;
	public static final ConfigValue<Double> PRC_TICKET_24H;
	public static final ConfigValue<Double> PRC_TICKET_72H;
	public static final ConfigValue<Double> PRC_TICKET_WEEK;
	public static final ConfigValue<Double> PRC_TICKET_MONTH;
	public static final ConfigValue<Double> PRC_TAXI_STARTING;
	public static final ConfigValue<Double> PRC_TAXI_50B;
	public static final ConfigValue<Double> PRC_SCOOTER_20B;
	public static final ConfigValue<Boolean> REAL_DAYLIGHT;
	public static final ConfigValue<Boolean> REMOVE_EXTRA_ENTITIES;
	public static final ConfigValue<Boolean> REMOVE_THOWN_ITEMS;
	public static final ConfigValue<Boolean> CITY_AMBIENT_SOUNDS;
	public static final ConfigValue<Boolean> FAST_LOAD;
	public static final ConfigValue<Boolean> TRANSPORT_ANNOUNCEMENTS;
	public static final ConfigValue<Boolean> SPAWN_PEDESTRIANS;
	public static final ConfigValue<Boolean> SPAWN_TRAFFIC;
	public static final ConfigValue<Boolean> SPAWN_TRANSPORT;
	public static final ConfigValue<Boolean> INDEFINITE_BANK_ACCOUNT;
	public static final ConfigValue<Boolean> INDEFINITE_TRANSPORT_CARD;
	public static final ConfigValue<Double> AMBIENCE_VOLUME;
	public static final ConfigValue<Double> PEDESTRIAN_VOLUME;
	public static final ConfigValue<Double> TRAFFIC_VOLUME;
	public static final ConfigValue<Double> TRANSPORT_VOLUME;
	public static final ConfigValue<Integer> BUS_COLOR_R;
	public static final ConfigValue<Integer> BUS_COLOR_G;
	public static final ConfigValue<Integer> BUS_COLOR_B;
	public static final ConfigValue<Integer> TROLLEYBUS_COLOR_R;
	public static final ConfigValue<Integer> TROLLEYBUS_COLOR_G;
	public static final ConfigValue<Integer> TROLLEYBUS_COLOR_B;
	public static final ConfigValue<Integer> TRAM_COLOR_R;
	public static final ConfigValue<Integer> TRAM_COLOR_G;
	public static final ConfigValue<Integer> TRAM_COLOR_B;
	public static final ConfigValue<Integer> OVERGROUND_COLOR_R;
	public static final ConfigValue<Integer> OVERGROUND_COLOR_G;
	public static final ConfigValue<Integer> OVERGROUND_COLOR_B;
	public static final ConfigValue<Integer> UNDERGROUND_COLOR_R;
	public static final ConfigValue<Integer> UNDERGROUND_COLOR_G;
	public static final ConfigValue<Integer> UNDERGROUND_COLOR_B;
	public static final ConfigValue<Integer> SKYWAY_COLOR_R;
	public static final ConfigValue<Integer> SKYWAY_COLOR_G;
	public static final ConfigValue<Integer> SKYWAY_COLOR_B;
	public static final ConfigValue<String> HOLIDAY1;
	public static final ConfigValue<String> HOLIDAY2;
	public static final ConfigValue<String> HOLIDAY3;
	public static final ConfigValue<String> HOLIDAY4;
	public static final ConfigValue<String> HOLIDAY5;
	public static final ConfigValue<String> HOLIDAY6;
	public static final ConfigValue<String> HOLIDAY7;
	public static final ConfigValue<String> HOLIDAY8;
	public static final ConfigValue<String> HOLIDAY9;
	public static final ConfigValue<String> HOLIDAY10;
	public static final ConfigValue<Boolean> UNDERGROUND_SCR;
	public static final ConfigValue<Boolean> OVERGROUND_ELECTRIC;
	public static final ConfigValue<Boolean> OVERGROUND_SCR;
	public static final ConfigValue<Boolean> UNDERGROUND_ESCALATORS;
	public static final ConfigValue<Boolean> TRANSPORT_LIGHTS;
	public static final ConfigValue<Boolean> DARK_THEME;
	public static final ConfigValue<Boolean> NEW_VERSION_MESSAGE;
	public static final ConfigValue<Boolean> BETTER_PERFORMANCE;
	public static final ConfigValue<String> REGISTRATION_PLATE_FORMAT;
	public static final ConfigValue<String> MONEY_LABEL;

	/**
	 * Runs once, when the class is initialized, so every handle and SPEC exist before any other
	 * code can read one of these fields.
	 */
	static
	{
		BUILDER.push("Public transport mod default data for new worlds");
		
		BUILDER.pop();

		BUILDER.push("Default preferences");

		// In each defineInRange call the arguments are the key, the default, then the lower and
		// upper bound; for latitude that is a default of 51.5 within -180 to 180.
		LATITUDE = BUILDER.defineInRange("latitude", 51.5, -180, 180);
		LONGITUDE = BUILDER.defineInRange("longitude", -0.14, -180, 180);
		// The lower bound of 0.05 means an escalator speed of zero cannot be configured.
		ESCALATOR_SPEED = BUILDER.defineInRange("escalator_speed", 0.1, 0.05, 0.5);
		// The three driving speeds are Integers with a lower bound of 1, which rules out a speed
		// of zero; city and world allow up to 200, while underground is capped at 120.
		CITY_DRIVING_SPEED = BUILDER.defineInRange("city_driving_speed", 40, 1, 200);
		WORLD_DRIVING_SPEED = BUILDER.defineInRange("world_driving_speed", 90, 1, 200);
		UNDERGROUND_DRIVING_SPEED = BUILDER.defineInRange("underground_driving_speed", 70, 1, 120);
		// The field is START_FUEL_PERCENTAGE but the key written to config files is
		// car_start_fuel; its bounds of 0 to 100 fit a percentage, and the default is 8.
		START_FUEL_PERCENTAGE = BUILDER.defineInRange("car_start_fuel", 8, 0, 100);
		DEFAULT_TRAIN_CARRAGES = BUILDER.defineInRange("default_train_carrages", 6, 3, 9);
		METRIC_UNITS = BUILDER.define("metric_units", true);
		LEFT_TRAFFIC = BUILDER.define("left_traffic", false);
		// Mirrors take one of three values, 0, 1 or 2, with 1 as the default.
		VEHICLE_MIRRORS = BUILDER.defineInRange("vehicle_mirrors", 1, 0, 2);
		// String and Boolean entries use define, which is passed only a key and a default, so no
		// bounds are given for them.
		DEPOT = BUILDER.define("depot", "Depot");
		DATE_FORMAT = BUILDER.define("date_format", "dd.MM.yyyy");
		TIME_FORMAT_24 = BUILDER.define("time_format_24", true);
		REAL_DAYLIGHT = BUILDER.define("real_daylight", false);
		REMOVE_EXTRA_ENTITIES = BUILDER.define("remove_extra_entities", false);
		REMOVE_THOWN_ITEMS = BUILDER.define("remove_thown_items", false);
		CITY_AMBIENT_SOUNDS = BUILDER.define("city_ambient_sounds", true);
		// The key clear_vehicles_on_world_load differs from the field name FAST_LOAD: code reads
		// the field, while config files carry the key.
		FAST_LOAD = BUILDER.define("clear_vehicles_on_world_load", false);
		TRANSPORT_ANNOUNCEMENTS = BUILDER.define("transport_announcements", false);
		SPAWN_PEDESTRIANS = BUILDER.define("spawn_pedestrians", true);
		SPAWN_TRAFFIC = BUILDER.define("spawn_traffic", true);
		SPAWN_TRANSPORT = BUILDER.define("spawn_transport", true);
		TRANSPORT_LIGHTS = BUILDER.define("transport_lights", false);
		// Both of these switches have a creative_mode_ prefix in their keys that their field names
		// lack.
		INDEFINITE_BANK_ACCOUNT = BUILDER.define("creative_mode_indefinite_bank_account", false);
		INDEFINITE_TRANSPORT_CARD = BUILDER.define("creative_mode_indefinite_transport_card", false);
		// The D suffix makes the default 1 a double literal, matching the Double type of the
		// volume fields, and it sits at the top of the 0 to 1 range.
		AMBIENCE_VOLUME = BUILDER.defineInRange("ambience_volume", 1D, 0, 1);
		PEDESTRIAN_VOLUME = BUILDER.defineInRange("pedestrian_volume", 1D, 0, 1);
		TRAFFIC_VOLUME = BUILDER.defineInRange("traffic_volume", 1D, 0, 1);
		TRANSPORT_VOLUME = BUILDER.defineInRange("transport_volume", 1D, 0, 1);
		ROADS_DECAY = BUILDER.defineInRange("roads_decay", 1, 0, 6);
		RAILS_DECAY = BUILDER.defineInRange("rails_decay", 1, 0, 6);
		WET_ROADS = BUILDER.define("wet_roads", true);
		TRAFFIC_JAMS = BUILDER.define("traffic_jams", true);
		ROAD_ACCIDENTS = BUILDER.define("road_accidents", true);
		VEHICLE_COLLISION_DAMAGE = BUILDER.define("vehicle_collision_damage", false);
		TRANSPORT_BREAKDOWNS = BUILDER.define("transport_breakdowns", false);
		ADVANCED_CONTROLS = BUILDER.define("advanced_controls", false);
		BETTER_PERFORMANCE = BUILDER.define("better_performance", true);
		// The service intervals share the range 1 to 90. The defaults are 3 for rush hour, 5
		// normally and 10 at night, but the bounds do not enforce that ordering.
		STANDARD_INTERVAL = BUILDER.defineInRange("standard_interval", 5, 1, 90);
		STANDARD_NIGHT_INTERVAL = BUILDER.defineInRange("standard_night_interval", 10, 1, 90);
		STANDARD_RUSH_HOUR_INTERVAL = BUILDER.defineInRange("standard_rush_hour_interval", 3, 1, 90);
		// The first and last departure times are plain strings in two-digit hour, colon, two-digit
		// minute form. Nothing here checks that 06:00 comes before 23:59.
		STANDARD_FIRST_DEPARTURE_AFTER = BUILDER.define("standard_first_departure_after", "06:00");
		STANDARD_LAST_DEPARTURE_BEFORE = BUILDER.define("standard_last_departure_before", "23:59");
		// Route and platform popularity both run from 0 to 10, so the default of 5 sits at the
		// midpoint.
		STANDARD_ROUTE_POPULARITY = BUILDER.defineInRange("standard_route_popularity", 5, 0, 10);
		STANDARD_PLATFORM_POPULARITY = BUILDER.defineInRange("standard_platform_popularity", 5, 0, 10);
		HOLIDAY_EQUALS_SUNDAY = BUILDER.define("holiday_equals_sunday", true);
		REGISTRATION_PLATE_FORMAT = BUILDER.define("registration_plate_format", "###&&&");
		MONEY_LABEL = BUILDER.define("money_label", "PTM");
		DARK_THEME = BUILDER.define("dark_theme", false);
		NEW_VERSION_MESSAGE = BUILDER.define("new_version_message", true);
		
		BUILDER.pop();

		BUILDER.push("Default prices");
		
		// Material prices are doubles from 0 to 1,000,000. The defaults climb from 1 for sand to
		// 15,000 for diamond, so diamond costs 15,000 times as much as sand by default.
		PRC_SAND = BUILDER.defineInRange("prc_sand", 1.0D, 0.0D, 1000000.0D);
		PRC_WOOD = BUILDER.defineInRange("prc_wood", 10.0D, 0.0D, 1000000.0D);
		PRC_STONE = BUILDER.defineInRange("prc_stone", 50.0D, 0.0D, 1000000.0D);
		PRC_COAL = BUILDER.defineInRange("prc_coal", 75.0D, 0.0D, 1000000.0D);
		PRC_IRON = BUILDER.defineInRange("prc_iron", 100.0D, 0.0D, 1000000.0D);
		PRC_GOLD = BUILDER.defineInRange("prc_gold", 500.0D, 0.0D, 1000000.0D);
		PRC_LAPIS = BUILDER.defineInRange("prc_lapis", 1000.0D, 0.0D, 1000000.0D);
		PRC_REDSTONE = BUILDER.defineInRange("prc_redstone", 2500.0D, 0.0D, 1000000.0D);
		PRC_EMERALD = BUILDER.defineInRange("prc_emerald", 10000.0D, 0.0D, 1000000.0D);
		PRC_DIAMOND = BUILDER.defineInRange("prc_diamond", 15000.0D, 0.0D, 1000000.0D);
		// Personal vehicle prices are Integers rather than doubles, with the same 1,000,000 cap.
		// The defaults run from 800 for the scooter to 50,000 for the fire truck.
		PRC_SCOOTER = BUILDER.defineInRange("prc_scooter", 800, 0, 1000000);
		PRC_MOTORBIKE = BUILDER.defineInRange("prc_motorbike", 2500, 0, 1000000);
		PRC_CAR = BUILDER.defineInRange("prc_car", 6000, 0, 1000000);
		PRC_POLICE_EMCAR = BUILDER.defineInRange("prc_police_emcar", 10000, 0, 1000000);
		PRC_AMBULANCE = BUILDER.defineInRange("prc_ambulance", 20000, 0, 1000000);
		PRC_FIRETRUCK = BUILDER.defineInRange("prc_firetruck", 50000, 0, 1000000);
		// Fuel prices are capped at 10,000, a lower bound than the other prices in this section.
		PRC_FUEL_B95 = BUILDER.defineInRange("prc_fuel_b95", 50.0D, 0.0D, 10000.0D);
		PRC_FUEL_D = BUILDER.defineInRange("prc_fuel_d", 45.0D, 0.0D, 10000.0D);
		PRC_FUEL_LPG = BUILDER.defineInRange("prc_fuel_lpg", 25.0D, 0.0D, 10000.0D);
		PRC_FUEL_CNG = BUILDER.defineInRange("prc_fuel_cng", 20.0D, 0.0D, 10000.0D);
		// With the defaults, PRC_TICKET_10 at 250 is below ten single tickets, 10 × 30 = 300.
		PRC_TICKET = BUILDER.defineInRange("prc_ticket", 30.0D, 0.0D, 1000000.0D);
		PRC_CARD = BUILDER.defineInRange("prc_card", 100.0D, 0.0D, 1000000.0D);
		PRC_TICKET_10 = BUILDER.defineInRange("prc_ticket_10", 250.0D, 0.0D, 1000000.0D);
		PRC_TICKET_24H = BUILDER.defineInRange("prc_ticket_24h", 100.0D, 0.0D, 1000000.0D);
		PRC_TICKET_72H = BUILDER.defineInRange("prc_ticket_72h", 200.0D, 0.0D, 1000000.0D);
		PRC_TICKET_WEEK = BUILDER.defineInRange("prc_ticket_week", 350.0D, 0.0D, 1000000.0D);
		PRC_TICKET_MONTH = BUILDER.defineInRange("prc_ticket_month", 1000.0D, 0.0D, 1000000.0D);
		PRC_TAXI_STARTING = BUILDER.defineInRange("prc_taxi_starting", 40.0D, 0.0D, 1000000.0D);
		// These two keys keep an uppercase B as written, unlike the all-lowercase keys around
		// them.
		PRC_TAXI_50B = BUILDER.defineInRange("prc_taxi_50B", 15.0D, 0.0D, 1000000.0D);
		PRC_SCOOTER_20B = BUILDER.defineInRange("prc_scooter_20B", 4.0D, 0.0D, 1000000.0D);

		BUILDER.pop();

		BUILDER.push("Transport vehicles prices");

		// These keys are named by number. Their cap of 10,000,000 is ten times the other price
		// caps, and the largest default, 1,800,000 for prc_3372, fits well within it and within
		// the Integer range.
		PRC_0201 = BUILDER.defineInRange("prc_0201", 8000, 0, 10000000);
		PRC_1120 = BUILDER.defineInRange("prc_1120", 120000, 0, 10000000);
		PRC_1320 = BUILDER.defineInRange("prc_1320", 75000, 0, 10000000);
		PRC_1322 = BUILDER.defineInRange("prc_1322", 175000, 0, 10000000);
		PRC_1350 = BUILDER.defineInRange("prc_1350", 120000, 0, 10000000);
		PRC_1354 = BUILDER.defineInRange("prc_1354", 180000, 0, 10000000);
		PRC_1355 = BUILDER.defineInRange("prc_1355", 140000, 0, 10000000);
		PRC_1360 = BUILDER.defineInRange("prc_1360", 200000, 0, 10000000);
		PRC_2162 = BUILDER.defineInRange("prc_2162", 100000, 0, 10000000);
		PRC_2352 = BUILDER.defineInRange("prc_2352", 320000, 0, 10000000);
		PRC_3052 = BUILDER.defineInRange("prc_3052", 20000, 0, 10000000);
		PRC_3172 = BUILDER.defineInRange("prc_3172", 250000, 0, 10000000);
		PRC_3352 = BUILDER.defineInRange("prc_3352", 900000, 0, 10000000);
		PRC_3372 = BUILDER.defineInRange("prc_3372", 1800000, 0, 10000000);

		BUILDER.pop();

		BUILDER.push("Default builder options");

		// The builder options are four booleans; of these, only overground_electric defaults to
		// true.
		UNDERGROUND_SCR = BUILDER.define("underground_scr", false);
		OVERGROUND_ELECTRIC = BUILDER.define("overground_electric", true);
		OVERGROUND_SCR = BUILDER.define("overground_scr", false);
		UNDERGROUND_ESCALATORS = BUILDER.define("underground_escalators", false);

		BUILDER.pop();

		BUILDER.push("Bus default color");

		// Each colour is three Integer channels bounded from 0 to 255, the range of one byte per
		// channel. The bus default is red 0, green 216, blue 197.
		BUS_COLOR_R = BUILDER.defineInRange("bus_color_r", 0, 0, 255);
		BUS_COLOR_G = BUILDER.defineInRange("bus_color_g", 216, 0, 255);
		BUS_COLOR_B = BUILDER.defineInRange("bus_color_b", 197, 0, 255);

		BUILDER.pop();

		BUILDER.push("Trolleybus default color");

		// Trolleybus blue defaults to 255, the upper bound a channel allows.
		TROLLEYBUS_COLOR_R = BUILDER.defineInRange("trolleybus_color_r", 10, 0, 255);
		TROLLEYBUS_COLOR_G = BUILDER.defineInRange("trolleybus_color_g", 120, 0, 255);
		TROLLEYBUS_COLOR_B = BUILDER.defineInRange("trolleybus_color_b", 255, 0, 255);

		BUILDER.pop();

		BUILDER.push("Tram default color");

		// The tram default sets only the red channel: 215, 0, 0.
		TRAM_COLOR_R = BUILDER.defineInRange("tram_color_r", 215, 0, 255);
		TRAM_COLOR_G = BUILDER.defineInRange("tram_color_g", 0, 0, 255);
		TRAM_COLOR_B = BUILDER.defineInRange("tram_color_b", 0, 0, 255);

		BUILDER.pop();

		BUILDER.push("Overground default color");

		OVERGROUND_COLOR_R = BUILDER.defineInRange("overground_color_r", 67, 0, 255);
		OVERGROUND_COLOR_G = BUILDER.defineInRange("overground_color_g", 225, 0, 255);
		OVERGROUND_COLOR_B = BUILDER.defineInRange("overground_color_b", 0, 0, 255);

		BUILDER.pop();

		BUILDER.push("Underground default color");

		// Underground red also defaults to the 255 maximum.
		UNDERGROUND_COLOR_R = BUILDER.defineInRange("underground_color_r", 255, 0, 255);
		UNDERGROUND_COLOR_G = BUILDER.defineInRange("underground_color_g", 85, 0, 255);
		UNDERGROUND_COLOR_B = BUILDER.defineInRange("underground_color_b", 0, 0, 255);

		BUILDER.pop();

		BUILDER.push("Skyway default color");

		// Skyway is the only colour whose three channels are equal by default, 240 each.
		SKYWAY_COLOR_R = BUILDER.defineInRange("skyway_color_r", 240, 0, 255);
		SKYWAY_COLOR_G = BUILDER.defineInRange("skyway_color_g", 240, 0, 255);
		SKYWAY_COLOR_B = BUILDER.defineInRange("skyway_color_b", 240, 0, 255);

		BUILDER.pop();

		BUILDER.push("Default holday dates");
		// This format note is registered inside the holiday section, after push and before any
		// holiday entry is defined.
		BUILDER.comment("Format: dd.mm.yyyy");

		// There are ten holiday slots, each a string with an empty default. Their keys are
		// uppercase, HOLIDAY1 to HOLIDAY10, matching the field names, unlike the lowercase keys
		// used in the other sections.
		HOLIDAY1 = BUILDER.define("HOLIDAY1", "");
		HOLIDAY2 = BUILDER.define("HOLIDAY2", "");
		HOLIDAY3 = BUILDER.define("HOLIDAY3", "");
		HOLIDAY4 = BUILDER.define("HOLIDAY4", "");
		HOLIDAY5 = BUILDER.define("HOLIDAY5", "");
		HOLIDAY6 = BUILDER.define("HOLIDAY6", "");
		HOLIDAY7 = BUILDER.define("HOLIDAY7", "");
		HOLIDAY8 = BUILDER.define("HOLIDAY8", "");
		HOLIDAY9 = BUILDER.define("HOLIDAY9", "");
		HOLIDAY10 = BUILDER.define("HOLIDAY10", "");

		BUILDER.pop();

		// build is called after the holiday section is popped, so no section is left open when the
		// spec is created.
		SPEC = BUILDER.build();
	}
}
