package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

/**
 * Stand-in for Fabric API (fabric-screen-handler-api-v1): screenhandler.v1.ExtendedScreenHandlerFactory.
 * The server side of a menu of an ExtendedScreenHandlerType: besides the menu, it gives the opening
 * data sent to the client that opens it.
 *
 * @param <D> the opening data
 */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    D getScreenOpeningData(class_3222 player);
}
