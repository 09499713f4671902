package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.LootableContainerBlockEntity (class_2621). Only what
 * the mod calls. A container that may hold a loot table; the stand-in has no loot tables, so it
 * never holds one and its stacks are what was put in.
 */
public abstract class class_2621 extends class_2624 implements class_8934 {
    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public class_1937 method_10997() {
        return super.method_10997();
    }

    @Override
    public class_2338 method_11016() {
        return super.method_11016();
    }

    @Override
    public boolean method_54871(class_2487 nbt) {
        return false;
    }

    @Override
    public boolean method_54872(class_2487 nbt) {
        return false;
    }
}
