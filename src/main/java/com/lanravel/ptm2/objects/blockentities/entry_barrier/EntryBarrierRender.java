/*
 * Renders entry barrier block entities through EntryBarrierModel.
 */
package com.lanravel.ptm2.objects.blockentities.entry_barrier;

import com.lanravel.ptm2.engine.animation.renderer.GeoBlockRenderer;

public class EntryBarrierRender extends GeoBlockRenderer<EntryBarrierBlockEntity> {
    public EntryBarrierRender() {
        super(new EntryBarrierModel());
    }
}
