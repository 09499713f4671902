package net.minecraft;

import com.lanravel.ptm2.platform.BlockEntityExtensions;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.BlockEntity (class_2586). Only what the mod calls.
 * The data a block keeps at one position of a level. It saves to NBT through writeNbt and loads
 * through readNbt (both empty here, for subclasses to fill), and marking it dirty tells its level
 * that the position changed.
 */
public abstract class class_2586 implements BlockEntityExtensions {
    protected final class_2591<?> field_11864;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return field_11866;
    }

    public void method_31664(class_2680 state) {
        this.field_11866 = state;
    }

    public class_2591<?> method_11017() {
        return field_11864;
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** Loads the entity's data from nbt, as saved by createNbt. */
    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public final class_2487 method_38243(class_7225.class_7874 registries) {
        class_2487 nbt = method_38244(registries);
        class_2960 id = typeId(field_11864);
        if (id != null) {
            nbt.method_10582("id", id.toString());
        }
        return nbt;
    }

    /** The saved data with the type's id and the position, as a level stores it. */
    public final class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = method_38243(registries);
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /** Makes the entity that nbt describes (by its "id"), or null when no registered type has that id. */
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt, class_7225.class_7874 registries) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_2591<?> blockEntityType = id == null ? null : class_7923.field_41181.method_10223(id);
        if (blockEntityType == null) {
            return null;
        }
        class_2586 blockEntity = blockEntityType.method_11032(pos, state);
        if (blockEntity != null) {
            blockEntity.method_58690(nbt, registries);
        }
        return blockEntity;
    }

    static class_2960 typeId(class_2591<?> type) {
        return class_7923.field_41181.method_10221(type);
    }

    /** What a client gets when its chunk is sent; nothing unless a subclass says otherwise. */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    public class_2596<class_2602> method_38235() {
        return null;
    }

    public void method_5431() {
        if (field_11863 != null) {
            field_11863.method_8524(field_11867);
            if (!field_11866.method_26215()) {
                field_11863.method_8455(field_11867, field_11866.method_26204());
            }
        }
    }

    public boolean method_11015() {
        return field_11865;
    }

    public void method_11012() {
        this.field_11865 = true;
    }

    public void method_10996() {
        this.field_11865 = false;
    }

    public boolean method_11004(int type, int data) {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + field_11867 + ", " + field_11866 + "}";
    }
}
