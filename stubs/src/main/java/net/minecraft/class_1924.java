package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft 1.21.1: world.EntityView (class_1924). Only what the mod calls.
 * Finds the entities of a view: those in a box, of a class or type, and the players near a point.
 */
public interface class_1924 {
    /** Every entity of the view that is not removed. */
    List<class_1297> entityList();

    List<? extends class_1657> method_18456();

    default <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (type.isInstance(entity)) {
                T t = type.cast(entity);
                class_238 bounds = entity.method_5829();
                if (bounds != null && bounds.method_994(box) && predicate.test(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    default <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            T t = filter.method_31796(entity);
            if (t != null) {
                class_238 bounds = entity.method_5829();
                if (bounds != null && bounds.method_994(box) && predicate.test(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    default <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> !entity.method_7325());
    }

    /** The nearest player within maxDistance of the point (any distance when it is negative). */
    default class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 nearest = null;
        double best = -1.0;
        for (class_1657 player : method_18456()) {
            if (player.method_7325() || ignoreCreative && player.method_7337()) {
                continue;
            }
            double distance = player.method_5649(x, y, z);
            if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && (best < 0.0 || distance < best)) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    default class_1657 method_18470(java.util.UUID uuid) {
        for (class_1657 player : method_18456()) {
            if (java.util.Objects.equals(uuid, player.method_5667())) {
                return player;
            }
        }
        return null;
    }

    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_18459(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, false);
    }
}
