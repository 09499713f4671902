/*
 * Block entity for the glass elevator door that stores a height value and picks the door's open or
 * close animation. The animation predicate reads the block's MAIN and OPEN properties. It then
 * scans the column behind the door for an Elevator whose doorsOpening value and facing choose
 * left, right or split panels. height is written to NBT and sent to clients in both the update tag
 * and the update packet, and each route reads it back through load.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.glass;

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

public class GlassElevatorDoorBlockEntity extends PlatformBlockEntity implements GeoBlockEntity {
    /**
     * Registers a single controller whose predicate is re-run by the animation engine to choose
     * the clip.
     */
    private final AnimationController<?> controller = new AnimationController<>(this, "controller", 1, this::predicate);
    /**
     * The renderer scales the model and places the floor text from this value; 2.5 is used until a
     * saved value is loaded.
     */
    public float height = 2.5f;
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    public GlassElevatorDoorBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntities.GLASS_ELEVATOR_DOOR_ENTITY.get(), pos, blockState);
    }

    private PlayState predicate(AnimationState<?> event) {
        class_2680 state = this.method_11010();

        // Only the block marked MAIN animates; the others stop, and the renderer skips them as
        // well.
        if (!state.method_11654(ElevatorDoorBlock.MAIN)) {
            return PlayState.STOP;
        }

        boolean open = state.method_11654(ElevatorDoorBlock.OPEN);

        // These defaults stay in place when no elevator is found, which gives the split animation.
        int openingMode = 2;
        class_2350 eDir = class_2350.field_11036;
        class_2350 dir = PTMBlock.getDirection(state);
        // The search column starts one block behind the door, relative to the door's direction.
        class_2338 ePos = Positions.universal(this.method_11016(), 0, 0, -1, dir);

        // Checks 128 heights, from 128 below to 126 above in steps of 2, each within radius 1; the
        // first elevator found wins.
        for (int i = -128; i < 128; i += 2) {
            if (PTMEntity.exists(Elevator.class, 1, this.field_11863, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260())) {
                Elevator elevator = (Elevator) PTMEntity.getNearest(Elevator.class, 1, this.field_11863, ePos.method_10263(), ePos.method_10264() + i, ePos.method_10260());
                if (elevator != null) {
                    openingMode = elevator.doorsOpening;
                    eDir = elevator.method_5735();
                    break;
                }
            }
        }

        String mode = "split";

        // Mode 0 means left and mode 1 means right, each swapped when the opposite of the
        // elevator's facing equals the door's facing. For example, mode 0 with an elevator facing
        // north and a door facing south gives right. Any other mode stays split.
        if (openingMode == 0) {
            mode = "left";
            if (eDir.method_10153().equals(dir)) {
                mode = "right";
            }
        } else if (openingMode == 1) {
            mode = "right";
            if (eDir.method_10153().equals(dir)) {
                mode = "left";
            }
        }

        String direction = open ? "open" : "close";

        // Builds a name such as animation.elevator_door.door_open_left and holds on its final
        // frame.
        controller.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.elevator_door.door_" + direction + "_" + mode));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }

    @Override
    public void load(class_2487 pTag) {
        super.load(pTag);
        // Reads height after the base data, so both update routes below restore it.
        height = pTag.method_10583("height");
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
        // The update tag is a full save, so height reaches clients when the chunk is sent.
        return saveWithFullMetadata();
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        this.load(pkt.method_11290());
    }

    public class_238 getRenderBoundingBox() {
        return new class_238(this.field_11867).method_1014(2);
    }

    /**
     * Returns the same packet as getUpdatePacket, which the client handles in onDataPacket.
     */
    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
