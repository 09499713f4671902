package com.mojang.datafixers.types;

import net.minecraft.*;

/**
 * Stand-in for Minecraft 1.21.1: ? (Type). Only what the mod calls.
 */
public class Type {
    protected Type() {
    }
}
