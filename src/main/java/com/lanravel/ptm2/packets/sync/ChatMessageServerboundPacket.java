/*
 * Server-side handler that resolves a translation ID to text and sends it, in the given colour,
 * through PTMChat.msgNearest at the sending player's world and coordinates.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ChatMessageServerboundPacket implements ServerSideHandler {
    String translationID;
    String color;

    public ChatMessageServerboundPacket(String translationID, String color) {
        this.translationID = translationID;
        this.color = color;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, translationID, color);
    }

    public static void handle(class_1657 entity, String translationID, String color) {
        class_1937 level = entity.method_37908();
        // The position is read when the server handles the packet, so the message is placed
        // wherever the player is at that moment.
        double x = entity.method_23317();
        double y = entity.method_23318();
        double z = entity.method_23321();

        PTMChat.msgNearest(Translation.get(translationID), color, level, x, y, z);
    }
}
