package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.vehicle.VehicleInventory (class_7265). Only what the mod calls.
 */
public interface class_7265 {
    class_238 method_5829();

    class_243 method_19538();

    boolean method_31481();

    class_1937 method_37908();
}
