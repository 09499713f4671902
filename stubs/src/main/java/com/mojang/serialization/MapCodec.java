package com.mojang.serialization;

import net.minecraft.*;

/**
 * Stand-in for Minecraft 1.21.1: ? (MapCodec). Only what the mod calls.
 */
public class MapCodec {
    protected MapCodec() {
    }
}
