/*
 * Carries sixteen editor display toggles in a packet object that is handled on the server through
 * ServerSideHandler, and stores them in the player's entry of PTM.PLAYER_DATA. A packet is built
 * with the values, then handle(class_3222) forwards its fields to the static handle. That method
 * writes each flag into the player's data and calls setDirty once at the end. The static method
 * can also be called directly with any class_1657 to apply the same settings without building a
 * packet.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class EditorPrefrencesServerboundPacket implements ServerSideHandler {
	/**
	 * All fields are final and set only in the constructor, so a packet's values are fixed once it
	 * is built. All sixteen are booleans, so the constructor's argument order must match the field
	 * list: a swapped pair would still compile but would store the wrong toggles.
	 */
	private final boolean trafficLights;
	private final boolean arrows;
	private final boolean trafficLanes;
	private final boolean trafficFlows;
	private final boolean intersectionZones;
	private final boolean stationZones;
	private final boolean depotZones;
	private final boolean parkingZones;
	private final boolean parkZones;
	private final boolean districtZones;
	private final boolean emergencyStations;
	private final boolean restrictionZones;
	private final boolean otherZones;
	private final boolean showCars;
	private final boolean showTransport;
	private final boolean showStations;

	public EditorPrefrencesServerboundPacket(boolean trafficLights, boolean arrows, boolean trafficLanes, boolean trafficFlows, boolean intersectionZones, boolean stationZones, boolean depotZones, boolean parkingZones, boolean parkZones, boolean districtZones, boolean emergencyStations, boolean restrictionZones, boolean otherZones, boolean showCars, boolean showTransport, boolean showStations) {
		this.trafficLights = trafficLights;
		this.arrows = arrows;
		this.trafficLanes = trafficLanes;
		this.trafficFlows = trafficFlows;
		this.intersectionZones = intersectionZones;
		this.stationZones = stationZones;
		this.depotZones = depotZones;
		this.parkingZones = parkingZones;
		this.parkZones = parkZones;
		this.districtZones = districtZones;
		this.emergencyStations = emergencyStations;
		this.restrictionZones = restrictionZones;
		this.otherZones = otherZones;
		this.showCars = showCars;
		this.showTransport = showTransport;
		this.showStations = showStations;
	}

	@Override
	public void handle(class_3222 serverPlayer) {
		// Passes the fields in the same order as the static method's parameters. The server player
		// is passed where that method expects a class_1657.
		handle(serverPlayer, trafficLights, arrows, trafficLanes, trafficFlows, intersectionZones, stationZones, depotZones, parkingZones, parkZones, districtZones, emergencyStations, restrictionZones, otherZones, showCars, showTransport, showStations);
	}

	/**
	 * Maps each flag to the EDITOR_* field with the matching name, except emergencyStations, which
	 * is written to EDITOR_EMERGENCY_ZONES. The player's data entry is looked up again for every
	 * assignment rather than held in a local variable.
	 */
	public static void handle(class_1657 entity, boolean trafficLights, boolean arrows, boolean trafficLanes, boolean trafficFlows, boolean intersectionZones, boolean stationZones, boolean depotZones, boolean parkingZones, boolean parkZones, boolean districtZones, boolean emergencyStations, boolean restrictionZones, boolean otherZones, boolean showCars, boolean showTransport, boolean showStations) {
		PTM.PLAYER_DATA.get(entity).EDITOR_TRAFFIC_LIGHTS = trafficLights;
		PTM.PLAYER_DATA.get(entity).EDITOR_ARROWS = arrows;
		PTM.PLAYER_DATA.get(entity).EDITOR_TRAFFIC_LANES = trafficLanes;
		PTM.PLAYER_DATA.get(entity).EDITOR_TRAFFIC_FLOWS = trafficFlows;
		PTM.PLAYER_DATA.get(entity).EDITOR_INTERSECTION_ZONES = intersectionZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_STATION_ZONES = stationZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_DEPOT_ZONES = depotZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_PARKING_ZONES = parkingZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_PARK_ZONES = parkZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_DISTRICT_ZONES = districtZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_EMERGENCY_ZONES = emergencyStations;
		PTM.PLAYER_DATA.get(entity).EDITOR_RESTRICTION_ZONES = restrictionZones;
		PTM.PLAYER_DATA.get(entity).EDITOR_OTHER_ZONES = otherZones;
		// showTransport is written before showCars, unlike the parameter order. The two writes
		// touch separate fields, so their order has no effect.
		PTM.PLAYER_DATA.get(entity).EDITOR_SHOW_TRANSPORT = showTransport;
		PTM.PLAYER_DATA.get(entity).EDITOR_SHOW_CARS = showCars;
		PTM.PLAYER_DATA.get(entity).EDITOR_SHOW_STATIONS = showStations;
		// Runs once after all sixteen writes, so a single change mark covers the whole update.
		PTM.PLAYER_DATA.setDirty();
	}
}
