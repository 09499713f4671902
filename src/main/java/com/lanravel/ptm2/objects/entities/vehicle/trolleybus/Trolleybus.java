/*
 * Extends the transport vehicle with trolley-pole power collection, run on the server by the main
 * section. Every tick it beeps the driver at newly reached wire junctions. Every 250 ms it checks
 * whether wire runs near the rear section's pole head, and from that sets or clears power, marks
 * dewirement and raises or lowers poles. Without power it cuts drive power and accessories. When
 * AI-driven, driveAI switches the nearest matching junction light to the route's direction.
 * setPantograph stamps the toggle time that the 1600 ms raise delay in the tick counts from, and
 * registers wire blocks above the poles.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLightBlockEntity;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1041;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3419;

public class Trolleybus extends Transport implements GeoEntity {
	/**
	 * trolleyPolePowerTime holds the time of the last pole toggle, and the two check times
	 * throttle the wire scan and the junction-light scan.
	 */
	private long trolleyPolePowerTime, trolleyPoleWireCheckTime, automaticJunctionLightCheckTime;
	private boolean automaticTrolleyPoleAttemptedAtStop;
	/**
	 * Last junction the driver was beeped for, or the field_10980 sentinel when none is under the
	 * front wheels; repeated ticks at the same junction stay silent.
	 */
	private class_2338 trolleybusFrontJunction = class_2338.field_10980;
	public boolean trolleyPoleRenderInitialized, trolleyPolesLastUp, trolleyPolesConnected, trolleyPolesDisconnected;
	public long trolleyPoleStateTime, trolleyPoleWireMissingTime, automaticTrolleyPoleDewireTime;
	public float trolleyPoleLeftYaw, trolleyPoleRightYaw, trolleyPoleLeftPitch, trolleyPoleRightPitch;
	public float trolleyPoleWireYaw, trolleyPoleWirePitch;
	public float trolleyPoleStartLeftYaw, trolleyPoleStartRightYaw, trolleyPoleStartLeftPitch, trolleyPoleStartRightPitch;
	public float trolleyPoleStartWireYaw, trolleyPoleStartWirePitch;
	public BezierConnection trolleyPoleCurve;
	public class_2338 trolleyPoleWirePos = class_2338.field_10980, trolleyPoleSoundJunction = class_2338.field_10980;
	public double trolleyPoleForwardOffset;

	public Trolleybus(class_1299<? extends class_1314> entityType, class_1937 level){
		super(entityType, level);
		this.vehicleType = VehicleTypes.TROLLEYBUS;
		method_5977(true);
	}

	@Override
	public void method_5670() {
		super.method_5670();
		// Power state is decided on the server by the main section only, so other sections keep
		// whatever values reach them from elsewhere.
		if(PTMWorld.isClient(method_37908())) return;
		if(!isMainSection()) return;

		long now = TimeHelper.now();
		WheelLocation frontWheels = getFrontWheels();
		// Junction detection runs only while moving faster than 0.1, so a parked bus never beeps
		// or changes the remembered junction.
		if(frontWheels != null && Math.abs(speed) > 0.1f){
			class_2338 frontPos = class_2338.method_49637(frontWheels.getX(), frontWheels.getY(), frontWheels.getZ());
			double yaw = Math.toRadians(method_36454());
			class_243 vehicleForward = new class_243(-Math.sin(yaw), 0.0d, Math.cos(yaw));
			class_2338 nearestJunction = class_2338.field_10980;
			double nearestJunctionDistance = Double.MAX_VALUE;
			// Candidates come from stored wire entries within 8 of the front wheels, and only
			// those within a squared horizontal distance of 2.25, i.e. 1.5 blocks from the block
			// centre, are considered, keeping the closest that is a junction for the current
			// heading.
			for(class_2338 wirePos : VDStorageHandler.getBlockEntriesNear(method_37908(), VDMemoryIDs.TROLLEYBUS_WIRE, frontPos, 8.0d).keySet()){
				double dx = wirePos.method_10263() + 0.5d - frontWheels.getX();
				double dz = wirePos.method_10260() + 0.5d - frontWheels.getZ();
				double distance = dx * dx + dz * dz;
				if(distance > 2.25d || distance >= nearestJunctionDistance) continue;
				if(!JunctionUtils.isTrolleybusWireJunction(method_37908(), wirePos, vehicleForward)) continue;
				nearestJunction = wirePos;
				nearestJunctionDistance = distance;
			}
			// Beep to the driver once per newly reached wire junction
			if(nearestJunction.equals(class_2338.field_10980) || nearestJunction.equals(this.trolleybusFrontJunction)){
				// Once no junction is near, the memory is cleared so the same junction beeps again
				// on a later pass.
				if(nearestJunction.equals(class_2338.field_10980)) this.trolleybusFrontJunction = class_2338.field_10980;
			}else{
				this.trolleybusFrontJunction = nearestJunction;
				if(this.driver() instanceof class_3222 serverPlayer) PTMEntity.playSoundToPlayer(serverPlayer, ModSounds.BEEP.get(), class_3419.field_15256, this, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), 1.0f);
			}
		}

		if(now - this.trolleyPoleWireCheckTime >= 250L){
			this.trolleyPoleWireCheckTime = now;

			boolean wireNearby = false;
			// Poles are read from the last section; a multi-section bus with no section ids gets
			// null here and reports no wire nearby.
			Vehicle poleVehicle = totalSections != 1 && sectionsID.isEmpty() ? null : getSection(totalSections - 1);
			if(poleVehicle instanceof Trolleybus poleSection){
				double yaw = Math.toRadians(poleSection.method_36454());
				// Expected pole-head point: trolleyPoleForwardOffset along the section's heading,
				// and the section height plus 2 above its base.
				class_243 expectedWireArea = new class_243(
					poleSection.method_23317() - poleSection.trolleyPoleForwardOffset * Math.sin(yaw),
					poleSection.method_23318() + poleSection.height + 2.0d,
					poleSection.method_23321() + poleSection.trolleyPoleForwardOffset * Math.cos(yaw)
				);
				for(Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(method_37908(), VDMemoryIDs.TROLLEYBUS_WIRE).entrySet()){
					VDBezier wire = new VDBezier(entry.getValue());
					// A wire without curve elements is one point at the block centre, 6.3/16 up
					// for a slab and 14.3/16 otherwise, and counts if within a squared distance of
					// 16 (4 blocks).
					if(wire.elements.isEmpty()){
						class_243 wirePosition = new class_243(
							entry.getKey().method_10263() + 0.5d,
							entry.getKey().method_10264() + (wire.slab ? 6.3d : 14.3d) / 16.0d,
							entry.getKey().method_10260() + 0.5d
						);
						if(wirePosition.method_1025(expectedWireArea) <= 16.0d){
							wireNearby = true;
							break;
						}
						continue;
					}

					// A curved wire becomes a polyline: the start block's wire point, every
					// element but the last raised by 0.88984375, then the last element offset to
					// its block centre at wire height.
					List<class_243> points = new ArrayList<>();
					points.add(new class_243(entry.getKey().method_10263() + 0.5d, entry.getKey().method_10264() + (wire.slab ? 6.3d : 14.3d) / 16.0d, entry.getKey().method_10260() + 0.5d));
					for(int i = 0; i < wire.elements.size() - 1; i++){
						BezierPoint element = wire.elements.get(i);
						points.add(new class_243(element.getX(), element.getY() + 0.88984375d, element.getZ()));
					}
					BezierPoint end = wire.elements.get(wire.elements.size() - 1);
					points.add(new class_243(end.getX() + 0.5d, end.getY() + (wire.slab ? 6.3d : 14.3d) / 16.0d, end.getZ() + 0.5d));

					// Distance from the expected pole head position to each wire segment
					for(int i = 0; i < points.size() - 1; i++){
						class_243 start = points.get(i);
						class_243 axis = points.get(i + 1).method_1020(start);
						double axisLength = axis.method_1027();
						// Zero-length segments are skipped so the projection below never divides
						// by zero.
						if(axisLength <= 1.0E-6D) continue;
						// Projects the pole head onto the segment and clamps to its ends. For
						// start (0,0,0), axis (10,0,0) and head (3,y,2), progress is 0.3, the
						// closest point is (3,0,0), and the squared distance is 4 plus y squared.
						double progress = Maths.clamp(expectedWireArea.method_1020(start).method_1026(axis) / axisLength, 0.0d, 1.0d);
						if(start.method_1019(axis.method_1021(progress)).method_1025(expectedWireArea) <= 16.0d){
							wireNearby = true;
							break;
						}
					}
					if(wireNearby) break;
				}
			}
			// True when the dewire timestamp predates the last pole toggle, which includes a
			// timestamp still at 0; this lets a disconnected bus connect again.
			boolean reconnectingAfterDewire = this.trolleyPolesDisconnected && this.automaticTrolleyPoleDewireTime < this.trolleyPolePowerTime;
			// Power needs poles up, not dewired unless reconnecting, the 1600 ms raise time
			// elapsed, and wire near the pole head.
			boolean wireConnected = this.pantographUp &&
			(!this.trolleyPolesDisconnected || reconnectingAfterDewire) &&
			now - this.trolleyPolePowerTime >= 1600L &&
			wireNearby;
			// Raised poles that have finished rising but find no wire are marked dewired, and stay
			// so until a connection or the next toggle.
			if(this.pantographUp && now - this.trolleyPolePowerTime >= 1600L && !wireConnected) this.trolleyPolesDisconnected = true;
			this.powerConnected = wireConnected;
			if(this.powerConnected){
				this.trolleyPolesDisconnected = false;
				this.automaticTrolleyPoleDewireTime = 0L;
				if(this.ai && !this.hasBattery && getIndicators() == -2) setIndicators(0);
			}else if(this.trolleyPolesDisconnected && this.automaticTrolleyPoleDewireTime == 0L){
				this.automaticTrolleyPoleDewireTime = now;
			}
			// AI buses without a battery show indicator state -2 while dewired, and it is reset to
			// 0 when power returns.
			if(this.ai && !this.hasBattery && this.trolleyPolesDisconnected) setIndicators(-2);

			// Poles left dewired for 5 seconds are lowered; otherwise AI may raise them over a
			// nearby wire.
			if(!this.powerConnected && this.pantographUp && this.trolleyPolesDisconnected && now - this.automaticTrolleyPoleDewireTime >= TimeHelper.seconds(5.0d)){
				setPantograph(false);
			}else if(this.ai){
				if(!this.doorsOpen) this.automaticTrolleyPoleAttemptedAtStop = false;
				// Without a battery the AI raises poles whenever wire is near. With a battery it
				// tries once per stop with doors open, and closing the doors re-arms the next try.
				if(!this.pantographUp && wireNearby && (!this.hasBattery || this.doorsOpen && !this.automaticTrolleyPoleAttemptedAtStop)){
					if(this.hasBattery) this.automaticTrolleyPoleAttemptedAtStop = true;
					setPantograph(true);
				}
			}

		}

		boolean trolleyPolesMovingUp = this.pantographUp && now - this.trolleyPolePowerTime < 1600L;
		// Taking the minimum with 0 removes positive drive power while letting zero or negative
		// values through.
		if(this.ai && !this.powerConnected && !this.hasBattery) this.movePower = Math.min(this.movePower, 0f);
		if(!this.ai && !this.powerConnected && !this.hasBattery && trolleyPolesMovingUp) this.movePower = Math.min(this.movePower, 0f);
		// Once the poles are not rising and there is no power from wire or a charged battery, a
		// manually driven bus also loses lights, wipers, climate and cruise control.
		if(!this.ai && !trolleyPolesMovingUp && !this.powerConnected && (!this.hasBattery || this.fuel <= 0.0f)){
			this.movePower = Math.min(this.movePower, 0f);
			this.frontLights = false;
			this.highBeam = false;
			this.wipers = false;
			this.backWiper = false;
			this.heating = false;
			this.cooling = 0;
			this.cruiseControl = false;
		}
	}

	@Override
	public void driveAI() {
		super.driveAI();
		// Only the server changes lights, and only when a planned path exists to sample route
		// positions from.
		if(PTMWorld.isClient(method_37908()) || this.currentPath.isEmpty()) return;

		long now = TimeHelper.now();
		if(now - this.automaticJunctionLightCheckTime < 250L) return;
		this.automaticJunctionLightCheckTime = now;

		WheelLocation frontWheels = getFrontWheels();
		if(frontWheels == null) return;

		class_2338 basePos = class_2338.method_49637(frontWheels.getX(), frontWheels.getY(), frontWheels.getZ());
		class_2338 targetLightPos = class_2338.field_10980;
		class_2338 targetWirePos = class_2338.field_10980;
		JunctionLightStates targetState = null;
		double targetLightDistance = Double.MAX_VALUE;

		// Each light within 32 of the front wheels is checked against its block and block entity;
		// lights without a linked wire junction are ignored.
		for(Map.Entry<class_2338, String> entry : VDStorageHandler.getBlockEntriesNear(method_37908(), VDMemoryIDs.JUNCTION_LIGHT, basePos, 32.0d).entrySet()){
			class_2680 state = method_37908().method_8320(entry.getKey());
			if(!(state.method_26204() instanceof TrolleybusJunctionLight)) continue;
			if(!(method_37908().method_8321(entry.getKey()) instanceof TrolleybusJunctionLightBlockEntity blockEntity)) continue;

			VDJunctionLight light = new VDJunctionLight(entry.getValue());
			if(light.linkedBezierPos.equals(class_2338.field_10980)) continue;

			// Find where the planned route passes closest to the linked wire junction
			double nearestRouteDistance = Double.MAX_VALUE;
			double nearestRouteOffset = 0.0d;
			// Samples the route at every 1 unit up to 40 ahead of the current path progress; the
			// light is kept only if the closest sample is within a squared distance of 16 of the
			// junction centre.
			for(double offset = 0.0d; offset <= 40.0d; offset += 1.0d){
				class_243 routePosition = positionAtDistance(this.pathProgress + offset);
				double dx = routePosition.field_1352 - light.linkedBezierPos.method_10263() - 0.5d;
				double dz = routePosition.field_1350 - light.linkedBezierPos.method_10260() - 0.5d;
				double distance = dx * dx + dz * dz;
				if(distance < nearestRouteDistance){
					nearestRouteDistance = distance;
					nearestRouteOffset = offset;
				}
			}
			if(nearestRouteDistance > 16.0d) continue;

			// Classify the route direction past the junction relative to the light's facing
			class_243 routeTarget = positionAtDistance(this.pathProgress + nearestRouteOffset + 8.0d);
			double targetX = routeTarget.field_1352 - light.linkedBezierPos.method_10263() - 0.5d;
			double targetZ = routeTarget.field_1350 - light.linkedBezierPos.method_10260() - 0.5d;
			double forwardX = -Math.sin(Math.toRadians(light.rot8 * 45));
			double forwardZ = Math.cos(Math.toRadians(light.rot8 * 45));
			double forward = forwardX * targetX + forwardZ * targetZ;
			double side = forwardX * targetZ - forwardZ * targetX;
			// Points behind the light's facing mean the route does not pass through it in that
			// direction.
			if(forward <= 0.0d) continue;

			JunctionLightStates routeState = Math.abs(side) <= Math.abs(forward) * 0.5d ? JunctionLightStates.STRAIGHT : (side < 0.0d ? JunctionLightStates.LEFT : JunctionLightStates.RIGHT);
			// Lights that cannot show the needed direction are skipped.
			if(
				(routeState == JunctionLightStates.LEFT && !blockEntity.left) ||
				(routeState == JunctionLightStates.STRAIGHT && !blockEntity.straight) ||
				(routeState == JunctionLightStates.RIGHT && !blockEntity.right)
			) continue;

			// Among matching lights, the one whose linked junction is nearest the front wheel
			// block wins.
			double lightDistance = basePos.method_10262(light.linkedBezierPos);
			if(lightDistance < targetLightDistance){
				targetLightDistance = lightDistance;
				targetLightPos = entry.getKey();
				targetWirePos = light.linkedBezierPos;
				targetState = routeState;
			}
		}

		if(targetState == null || targetLightPos.equals(class_2338.field_10980)) return;

		class_2680 state = method_37908().method_8320(targetLightPos);
		// Nothing is written, played or logged when the light already shows the wanted state, so
		// repeated scans stay quiet.
		if(state.method_11654(TrolleybusJunctionLight.STATE) == targetState) return;

		// Sets the block state, then updates the linked junction for the new state and plays the
		// switch sound at the light.
		class_2680 updatedState = state.method_11657(TrolleybusJunctionLight.STATE, targetState);
		PTMBlock.setBlock(updatedState, method_37908(), targetLightPos);
		JunctionUtils.updateJunctionLight(method_37908(), updatedState, targetLightPos, targetState);
		PTMWorld.playSoundB(ModSounds.JUNCTION_SWITCH.get(), method_37908(), targetLightPos);
		PTMLogger.warn(this, "Automatic trolleybus junction light at " + targetLightPos + " set to " + targetState + " for wire junction " + targetWirePos);
	}

	@Override
	public float fuel(float litersPer100Km) {
		// With a battery, line voltage changes by a random 30 to 120 every 20 ticks, rising with
		// power and falling without, clamped to 0 to 630; fuel is then consumed as usual.
		if(this.hasBattery && PTMWorld.isServer(method_37908()) && isMainSection() && field_6012 % 20 == 0){
			float change = Maths.rndInt(30, 120);
			this.electricLineVoltage = this.powerConnected ? Maths.clamp(this.electricLineVoltage + change, 0, 630) : Maths.clamp(this.electricLineVoltage - change, 0, 630);
		}
		if(this.hasBattery) return super.fuel(litersPer100Km);
		// Without a battery the fuel value acts as charge: every 20 ticks on the main section it
		// moves by a random 30 to 120 toward full or empty and is clamped to 0 to maxFuel. The new
		// value is returned, not stored here.
		if(!PTMWorld.isClient(method_37908()) && isMainSection() && field_6012 % 20 == 0){
			float change = Maths.rndInt(30, 120);
			return this.powerConnected ? Maths.clamp(this.fuel + change, 0, this.maxFuel) : Maths.clamp(this.fuel - change, 0, this.maxFuel);
		}
		return Maths.clamp(this.fuel, 0, this.maxFuel);
	}

	@Override
	public void setPantograph(boolean up) {
		// A real toggle restarts the 1600 ms raise timer and clears any dewire state, so a new
		// raise starts a fresh connection attempt.
		if(this.pantographUp != up){
			this.trolleyPolePowerTime = TimeHelper.now();
			this.trolleyPolesDisconnected = false;
			this.automaticTrolleyPoleDewireTime = 0L;
			// Only a manual raise on the server fills storage for nearby wire, so the 250 ms check
			// can find wire placed before it was registered.
			if(up && !this.ai && PTMWorld.isServer(method_37908())){
				Vehicle poleVehicle = totalSections == 1 || !sectionsID.isEmpty() ? getSection(totalSections - 1) : null;
				if(poleVehicle instanceof Trolleybus poleSection){
					double yaw = Math.toRadians(poleSection.method_36454());
					double x = poleSection.method_23317();
					double y = poleSection.method_23318();
					double z = poleSection.method_23321();
					int by = (int)Math.floor(y + poleSection.height);
					// Make sure wire blocks above the poles are registered in virtual storage
					for(int sideOffset : new Integer[]{0, -1, 1, -2, 2, -3, 3, -4, 4}){
						double lookupX = x - sideOffset * Math.cos(yaw) - poleSection.trolleyPoleForwardOffset * Math.sin(yaw);
						double lookupZ = z - sideOffset * Math.sin(yaw) + poleSection.trolleyPoleForwardOffset * Math.cos(yaw);
						for(int i = 1; i <= 3; i++){
							class_2338 pos = class_2338.method_49637(lookupX, by + i, lookupZ);
							class_2680 state = method_37908().method_8320(pos);
							if(!state.method_27852(ModBlocks.TROLLEYBUS_WIRE.get())) continue;
							String data = VDStorageHandler.get(method_37908(), pos, VDMemoryIDs.TROLLEYBUS_WIRE);
							// A wire block with no stored entry is saved as a single wire with its
							// slab and shape, and each connection is then synced through its
							// primary side.
							if(data == null || data.isEmpty()) VDBezier.saveSingle(method_37908(), pos, VDMemoryIDs.TROLLEYBUS_WIRE, state.method_11654(BezierBaseBlock.SLAB), false, state.method_11654(BezierBaseBlock.SHAPE));
							if(method_37908().method_8321(pos) instanceof BezierBaseBlockEntity blockEntity){
								for(BezierConnection connection : blockEntity.getConnections().values()){
									blockEntity.syncCurveToVD(connection.isPrimary() ? connection : connection.secondary());
								}
							}
						}
					}
				}
			}
		}
		super.setPantograph(up);
		// Lowering cuts power at once instead of waiting for the next 250 ms check.
		if(!up){
			this.powerConnected = false;
		}
	}

	@Override
	public void renderDashboard(class_310 mc, class_1041 w, class_332 ps, class_1657 driver) {
		// Draws the shared transport dashboard and then its info screen, in that order.
		renderTransportDashboard(w, ps, driver);
		renderTransportInfoScreen(w, ps, driver);
	}
}
