package net.minecraftforge.common.crafting.conditions;

/**
 * Stand-in for Forge 1.20.1: common.crafting.conditions.IConditionBuilder. Only what the mod calls
 * (a recipe provider implements it; none of its condition helpers is called).
 */
public interface IConditionBuilder {
}
