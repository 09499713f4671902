package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.platform.PersistentDataHolder;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2771;
import net.minecraft.class_2487;
import net.minecraft.class_3965;

/**
 * Block and level helpers. Positions given as doubles are floored to the block that holds them,
 * and every change is written with flag 3, so neighbours are updated and clients are told.
 */
public class PTMBlock {
    private PTMBlock() {}

    /**
     * The 8-step rotation shared by the mod's rotatable blocks: 0 faces +z, 2 faces -x, 4 faces -z
     * and 6 faces +x; odd values are the diagonals between them.
     */
    public static final class_2758 ROTATION = class_2758.method_11867("rotation", 0, 7);

    // ───────────── Shapes ─────────────

    /**
     * A box in sixteenths of a block, as block shapes are written, moved by the model offset
     * (in whole blocks). Coordinates may reach past the cell, e.g. -6 to 22.
     */
    public static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2, class_243 offset) {
        return shape(x1, y1, z1, x2, y2, z2, 0, offset);
    }

    /**
     * The box as drawn for SOUTH, turned about the block centre the way a blockstate Y rotation
     * turns the model: WEST is one quarter turn, NORTH two and EAST three. A turn moves the south
     * side to the west, so a plate at z 14..16 lies at x 0..2 for WEST. UP, DOWN and null leave
     * the box as given.
     */
    public static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2, class_243 offset, class_2350 direction) {
        int turns = direction == null ? 0 : Math.max(0, direction.method_10161());
        return shape(x1, y1, z1, x2, y2, z2, turns, offset);
    }

    /**
     * Turned by an 8-step rotation. Only whole quarter turns can be made with boxes, so a diagonal
     * rotation turns as the straight rotation before it: 3 turns as 2.
     */
    public static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2, class_243 offset, int rotation) {
        return shape(x1, y1, z1, x2, y2, z2, Math.floorMod(rotation, 8) / 2, offset);
    }

    /**
     * Two boxes for one shape: the first for straight rotations and a second, given by its x and z
     * extents only, for the diagonal ones, where the diagonal models put the part. Both share the
     * y extents and are turned by the quarter turns of the rotation. The diagonal box is drawn for
     * rotation 1, so rotation 3 turns it once.
     */
    public static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2,
                                double diagonalX1, double diagonalZ1, double diagonalX2, double diagonalZ2,
                                class_243 offset, int rotation) {
        int turns = Math.floorMod(rotation, 8) / 2;
        if (isDiagonal(rotation)) {
            return shape(diagonalX1, y1, diagonalZ1, diagonalX2, y2, diagonalZ2, turns, offset);
        }
        return shape(x1, y1, z1, x2, y2, z2, turns, offset);
    }

    private static class_265 shape(double x1, double y1, double z1, double x2, double y2, double z2, int turns, class_243 offset) {
        double minX = Math.min(x1, x2);
        double maxX = Math.max(x1, x2);
        double minZ = Math.min(z1, z2);
        double maxZ = Math.max(z1, z2);
        // One quarter turn maps (x, z) to (16 - z, x) in sixteenths.
        for (int i = 0; i < turns; i++) {
            double newMinX = 16 - maxZ;
            double newMaxX = 16 - minZ;
            minZ = minX;
            maxZ = maxX;
            minX = newMinX;
            maxX = newMaxX;
        }
        class_265 shape = class_2248.method_9541(minX, Math.min(y1, y2), minZ, maxX, Math.max(y1, y2), maxZ);
        if (offset == null) return shape;
        return shape.method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
    }

    /**
     * Odd rotations are the diagonals.
     */
    public static boolean isDiagonal(int rotation) {
        return Rotation8.diagonal(rotation);
    }

    // ───────────── Reading ─────────────

    public static class_2680 getBlockState(class_1922 level, class_2338 pos) {
        return level.method_8320(pos);
    }

    public static class_2680 getBlockState(class_1922 level, int x, int y, int z) {
        return level.method_8320(new class_2338(x, y, z));
    }

    public static class_2680 getBlockState(class_1922 level, double x, double y, double z) {
        return level.method_8320(class_2338.method_49637(x, y, z));
    }

    public static class_2248 getBlock(class_1922 level, class_2338 pos) {
        return getBlockState(level, pos).method_26204();
    }

    public static class_2248 getBlock(class_1922 level, int x, int y, int z) {
        return getBlockState(level, x, y, z).method_26204();
    }

    public static class_2248 getBlock(class_1922 level, double x, double y, double z) {
        return getBlockState(level, x, y, z).method_26204();
    }

    public static boolean is(class_1922 level, int x, int y, int z, class_2248 block) {
        return getBlock(level, x, y, z) == block;
    }

    public static boolean is(class_1922 level, double x, double y, double z, class_2248 block) {
        return getBlock(level, x, y, z) == block;
    }

    public static boolean isAirBlock(class_1922 level, class_2338 pos) {
        return getBlockState(level, pos).method_26215();
    }

    public static boolean isAirBlock(class_1922 level, double x, double y, double z) {
        return getBlockState(level, x, y, z).method_26215();
    }

    /**
     * The state's own solidity, which a part of a post or a sign can have as well as a full block.
     */
    public static boolean isSolid(class_2680 state) {
        return state.method_51367();
    }

    public static boolean isSolid(class_1922 level, int x, int y, int z) {
        return isSolid(getBlockState(level, x, y, z));
    }

    public static boolean isSolid(class_1922 level, double x, double y, double z) {
        return isSolid(getBlockState(level, x, y, z));
    }

    public static boolean isStreetpost(class_1922 level, int x, int y, int z) {
        return getBlock(level, x, y, z) instanceof Streetpost;
    }

    /**
     * With bottomOnly, only a bottom slab counts, the one that leaves the upper half of its cell
     * free; otherwise any slab block does, double ones included.
     */
    public static boolean isSlab(class_2680 state, boolean bottomOnly) {
        if (!(state.method_26204() instanceof class_2482)) return false;
        return !bottomOnly || state.method_11654(class_2482.field_11501) == class_2771.field_12681;
    }

    public static boolean isSlab(class_1922 level, int x, int y, int z, boolean bottomOnly) {
        return isSlab(getBlockState(level, x, y, z), bottomOnly);
    }

    /**
     * True when the block under pos is a bottom slab, so something placed at pos stands half a
     * block lower.
     */
    public static boolean onSlab(class_1922 level, class_2338 pos) {
        return isSlab(level, pos.method_10263(), pos.method_10264() - 1, pos.method_10260(), true);
    }

    public static boolean onSlab(class_1922 level, int x, int y, int z) {
        return isSlab(level, x, y - 1, z, true);
    }

    public static boolean canBlockSeeSky(class_1937 level, int x, int y, int z) {
        return PTMWorld.canSeeSky(level, new class_2338(x, y, z));
    }

    public static boolean isPowered(class_1937 level, class_2338 pos) {
        return level.method_49803(pos);
    }

    /**
     * The block in front of an entity along its yaw (see PTMCoords), dy blocks above its feet.
     */
    public static class_2248 getBlockInFront(class_1297 entity, int forward, int dy) {
        return getBlock(entity.method_37908(), PTMCoords.getX(forward, entity), PTMEntity.getbY(entity) + dy, PTMCoords.getZ(forward, entity));
    }

    public static boolean isSolidInFront(class_1297 entity, int forward, double dy) {
        return isSolid(entity.method_37908(), PTMCoords.getX(forward, entity), PTMEntity.getY(entity) + dy, PTMCoords.getZ(forward, entity));
    }

    // ───────────── Facing ─────────────

    /**
     * The facing of a state: its horizontal facing, else its full facing. Null when the state has
     * neither, so comparisons with a direction are simply false.
     */
    public static class_2350 getDirection(class_2680 state) {
        class_2753 property = facingProperty(state);
        return property == null ? null : state.method_11654(property);
    }

    public static class_2350 getDirection(class_1922 level, class_2338 pos) {
        return getDirection(getBlockState(level, pos));
    }

    public static class_2350 getDirection(class_1922 level, int x, int y, int z) {
        return getDirection(getBlockState(level, x, y, z));
    }

    public static class_2350 getDirection(class_1922 level, double x, double y, double z) {
        return getDirection(getBlockState(level, x, y, z));
    }

    /**
     * Turns the block at pos to the direction. A block without a facing, a null direction or one
     * the facing cannot take (UP for a horizontal facing) leaves the block as it is.
     */
    public static void setDirection(class_1936 level, class_2338 pos, class_2350 direction) {
        class_2680 state = getBlockState(level, pos);
        class_2680 turned = withDirection(state, direction);
        if (turned != state) setBlock(turned, level, pos);
    }

    public static void setDirection(class_1936 level, double x, double y, double z, class_2350 direction) {
        setDirection(level, class_2338.method_49637(x, y, z), direction);
    }

    private static class_2753 facingProperty(class_2680 state) {
        if (state.method_28498(class_2383.field_11177)) return class_2383.field_11177;
        if (state.method_28498(class_2741.field_12525)) return class_2741.field_12525;
        return null;
    }

    private static class_2680 withDirection(class_2680 state, class_2350 direction) {
        class_2753 property = facingProperty(state);
        if (property == null || direction == null || !property.method_11898().contains(direction)) return state;
        return state.method_11657(property, direction);
    }

    // ───────────── Properties by name ─────────────

    /**
     * Reads a boolean property by its name, e.g. "slab". A missing property reads as false.
     */
    public static boolean getBProperty(String name, class_2680 state) {
        if (property(state, name) instanceof class_2746 property) {
            return state.method_11654(property);
        }
        return false;
    }

    /**
     * Reads an integer property by its name, e.g. "state". A missing property reads as 0.
     */
    public static int getIProperty(String name, class_2680 state) {
        if (property(state, name) instanceof class_2758 property) {
            return state.method_11654(property);
        }
        return 0;
    }

    public static int getIProperty(String name, class_1922 level, int x, int y, int z) {
        return getIProperty(name, getBlockState(level, x, y, z));
    }

    /**
     * The name of an enum property's value, e.g. "diagonal" for "variant". A missing property reads
     * as "".
     */
    public static String getEProperty(String name, class_2680 state) {
        class_2769<?> property = property(state, name);
        return property == null ? "" : valueName(state, property);
    }

    /**
     * Values outside the property's range and missing properties leave the block unchanged.
     */
    public static void setIProperty(String name, int value, class_1936 level, int x, int y, int z) {
        class_2680 state = getBlockState(level, x, y, z);
        if (property(state, name) instanceof class_2758 property && property.method_11898().contains(value)) {
            setBlock(state.method_11657(property, value), level, x, y, z);
        }
    }

    public static void setBProperty(String name, boolean value, class_1936 level, int x, int y, int z) {
        class_2680 state = getBlockState(level, x, y, z);
        if (property(state, name) instanceof class_2746 property) {
            setBlock(state.method_11657(property, value), level, x, y, z);
        }
    }

    private static class_2769<?> property(class_2680 state, String name) {
        return state.method_26204().method_9595().method_11663(name);
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.method_11901(state.method_11654(property));
    }

    // ───────────── Block entity data ─────────────

    /**
     * The persistent data of the block entity at the position, or null when there is none.
     */
    private static class_2487 data(class_1922 level, int x, int y, int z) {
        class_2586 blockEntity = level.method_8321(new class_2338(x, y, z));
        if (!(blockEntity instanceof PersistentDataHolder)) return null;
        return PlatformBlock.data(blockEntity);
    }

    public static boolean getLogicData(String key, class_1922 level, int x, int y, int z) {
        class_2487 data = data(level, x, y, z);
        return data != null && data.method_10577(key);
    }

    public static int getNumberData(String key, class_1922 level, int x, int y, int z) {
        class_2487 data = data(level, x, y, z);
        return data == null ? 0 : data.method_10550(key);
    }

    public static String getTextData(String key, class_1922 level, int x, int y, int z) {
        class_2487 data = data(level, x, y, z);
        return data == null ? "" : data.method_10558(key);
    }

    /**
     * Stores the flag in the block entity's persistent data, marks the block entity changed and,
     * on a level, tells the listeners. Without a block entity nothing is stored.
     */
    public static void setLogicData(String key, boolean value, class_1936 level, int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        class_2586 blockEntity = level.method_8321(pos);
        if (!(blockEntity instanceof PersistentDataHolder)) return;
        PlatformBlock.data(blockEntity).method_10556(key, value);
        blockEntity.method_5431();
        if (level instanceof class_1937 world) {
            class_2680 state = world.method_8320(pos);
            world.method_8413(pos, state, state, 3);
        }
    }

    // ───────────── Writing ─────────────

    public static void setBlock(class_2680 state, class_1936 level, class_2338 pos) {
        level.method_8652(pos, state, 3);
    }

    public static void setBlock(class_2680 state, class_1936 level, int x, int y, int z) {
        setBlock(state, level, new class_2338(x, y, z));
    }

    public static void setBlock(class_2680 state, class_1936 level, double x, double y, double z) {
        setBlock(state, level, class_2338.method_49637(x, y, z));
    }

    public static void setBlock(class_2248 block, class_1936 level, class_2338 pos) {
        setBlock(block.method_9564(), level, pos);
    }

    public static void setBlock(class_2248 block, class_1936 level, int x, int y, int z) {
        setBlock(block.method_9564(), level, x, y, z);
    }

    public static void setBlock(class_2248 block, class_1936 level, double x, double y, double z) {
        setBlock(block.method_9564(), level, x, y, z);
    }

    /**
     * Places the state turned to the direction; a state without a facing is placed as it is.
     */
    public static void setBlock(class_2680 state, class_2350 direction, class_1936 level, double x, double y, double z) {
        setBlock(withDirection(state, direction), level, x, y, z);
    }

    public static void setBlock(class_2248 block, class_2350 direction, class_1936 level, double x, double y, double z) {
        setBlock(block.method_9564(), direction, level, x, y, z);
    }

    /**
     * Changes the state of the block that is already there. When another block stands at the
     * position, nothing is written.
     */
    public static void replaceState(class_2680 state, class_1936 level, int x, int y, int z) {
        replaceState(state, level, new class_2338(x, y, z));
    }

    public static void replaceState(class_2680 state, class_1936 level, double x, double y, double z) {
        replaceState(state, level, class_2338.method_49637(x, y, z));
    }

    private static void replaceState(class_2680 state, class_1936 level, class_2338 pos) {
        if (getBlock(level, pos) == state.method_26204()) {
            setBlock(state, level, pos);
        }
    }

    /**
     * Within the cube of radius r around the point, every state of from's block whose property
     * equals from's value takes to's value instead. Other properties, such as the facing, are kept.
     */
    public static void replaceStateInCube(class_2680 from, class_2680 to, class_2758 property, int r, class_1936 level, int x, int y, int z) {
        int fromValue = from.method_11654(property);
        int toValue = to.method_11654(property);
        for (int i = -r; i <= r; i++) {
            for (int j = -r; j <= r; j++) {
                for (int k = -r; k <= r; k++) {
                    class_2338 pos = new class_2338(x + i, y + j, z + k);
                    class_2680 state = getBlockState(level, pos);
                    if (state.method_26204() == from.method_26204() && state.method_28498(property) && state.method_11654(property) == fromValue) {
                        setBlock(state.method_11657(property, toValue), level, pos);
                    }
                }
            }
        }
    }

    public static void setToAir(class_1936 level, class_2338 pos) {
        setBlock(class_2246.field_10124, level, pos);
    }

    public static void setToAir(class_1936 level, int x, int y, int z) {
        setBlock(class_2246.field_10124, level, x, y, z);
    }

    /**
     * Breaks the block as a player would, with particles and sound; drop decides whether its items
     * fall.
     */
    public static void destroy(class_1936 level, class_2338 pos, boolean drop) {
        level.method_22352(pos, drop);
    }

    public static void destroy(class_1936 level, int x, int y, int z, boolean drop) {
        destroy(level, new class_2338(x, y, z), drop);
    }

    /**
     * Uses the block as a right click with the main hand would, on the face the block looks to (the
     * top for blocks without a facing). With no player an empty hand is used.
     */
    public static void rightClick(class_1937 level, class_2338 pos, class_1657 player) {
        class_2680 state = getBlockState(level, pos);
        class_2350 side = getDirection(state);
        class_3965 hit = new class_3965(class_243.method_24953(pos), side == null ? class_2350.field_11036 : side, pos, false);
        if (player != null) {
            PlatformBlock.use(state, level, player, class_1268.field_5808, hit);
        } else {
            state.method_55780(class_1799.field_8037, level, null, class_1268.field_5808, hit);
        }
    }

    // ───────────── Searching ─────────────

    /**
     * True when the block occurs in the cube reaching r blocks from the point on each axis.
     */
    public static boolean doesBlockExistInCube(class_2248 block, int r, class_1922 level, double x, double y, double z) {
        return !findAll(block, null, r, level, class_2338.method_49637(x, y, z), true).isEmpty();
    }

    /**
     * As for a block, but the whole state must match.
     */
    public static boolean doesBlockExistInCube(class_2680 state, int r, class_1922 level, double x, double y, double z) {
        return !findAll(null, state, r, level, class_2338.method_49637(x, y, z), true).isEmpty();
    }

    /**
     * The first position in the cube of radius r that holds the block, or the instance
     * class_2338.field_10980 itself when none does, so callers may compare by reference.
     */
    public static class_2338 findInCube(class_2248 block, int r, class_1922 level, double x, double y, double z) {
        List<class_2338> found = findAll(block, null, r, level, class_2338.method_49637(x, y, z), true);
        return found.isEmpty() ? class_2338.field_10980 : found.get(0);
    }

    public static class_2338 findInLevel(class_2248 block, int r, class_1922 level, int x, int y, int z) {
        return findInCube(block, r, level, x, y, z);
    }

    /**
     * The position nearest to the point that holds the block within radius r, or
     * class_2338.field_10980 when none does.
     */
    public static class_2338 findClosestInLevel(class_2248 block, int r, class_1922 level, int x, int y, int z) {
        class_2338 center = new class_2338(x, y, z);
        class_2338 closest = class_2338.field_10980;
        double closestDistance = Double.MAX_VALUE;
        for (class_2338 pos : findAll(block, null, r, level, center, false)) {
            double distance = pos.method_10262(center);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = pos;
            }
        }
        return closest;
    }

    public static List<class_2338> findAllInLevel(class_2248 block, int r, class_1922 level, int x, int y, int z) {
        return findAll(block, null, r, level, new class_2338(x, y, z), false);
    }

    /**
     * Scans the cube x first, then y, then z, for the block or, when block is null, the exact
     * state. With firstOnly the scan stops at the first match.
     */
    private static List<class_2338> findAll(class_2248 block, class_2680 state, int r, class_1922 level, class_2338 center, boolean firstOnly) {
        List<class_2338> found = new ArrayList<>();
        for (int i = -r; i <= r; i++) {
            for (int j = -r; j <= r; j++) {
                for (int k = -r; k <= r; k++) {
                    class_2338 pos = new class_2338(center.method_10263() + i, center.method_10264() + j, center.method_10260() + k);
                    class_2680 here = getBlockState(level, pos);
                    if (block != null ? here.method_26204() == block : here == state) {
                        found.add(pos);
                        if (firstOnly) return found;
                    }
                }
            }
        }
        return found;
    }
}
