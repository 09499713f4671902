package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.ScreenHandler (class_1703). Only what the mod calls.
 * A menu: its type, the sync id its player gave it and its slots. The stand-in runs both sides in
 * one process, so there is nothing to send, neither shared values nor a stack on the cursor.
 */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_3917<?> type;
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (this.type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        this.field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 properties) {
    }

    public class_1735 method_7611(int index) {
        return this.field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public void method_7595(class_1657 player) {
    }

    public void method_7623() {
    }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive), backward when
     * fromLast: first onto stacks of the same item, then into empty slots. Whether any moved.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
                class_1735 slot = this.field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int max = slot.method_7676(target);
                    int total = target.method_7947() + stack.method_7947();
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int n = 0; n < endIndex - startIndex; n++) {
                class_1735 slot = this.field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * 0 for an empty inventory, else 1 to 15 by how full its slots are.
     */
    public static int method_7618(class_1263 inventory) {
        if (inventory == null) {
            return 0;
        }
        float fullness = 0.0F;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                fullness += (float) stack.method_7947() / Math.min(inventory.method_5444(), stack.method_7914());
            }
        }
        fullness /= inventory.method_5439();
        return fullness <= 0.0F ? 0 : 1 + (int) Math.floor(fullness * 14.0F);
    }
}
