package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.IGeneratedBlockState. Only what the mod calls.
 */
public interface IGeneratedBlockState {
    JsonObject toJson();
}
