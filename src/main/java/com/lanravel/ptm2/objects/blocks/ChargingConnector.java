/*
 * A facing connector block that starts OFF. When a player breaks it while it is CHARGING or
 * CHARGED, it plays the gear sound after the normal break handling. Unlike ArrowSign, placement
 * faces it straight along the context's direction.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.ChargingStationStates;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3610;

public class ChargingConnector extends BBDirectional {

    public static final class_2754<ChargingStationStates> STATE = class_2754.method_11850("state", ChargingStationStates.class);

    public ChargingConnector() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0f, 10f)
                .method_22488()
        );

        this.method_9590(this.field_10647.method_11664().method_11657(STATE, ChargingStationStates.OFF).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Every newly placed connector begins OFF, whatever the context.
        return this.method_9564().method_11657(FACING, context.method_8042()).method_11657(STATE, ChargingStationStates.OFF);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, STATE);
    }

    @Override
    public boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
        // The super call runs first and its result is returned unchanged, so the sound never
        // affects whether the block is removed.
        boolean retval = super.onDestroyedByPlayer(state, level, pos, entity, willHarvest, fluid);
        // The check uses the state passed in before removal, so a connector broken while OFF stays
        // silent.
        if(state.method_11654(STATE) == ChargingStationStates.CHARGING || state.method_11654(STATE) == ChargingStationStates.CHARGED) {
            PTMWorld.playSoundB(ModSounds.CAR_GEAR.get(), level, pos);
        }
        return retval;
    }
}
