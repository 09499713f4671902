/*
 * Serverbound request that changes one property of one stored record and broadcasts the result.
 * The constructor captures the map type as its integer ID, the record index, a property ID and the
 * new value as text. On the server, handle(serverPlayer) takes the player's level and runs
 * handle(level) inside VDStorageHandler.runAndMarkDirty. handle(level) first picks the
 * ConcurrentHashMap for the type. It then rebuilds the record through its typed class, sets the
 * property and writes back the toString form. Finally it calls setCache for that map and sends the
 * index and full record to all clients.
 */
package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.DataUpdateClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.types.VDCongestionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDCustomZone;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDEmergencyStation;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDOperationalData;
import com.lanravel.ptm2.dimension.virtual.types.VDParkZone;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingZone;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRestrictionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTaxiOrder;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightScheme;
import com.lanravel.ptm2.dimension.virtual.types.VDTransaction;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.types.VDVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDWorker;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ValueUpdateServerboundPacket implements ServerSideHandler {
    /**
     * Holds the map type as the number from getID(); the server turns it back with
     * VDMemoryIDs.fromID.
     */
    private final int type;
    private final int index;
    private final int propertyID;
    private final String value;

    public ValueUpdateServerboundPacket(VDMemoryIDs type, int index, int propertyID, String value) {
        this.type = type.getID();
        this.index = index;
        this.propertyID = propertyID;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        // The level comes from the sending player, so the edit always targets that player's level.
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level));
    }

    public void handle(class_1937 level) {
        VDMemoryIDs mapID = VDMemoryIDs.fromID(type);
        ConcurrentHashMap<Integer, String> storage = null;

        // Maps each memory type to its storage map on PTM.VD_STORAGE for the level. A type missing
        // from this chain leaves storage null.
        if (mapID == VDMemoryIDs.DISTRICT) {
            storage = PTM.VD_STORAGE.get(level).DISTRICTS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS;
        } else if (mapID == VDMemoryIDs.DEPOT) {
            storage = PTM.VD_STORAGE.get(level).DEPOT;
        } else if (mapID == VDMemoryIDs.STATION) {
            storage = PTM.VD_STORAGE.get(level).STATIONS;
        } else if (mapID == VDMemoryIDs.PLATFORM) {
            storage = PTM.VD_STORAGE.get(level).PLATFORMS;
        } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES;
        } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_LINES;
        } else if (mapID == VDMemoryIDs.ROUTE) {
            storage = PTM.VD_STORAGE.get(level).ROUTES;
        } else if (mapID == VDMemoryIDs.SCHEDULE) {
            storage = PTM.VD_STORAGE.get(level).SCHEDULES;
        } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
            storage = PTM.VD_STORAGE.get(level).TAXI_ORDERS;
        } else if (mapID == VDMemoryIDs.PARK) {
            storage = PTM.VD_STORAGE.get(level).PARKS;
        } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
            storage = PTM.VD_STORAGE.get(level).PARKING_ZONES;
        } else if (mapID == VDMemoryIDs.WORKER) {
        	storage = PTM.VD_STORAGE.get(level).WORKERS;
        } else if (mapID == VDMemoryIDs.INTERSECTION) {
            storage = PTM.VD_STORAGE.get(level).INTERSECTIONS;
        } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
            storage = PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LANES;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            storage = PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            storage = PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            storage = PTM.VD_STORAGE.get(level).TRANSACTIONS;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            storage = PTM.VD_STORAGE.get(level).VEHICLES;
        } else if (mapID == VDMemoryIDs.OPERATIONAL_DATA) {
            storage = PTM.VD_STORAGE.get(level).OPERATIONAL_DATA;
        }

        // An unrecognised type is logged and ignored: nothing is written, cached or sent.
        if (storage == null) {
            PTMLogger.stackTrace(ValueUpdateServerboundPacket.class.getName() + "#handle: Unknown mapID " + mapID);
            return;
        }

        // ConcurrentHashMap.computeIfPresent runs the function atomically for this key and does
        // nothing when the index is absent, returning null. Each record is parsed from its stored
        // string, changed with setProperty and serialised again with toString. What a given
        // propertyID means is decided by each record class.
        String finalValue = storage.computeIfPresent(index, (key, currentValue) -> {
            String newValue = currentValue;

            // Must list the same types as the lookup chain above; a type present there but missing
            // here keeps the old string, yet it is still cached and broadcast as if changed.
            if (mapID == VDMemoryIDs.DISTRICT) {
                VDDistrict district = new VDDistrict(currentValue);
                district.setProperty(propertyID, value);
                newValue = district.toString();
            } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
                VDCongestionZone congestion = new VDCongestionZone(currentValue);
                congestion.setProperty(propertyID, value);
                newValue = congestion.toString();
            } else if (mapID == VDMemoryIDs.DEPOT) {
                VDDepot depot = new VDDepot(currentValue);
                depot.setProperty(propertyID, value);
                newValue = depot.toString();
            } else if (mapID == VDMemoryIDs.STATION) {
                VDStation station = new VDStation(currentValue);
                station.setProperty(propertyID, value);
                newValue = station.toString();
            } else if (mapID == VDMemoryIDs.PLATFORM) {
                VDPlatform platform = new VDPlatform(currentValue);
                platform.setProperty(propertyID, value);
                newValue = platform.toString();
            } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
                VDTransportCompany company = new VDTransportCompany(currentValue);
                company.setProperty(propertyID, value);
                newValue = company.toString();
            } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
                VDTransportLine line = new VDTransportLine(currentValue);
                line.setProperty(propertyID, value);
                newValue = line.toString();
            } else if (mapID == VDMemoryIDs.ROUTE) {
                VDRoute route = new VDRoute(currentValue);
                route.setProperty(propertyID, value);
                newValue = route.toString();
            } else if (mapID == VDMemoryIDs.SCHEDULE) {
                VDSchedule schedule = new VDSchedule(currentValue);
                schedule.setProperty(propertyID, value);
                newValue = schedule.toString();
            } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
                VDTaxiOrder order = new VDTaxiOrder(currentValue);
                order.setProperty(propertyID, value);
                newValue = order.toString();
            } else if (mapID == VDMemoryIDs.PARK) {
                VDParkZone park = new VDParkZone(currentValue);
                park.setProperty(propertyID, value);
                newValue = park.toString();
            } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
                VDParkingZone parkingZone = new VDParkingZone(currentValue);
                parkingZone.setProperty(propertyID, value);
                newValue = parkingZone.toString();
            } else if (mapID == VDMemoryIDs.WORKER) {
            	VDWorker worker = new VDWorker(currentValue);
            	worker.setProperty(propertyID, value);
            	newValue = worker.toString();
            } else if (mapID == VDMemoryIDs.INTERSECTION) {
                VDIntersection intersection = new VDIntersection(currentValue);
                intersection.setProperty(propertyID, value);
                newValue = intersection.toString();
            } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
                VDEmergencyStation emergencyStation = new VDEmergencyStation(currentValue);
                emergencyStation.setProperty(propertyID, value);
                newValue = emergencyStation.toString();
            } else if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
                VDTrafficLane trafficLane = new VDTrafficLane(currentValue);
                trafficLane.setProperty(propertyID, value);
                newValue = trafficLane.toString();
            } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
                VDRestrictionZone restrictionZone = new VDRestrictionZone(currentValue);
                restrictionZone.setProperty(propertyID, value);
                newValue = restrictionZone.toString();
            } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
                VDTrafficLightScheme trafficLightScheme = new VDTrafficLightScheme(currentValue);
                trafficLightScheme.setProperty(propertyID, value);
                newValue = trafficLightScheme.toString();
            } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
                VDCustomZone customZone = new VDCustomZone(currentValue);
                customZone.setProperty(propertyID, value);
                newValue = customZone.toString();
            } else if (mapID == VDMemoryIDs.TRANSACTION) {
                VDTransaction transaction = new VDTransaction(currentValue);
                transaction.setProperty(propertyID, value);
                newValue = transaction.toString();
            } else if (mapID == VDMemoryIDs.VEHICLE) {
                VDVehicle vehicle = new VDVehicle(currentValue);
                vehicle.setProperty(propertyID, value);
                newValue = vehicle.toString();
            } else if (mapID == VDMemoryIDs.OPERATIONAL_DATA) {
                VDOperationalData operationalData = new VDOperationalData(currentValue);
                operationalData.setProperty(propertyID, value);
                newValue = operationalData.toString();
            }

            return newValue;
        });

        // A null result means no record exists at this index, so the request is logged and
        // dropped.
        if (finalValue == null) {
            PTMLogger.stackTrace(ValueUpdateServerboundPacket.class.getName() + "#handle: Unknown index " + index + " for mapID " + mapID);
            return;
        }

        // setCache is called only after a successful write. The clients then get the index and the
        // whole new record string, not only the changed property.
        VDStorageHandler.setCache(level, mapID);
        new DataUpdateClientboundPacket(index, finalValue).sendToAllClients();
    }
}
