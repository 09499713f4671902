/*
 * Animates the barrier arm and stores the positions of linked lights. The controller's predicate
 * reads the block's DOWN property and holds the matching clip, so the arm's pose follows the block
 * state and is never saved. The light list is turned into one string by linkedToString for saving,
 * the update tag and the data packet. load parses it back, and all three paths end in load.
 */
package com.lanravel.ptm2.objects.blockentities.entry_barrier;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.engine.animation.animatable.GeoBlockEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The barrier arm: it lowers and raises with the block's DOWN state, and it keeps the simple
 * traffic lights linked to it with the linking wire, which EntryBarrier switches along with the
 * arm.
 */
public class EntryBarrierBlockEntity extends PlatformBlockEntity implements GeoBlockEntity {
    /**
     * The list is public and mutable, so other code adds positions to it directly. Neither add nor
     * load here filters duplicates, and the list order is kept through the saved string.
     */
    public final List<class_2338> linkedSimpleTrafficLights = new ArrayList<>();

    private final AnimationController<?> controller = new AnimationController<>(this, "controller", 1, this::predicate);
    /**
     * The instance cache is built for this block entity, which it is handed at creation.
     */
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    public EntryBarrierBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ENTRY_BARRIER_ENTITY.get(), pos, state);
    }

    /**
     * No tag value is read here: after every sync the pose is chosen from the block state alone.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        // The arm stays where its last clip left it until DOWN changes.
        if (this.method_11010().method_11654(EntryBarrier.DOWN)) {
            controller.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.entry_barrier.down"));
        } else {
            controller.setAnimation(RawAnimation.begin().thenPlayAndHold("animation.entry_barrier.up"));
        }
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

    /**
     * The linked positions as "x,y,z" joined by ';'.
     */
    private String linkedToString() {
        // Example: lights at (10,64,-3) and (11,64,-3) give "10,64,-3;11,64,-3", and an empty list
        // gives "".
        List<String> parts = new ArrayList<>();
        for (class_2338 pos : linkedSimpleTrafficLights) {
            parts.add(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
        }
        return String.join(";", parts);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // Clearing first makes a reload or a sync replace the list instead of appending to it.
        linkedSimpleTrafficLights.clear();
        for (String part : Converter.toList(tag.method_10558("LinkedLights"), ';')) {
            // Empty parts are skipped, so an empty or missing LinkedLights string leaves the list
            // empty; each other part is the "x,y,z" text written by linkedToString.
            if (!part.isEmpty()) linkedSimpleTrafficLights.add(Converter.toPos(part));
        }
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10582("LinkedLights", linkedToString());
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        // The update tag carries only the links, since the arm's pose comes from the synced block
        // state.
        class_2487 tag = new class_2487();
        tag.method_10582("LinkedLights", linkedToString());
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        this.load(packet.method_11290());
    }
}
