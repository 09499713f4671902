package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.ScreenHandlerType (class_3917). Only what the mod calls.
 * A kind of menu: makes a new one for a sync id and a player's inventory (the side that opens
 * a screen makes its menu this way).
 */
public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    public T method_17434(int syncId, class_1661 playerInventory) {
        if (this.factory == null) {
            throw new UnsupportedOperationException("This menu type needs the data its opener sends");
        }
        return this.factory.create(syncId, playerInventory);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41187.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
