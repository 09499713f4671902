/*
 * Wall-mounted elevator button with two lit flags, a facing and a waterlogged state. Placement
 * sets the facing from the context. Placement and neighbour updates both drop the button once its
 * backing block is not solid. use either clears both lights when a TECHNICAL_WRENCH is held or
 * plays a click on the client. DoubleElevatorButtonBlock calls this use first and then lights the
 * pressed half.
 */
package com.lanravel.ptm2.objects.entities.elevator.button;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.BBDirectionalWaterloggable;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class ElevatorButtonBlock extends BBDirectionalWaterloggable {
    /**
     * Set by the double button when a request is queued; cleared here by the wrench branch of use.
     */
    public static final class_2746 TOP_LIT = class_2746.method_11825("top_lit");
    public static final class_2746 BOTTOM_LIT = class_2746.method_11825("bottom_lit");

    public ElevatorButtonBlock() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F).method_22488());
        // Default state: both lights off, FACING field_11043, not waterlogged; each property set
        // here must also be registered in method_9515.
        this.method_9590(this.field_10647.method_11664().method_11657(TOP_LIT, false).method_11657(BOTTOM_LIT, false).method_11657(FACING, class_2350.field_11043).method_11657(WATERLOGGED, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();

        // WATERLOGGED comes from the fluid one block above the context's method_8037 position,
        // compared with class_3612.field_15910.
        boolean flag = context.method_8045().method_8316(new class_2338(x, y + 1, z)).method_15772() == class_3612.field_15910;
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153()).method_11657(WATERLOGGED, flag);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers the four properties the default and placement states set.
        builder.method_11667(TOP_LIT, BOTTOM_LIT, FACING, WATERLOGGED);
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // Spans 6 to 11 in x, 5 to 10 in y and -0.6 to 0.4 in depth; PTMBlock.box turns it by
        // FACING and adds the state's offset.
        return PTMBlock.box(6, 5, -0.6, 11, 10, 0.4, offset, state.method_11654(FACING));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockstate, class_1309 entity, class_1799 itemstack) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Checked at once, so a button placed against a non-solid block drops straight away.
        placementCheck(level, x, y, z);
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Any neighbour change re-runs the check, so removing the backing block drops the button.
        placementCheck(level, x, y, z);
    }

    // Drops the button when the block it is mounted on is no longer solid
    private void placementCheck(class_1937 level, int x, int y, int z) {
        // The direction is read back from the level; facing field_11043 tests z + 1, field_11035 z
        // - 1, field_11039 x + 1 and field_11034 x - 1, and any other direction leaves the button
        // alone.
        if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11043 && !PTMBlock.isSolid(level, x, y, z + 1))
            PTMBlock.destroy(level, x, y, z, true);
        else if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11035 && !PTMBlock.isSolid(level, x, y, z - 1))
            PTMBlock.destroy(level, x, y, z, true);
        else if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11039 && !PTMBlock.isSolid(level, x + 1, y, z))
            PTMBlock.destroy(level, x, y, z, true);
        else if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11034 && !PTMBlock.isSolid(level, x - 1, y, z))
            PTMBlock.destroy(level, x, y, z, true);
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Routes use through PlatformInteraction.item; since use is overridable, a subclass's use
        // is what runs here.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // The wrench returns before the sound; the double button relies on this by returning right
        // after calling super.
        if (entity != null && PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            PTMBlock.setBlock(state.method_11657(TOP_LIT, false).method_11657(BOTTOM_LIT, false), level, x, y, z);
            return class_1269.field_5812;
        }

        // Sound plays only on the client: the old click if an OLD_ELEVATOR_DOOR is within a cube
        // of 2, otherwise the modern one.
        if (!PTMWorld.isServer(level)) {
            boolean old = PTMBlock.doesBlockExistInCube(ModBlocks.OLD_ELEVATOR_DOOR.get(), 2, level, x, y, z);

            if (old)
                PTMWorld.playSoundB(ModSounds.OLD_ELEVATOR_BUTTON.get(), level, x, y, z);
            else
                PTMWorld.playSoundB(ModSounds.MODERN_ELEVATOR_BUTTON.get(), level, x, y, z);
        }

        // Always succeeds, so the press is consumed even though the server changes nothing here.
        return class_1269.field_5812;
    }
}
