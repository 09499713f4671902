/*
 * Gives a riding entity a looping animation chosen by what it rides, and removes it when its
 * transport is on fire or gone. Each tick, method_5670 first syncs the `creator` flag through the
 * tracked Boolean `CREATOR_SYNC`: the server writes it and clients read it back. It then checks
 * the ridden `Transport`, or the nearest one within 10 when nothing is ridden. `predicate` runs
 * through the controller registered in `registerControllers`, and `DriverModel` reads `creator` to
 * pick a texture.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.tram.Tram;
import com.lanravel.ptm2.platform.PlatformEntityData;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_8111;

public class Driver extends Person implements GeoEntity {

	/**
	 * Per-instance animation cache, handed out by `getAnimatableInstanceCache`.
	 */
	private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<Driver>(this);
	/**
	 * Calls `predicate` on every controller update; it takes effect only once
	 * `registerControllers` adds it.
	 */
	private final AnimationController<?> controller = new AnimationController(this, "controller", 1, this::predicate);

	private static final class_2940<Boolean> CREATOR_SYNC;

	static {
		// Key shared by all Driver instances; `defineSynchedData` gives it its default and `sync`
		// reads or writes it.
		CREATOR_SYNC = class_2945.<Boolean>method_12791(Driver.class, class_2943.field_13323);
	}

	/**
	 * On the server this field is the source written into `CREATOR_SYNC`; on clients `sync`
	 * overwrites it each tick.
	 */
	public boolean creator = false;

	public Driver(class_1299<? extends class_1314> type, class_1937 world) {
		super(type, world);
		this.method_5977(true); // custom name visible
	}

	/**
	 * Returns "tram" only when the entity from method_5854 is a `Tram`; any other vehicle, or
	 * none, gives "bus".
	 */
	public String getAnimation() {
		if (this.method_5854() instanceof Tram)
			return "tram";
		else
			return "bus";
	}

	/**
	 * Returns STOP without touching the animation when `PerformaceManager` turns animations off
	 * for this entity.
	 */
	private <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {

		if (!PerformaceManager.playAnimationsForEntity(this)) {
			return PlayState.STOP;
		}

		// The name is rebuilt on every call, so moving from a bus to a tram switches the loop, for
		// example to "animation.driver.tram".
		controller.setAnimation(RawAnimation.begin().thenLoop("animation.driver." + this.getAnimation()));

		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(controller);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		// The key is defined after super's entries, so `sync` has a defined `CREATOR_SYNC` to read
		// and write.
		defineSynchedData(new PlatformEntityData(builder));
	}
	
	protected void defineSynchedData(PlatformEntityData entityData) {
		entityData.define(CREATOR_SYNC, false);

	}

	/**
	 * The direction of the copy depends on the side: the server pushes the field into the tracked
	 * data, and clients pull it out.
	 */
	private void sync() {
		if (PTMWorld.isServer(this.method_37908())) {
			this.method_5841().method_12778(CREATOR_SYNC, this.creator);

		} else {
			this.creator = (Boolean) this.method_5841().method_12789(CREATOR_SYNC);
		}

	}

	@Override
	public void method_5670() { // baseTick

		// Runs first, so `creator` is current before any despawn check or super tick.
		sync();

		double x = PTMEntity.getX(this);
		double y = PTMEntity.getY(this);
		double z = PTMEntity.getZ(this);

		// Three cases: riding a `Transport` checks that vehicle; otherwise the nearest one within
		// 10 of this position is checked; with no `Transport` nearby, the entity is removed.
		if (this.method_5854() instanceof Transport) {
			if (PTMEntity.isOnFire((Transport) this.method_5854())) {
				PTMEntity.syncedDespawn("Vehicle on fire", this);
			}
		} else if (PTMEntity.exists(Transport.class, 10, this.method_37908(), x, y, z) == true) {
			class_1297 veh = PTMEntity.getNearest(Transport.class, 10, this.method_37908(), x, y, z);
			if (PTMEntity.isOnFire(veh)) {
				PTMEntity.syncedDespawn("Vehicle on fire", this);
			}
		} else {
			// Both calls run in the no-transport case: `VehicleUtils.despawn` with 400, then a
			// synced despawn with its own reason.
			VehicleUtils.despawn(this, 400);
			PTMEntity.syncedDespawn("Vehicle does not exist", this);
		}
		// Runs even after a despawn call above.
		super.method_5670();
	}

	@Override
	public boolean method_5643(class_1282 pDamageSource, float pAmount) {
		// Two kinds of damage source and any source whose method_5526 is a class_1657 are refused
		// with false, with no despawn. Any other damage despawns the entity and is then passed on
		// to super.
		if (pDamageSource.method_49708(class_8111.field_42340)) {
			return false;
		}
		if (pDamageSource.method_49708(class_8111.field_42355)) {
			return false;
		}
		if (pDamageSource.method_5526() instanceof class_1657) {
			return false;
		}
		PTMEntity.syncedDespawn(null, this);
		return super.method_5643(pDamageSource, pAmount);
	}

	@Override
	public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
		return this.factory;
	}
}
