/*
 * Renderer for EscalatorUpBlockEntity that draws through a new EscalatorUpModel given to
 * GeoBlockRenderer.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.engine.animation.renderer.GeoBlockRenderer;

public class EscalatorUpRender extends GeoBlockRenderer<EscalatorUpBlockEntity> {
    public EscalatorUpRender() {
        super(new EscalatorUpModel());
    }
}
