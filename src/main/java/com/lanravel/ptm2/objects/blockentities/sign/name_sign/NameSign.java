/*
 * Defines the name sign block, whose block state holds a rotation, a wall flag and a row count of
 * 1 or 2; its box height and depth follow those three values. When the sign is placed at a
 * diagonal rotation it may move one block sideways, then it decides whether it hangs on a wall or
 * stands free. It then opens the editing menu with a title of the form "#pos=x,y,z", which
 * NameSignScreen parses to find the block. Edits come back through NameSignServerboundPacket,
 * which can change the ROWS state and so the box.
 */
package com.lanravel.ptm2.objects.blockentities.sign.name_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2354;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3908;

public class NameSign extends Sign implements class_2343 {
    /**
     * Row count in the block state, limited to 1 or 2; the packet handler updates it so the box
     * grows for two rows.
     */
    public static final class_2758 ROWS = class_2758.method_11867("rows", 1, 2);

    public NameSign() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1, 10.0F)
                .method_22488());
        // Default state: rotation 0, wall-mounted, one row.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(WALL, false)
                .method_11657(ROWS, 1));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        boolean wall = state.method_11654(WALL);
        int rot = Rotation8.get(state);
        // Two rows widen the vertical span from 5..10 to 3..12, so the box is 9 units tall instead
        // of 5.
        int y1 = state.method_11654(ROWS) == 2 ? 3 : 5;
        int y2 = state.method_11654(ROWS) == 2 ? 12 : 10;
        // Wall signs sit at depth 15..16 and free-standing ones at 21..22; the box is also given
        // the state's model offset and its 8-way rotation.
        if (wall) return PTMBlock.box(-4.25, y1, 15, 20.25, y2, 16, -4.8, 10.8, 6.2, 21.8, offset, rot);
        else return PTMBlock.box(-4.25, y1, 21, 20.25, y2, 22, -10.9, 16, 0.1, 27, offset, rot);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All three properties must be registered here, or the default state set in the
        // constructor and every get or with on them would fail.
        builder.method_11667(ROTATION, WALL, ROWS);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        int cx = x;
        int cz = z;
        boolean wall = true;
        int rot = Rotation8.get(state);
        // Diagonal placement: shift onto the neighbouring block and stand free when a post or fence is behind it
        if (rot == 1) {
            if (PTMBlock.isSolid(level, x, y, z + 1)) cx = x + 1;
            else if (PTMBlock.isSolid(level, x - 1, y, z)) cz = z - 1;
            if (PTMBlock.getBlock(level, cx - 1, y, cz + 1) instanceof Streetpost || PTMBlock.getBlock(level, cx - 1, y, cz + 1) instanceof class_2354) {
                wall = false;
            }
        } else if (rot == 3) {
            if (PTMBlock.isSolid(level, x - 1, y, z)) cz = z + 1;
            else if (PTMBlock.isSolid(level, x, y, z - 1)) cx = x + 1;
            if (PTMBlock.getBlock(level, cx - 1, y, cz - 1) instanceof Streetpost || PTMBlock.getBlock(level, cx - 1, y, cz - 1) instanceof class_2354) {
                wall = false;
            }
        } else if (rot == 5) {
            if (PTMBlock.isSolid(level, x, y, z - 1)) cx = x - 1;
            else if (PTMBlock.isSolid(level, x + 1, y, z)) cz = z + 1;
            if (PTMBlock.getBlock(level, cx + 1, y, cz - 1) instanceof Streetpost || PTMBlock.getBlock(level, cx + 1, y, cz - 1) instanceof class_2354) {
                wall = false;
            }
        } else if (rot == 7) {
            if (PTMBlock.isSolid(level, x + 1, y, z)) cz = z - 1;
            else if (PTMBlock.isSolid(level, x, y, z + 1)) cx = x - 1;
            if (PTMBlock.getBlock(level, cx + 1, y, cz + 1) instanceof Streetpost || PTMBlock.getBlock(level, cx + 1, y, cz + 1) instanceof class_2354) {
                wall = false;
            }
        } else wall = state.method_11654(WALL);
        // The original spot is cleared only when the sign moved, so it never ends up at both
        // positions.
        if (cx != x || cz != z) PTMBlock.setToAir(level, x, y, z);
        PTMBlock.setBlock(state.method_11657(WALL, wall), level, cx, y, cz);
        // The title carries the final position, not the clicked one; NameSignScreen reads
        // everything after the first '=' as the block position.
        PTMScreen.open(new NameSignMenu(658, ((class_1657) entity).method_31548()), entity, cx, y, cz, "#pos=" + cx + "," + y + "," + cz);
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        // Returns the block entity at pos as the menu provider when it implements class_3908, else
        // null.
        class_2586 tileEntity = levelIn.method_8321(pos);
        return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed sign gets a NameSignBlockEntity, which holds the text, arrows and flags that
        // the packet handler writes.
        return new NameSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // The block entity is removed only when the block itself changes, not when just a property
        // such as ROWS does, so text and arrows survive a row change.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof NameSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
