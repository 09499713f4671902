package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.tooltip.TooltipType (class_1836). Only what the mod calls.
 */
public interface class_1836 {
}
