/*
 * Describes a single-section bus whose constructor lays out floor regions, seventeen seats, one
 * door, two wheels and one validator for the inherited Bus logic. Its animation predicate reads
 * lights, gear, brakes, wipers and indicators from the vehicle getMainVehicle returns, or from
 * itself when there is none, and on each run it sets the inherited controllers plus its own door
 * controller. The model string chooses between the 1320 and 1322 items, and the dashboard draws
 * the first door's status.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1320;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.DashboardUIHandler;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_332;
import net.minecraft.class_3414;

public class PTM1320 extends Bus {
	/**
	 * Registered in registerControllers and driven by predicate, which gives it a new animation
	 * only when the first door's open flag flips.
	 */
	private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
	/**
	 * Last door flag the predicate acted on; it starts false, so a door that is closed from the
	 * start gets no close animation until it has opened once.
	 */
	private boolean lastD1;

	public PTM1320(class_1299<? extends class_1314> type, class_1937 level) {
		super(type, level);
		this.floorHeight = 0.4f;
		this.passengerSeatYOffset = -0.6;
		this.totalSections = 1;
		this.sectionID = 0;

		// Seven floor regions: five pass 0.9 as the last argument and three pass 0.65. They are
		// assigned before the seats, which call floorHeightByForward.
		this.floors = new ArrayList<>(List.of(
				new FloorObject(-4, -0.9, -1.24, 1.22, 0.9f),
				new FloorObject(1.5, 4, -1.24, 1.22, 0.9f),
				new FloorObject(-0.9, -0.5, -1.24, -0.39, 0.9f),
				new FloorObject(-0.9, -0.5, -0.39, 0.37, 0.65f),
				new FloorObject(-0.9, -0.5, 0.37, 1.22, 0.9f),
				new FloorObject(1.1, 1.5, -1.24, -0.39, 0.9f),
				new FloorObject(1.1, 1.5, -0.39, 0.18, 0.65f)
		));

		// In every seat the last argument equals the value given to floorHeightByForward, e.g. the
		// row at -1.93 uses -1.8 for both. Seats turned 90 sit at negative x, while the two turned
		// -90 sit at x 0.87.
		List<SeatLocation> seats = new ArrayList<>();
		seats.add(new SeatLocation(-0.54, 1.2, 2.1, 0F, false, 0.0, floorHeightByForward(1.8), 1.8));
		seats.add(new SeatLocation(0.61, 1.2, 2.1, 0F, false, 0.0, floorHeightByForward(1.8), 1.8));
		seats.add(new SeatLocation(-.92, 0.9, 0.65, 90F, false, 0.0, floorHeightByForward(0.7), 0.7));
		seats.add(new SeatLocation(-0.92, 0.9, -0.05, 90F, false, 0.0, floorHeightByForward(-0.1), -0.1));
		seats.add(new SeatLocation(-0.79, 1.3, -0.98, 90F, false, 0.0, floorHeightByForward(-1.0), -1.0));
		seats.add(new SeatLocation(0.87, 1.4, -1.18, -90F, false, 0.0, floorHeightByForward(-1.2), -1.2));
		seats.add(new SeatLocation(0.87, 1.4, -1.78, -90F, false, 0.0, floorHeightByForward(-1.6), -1.6));
		seats.add(new SeatLocation(-.91, 1.4, -1.93, 0F, false, 0.0, floorHeightByForward(-1.8), -1.8));
		seats.add(new SeatLocation(-.36, 1.4, -1.93, 0F, false, 0.0, floorHeightByForward(-1.8), -1.8));
		seats.add(new SeatLocation(-.91, 1.4, -2.73, 0F, false, 0.0, floorHeightByForward(-2.7), -2.7));
		seats.add(new SeatLocation(-.36, 1.4, -2.73, 0F, false, 0.0, floorHeightByForward(-2.7), -2.7));
		seats.add(new SeatLocation(-.91, 1.4, -3.63, 0F, false, 0.0, floorHeightByForward(-3.5), -3.5));
		seats.add(new SeatLocation(-.31, 1.4, -3.63, 0F, false, 0.0, floorHeightByForward(-3.5), -3.5));
		seats.add(new SeatLocation(.96, 1.4, -2.73, 0F, false, 0.0, floorHeightByForward(-2.7), -2.7));
		seats.add(new SeatLocation(.41, 1.4, -2.73, 0F, false, 0.0, floorHeightByForward(-2.7), -2.7));
		seats.add(new SeatLocation(.93, 1.4, -3.63, 0F, false, 0.0, floorHeightByForward(-3.5), -3.5));
		seats.add(new SeatLocation(.33, 1.4, -3.63, 0F, false, 0.0, floorHeightByForward(-3.5), -3.5));

		// Its first argument is half the inherited width. Later code reads doors.get(0), so this
		// list must keep at least one entry.
		List<DoorLocation> doors = new ArrayList<>(List.of(
				new DoorLocation((width / 2.0F), 0.4, 0.3, 90f, true, false, 60, 60)
		));
		List<WheelLocation> wheels = new ArrayList<>(List.of(
				new WheelLocation(3.0),
				new WheelLocation(-2.5)
		));
		List<ValidatorLocation> validators = new ArrayList<>(List.of(
				new ValidatorLocation(0.44, 1.65, 1.09, 0f, -1)
		));

		this.seats = seats;
		this.doors = doors;
		this.wheels = wheels;
		this.validators = validators;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		super.registerControllers(controllers);
		controllers.add(door1_controller);
	}

	/**
	 * Passed to door1_controller as its predicate. Returns STOP without touching any controller
	 * when PerformaceManager turns animations off for this entity, and CONTINUE otherwise.
	 */
	private PlayState predicate(AnimationState<?> animationState) {
		if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

		// Lights and indicators follow the main vehicle's state; with no main vehicle the bus uses
		// its own.
		Vehicle main = this.getMainVehicle(this);
		if (main == null) main = this;

		// Door animation only restarts when the open state changes
		boolean d1 = !this.doors.isEmpty() && this.doors.get(0) != null && this.doors.get(0).animationOpen;
		if (d1 != this.lastD1) {
			this.door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door1_" + (d1 ? "open" : "close")));
			this.lastD1 = d1;
		}
		// Each controller loops either a named animation or the one named null; e.g. reverse
		// lights play only with the ignition on and gear -1.
		this.front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
		this.reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.gear == -1 ? "back_lights" : "null")));
		this.break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
		this.wipers_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.wipers ? "wipers" : "wipers_off")));
		// Indicator value -1 lights only the left signal, 1 only the right, and -2 both; any other
		// value lights neither.
		this.left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.getVisualIndicators() == -1 || main.getVisualIndicators() == -2 ? "left_signal" : "null")));
		this.right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.getVisualIndicators() == 1 || main.getVisualIndicators() == -2 ? "right_signal" : "null")));
		return PlayState.CONTINUE;
	}

	/**
	 * Only the exact string ptm_1322 yields the PTM_1322 item; every other model yields PTM_1320.
	 */
	public class_1799 method_31480() {
		if (this.model.equals("ptm_1322")) return new class_1799(ModItems.PTM_1322.get());
		return new class_1799(ModItems.PTM_1320.get());
	}

	@Override
	public class_3414 frontDoorOpenSound() {
		return backDoorOpenSound();
	}

	@Override
	public class_3414 frontDoorCloseSound() {
		return backDoorCloseSound();
	}


	@Override
	public int engineBaseSoundsCount() {
		return 6;
	}

	@Override
	public void renderDashboardWidgets(class_332 ps, int sx, int sy, int fx, int fy) {
		DashboardUIHandler.vehicleBlit(ps, sx, sy, 0.0F, 1070.0F, this);
		DashboardUIHandler.door(ps, sx + 71, sy + 10, 5, 15, false, Colors.door(this.doors.get(0).getStatus()));
	}

}
