package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: client.network.ClientPlayNetworkHandler (class_634). Only what the
 * mod calls: the client's side of its connection, as ClientPlayConnectionEvents hand it over. It
 * lists the players the server lists; what the client tells the server goes to field server,
 * which the host sets to its server side.
 */
public class class_634 {
    private final List<class_640> playerList = new ArrayList<>();
    /** The server side of this connection; by default it hears nothing. */
    public Server server = syncId -> {
    };

    /**
     * The host's connection of its client.
     */
    public class_634(class_310 client) {
    }

    public Collection<class_640> method_2880() {
        return Collections.unmodifiableList(this.playerList);
    }

    /**
     * Stand-in: the server lists a player (as its player list packet does).
     */
    public void addPlayerListEntry(class_640 entry) {
        this.playerList.add(entry);
    }

    /**
     * What the client tells the server.
     */
    @FunctionalInterface
    public interface Server {
        /** The client closed the screen of its menu with this sync id. */
        void closeScreen(int syncId);
    }
}
