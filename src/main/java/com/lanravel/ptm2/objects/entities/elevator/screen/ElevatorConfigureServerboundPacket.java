/*
 * Carries an elevator configuration from client to server and writes it onto the nearest elevator.
 * The instance method forwards the stored fields to the static handle. That method looks up an
 * Elevator within range 4.0 of the player and overwrites its settings field by field. Nothing
 * changes when no elevator is in range.
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ElevatorConfigureServerboundPacket implements ServerSideHandler {

    private final int width;
    private final int depth;
    private final float height;
    private final boolean doubleDoors;
    private final int doorsOpening;
    private final int doorPanels;
    private final int lowestFloor;
    private final int bell;
    private final boolean freight;
    private final boolean bottomToTop;
    private final boolean stopButton;
    private final boolean doorCloseButton;
    private final boolean columns;
    private final double speedModifier;

    /**
     * The parameter order differs from the field order: columns and speedModifier come before
     * stopButton and doorCloseButton, so callers must pass arguments in this order and not in
     * declaration order.
     */
    public ElevatorConfigureServerboundPacket(int width, int depth, float height, boolean doubleDoors, int doorsOpening, int doorPanels, int lowestFloor, int bell, boolean freight, boolean bottomToTop, boolean columns, double speedModifier, boolean stopButton, boolean doorCloseButton) {
        this.width = width;
        this.depth = depth;
        this.height = height;
        this.doubleDoors = doubleDoors;
        this.doorsOpening = doorsOpening;
        this.doorPanels = doorPanels;
        this.lowestFloor = lowestFloor;
        this.bell = bell;
        this.freight = freight;
        this.bottomToTop = bottomToTop;
        this.columns = columns;
        this.speedModifier = speedModifier;
        this.stopButton = stopButton;
        this.doorCloseButton = doorCloseButton;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // Passes every stored value in the same order the static overload declares, including
        // columns and speedModifier ahead of the two button flags.
        handle(serverPlayer, this.width, this.depth, this.height, this.doubleDoors, this.doorsOpening, this.doorPanels, this.lowestFloor, this.bell, this.freight, this.bottomToTop, this.columns, this.speedModifier, this.stopButton, this.doorCloseButton);
    }

    /**
     * Static so any player entity can apply the change directly; the instance path above reaches
     * it with the sending server player.
     */
    public static void handle(class_1657 entity, int width, int depth, float height, boolean doubleDoors, int doorsOpening, int doorPanels, int lowestFloor, int bell, boolean freight, boolean bottomToTop, boolean columns, double speedModifier, boolean stopButton, boolean doorCloseButton) {
        class_1937 level = entity.method_37908();
        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);
        // The existence check guards getNearest, so a player standing farther than 4.0 from every
        // elevator leaves all elevators untouched.
        if (PTMEntity.exists(Elevator.class, 4.0D, level, x, y, z)) {
            // The result is cast to Elevator for each assignment below; the incoming int bell goes
            // into bellOption, and speedModifier is narrowed from double to float.
            class_1297 elevator = PTMEntity.getNearest(Elevator.class, 4.0D, level, x, y, z);
            ((Elevator) elevator).width = width;
            ((Elevator) elevator).depth = depth;
            ((Elevator) elevator).height = height;
            ((Elevator) elevator).doubleDoors = doubleDoors;
            ((Elevator) elevator).doorsOpening = doorsOpening;
            ((Elevator) elevator).doorPanels = doorPanels;
            ((Elevator) elevator).lowestFloor = lowestFloor;
            ((Elevator) elevator).bellOption = bell;
            ((Elevator) elevator).freight = freight;
            ((Elevator) elevator).selectionBottomToTop = bottomToTop;
            ((Elevator) elevator).selectionColumns = columns;
            ((Elevator) elevator).speedModifier = (float)speedModifier;
            ((Elevator) elevator).stopButton = stopButton;
            ((Elevator) elevator).doorCloseButton = doorCloseButton;
        }
    }
}
