package net.minecraft;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.systems.VertexSorter (class_8251). Only what the mod calls.
 * The order in which the faces of a buffer are drawn, given their centres: field_43360 draws the
 * farthest from the eye (the origin of the view) first.
 */
@FunctionalInterface
public interface class_8251 {
    class_8251 field_43360 = centres -> {
        Integer[] order = new Integer[centres.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        java.util.Arrays.sort(order, (a, b) -> Float.compare(centres[b].lengthSquared(), centres[a].lengthSquared()));
        int[] result = new int[order.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = order[i];
        }
        return result;
    };

    int[] sort(Vector3f[] centres);
}
