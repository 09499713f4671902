package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.FleeEntityGoal (class_1338). Only what the mod calls.
 * When an entity of the given class comes within the distance, the mob runs away from it, fast
 * while it is close.
 */
public class class_1338<T extends class_1309> extends class_1352 {
    private final class_1314 mob;
    private final double slowSpeed;
    private final double fastSpeed;
    private T targetEntity;
    private final float fleeDistance;
    private final Class<T> classToFleeFrom;
    private final Predicate<class_1309> inclusionSelector;
    private class_243 fleeTarget;

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        // The default filter here accepts every entity; the game's default leaves out players in
        // creative or spectator mode.
        this(mob, fleeFromType, distance, slowSpeed, fastSpeed, entity -> true);
    }

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed,
                      Predicate<class_1309> inclusionSelector) {
        this.mob = mob;
        this.classToFleeFrom = fleeFromType;
        this.fleeDistance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        this.inclusionSelector = inclusionSelector;
        this.controls = MOVE;
    }

    @Override
    public boolean method_6264() {
        class_1937 world = this.mob.method_37908();
        class_238 box = this.mob.method_5829();
        if (world == null || box == null) {
            return false;
        }
        // The box grows by the distance on every axis; the game widens it by only 3 vertically.
        List<?> found = world.method_8390(this.classToFleeFrom, box.method_1014(this.fleeDistance), entity -> true);
        T nearest = null;
        double best = this.fleeDistance * this.fleeDistance;
        for (Object o : found) {
            T entity = this.classToFleeFrom.cast(o);
            if (entity == this.mob || !entity.method_5805() || !this.inclusionSelector.test(entity)) {
                continue;
            }
            double distance = entity.method_5858(this.mob);
            if (distance <= best) {
                best = distance;
                nearest = entity;
            }
        }
        if (nearest == null) {
            return false;
        }
        class_243 target = class_5532.method_31511(this.mob, 16, 7, nearest.method_19538());
        if (target == null || nearest.method_5649(target.field_1352, target.field_1351, target.field_1350) < best) {
            return false;
        }
        this.targetEntity = nearest;
        this.fleeTarget = target;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !this.mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        this.mob.method_5942().method_6337(this.fleeTarget.field_1352, this.fleeTarget.field_1351, this.fleeTarget.field_1350, this.slowSpeed);
    }

    @Override
    public void method_6270() {
        this.targetEntity = null;
    }

    @Override
    public void method_6268() {
        if (this.targetEntity != null) {
            double speed = this.mob.method_5858(this.targetEntity) < 49.0 ? this.fastSpeed : this.slowSpeed;
            this.mob.method_5942().method_6337(this.fleeTarget.field_1352, this.fleeTarget.field_1351, this.fleeTarget.field_1350, speed);
        }
    }
}
