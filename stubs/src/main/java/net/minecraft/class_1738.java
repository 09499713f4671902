package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ArmorItem (class_1738). Only what the mod calls.
 * Worn in the slot of its type; using it puts it on when that slot is free.
 */
public class class_1738 extends class_1792 {
    private final class_8051 type;

    public class_1738(class_6880<?> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.type = type;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_6118(this.type.slot).method_7960()) {
            user.method_5673(this.type.slot, stack.method_7972());
            stack.method_7939(0);
            return class_1271.method_22427(stack);
        }
        return class_1271.method_22430(stack);
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169),
        field_41935(class_1304.field_6174),
        field_41936(class_1304.field_6172),
        field_41937(class_1304.field_6166);

        private final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }
    }
}
