/*
 * Renderer for EscalatorDownBlockEntity that builds its own EscalatorDownModel and hands it to
 * GeoBlockRenderer.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.engine.animation.renderer.GeoBlockRenderer;

public class EscalatorDownRender extends GeoBlockRenderer<EscalatorDownBlockEntity> {
    public EscalatorDownRender() {
        super(new EscalatorDownModel());
    }
}
