/*
 * Toggles one of three server rules chosen by index: 0 for REAL_DAYLIGHT, 1 for
 * REMOVE_EXTRA_ENTITIES, 2 for REMOVE_THROWN_ITEMS. Each branch stores the flag in PTM.DATA for
 * the sender's level and sets a group of class_1928 game rules to the opposite value, so enabling
 * a mod rule turns those game rules off. Any other index changes nothing but still marks the data
 * dirty.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.physical.PedestrianManager;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1493;
import net.minecraft.class_1588;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3701;

public class RuleServerboundPacket implements ServerSideHandler {
    private final int rule;
    private final boolean value;

    public RuleServerboundPacket(int rule, boolean value) {
        this.value = value;
        this.rule = rule;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_3218 level = serverPlayer.method_51469();
        if(rule == 0) {
            PTM.DATA.get(level).REAL_DAYLIGHT = value;
            // Example: value = true stores REAL_DAYLIGHT = true and sets field_19396 to false;
            // value = false does the reverse.
            PTMWorld.setGameRule(level, class_1928.field_19396, !value);
        } else if (rule == 1) {
            PTM.DATA.get(level).REMOVE_EXTRA_ENTITIES = value;
            PTMWorld.setGameRule(level, class_1928.field_21831, !value);
            PTMWorld.setGameRule(level, class_1928.field_21832, !value);
            PTMWorld.setGameRule(level, class_1928.field_19390, !value);
            PTMWorld.setGameRule(level, class_1928.field_19395, !value);
            // Enabling the rule also removes existing entities once, but only when
            // PTMWorld.anyPlayerOnSurvival reports no survival player; disabling it leaves
            // entities alone.
            if (value) {
                if (!PTMWorld.anyPlayerOnSurvival(level)) {
                    List<class_1297> entities = new ArrayList<>();
                    // Entities are copied into a list first, so method_31472 runs while the copy
                    // is walked rather than the iterable returned by method_27909.
                    level.method_27909().forEach(entities::add);
                    entities.forEach(entity -> {
                        // An entity is removed only if PedestrianManager.inPark reports it outside
                        // a park, it is a class_1429 or a class_1588, and it is neither a
                        // class_1493 nor a class_3701.
                        if (!PedestrianManager.inPark(entity) && (entity instanceof class_1429 || entity instanceof class_1588) && !(entity instanceof class_1493) && !(entity instanceof class_3701)) {
                            entity.method_31472();
                        }
                    });
                }
            }
        } else if(rule == 2) {
            PTM.DATA.get(level).REMOVE_THROWN_ITEMS = value;
            PTMWorld.setGameRule(level, class_1928.field_19392, !value);
            PTMWorld.setGameRule(level, class_1928.field_19393, !value);
            PTMWorld.setGameRule(level, class_1928.field_19391, !value);
        }
        // Runs for every rule index, unknown ones included, so the level's data is marked dirty
        // even when nothing changed.
        PTM.DATA.setDirty(level);
    }
}
