package com.lanravel.ptm2.engine.bezier.requirement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;

/**
 * The items a block (with what its block entity carries) is worth: what building it again costs
 * and what breaking it gives back.
 */
public class ItemRequirement {
    /**
     * How the items are used up. Curves and the blocks they start from are paid for whole.
     */
    public enum ItemUseType {
        CONSUME
    }

    private final ItemUseType usage;
    private final List<class_1799> stacks;

    public ItemRequirement(ItemUseType usage, List<class_1799> stacks) {
        this.usage = usage;
        this.stacks = new ArrayList<>(stacks);
    }

    public ItemUseType getUsage() {
        return usage;
    }

    /**
     * The stacks as listed, each at most a full stack; not copies.
     */
    public List<class_1799> getStacks() {
        return Collections.unmodifiableList(stacks);
    }
}
