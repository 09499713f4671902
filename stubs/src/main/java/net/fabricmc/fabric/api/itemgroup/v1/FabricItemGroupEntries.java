package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

/**
 * Stand-in for Fabric API (fabric-item-group-api-v1): itemgroup.v1.FabricItemGroupEntries. The
 * entries of one creative tab while ItemGroupEvents.modifyEntriesEvent runs: each item added becomes
 * a stack of one at the end of the tab.
 */
public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> displayStacks;

    /**
     * The stacks are added to the list given, which the caller keeps.
     */
    public FabricItemGroupEntries(List<class_1799> displayStacks) {
        this.displayStacks = displayStacks;
    }

    public FabricItemGroupEntries() {
        this(new ArrayList<>());
    }

    @Override
    public void method_45420(class_1799 stack) {
        displayStacks.add(stack);
    }

    @Override
    public void method_45421(class_1935 item) {
        displayStacks.add(new class_1799(item));
    }

    /**
     * The tab's stacks, in the order they were added.
     */
    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }
}
