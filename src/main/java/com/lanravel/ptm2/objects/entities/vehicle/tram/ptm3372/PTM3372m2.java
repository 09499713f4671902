/*
 * Defines a tram body section with sectionID 1 out of 3 sections in total. The constructor fixes
 * its length, three floor zones, two bogies, twenty seats and a rear coupling point. Its indicator
 * animations copy the state of the vehicle returned by getMainVehicle. The extra state controller
 * is added after the parent's controllers and sets the inherited indicator controllers each time
 * it is evaluated. The item stack it hands out is the shared PTM_3372 item.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.vehicle.BogieLocation;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.tram.Tram;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM3372m2 extends Tram {

    public PTM3372m2(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        length = 7.8f;
        floorHeight = 0.5f;
        passengerSeatYOffset = -0.5;
        totalSections = 3;
        sectionID = 1;
        // floors is assigned before seats, whose constructor arguments call floorHeightByPosition.
        // The first two zones share the range -1.9..1.9 and have mirrored second ranges 0.43..1.48
        // and -1.48..-0.43 at 1.1; the third fills -0.43..0.43 at 0.8, so the three second ranges
        // meet with no gaps.
        floors = new ArrayList<FloorObject>(List.of(
            new FloorObject(-1.9, 1.9, 0.43, 1.48, 1.1f),
            new FloorObject(-1.9, 1.9, -1.48, -0.43, 1.1f),
            new FloorObject(-1.9, 1.9, -0.43, 0.43, 0.8f)
        ));
        // Two bogies placed symmetrically at +2.5 and -2.5.
        wheels = new ArrayList<>(List.of(
            new BogieLocation(2.5),
            new BogieLocation(-2.5)
        ));
        // Twenty seats are set in rows at 2.38, 1.47, 0.38, -0.38, -1.47 and -2.38. In each seat
        // the third argument, the z given to floorHeightByPosition and the last argument are the
        // same value. The fourth argument is 0, ±90 or 180 depending on the row.
        seats = new ArrayList<SeatLocation>(List.of(
            new SeatLocation( 1.17, 1.0,  2.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  2.38),  2.38),
            new SeatLocation( 0.63, 1.0,  2.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  2.38),  2.38),
            new SeatLocation(-0.63, 1.0,  2.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  2.38),  2.38),
            new SeatLocation(-1.17, 1.0,  2.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  2.38),  2.38),
            
            new SeatLocation( 1.09, 1.6,  1.47, -90.0f, false, 0.0, floorHeightByPosition(0.0,  1.47), 1.47),
            new SeatLocation(-1.09, 1.6,  1.47,  90.0f, false, 0.0, floorHeightByPosition(0.0,  1.47), 1.47),
            new SeatLocation( 1.17, 1.6,  0.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  0.38),  0.38),
            new SeatLocation( 0.63, 1.6,  0.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  0.38),  0.38),
            new SeatLocation(-0.63, 1.6,  0.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  0.38),  0.38),
            new SeatLocation(-1.17, 1.6,  0.38, 0.0f, false, 0.0, floorHeightByPosition(0.0,  0.38),  0.38),
            new SeatLocation( 1.17, 1.6, -0.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -0.38),  -0.38),
            new SeatLocation( 0.63, 1.6, -0.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -0.38),  -0.38),
            new SeatLocation(-0.63, 1.6, -0.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -0.38),  -0.38),
            new SeatLocation(-1.17, 1.6, -0.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -0.38),  -0.38),
            
            new SeatLocation( 1.09, 1.6, -1.47, -90.0f, false, 0.0, floorHeightByPosition(0.0, -1.47), -1.47),
            new SeatLocation(-1.09, 1.6, -1.47, -90.0f, false, 0.0, floorHeightByPosition(0.0, -1.47), -1.47),
            new SeatLocation( 1.17, 1.0, -2.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -2.38), -2.38),
            new SeatLocation( 0.63, 1.0, -2.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -2.38), -2.38),
            new SeatLocation(-0.63, 1.0, -2.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -2.38), -2.38),
            new SeatLocation(-1.17, 1.0, -2.38, 180.0f, false, 0.0, floorHeightByPosition(0.0, -2.38), -2.38)
        ));
        // The rear coupling at -3.9 and the front edge distance of 3.9 are each half of the 7.8
        // length.
        backConnection = new ObjectLocation(0.0, 0.0, -3.9, 0.0f);
        frontEdgeDistance = 3.9;
    }

    /**
     * The third argument is 1, and predicate is the callback invoked to decide this controller's
     * state.
     */
    private final AnimationController<?> state_controller = new AnimationController<>(this, "state_controller", 1, this::predicate);
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(state_controller);
    }

    // Indicator animations follow the main vehicle of the tram set
    private PlayState predicate(AnimationState<?> animationState) {
        // Returns STOP without touching either indicator when PerformaceManager declines this
        // entity. Otherwise it sets both inherited controllers to loop either the signal animation
        // or the "null" one, named by animationID(), for example "<id>.left_signal", and returns
        // CONTINUE.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        Vehicle main = getMainVehicle(this);
        left_indicator_controller.setAnimation(
                RawAnimation.begin().thenLoop(
                    animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")
                ));
        right_indicator_controller.setAnimation(
                RawAnimation.begin().thenLoop(
                    animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")
				));

        return PlayState.CONTINUE;
    }

	/**
	 * Builds a new stack of the PTM_3372 item on each call.
	 */
	public class_1799 method_31480() {
		return new class_1799(ModItems.PTM_3372.get());
	}
}
