/*
 * Defines the shared behaviour of ceiling lamps, which must hang under a solid block that is not
 * another lamp and carry ON and SLAB state. When ON flips on an unchanged block,
 * onBlockStateChange puts field_31037 blocks just below the lamp and on the floor spot from
 * lightYPos, and takes them away when ON goes off. Breaking or replacing the lamp clears them
 * again. Subclasses opt into redstone through reactsToRedstone. A linking wire ties a lamp's block
 * entity to a LightSwitchBlockEntity, and breaking the lamp removes it from that switch.
 */
package com.lanravel.ptm2.objects.blockentities.lamp;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.blockentities.light_switch.LightSwitchBlockEntity;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public class LampBlock extends class_2248 {
    public static final class_2746 ON = class_2746.method_11825("on");
    public static final class_2746 SLAB = class_2746.method_11825("slab");

    public LampBlock() {
        this(LampBlock.properties(true));
    }

    @SuppressWarnings("deprecation")
    protected LampBlock(class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.field_10647.method_11664().method_11657(ON, false).method_11657(SLAB, false));
    }

    /**
     * Builds on field_10033's properties with a sound, strength 1.0/10.0 and a state function
     * giving 15 while ON and 0 otherwise. Every constructor shown passes true, which adds
     * method_22488.
     */
    protected static class_4970.class_2251 properties(boolean transparent) {
        class_4970.class_2251 properties = PlatformBlock.properties(class_2246.field_10033)
                .method_9626(class_2498.field_11537)
                .method_9629(1.0F, 10.0F)
                .method_9631((b) -> (Boolean)b.method_11654(ON) ? 15 : 0);
        if (transparent) {
            properties = properties.method_22488();
        }
        return properties;
    }

    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // Matches on the text of the state above: a string with both "_slab" and "type=top" sets
        // SLAB, while a bottom or double slab leaves it false.
        String s = PTMBlock.getBlockState(level, x, y + 1, z).toString().toLowerCase();
        boolean slab = s.contains("_slab") && s.contains("type=top");

        return this.method_9564().method_11657(SLAB, slab);
    }

    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // For SLAB lamps the fixed vector (0, 0.5, 0) replaces the state's own offset, lifting the
        // same 14-to-16 plate toward the top slab above.
        if ((Boolean)state.method_11654(SLAB)) {
            return PTMBlock.box(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D, new class_243(0, 0.5, 0) );
        } else {
            return PTMBlock.box(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D, offset );
        }
    }

    @SuppressWarnings("deprecation")
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ON, SLAB);
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @SuppressWarnings("deprecation")
    public boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
        // The super call runs first. Both the spot below and the lightYPos spot are reset to
        // field_10124 only when they hold field_31037, so other blocks there are left alone.
        boolean retval = super.onDestroyedByPlayer(state, level, pos, entity, willHarvest, fluid);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        int lightY = lightYPos(level, x, y , z);

        if (PTMBlock.getBlock(level, x, y - 1, z) == class_2246.field_31037) {
            PTMBlock.setBlock(class_2246.field_10124, level, x, y - 1, z);
        }
        if (PTMBlock.getBlock(level, x, lightY, z) == class_2246.field_31037) {
            PTMBlock.setBlock(class_2246.field_10124, level, x, lightY, z);
        }
        return retval;
    }

    @SuppressWarnings("deprecation")
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a change to a different block runs the cleanup; toggling ON or SLAB returns here.
        if (state.method_26204() == newState.method_26204()) return;

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Scans up to 29 blocks down and clears the first field_31037 it meets, skipping other
        // blocks; meeting another LampBlock stops the scan. For a lamp at y 70 whose nearest
        // field_31037 below is at y 64, i runs 1 to 6 and clears only y 64.
        for (int i = 1; i < 30; i++) {
            class_2248 block = PTMBlock.getBlock(level, x, y - i, z);
            boolean shouldBreak = true;
            if (block == class_2246.field_31037) {
                PTMBlock.setBlock(class_2246.field_10124, level, x, y - i, z);
            }
            else if (!(block instanceof LampBlock)) {
                shouldBreak = false;
            }
            if (shouldBreak) break;
        }

        // The link has to be read here, before the level calls below act on the block entity at
        // pos.
        if (level.method_8321(pos) instanceof LampBlockEntity lamp) {
            // (0, 0, 0) means the lamp is not linked
            if (lamp.linkX != 0 || lamp.linkY != 0 || lamp.linkZ != 0) {
                class_2338 pos2 = new class_2338(lamp.linkX, lamp.linkY, lamp.linkZ);
                if (level.method_8321(pos2) instanceof LightSwitchBlockEntity lightSwitch) {
                    lightSwitch.linkedBlocks.remove(pos);
                    lightSwitch.method_5431();
                }
            }

            level.method_8544(pos);
            level.method_8455(pos, this);
        }
    }

    /**
     * Uses the same support check and redstone sync as a neighbor update, so an unsupported lamp
     * is destroyed right away and a reactive one placed beside power lights at once.
     */
    public void method_9615(class_2680 blockstate, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        placementCheck(level, x, y, z);
        updatePoweredState(level, pos);
    }

    /**
     * Walks down from one below the lamp until PTMBlock.isSolid is true, then steps up one to the
     * first open spot above that floor. Only field_10124 or field_31037 there is accepted;
     * otherwise the result is lampYPos - 1. Example: a lamp at y 70 over a solid y 64 returns 65
     * if it is empty. If y 69 is already solid, the step lands on the lamp itself, fails, and 69
     * is returned.
     */
    public int lightYPos(class_1937 level, double x, double lampYPos, double z) {
        double pos = lampYPos - 1;
        while (!PTMBlock.isSolid(level, x, pos, z)) {
            pos -= 1;
        }
        pos += 1;
        if (PTMBlock.getBlock(level, x, pos, z) == class_2246.field_10124 || PTMBlock.getBlock(level, x, pos, z) == class_2246.field_31037) {
            return (int)pos;
        }
        return (int)(lampYPos - 1);
    }

    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean isMoving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        placementCheck(level, x, y, z);
        updatePoweredState(level, pos);
    }

    /**
     * The lamp is destroyed, with the true flag, unless a solid non-lamp block is directly above,
     * so lamps cannot hang from each other.
     */
    private void placementCheck(class_1937 level, int x, int y, int z) {
        if (!PTMBlock.isSolid(level, x, y + 1, z) || (PTMBlock.getBlock(level, x, y + 1, z) instanceof LampBlock)) {
            PTMBlock.destroy(level, x, y, z, true);
        }
    }

    protected boolean reactsToRedstone() {
        return false;
    }

    /**
     * Work goes on only for redstone-reactive subclasses, when method_8608 is false, and when the
     * state has ON.
     */
    private void updatePoweredState(class_1937 level, class_2338 pos) {
        if (!reactsToRedstone()) return;
        if (level.method_8608()) return;

        class_2680 state = level.method_8320(pos);
        if (!state.method_28498(ON)) {
            return;
        }
        if (level.method_8321(pos) instanceof LampBlockEntity lamp) {
            boolean powered = level.method_49803(pos) || hasDownwardSignal(level, pos.method_10084());
            class_2487 data = lamp.getPersistentData();
            boolean active = data.method_10577("RedstoneActive");
            // Power counts at the lamp or from the block above through hasDownwardSignal. The
            // flags live in the block entity's persistent data: on the rising edge the old ON is
            // saved once and the lamp is forced on, and while power stays a lamp turned off is
            // turned back on.
            if (powered) {
                if (!active) {
                    data.method_10556("RedstoneActive", true);
                    data.method_10556("RedstonePrevState", (Boolean) state.method_11654(ON));
                    lamp.method_5431();
                }
                if (!(Boolean) state.method_11654(ON)) {
                    level.method_8652(pos, state.method_11657(ON, true), 3);
                }
            } else if (active) {
                data.method_10556("RedstoneActive", false);
                boolean prev = data.method_10577("RedstonePrevState");
                lamp.method_5431();
                if ((Boolean) state.method_11654(ON) != prev) {
                    level.method_8652(pos, state.method_11657(ON, prev), 3);
                }
            }
            return;
        }
    }

    /**
     * Needs a loaded chunk at pos, then accepts power received there or a method_49808 value above
     * zero for direction field_11033.
     */
    private boolean hasDownwardSignal(class_1937 level, class_2338 pos) {
        if (!level.method_8477(pos)) {
            return false;
        }
        if (level.method_49803(pos)) {
            return true;
        }
        return level.method_49808(pos, class_2350.field_11033) > 0;
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    /**
     * Acts only with the linking wire in the main hand; any other item gets field_5811. With an
     * unlinked wire, the click stores this lamp's position on the wire.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        if (!PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), player)) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        if (!LinkingWire.isLinked(stack)) {
            LinkingWire.link(pos.method_10263(), pos.method_10264(), pos.method_10260(), stack, player);
            return class_1269.field_5812;
        }

        // Without a LampBlockEntity at pos, the click still returns field_5812 and changes
        // nothing.
        class_2586 targetEntity = level.method_8321(pos);

        if (targetEntity instanceof LampBlockEntity lamp) {
            class_2338 firstPos = LinkingWire.firstPos(stack, player);
            // A first position equal to field_10980 links nothing. Otherwise the lamp stores it,
            // and a LightSwitchBlockEntity there gets this lamp's position in linkedBlocks; both
            // are marked changed.
            if (firstPos.equals(class_2338.field_10980)) return class_1269.field_5812;

            lamp.linkX = firstPos.method_10263();
            lamp.linkY = firstPos.method_10264();
            lamp.linkZ = firstPos.method_10260();
            lamp.method_5431();

            class_2586 sourceEntity = level.method_8321(firstPos);

            if (sourceEntity instanceof LightSwitchBlockEntity lightSwitch) {
                lightSwitch.linkedBlocks.add(pos);
                lightSwitch.method_5431();
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }

    @SuppressWarnings("deprecation")
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Only state changes within the same block are handled here. A lamp with ON set fills the
        // spot below and the lightYPos spot with field_31037 where they hold field_10124, and one
        // with ON cleared turns field_31037 back into field_10124, so no other block is ever
        // overwritten.
        if (newState.method_26204() != oldState.method_26204()) {
            return;
        }

        if (newState.method_26204() instanceof LampBlock) {
            boolean on = (Boolean)newState.method_11654(ON);
            class_1937 lvl = (class_1937)level;
            int lightY = lightYPos(lvl, x, y, z);
            if (on) {
                if (PTMBlock.getBlock(lvl, x, y - 1, z) == class_2246.field_10124) {
                    PTMBlock.setBlock(class_2246.field_31037, lvl, x, y - 1, z);
                }
                if (PTMBlock.getBlock(lvl, x, lightY, z) == class_2246.field_10124) {
                    PTMBlock.setBlock(class_2246.field_31037, lvl, x, lightY, z);
                }
            }
            else {
                if (PTMBlock.getBlock(lvl, x, y - 1, z) == class_2246.field_31037) {
                    PTMBlock.setBlock(class_2246.field_10124, lvl, x, y - 1, z);
                }
                if (PTMBlock.getBlock(lvl, x, lightY, z) == class_2246.field_31037) {
                    PTMBlock.setBlock(class_2246.field_10124, lvl, x, lightY, z);
                }
            }
        }
    }
}
