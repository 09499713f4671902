package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

/**
 * Carries players and pedestrians on escalators. The escalator blocks are known from their
 * ESCALATOR_BLOCK records: belts going up (type 1) and down (type -1), and the flat landings
 * (type 0). Belts face down the escalator, as the escalator tool lays them, and landings face the
 * way the escalator goes: a landing and a belt going down carry toward their facing, a belt going
 * up against it, at the level's escalator speed (blocks per tick). A belt falls one block toward
 * its facing, and whoever stands on it is held on its surface. Players who walk on a belt keep
 * their own steps and are only pushed along. The entity is moved where it is ticked, so a player
 * on the client that controls it.
 */
public class Escalators {
    /**
     * Players who are walking, by UUID, as their client reports it.
     */
    private static final Set<UUID> MOVING = ConcurrentHashMap.newKeySet();

    private Escalators() {}

    public static void setMoving(class_1297 entity, boolean moving) {
        if (entity == null) return;
        if (moving) MOVING.add(entity.method_5667());
        else MOVING.remove(entity.method_5667());
    }

    /**
     * Moves the entity one tick along the escalator it stands on, if any.
     */
    public static void runEscalatorCheck(class_1937 level, class_1297 entity) {
        if (level == null || entity == null || entity.method_31481() || PTMEntity.isRiding(entity)) return;

        Belt belt = beltUnder(level, entity);
        if (belt == null) return;

        double speed = PTM.DATA.get(level).ESCALATOR_SPEED;
        if (speed <= 0) return;
        double way = belt.type > 0 ? -speed : speed;
        double stepX = belt.facing.method_10148() * way;
        double stepZ = belt.facing.method_10165() * way;

        // Someone walking keeps their own height, so steps and jumps work; whoever stands is held
        // on the belt's surface.
        boolean walking = entity instanceof class_1657 && MOVING.contains(entity.method_5667());
        double x = entity.method_23317() + stepX;
        double z = entity.method_23321() + stepZ;
        double dy = belt.type == 0 || walking ? 0.0 : belt.surface(x, z) - entity.method_23318();
        entity.method_5784(class_1313.field_6308, new class_243(stepX, dy, stepZ));
        if (!walking) entity.method_24830(true);
    }

    /**
     * The belt in the entity's block, or the landing below its feet.
     */
    private static Belt beltUnder(class_1937 level, class_1297 entity) {
        class_2338 pos = entity.method_24515();
        Belt belt = belt(level, pos);
        if (belt != null && belt.type != 0) return belt;
        Belt below = belt(level, pos.method_10074());
        if (below != null) return below;
        return belt;
    }

    private static Belt belt(class_1937 level, class_2338 pos) {
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.ESCALATOR_BLOCK);
        if (data == null || data.isEmpty()) return null;
        String type = VDUtils.getValue(data, "tp");
        class_2350 facing = PTMBlock.getDirection(level, pos);
        if (type == null || facing == null || facing.method_10164() != 0) return null;
        return new Belt(pos, Integer.signum(Converter.toInt(type)), facing);
    }

    /**
     * One escalator block: type 1 goes up, -1 goes down, 0 is flat.
     */
    private record Belt(class_2338 pos, int type, class_2350 facing) {
        /**
         * The height of the belt's surface at x, z: the block's top at its back edge and its
         * bottom at its front edge, for both kinds of belt.
         */
        private double surface(double x, double z) {
            double along = (x - (pos.method_10263() + 0.5)) * facing.method_10148()
                    + (z - (pos.method_10260() + 0.5)) * facing.method_10165() + 0.5;
            along = Math.max(0.0, Math.min(1.0, along));
            return pos.method_10264() + 1.0 - along;
        }
    }
}
