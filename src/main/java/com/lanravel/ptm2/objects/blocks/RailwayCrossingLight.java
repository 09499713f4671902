/*
 * A crossing-light block that must lean on a solid neighbour, set by an eight-step rotation, and
 * that the technical wrench switches ON and off. Placement runs in two stages. First the
 * placement-state method takes the rotation from the player's yaw, returns air when no support is
 * found, and clears WALL when the support is a streetpost or fence. Then the after-placement hook
 * moves diagonal rotations one block so the support sits at a corner. Neighbour updates re-check
 * that support cell and break the block once it is gone. Each added or changed state sends a
 * colour and rotation record to VDStorageHandler, and replacing the block with a different one
 * removes that record.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRailwayCrossingLight;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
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
import net.minecraft.class_2354;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_9062;

public class RailwayCrossingLight extends class_2248 {
    /**
     * True for a plain wall mount and false when the support is a Streetpost or fence; the shape
     * method uses it to choose between two boxes.
     */
    public static final class_2746 WALL = class_2746.method_11825("wall");
    protected static final class_2746 ON = class_2746.method_11825("on");
    protected static final class_2758 ROTATION = PTMBlock.ROTATION;
    /**
     * Holds the target column of the latest placement; the after-placement hook sets both fields
     * from the placed position before it reads them, so the -20000 start values are never read
     * there.
     */
    public int cx = -20000;
    public int cz = -20000;

    public RailwayCrossingLight() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F).method_22488());
        // The default state is a wall mount, switched off, at rotation 0.
        this.method_9590(((this.field_10647.method_11664()).method_11657(WALL, true)).method_11657(ON, false).method_11657(ROTATION, 0));
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        boolean wall = state.method_11654(WALL);
        // Only the STANDARD_RAILWAY_CROSSING_LIGHTS block gets the shorter height range of 4 to
        // 12; any other block of this class spans 1 to 14.5.
        boolean one = state.method_26204().equals(ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.get());
        int rot = Rotation8.get(state);
        // The free-standing box lies six units further along z than the wall box (19 to 22 against
        // 13 to 16), and both boxes receive rot and the model offset.
        if (wall) {
            return PTMBlock.box(0.5, one ? 4.0 : 1.0, 13.0, 15.5, one ? 12.0 : 14.5, 16.0, -5.6, 10.5, 5.5, 21.6, offset, rot);
        } else {
            return PTMBlock.box(0.5,  one ? 4.0 : 1.0, 19.0, 15.5, one ? 12.0 : 14.5, 22.0, -11.5, 16.4, -0.5, 27.5, offset, rot);
        }
    }

    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // rot is the player's yaw mapped to 0 through 7; even values need a support on one
        // matching side, while odd values are checked against all four sides below.
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        boolean wall = true;
        // Rotation 0 looks at z+1, 2 at x-1, 4 at z-1 and 6 at x+1; a non-solid support makes the
        // method return air instead of this block.
        if (rot == 0) {
            if (!PTMBlock.isSolid(level, x, y, z + 1)) {
                return class_2246.field_10124.method_9564();
            } else if (PTMBlock.getBlock(level, x, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(level, x, y, z + 1) instanceof class_2354) {
                wall = false;
            }
        }
        else if (rot == 2) {
            if (!PTMBlock.isSolid(level, x - 1, y, z)) {
                return class_2246.field_10124.method_9564();
            } else if (PTMBlock.getBlock(level, x - 1, y, z) instanceof Streetpost || PTMBlock.getBlock(level, x - 1, y, z) instanceof class_2354) {
                wall = false;
            }
        }
        else if (rot == 4) {
            if (!PTMBlock.isSolid(level, x, y, z - 1)) {
                return class_2246.field_10124.method_9564();
            } else if (PTMBlock.getBlock(level, x, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(level, x, y, z - 1) instanceof class_2354) {
                wall = false;
            }
        }
        else if (rot == 6) {
            if (!PTMBlock.isSolid(level, x + 1, y, z)) {
                return class_2246.field_10124.method_9564();
            } else if (PTMBlock.getBlock(level, x + 1, y, z) instanceof Streetpost || PTMBlock.getBlock(level, x + 1, y, z) instanceof class_2354) {
                wall = false;
            }
        }
        else {
            // A diagonal rotation is accepted when any one of the four side neighbours is solid,
            // and it fails only when all four are non-solid.
            if (!(PTMBlock.isSolid(level, x + 1, y, z)) &&
                !(PTMBlock.isSolid(level, x, y, z + 1)) &&
                !(PTMBlock.isSolid(level, x - 1, y, z)) &&
                !(PTMBlock.isSolid(level, x, y, z - 1))) {
                return class_2246.field_10124.method_9564();
            } else {
                // For a diagonal, the post test checks the four corner blocks in order; the first
                // streetpost or fence it finds clears WALL, and the after-placement hook settles
                // the final position later.
                if (PTMBlock.getBlock(level, x + 1, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(level, x + 1, y, z + 1) instanceof class_2354) {
                    wall = false;
                }
                else if (PTMBlock.getBlock(level, x - 1, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(level, x - 1, y, z + 1) instanceof class_2354) {
                    wall = false;
                }
                else if (PTMBlock.getBlock(level, x + 1, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(level, x + 1, y, z - 1) instanceof class_2354) {
                    wall = false;
                }
                else if (PTMBlock.getBlock(level, x - 1, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(level, x - 1, y, z - 1) instanceof class_2354) {
                    wall = false;
                }
            }
        }
        // ON always starts as false, whatever the neighbours are.
        return this.method_9564().method_11657(WALL, wall)
                .method_11657(ROTATION, rot).method_11657(ON, false);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{ROTATION, WALL, ON});
    }

    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        // The super call runs first; the relocation below then overwrites the position by setting
        // blocks directly.
        super.method_9567(level, pos, state, entity, stack);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Starts from the placed column; only a diagonal rotation with a solid side neighbour
        // moves it.
        this.cx = x;
        this.cz = z;
        boolean wall = true;
        int rot = Rotation8.get(state);
        // Example for rotation 1 at (10,64,10): a solid block at (10,64,11) moves the light to x
        // 11, and the post test at (cx-1, cz+1) = (10,11) then hits that same solid block, now a
        // corner neighbour. If only (9,64,10) is solid instead, cz becomes 9 and the test lands on
        // (9,10). Rotations 3, 5 and 7 follow the same pattern, mirrored.
        if (rot == 1) {
            if (PTMBlock.isSolid(level, x, y, z + 1)) {
                this.cx = x + 1;
            } else if (PTMBlock.isSolid(level, x - 1, y, z)) {
                this.cz = z - 1;
            }
            if (PTMBlock.getBlock(level, cx - 1, y, cz + 1) instanceof Streetpost || PTMBlock.getBlock(level, cx - 1, y, cz + 1) instanceof class_2354)
                wall = false;
        }
        else if (rot == 3) {
            if (PTMBlock.isSolid(level, x - 1, y, z)) {
                this.cz = z + 1;
            } else if (PTMBlock.isSolid(level, x, y, z - 1)) {
                this.cx = x + 1;
            }
            if (PTMBlock.getBlock(level, cx - 1, y, cz - 1) instanceof Streetpost || PTMBlock.getBlock(level, cx - 1, y, cz - 1) instanceof class_2354)
                wall = false;
        }
        else if (rot == 5) {
            if (PTMBlock.isSolid(level, x, y, z - 1)) {
                this.cx = x - 1;
            } else if (PTMBlock.isSolid(level, x + 1, y, z)) {
                this.cz = z + 1;
            }
            if (PTMBlock.getBlock(level, cx + 1, y, cz - 1) instanceof Streetpost || PTMBlock.getBlock(level, cx + 1, y, cz - 1) instanceof class_2354)
                wall = false;
        }
        else if (rot == 7) {
            if (PTMBlock.isSolid(level, x + 1, y, z)) {
                this.cz = z - 1;
            } else if (PTMBlock.isSolid(level, x, y, z + 1)) {
                this.cx = x - 1;
            }
            if (PTMBlock.getBlock(level, cx + 1, y, cz + 1) instanceof Streetpost || PTMBlock.getBlock(level, cx + 1, y, cz + 1) instanceof class_2354)
                wall = false;
        }
        else wall = state.method_11654(WALL);
        // When the light has moved, the original cell is cleared before the state with the new
        // WALL value is written at (cx, y, cz); when it has not moved, the same cell is simply
        // written again.
        if (cx != x || cz != z) PTMBlock.setToAir(level, x, y, z);
        PTMBlock.setBlock(state.method_11657(WALL, wall), level, cx, y, cz);
    }

    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Any neighbour change re-runs the support check.
        RailwayCrossingLight.placementCheck(blockstate, level, x, y, z);
    }

    /**
     * Breaks the block when its support cell is no longer solid; each rotation tests the cell that
     * placement made a side or corner neighbour.
     */
    private static void placementCheck(class_2680 state, class_1937 level, int x, int y, int z) {
        int rot = Rotation8.get(state);
        boolean destroy = false;
        // Odd rotations test a corner cell and even ones a side cell; rotation 0, and any value
        // outside 1 to 7, reaches the last branch, which tests z+1.
        if (rot == 1) {
            if (!PTMBlock.isSolid(level, x - 1, y, z + 1)) destroy = true;
        }
        else if (rot == 2) {
            if (!PTMBlock.isSolid(level, x - 1, y, z)) destroy = true;
        }
        else if (rot == 3) {
            if (!PTMBlock.isSolid(level, x - 1, y, z - 1)) destroy = true;
        }
        else if (rot == 4) {
            if (!PTMBlock.isSolid(level, x, y, z - 1)) destroy = true;
        }
        else if (rot == 5) {
            if (!PTMBlock.isSolid(level, x + 1, y, z - 1)) destroy = true;
        }
        else if (rot == 6) {
            if (!PTMBlock.isSolid(level, x + 1, y, z)) destroy = true;
        }
        else if (rot == 7) {
            if (!PTMBlock.isSolid(level, x + 1, y, z + 1)) destroy = true;
        }
        else if (!PTMBlock.isSolid(level, x, y, z + 1)) destroy = true;

        if (destroy) PTMBlock.destroy(level, x, y, z, true);
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The result of use is passed through PlatformInteraction.item to give the item-use result
        // type.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Only a technical wrench in the main hand toggles the light; any other use returns the
        // pass result, so other handling can still run.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            int rot8 = Rotation8.get(state);
            boolean on = state.method_11654(ON);
            // The new ON value is !on, so the stored colour is RED when the light has just been
            // switched on and GREEN when it has been switched off, the same mapping the add and
            // state-change hooks use.
            PTMBlock.setBlock(state.method_11657(ON, !on), level, x, y, z);
            PTMWorld.playSoundB(ModSounds.BUTTON_SWITCH.get(), level, x, y, z);
            VDStorageHandler.update(level, pos, new VDRailwayCrossingLight(!on ? TrafficLightColors.RED : TrafficLightColors.GREEN, rot8).toString());
            return class_1269.field_5812;
        } else {
            return class_1269.field_5811;
        }
    }

    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        // Reports 0 for every state and position.
        return 0;
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Writes the record as soon as the block is added, with the same ON-to-colour mapping, so
        // a record exists before any wrench use.
        int rot8 = Rotation8.get(state);
        boolean on = state.method_11654(ON);
        VDStorageHandler.update(level, pos, new VDRailwayCrossingLight(on ? TrafficLightColors.RED : TrafficLightColors.GREEN, rot8).toString());
    }

    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // When the block is replaced by the same block, as when the wrench flips ON, the stored
        // record is kept; only a different block removes it.
        if (state.method_26204() == newState.method_26204()) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.RAILWAY_CROSSING_LIGHT);
    }

    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        int rot8 = Rotation8.get(newState);
        boolean on = newState.method_11654(ON);
        // The cast means level must be a class_1937; any other class_4538 would throw
        // ClassCastException.
        VDStorageHandler.update((class_1937) level, pos, new VDRailwayCrossingLight(on ? TrafficLightColors.RED : TrafficLightColors.GREEN, rot8).toString());
    }
}
