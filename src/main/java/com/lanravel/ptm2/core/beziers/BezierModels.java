package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.bezier.render.PartialModel;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The models a curve is drawn from: for each material, the piece repeated along the curve, found
 * at "block/&lt;material&gt;/segment". They are declared as partial models before those are
 * initialized.
 */
@Environment(EnvType.CLIENT)
public class BezierModels {
    private static final Map<BezierMaterial, PartialModel> SEGMENTS = new HashMap<>();

    private BezierModels() {
    }

    public static void init() {
        for (BezierMaterial material : BezierMaterial.all())
            SEGMENTS.computeIfAbsent(material, m -> new PartialModel(PTM.asResource("block/" + m.getId() + "/segment")));
    }

    /**
     * The segment model of a material, or null before init.
     */
    public static PartialModel getSegment(BezierMaterial material) {
        return SEGMENTS.get(material);
    }
}
