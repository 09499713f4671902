/*
 * Backs each old elevator door with a block entity that picks its open or close animation from the
 * door's block state and from the nearest elevator in the shaft. The entity keeps a persisted door
 * height, which the renderer uses to scale the model. It syncs that height to clients through the
 * update tag and the data packet, both of which go through load.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.old;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.engine.animation.animatable.GeoBlockEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.door.ElevatorDoorBlock;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class OldElevatorDoorBlockEntity extends PlatformBlockEntity implements GeoBlockEntity {
    // A single controller whose predicate picks the animation on each evaluation; the third
    // argument is passed to the controller as given.
    private final AnimationController<?> controller = new AnimationController(this, "controller", 1, this::predicate);
	// Door height in blocks; 2.5 is used until a saved value is loaded.
	public float height = 2.5f;

    private PlayState predicate(AnimationState animationState) {
        class_2680 state = this.method_11010();
        // Only the block flagged MAIN animates; the other blocks of a wide door stop, so the model
        // is driven from one place.
        if (!state.method_11654(ElevatorDoorBlock.MAIN)) return PlayState.STOP;
        boolean open = state.method_11654(ElevatorDoorBlock.OPEN);

        // Mode 2, with the elevator direction defaulting to the first constant, is what applies
        // when no elevator is found, and it gives the "split" animation.
        int openingMode = 2;
        class_2350 eDir = class_2350.field_11036;
        class_2350 dir = PTMBlock.getDirection(state);
        class_2338 ePos = Positions.universal(this.method_11016(), 0, 0, -1, dir);
        // Search vertically through the shaft for the elevator serving this door
        for (int i = -128; i < 128; i += 2) {
            if (PTMEntity.exists(Elevator.class, 1d, this.field_11863, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260())) {
                Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 1d, this.field_11863,
                        ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260());
                if (elevator != null) {
                    openingMode = elevator.doorsOpening;
                    eDir = elevator.method_5735();
                    break;
                }
            }
        }

        String mode = "split";
        // Mode 0 opens to the left and mode 1 to the right, mirrored when the elevator faces back
        // toward the door. For example, with mode 0, when the opposite of the elevator's facing
        // equals the door's facing, the result is "right".
        if (openingMode == 0) {
            mode = "left";
            if (eDir.method_10153().equals(dir)) mode = "right";
        } else if (openingMode == 1) {
            mode = "right";
            if (eDir.method_10153().equals(dir)) mode = "left";
        }

        final String direction = open ? "open" : "close";
        // Builds a name such as "animation.elevator_door.door_open_split"; play-and-hold keeps the
        // last frame, so the door stays open or shut.
        controller.setAnimation(RawAnimation.begin()
                .thenPlayAndHold("animation.elevator_door.door_" + direction + "_" + mode));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(controller);
    }

    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }
    public OldElevatorDoorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OLD_ELEVATOR_DOOR_ENTITY.get(), pos, state);
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        // A missing "height" key reads back as 0, not as the 2.5 default.
        this.height = compound.method_10583("height");
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        compound.method_10548("height", height);
        super.saveAdditional(compound);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 getUpdateTag() {
        // Sends the full saved data, including height, so the client renderer gets the real door
        // height on chunk load.
        return this.saveWithFullMetadata();
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        // Client updates from both the tag and the packet go through load, so a new field only
        // needs adding to load and saveAdditional.
        this.load(tag);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 pkt) {
        this.load(pkt.method_11290());
    }

    @Override
    public class_238 getRenderBoundingBox() {
        // Grows the block's unit box by 2 on every side, so a wide or tall door is not culled
        // while part of it is on screen.
        return new class_238(field_11867).method_1014(2d);
    }

    // The vanilla packet hook delegates to getUpdatePacket, so both routes send the same packet.
    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
