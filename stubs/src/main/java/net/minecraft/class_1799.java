package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemStack (class_1799). Only what the mod calls.
 * An item, a count and the stack's data (components, by class_9331 key). A stack with no item,
 * air or a count below one is empty; field_8037 is the shared empty stack.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((Void) null);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = new LinkedHashMap<>();
    }

    private class_1799(Void empty) {
        this.item = null;
        this.count = 0;
        this.components = new LinkedHashMap<>();
    }

    // Item and count

    public boolean method_7960() {
        return this == field_8037 || this.item == null || this.item == class_1802.field_8162 || this.count <= 0;
    }

    public class_1792 method_7909() {
        return this.method_7960() ? class_1802.field_8162 : this.item;
    }

    public boolean method_31574(class_1792 item) {
        return this.method_7909() == item;
    }

    public int method_7947() {
        return this.method_7960() ? 0 : this.count;
    }

    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7933(int amount) {
        this.method_7939(this.method_7947() + amount);
    }

    public void method_7934(int amount) {
        this.method_7933(-amount);
    }

    public int method_7914() {
        return this.method_7960() ? 64 : this.item.method_7882();
    }

    public boolean method_7946() {
        return this.method_7914() > 1;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, this.method_7947());
        class_1799 part = this.method_46651(taken);
        this.method_7934(taken);
        return part;
    }

    public class_1799 method_7972() {
        return this.method_46651(this.method_7947());
    }

    public class_1799 method_46651(int count) {
        if (this.method_7960() || count <= 0) {
            return field_8037;
        }
        class_1799 copy = new class_1799(this.item, count);
        for (Map.Entry<class_9331<?>, Object> entry : this.components.entrySet()) {
            copy.components.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        return value instanceof class_2487 nbt ? nbt.method_10553() : value;
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.method_7909() == right.method_7909();
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) {
            return left.method_7960() && right.method_7960();
        }
        return method_7984(left, right) && left.components.equals(right.components);
    }

    // Data

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        // Only data set on this stack is found: in this stub a component that the item gives by
        // default reads as null, unlike Minecraft, whose stack falls back to the item's default
        // components.
        return (T) this.components.get(type);
    }

    public boolean method_57826(class_9331<?> type) {
        return this.components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) {
            return null;
        }
        return value == null ? (T) this.components.remove(type) : (T) this.components.put(type, value);
    }

    // Use

    public class_1269 method_7981(class_1838 context) {
        // Unlike Minecraft, which first turns away a player who may not change the world unless
        // the stack's can-place-on data allows the block, and afterwards counts the use statistic,
        // this stub hands the context straight to the item, or gives field_5811 for an empty
        // stack.
        return this.method_7960() ? class_1269.field_5811 : this.method_7909().method_7884(context);
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return this.method_7909().method_7836(world, user, hand);
    }

    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!this.method_7960()) {
            this.method_7909().method_7888(this, world, entity, slot, selected);
        }
    }

    // Saving

    /**
     * The stack as NBT: the item's registered id and the count. The data stays with the stack in
     * memory only: its keys have no registered names in the stand-in.
     */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (this.method_7960()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(this.item)));
        nbt.method_10569("count", this.count);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 compound) || !compound.method_10545("id")) {
            return Optional.empty();
        }
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(compound.method_10558("id")));
        int count = compound.method_10545("count") ? compound.method_10550("count") : 1;
        class_1799 stack = new class_1799(item, count);
        return stack.method_7960() ? Optional.empty() : Optional.of(stack);
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_33133() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    @Override
    public String toString() {
        return this.method_7947() + " " + this.method_7909();
    }
}
