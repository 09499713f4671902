package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.core.init.ModBlocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_2248;

/**
 * What a bezier curve is made of: one per track and wire block. A curve between two blocks takes
 * the material of the block it was laid from; its id is what the connection saves.
 * <p>
 * The blocks are looked up lazily, since the bezier blocks read their material while they are
 * being registered.
 */
public class BezierMaterial {
    private static final List<BezierMaterial> ALL = new ArrayList<>();

    public static final BezierMaterial RAIL2_MATERIAL = new BezierMaterial("rail2", () -> ModBlocks.RAIL2.get());
    public static final BezierMaterial RAIL3_MATERIAL = new BezierMaterial("rail3", () -> ModBlocks.RAIL3.get());
    public static final BezierMaterial RAIL4_MATERIAL = new BezierMaterial("rail4", () -> ModBlocks.RAIL4.get());
    public static final BezierMaterial OLD_RAIL2_MATERIAL = new BezierMaterial("old_rail2", () -> ModBlocks.OLD_RAIL2.get());
    public static final BezierMaterial OLD_RAIL3_MATERIAL = new BezierMaterial("old_rail3", () -> ModBlocks.OLD_RAIL3.get());
    public static final BezierMaterial OLD_RAIL4_MATERIAL = new BezierMaterial("old_rail4", () -> ModBlocks.OLD_RAIL4.get());
    public static final BezierMaterial TRAM_TRACKS_MATERIAL = new BezierMaterial("tram_tracks", () -> ModBlocks.TRAM_TRACKS.get());
    public static final BezierMaterial OLD_TRAM_TRACKS_MATERIAL = new BezierMaterial("old_tram_tracks", () -> ModBlocks.OLD_TRAM_TRACKS.get());
    public static final BezierMaterial OVERHEAD_DC_WIRE_MATERIAL = new BezierMaterial("overhead_dc_wire", () -> ModBlocks.OVERHEAD_DC_WIRE.get());
    public static final BezierMaterial OVERHEAD_AC_WIRE_MATERIAL = new BezierMaterial("overhead_ac_wire", () -> ModBlocks.OVERHEAD_AC_WIRE.get());
    public static final BezierMaterial TROLLEYBUS_WIRE_MATERIAL = new BezierMaterial("trolleybus_wire", () -> ModBlocks.TROLLEYBUS_WIRE.get());
    public static final BezierMaterial SUPPORT_WIRE_MATERIAL = new BezierMaterial("support_wire", () -> ModBlocks.SUPPORT_WIRE.get());
    public static final BezierMaterial SKYWAY_AIR_RAIL_MATERIAL = new BezierMaterial("skyway_air_rail", () -> ModBlocks.SKYWAY_AIR_RAIL.get());
    public static final BezierMaterial SKYWAY_GROUND_RAIL_MATERIAL = new BezierMaterial("skyway_ground_rail", () -> ModBlocks.SKYWAY_GROUND_RAIL.get());

    private final String id;
    private final Supplier<class_2248> block;

    private BezierMaterial(String id, Supplier<class_2248> block) {
        this.id = id;
        this.block = block;
        ALL.add(this);
    }

    public String getId() {
        return id;
    }

    public class_2248 getBlock() {
        return block.get();
    }

    /**
     * A stack of this material's block item, e.g. for the items a curve costs.
     */
    public class_1799 asStack(int count) {
        return new class_1799(getBlock(), count);
    }

    /**
     * The material saved under this id, or null for an unknown one.
     */
    public static BezierMaterial fromId(String id) {
        for (BezierMaterial material : ALL)
            if (material.id.equals(id))
                return material;
        return null;
    }

    public static List<BezierMaterial> all() {
        return Collections.unmodifiableList(ALL);
    }

    @Override
    public String toString() {
        return id;
    }
}
