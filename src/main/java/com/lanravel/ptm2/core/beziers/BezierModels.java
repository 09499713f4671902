package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.bezier.render.PartialModel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The models a curve is drawn from: for each material, the piece repeated along the curve, found
 * at "block/&lt;material&gt;/segment". They are declared as partial models, which list themselves,
 * before those are initialized.
 */
@Environment(EnvType.CLIENT)
public class BezierModels {

    private BezierModels() {
    }

    public static void init() {
        for (BezierMaterial material : BezierMaterial.all())
            new PartialModel(PTM.asResource("block/" + material.getId() + "/segment"));
    }
}
