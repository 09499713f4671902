/*
 * Keeps the distinct destinations of the lines stopping at the sign's platform. On the server,
 * onLoad and refreshDestinations query the virtual storage and store the result in the list and in
 * persistent data. Marking the block entity changed and issuing a block update then ships the list
 * to clients as one newline-joined string. Clients rebuild the list through load, whether the
 * string comes from an update tag or from a data packet.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_destinations;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The destinations served from the platform the sign stands on: where each line stopping here goes,
 * each destination once. The server looks them up; the clients get them through the update tag.
 */
public class PlatformDestinationsSignBlockEntity extends PlatformBlockEntity {
    /**
     * Rebuilt from scratch by load and by refreshDestinations; it holds no empty entries.
     */
    private final List<String> destinations = new ArrayList<>();

    public PlatformDestinationsSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PLATFORM_DESTINATIONS_SIGN_ENTITY.get(), pos, state);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        this.destinations.clear();
        // An empty string splits into a single empty piece, which the loop drops, leaving no
        // destinations.
        String text = nbt.method_10558("Destinations");
        // The destinations travel as one newline-joined string; empty pieces are dropped.
        for (String destination : text.split("\n")) {
            if (!destination.isEmpty()) this.destinations.add(destination);
        }
        // Persistent data keeps the string as received, empty pieces included, not the filtered
        // list.
        this.getPersistentData().method_10582("Destinations", text);
    }

    @Override
    public void saveAdditional(class_2487 nbt) {
        super.saveAdditional(nbt);
        // An empty list is saved as an empty string, which load turns back into an empty list.
        nbt.method_10582("Destinations", String.join("\n", destinations));
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("Destinations", String.join("\n", destinations));
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        this.load(pkt.method_11290());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        class_1937 level = method_10997();
        // Only a server-side level with a level attached starts the lookup; clients wait for the
        // update tag.
        if (level != null && !level.field_9236) refreshDestinations();
    }

    /**
     * Reads the destinations of the lines stopping at this platform again and sends them to the
     * clients.
     */
    public void refreshDestinations() {
        class_1937 level = method_10997();
        // The same guard protects direct callers, so a client-side call changes nothing.
        if (level == null || level.field_9236) return;

        // The platform is found from the sign's own position.
        int platformID = VDUtils.getPlatformID(level, field_11867);
        // The set keeps first-seen order and drops repeats: two lines both bound for one place
        // give that place once.
        Set<String> found = new LinkedHashSet<>();
        for (Integer lineID : VDUtils.getStoppingLineIDs(level, platformID)) {
            String destination = VDUtils.getDestination(level, lineID, platformID);
            // Lines whose destination is null or empty contribute nothing.
            if (destination != null && !destination.isEmpty()) found.add(destination);
        }

        this.destinations.clear();
        this.destinations.addAll(found);
        this.getPersistentData().method_10582("Destinations", String.join("\n", destinations));
        method_5431();
        // The block update with the unchanged state is what sends the refreshed update tag to
        // clients.
        level.method_8413(field_11867, method_11010(), method_11010(), 3);
    }
}
