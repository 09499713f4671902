package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft 1.21.1: client.network.ClientPlayerEntity (class_746). Only what the mod calls.
 * The client's player, with its connection (field_3944). Closing its menu (method_7346) tells the
 * server over the connection and closes the screen shown over it.
 */
public class class_746 extends class_1657 {
    public final class_634 field_3944;

    /**
     * The host's client player: the player of the profile, in world, at its spawn until moved.
     */
    public class_746(class_310 client, class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0.0F, profile.getId(), profile.getName());
        this.field_3944 = networkHandler;
    }

    @Override
    public void method_7346() {
        int syncId = this.field_7512.field_7763;
        boolean open = this.field_7512 != this.field_7498;
        this.method_3137();
        if (open && this.field_3944 != null) {
            this.field_3944.server.closeScreen(syncId);
        }
    }

    /**
     * Closes the menu and the screen shown over it, without telling the server (as when the
     * server closed it).
     */
    public void method_3137() {
        super.method_7346();
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 == this && client.field_1755 != null) {
            client.method_1507(null);
        }
    }
}
