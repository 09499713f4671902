/*
 * Block entity behind the modern elevator door: it stores the door height, syncs it to clients and
 * picks the door animation whenever the controller polls its predicate. Only a block with MAIN set
 * animates. It looks for an Elevator in the column in front of it and uses that car's doorsOpening
 * and facing to choose a left, right or split slide, while OPEN chooses opening or closing. The
 * update tag and the data packet both carry height through saveAdditional and load.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.modern;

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
import net.minecraft.class_2769;

public class ModernElevatorDoorBlockEntity extends PlatformBlockEntity implements GeoBlockEntity {

    private final AnimationController<?> controller = new AnimationController<>(this, "controller", 1, this::predicate);
    /**
     * Door height, 2.5 by default. The renderer scales and offsets the model and floor text from
     * it, and it persists under the "height" key.
     */
    public float height = 2.5f;
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    public ModernElevatorDoorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MODERN_ELEVATOR_DOOR_ENTITY.get(), pos, state);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        class_2680 state = method_11010();
        if (!(Boolean) state.method_11654((class_2769) ElevatorDoorBlock.MAIN))
            return PlayState.STOP;
        boolean open = (Boolean) state.method_11654((class_2769) ElevatorDoorBlock.OPEN);
        // Split mode (2) and direction field_11036 stay in force when the scan finds no elevator.
        int openingMode = 2;
        class_2350 eDir = class_2350.field_11036;

        class_2350 dir = PTMBlock.getDirection(state);
        // Steps back one block (-1 on the third axis) relative to the door's facing. The renderer
        // searches the same column for a one-block-wide door.
        class_2338 ePos = Positions.universal(this.method_11016(), 0, 0, -1, dir);
        // Scan the shaft column in front of the door for an elevator
        for(int i = -128; i < 128; i += 2) {
            // Probes every second level from 128 below to 126 above, 128 probes in all, and stops
            // at the first one that yields an elevator.
            if(PTMEntity.exists(Elevator.class, 1, this.field_11863, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260())) {
                Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 1, this.field_11863, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260());
                // exists can succeed while getNearest still returns null; the scan then moves on
                // to the next probe.
                if (elevator == null) continue;
                openingMode = elevator.doorsOpening;
                eDir = elevator.method_5735();
                break;
            }
        }
        String mode = "split";
        // Mode 0 means left and mode 1 means right. The side is swapped when the elevator
        // direction's method_10153 equals the door facing, so doorsOpening 0 with matching
        // directions gives right. Any other value keeps split.
        if (openingMode == 0) {
            mode = "left";
            if (eDir.method_10153().equals(dir)) mode = "right";
        } else if (openingMode == 1) {
            mode = "right";
            if (eDir.method_10153().equals(dir)) mode = "left";
        }
        String direction = open ? "open" : "close";

        // Example: OPEN true with mode left plays and holds
        // animation.elevator_door.door_open_left.
        controller.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.elevator_door.door_" + direction + "_" + mode));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory ;
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        this.height = compound.method_10583("height");
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        compound.method_10548("height", this.height);
        super.saveAdditional(compound);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 getUpdateTag() {
        // Includes the height written by saveAdditional, so handleUpdateTag can rebuild the entity
        // through load.
        return this.saveWithFullMetadata();
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public void onDataPacket(class_2535 conn, class_2622 packet) {
        this.load(packet.method_11290());
    }

    @Override
    public class_238 getRenderBoundingBox() {
        // Grows the block's box by 2 on every side, so wide or tall doors drawn by the renderer
        // stay inside it.
        class_238 SPECIAL_BB = new class_238(this.field_11867).method_1014(2.0f);
        return SPECIAL_BB;
    }

    public class_2596 method_38235() {
        return (class_2596) getUpdatePacket();
    }
}
