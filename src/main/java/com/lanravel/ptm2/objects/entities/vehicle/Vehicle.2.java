package com.lanravel.ptm2.objects.entities.vehicle;

import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.PathfinderMob;

public abstract class Vehicle extends PathfinderMob implements GeoEntity {

    protected List<DoorLocation> doors = new NamedArrayList<>("doors");

    /**
     * A vehicle made of one part has totalSections 1 and sectionID 0.
     */
    public int totalSections = 1;
    public int sectionID = 0;
    /**
     * Null means no main UUID is set. It is synced as an empty Optional and is left out of the
     * save tag.
     */
    public UUID mainUUID = null;

    public String passengerMap = "";

    public boolean ai = false;
    public boolean parked = false;
    public boolean changingLanes = false;
    public boolean allowingLaneChanger = false;

    private boolean hasBeenDrivenByPlayer = false;

    public boolean wipers = false;
    public boolean backWiper = false;
    public boolean frontLights = false;
    /**
     * A new vehicle starts with the hand brake on.
     */
    public boolean handBrake = true;
    public boolean cooling = false;
    public boolean heating = false;
    public boolean braking = false;

    private int indicators = 0;
    public boolean doorsOpen = false;
    public boolean crashed = false;
    public boolean ignition = false;
    public int gear = 0;
    public int doorsTimer = 0;
    public float movePower = 0.0f;
    public float strafe = 0.0f;
    public float speed = 0.0f;
    public float targetSpeed = 0.0f;
    public float fuel;

    public String registrationPlate = "";
    public String variant = "";
    /**
     * Accessor ids are handed out in declaration order. Client and server must run the same
     * declarations in the same order, or values land in the wrong slots.
     */
    private static final EntityDataAccessor<Boolean> BRAKING_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DOORS_OPEN =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CRASHED_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAND_BRAKE =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FRONT_LIGHTS =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IGNITION_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> COOLING_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HEATING_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> WIPER_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BACK_WIPER_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> AI_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> ALLOW_LANE_CHANGER =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DOORS_TIMER =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> INDICATORS_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> GEAR_SYNC =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR1 =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR2 =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR3 =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR4 =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DOOR5 =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SECTION_ID =
            SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);

    protected int pathLaneIndex = 0;
    private int pathSegmentIndex = 0;
    private double pathSegmentOffset = 0;
    public double pathProgress = 0.0;
    protected boolean pathProgressValid = false;
    private boolean pathCacheDirty = true;

    // The server pushes changed fields into the synced entity data; clients read them back.
    private void sync() {
        if (PTMWorld.isServer(this.m_9236_())) {
            SynchedEntityData data = this.m_20088_();

            if (data.m_135370_(BRAKING_SYNC) != this.braking) data.m_135381_(BRAKING_SYNC, this.braking);
            if (data.m_135370_(DOORS_OPEN) != this.doorsOpen) data.m_135381_(DOORS_OPEN, this.doorsOpen);
            if (data.m_135370_(CRASHED_SYNC) != this.crashed) data.m_135381_(CRASHED_SYNC, this.crashed);
            if (data.m_135370_(DOORS_TIMER) != this.doorsTimer) data.m_135381_(DOORS_TIMER, this.doorsTimer);
            // Float.compare is used instead of != so a NaN field counts as equal to itself and is
            // not rewritten on every call, while 0.0 and -0.0 count as different.
            if (Float.compare(data.m_135370_(MOVE_POWER), this.movePower) != 0) data.m_135381_(MOVE_POWER, this.movePower);
            if (Float.compare(data.m_135370_(STRAFE_SYNC), this.strafe) != 0) data.m_135381_(STRAFE_SYNC, this.strafe);
            if (Float.compare(data.m_135370_(SPEED_SYNC), this.speed) != 0) data.m_135381_(SPEED_SYNC, this.speed);
            if (Float.compare(data.m_135370_(TARGET_SPEED), this.targetSpeed) != 0) data.m_135381_(TARGET_SPEED, this.targetSpeed);
            if (Float.compare(data.m_135370_(FUEL_SYNC), this.fuel) != 0) data.m_135381_(FUEL_SYNC, this.fuel);
            if (data.m_135370_(GEAR_SYNC) != this.gear) data.m_135381_(GEAR_SYNC, this.gear);
            if (data.m_135370_(AI_SYNC) != this.ai) data.m_135381_(AI_SYNC, this.ai);
            if (data.m_135370_(ALLOW_LANE_CHANGER) != this.allowingLaneChanger) data.m_135381_(ALLOW_LANE_CHANGER, this.allowingLaneChanger);

            // String fields are compared with equals, because reference comparison would report a
            // change for every newly built string.
            if (!data.m_135370_(PASSENGER_MAP).equals(this.passengerMap)) {
                data.m_135381_(PASSENGER_MAP, this.passengerMap);
            }

            if (data.m_135370_(HAND_BRAKE) != this.handBrake) data.m_135381_(HAND_BRAKE, this.handBrake);
            if (data.m_135370_(IGNITION_SYNC) != this.ignition) data.m_135381_(IGNITION_SYNC, this.ignition);
            if (data.m_135370_(FRONT_LIGHTS) != this.frontLights) data.m_135381_(FRONT_LIGHTS, this.frontLights);
            if (data.m_135370_(INDICATORS_SYNC) != this.indicators) data.m_135381_(INDICATORS_SYNC, this.indicators);
            if (!data.m_135370_(VARIANT_SYNC).equals(this.variant)) data.m_135381_(VARIANT_SYNC, this.variant);
            if (!data.m_135370_(NUMBER_PLATE).equals(this.registrationPlate)) data.m_135381_(NUMBER_PLATE, this.registrationPlate);
            if (data.m_135370_(COOLING_SYNC) != this.cooling) data.m_135381_(COOLING_SYNC, this.cooling);
            if (data.m_135370_(HEATING_SYNC) != this.heating) data.m_135381_(HEATING_SYNC, this.heating);
            if (data.m_135370_(WIPER_SYNC) != this.wipers) data.m_135381_(WIPER_SYNC, this.wipers);
            if (data.m_135370_(BACK_WIPER_SYNC) != this.backWiper) data.m_135381_(BACK_WIPER_SYNC, this.backWiper);

            float currentYaw = data.m_135370_(ROT_YAW);
            float targetYaw = this.m_146908_();

            if (Float.compare(currentYaw, targetYaw) != 0) {
                data.m_135381_(ROT_YAW, targetYaw);
            }

            // Only the first five doors have synced slots. Doors past index 4 are never sent, and
            // a shorter list leaves the unused slots untouched.
            List<DoorLocation> doors = getDoors();

            if (!doors.isEmpty()) {
                int door0 = doors.get(0).getStatus().getID();
                if (data.m_135370_(DOOR1) != door0) data.m_135381_(DOOR1, door0);
            }
            if (doors.size() > 1) {
                int door1 = doors.get(1).getStatus().getID();
                if (data.m_135370_(DOOR2) != door1) data.m_135381_(DOOR2, door1);
            }
            if (doors.size() > 2) {
                int door2 = doors.get(2).getStatus().getID();
                if (data.m_135370_(DOOR3) != door2) data.m_135381_(DOOR3, door2);
            }
            if (doors.size() > 3) {
                int door3 = doors.get(3).getStatus().getID();
                if (data.m_135370_(DOOR4) != door3) data.m_135381_(DOOR4, door3);
            }
            if (doors.size() > 4) {
                int door4 = doors.get(4).getStatus().getID();
                if (data.m_135370_(DOOR5) != door4) data.m_135381_(DOOR5, door4);
            }

            if (data.m_135370_(SECTION_ID) != this.sectionID) {
                data.m_135381_(SECTION_ID, this.sectionID);
            }

            if (data.m_135370_(TOTAL_SECTIONS) != this.totalSections) {
                data.m_135381_(TOTAL_SECTIONS, this.totalSections);
            }

            Optional<UUID> currentMain = data.m_135370_(MAIN_UUID);
            // The synced slot holds an Optional, so a null mainUUID is sent as empty and clients
            // turn empty back into null.
            Optional<UUID> newMain = this.mainUUID != null ? Optional.of(this.mainUUID) : Optional.empty();

            if (!currentMain.equals(newMain)) {
                data.m_135381_(MAIN_UUID, newMain);
            }

            if (data.m_135370_(PATH_LANE) != this.pathLaneIndex) {
                data.m_135381_(PATH_LANE, this.pathLaneIndex);
            }
            if (data.m_135370_(PATH_SEGMENT) != this.pathSegmentIndex) {
                data.m_135381_(PATH_SEGMENT, this.pathSegmentIndex);
            }
            // The double offset is narrowed to float for syncing, so clients get a rounded value.
            // For example, 0.1 arrives as 0.10000000149011612 once widened back to double.
            float currentOffset = data.m_135370_(PATH_OFFSET);
            float targetOffset = (float) this.pathSegmentOffset;
            if (Float.compare(currentOffset, targetOffset) != 0) {
                data.m_135381_(PATH_OFFSET, targetOffset);
            }

        } else {
            this.braking = this.m_20088_().m_135370_(BRAKING_SYNC);
            this.doorsOpen = this.m_20088_().m_135370_(DOORS_OPEN);
            this.crashed = this.m_20088_().m_135370_(CRASHED_SYNC);
            this.doorsTimer = this.m_20088_().m_135370_(DOORS_TIMER);
            this.movePower = this.m_20088_().m_135370_(MOVE_POWER);
            this.strafe = this.m_20088_().m_135370_(STRAFE_SYNC);
            this.speed = this.m_20088_().m_135370_(SPEED_SYNC);
            this.targetSpeed = this.m_20088_().m_135370_(TARGET_SPEED);
            this.fuel = this.m_20088_().m_135370_(FUEL_SYNC);
            this.gear = this.m_20088_().m_135370_(GEAR_SYNC);
            this.ai = this.m_20088_().m_135370_(AI_SYNC);
            this.allowingLaneChanger = this.m_20088_().m_135370_(ALLOW_LANE_CHANGER);
            this.passengerMap = this.m_20088_().m_135370_(PASSENGER_MAP);
            // The passenger cache is rebuilt on every client sync, not only when the string
            // changes.
            this.updatePassengerCacheFromString();
            this.handBrake = this.m_20088_().m_135370_(HAND_BRAKE);
            this.ignition = this.m_20088_().m_135370_(IGNITION_SYNC);
            this.frontLights = this.m_20088_().m_135370_(FRONT_LIGHTS);
            this.indicators = this.m_20088_().m_135370_(INDICATORS_SYNC);
            this.variant = this.m_20088_().m_135370_(VARIANT_SYNC);
            this.registrationPlate = this.m_20088_().m_135370_(NUMBER_PLATE);
            this.cooling = this.m_20088_().m_135370_(COOLING_SYNC);
            this.heating = this.m_20088_().m_135370_(HEATING_SYNC);
            this.wipers = this.m_20088_().m_135370_(WIPER_SYNC);
            this.backWiper = this.m_20088_().m_135370_(BACK_WIPER_SYNC);

            // The one synced yaw value is written to the entity yaw and to three further rotation
            // fields. This keeps them all in agreement on the client.
            float rot = this.m_20088_().m_135370_(ROT_YAW);
            this.m_146922_(rot);
            this.f_19859_ = rot;
            this.f_20885_ = rot;
            this.f_20883_ = rot;
            if (!this.getDoors().isEmpty()) this.getDoors().get(0).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR1)));
            if (this.getDoors().size() > 1) this.getDoors().get(1).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR2)));
            if (this.getDoors().size() > 2) this.getDoors().get(2).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR3)));
            if (this.getDoors().size() > 3) this.getDoors().get(3).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR4)));
            if (this.getDoors().size() > 4) this.getDoors().get(4).setStatus(DoorStatus.fromID(this.m_20088_().m_135370_(DOOR5)));
            this.sectionID = this.m_20088_().m_135370_(SECTION_ID);
            this.totalSections = this.m_20088_().m_135370_(TOTAL_SECTIONS);
            Optional<UUID> uuidOptional = this.m_20088_().m_135370_(MAIN_UUID);
            this.mainUUID = uuidOptional.orElse(null);

            this.pathLaneIndex = this.m_20088_().m_135370_(PATH_LANE);
            this.pathSegmentIndex = this.m_20088_().m_135370_(PATH_SEGMENT);
            this.pathSegmentOffset = this.m_20088_().m_135370_(PATH_OFFSET);

            // The path cache has to be current before progress is derived from the synced lane,
            // segment and offset. Otherwise the progress would be computed against stale path
            // data.
            if (this.pathCacheDirty) {
                this.rebuildPathCache();
            }
            this.pathProgress = this.calculateProgressFromPathIndices();
            // On the client, progress always counts as valid once it has been recomputed from
            // synced indices.
            this.pathProgressValid = true;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        tag.m_128379_("drivenByPlayer", hasBeenDrivenByPlayer);

        tag.m_128379_("automatic", automatic);

        tag.m_128379_("newKeys", newKeys);

        tag.m_128379_("wipers", wipers);
        tag.m_128379_("backWiper", backWiper);
        tag.m_128379_("lights", frontLights);
        tag.m_128379_("handBrake", handBrake);
        // The key is spelled "breaking" and must stay that way, or saved braking state will not
        // load. The same holds for "lights" and "color", which store frontLights and variant.
        tag.m_128379_("breaking", braking);
        tag.m_128405_("indicators", indicators);
        tag.m_128379_("doorsOpen", doorsOpen);
        tag.m_128379_("crashed", crashed);
        tag.m_128379_("parked", parked);
        tag.m_128379_("changingLanes", changingLanes);
        tag.m_128379_("ignition", ignition);
        tag.m_128379_("locked", locked);
        tag.m_128379_("heating", heating);
        tag.m_128379_("cooling", cooling);
        tag.m_128405_("gear", gear);
        tag.m_128405_("doorsTimer", doorsTimer);
        tag.m_128356_("startedTime", startedTime);

        tag.m_128350_("speed", speed);
        tag.m_128350_("targetSpeed", targetSpeed);
        tag.m_128350_("strafe", strafe);
        tag.m_128350_("fuel", fuel);
        tag.m_128359_("color", variant);
        tag.m_128359_("registration", registrationPlate);
        tag.m_128359_("passengerMap", passengerMap);
        tag.m_128379_("ai", ai);
        tag.m_128405_("sectionID", sectionID);
        tag.m_128405_("totalSections", totalSections);
        // mainUUID is written only when set. Loading treats the missing key as "keep current".
        if (mainUUID != null) tag.m_128362_("mainUUID", mainUUID);
        // A door slot with no door behind it is saved as -1, so all five keys are always present.
        tag.m_128405_("door1", !getDoors().isEmpty() ? getDoors().get(0).getStatus().getID() : -1);
        tag.m_128405_("door2", getDoors().size() > 1 ? getDoors().get(1).getStatus().getID() : -1);
        tag.m_128405_("door3", getDoors().size() > 2 ? getDoors().get(2).getStatus().getID() : -1);
        tag.m_128405_("door4", getDoors().size() > 3 ? getDoors().get(3).getStatus().getID() : -1);
        tag.m_128405_("door5", getDoors().size() > 4 ? getDoors().get(4).getStatus().getID() : -1);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Tags without this key carry no saved vehicle state
        if (!tag.m_128441_("drivenByPlayer")) return;
        this.hasBeenDrivenByPlayer = tag.m_128471_("drivenByPlayer");
        this.automatic = tag.m_128471_("automatic");
        this.newKeys = tag.m_128471_("newKeys");

        this.wipers = tag.m_128471_("wipers");
        this.backWiper = tag.m_128471_("backWiper");
        this.frontLights = tag.m_128471_("lights");
        this.handBrake = tag.m_128471_("handBrake");
        this.braking = tag.m_128471_("breaking");
        this.indicators = tag.m_128451_("indicators");
        this.doorsOpen = tag.m_128471_("doorsOpen");
        this.crashed = tag.m_128471_("crashed");
        this.parked = tag.m_128471_("parked");
        this.changingLanes = tag.m_128471_("changingLanes");
        this.ignition = tag.m_128471_("ignition");
        this.locked = tag.m_128471_("locked");
        this.heating = tag.m_128471_("heating");
        this.cooling = tag.m_128471_("cooling");
        this.gear = tag.m_128451_("gear");
        this.doorsTimer = tag.m_128451_("doorsTimer");
        this.startedTime = tag.m_128454_("startedTime");

        this.speed = tag.m_128457_("speed");
        this.targetSpeed = tag.m_128457_("targetSpeed");
        // Tags without a strafe key keep the current strafe instead of taking the reader's default
        // for a missing key.
        if (tag.m_128441_("strafe")) {
            this.strafe = tag.m_128457_("strafe");
        }
        this.fuel = tag.m_128457_("fuel");
        this.variant = tag.m_128461_("color");
        this.registrationPlate = tag.m_128461_("registration");
        this.passengerMap = tag.m_128461_("passengerMap");
        // The passenger cache depends on passengerMap, so it must be rebuilt right after the
        // string is loaded.
        this.updatePassengerCacheFromString();
        this.ai = tag.m_128471_("ai");
        this.sectionID = tag.m_128451_("sectionID");
        this.totalSections = tag.m_128451_("totalSections");
        // The saved UUID is applied only when present. If it is absent, the current mainUUID stays
        // as it is and is not reset to null.
        if (tag.m_128403_("mainUUID")) this.mainUUID = tag.m_128342_("mainUUID");
        // Door keys are read only when door1 exists, and each later key only when the door list is
        // long enough. Extra saved slots are ignored.
        if (tag.m_128441_("door1")) {
            if (!getDoors().isEmpty()) getDoors().get(0).setStatus(DoorStatus.fromID(tag.m_128451_("door1")));
            if (getDoors().size() > 1) getDoors().get(1).setStatus(DoorStatus.fromID(tag.m_128451_("door2")));
            if (getDoors().size() > 2) getDoors().get(2).setStatus(DoorStatus.fromID(tag.m_128451_("door3")));
            if (getDoors().size() > 3) getDoors().get(3).setStatus(DoorStatus.fromID(tag.m_128451_("door4")));
            if (getDoors().size() > 4) getDoors().get(4).setStatus(DoorStatus.fromID(tag.m_128451_("door5")));
        }
    }

    /**
     * True only when the level check on the current block position passes and m_213877_ returns
     * false.
     */
    public boolean m_142391_() {
        return this.m_9236_().m_46749_(this.m_20183_()) && !m_213877_();
    }

}
