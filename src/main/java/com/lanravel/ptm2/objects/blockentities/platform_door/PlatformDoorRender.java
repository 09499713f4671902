/*
 * Renders door block entities with a geo block renderer backed by a new PlatformDoorModel.
 */
package com.lanravel.ptm2.objects.blockentities.platform_door;

import com.lanravel.ptm2.engine.animation.renderer.GeoBlockRenderer;

public class PlatformDoorRender extends GeoBlockRenderer<PlatformDoorBlockEntity> {
    public PlatformDoorRender() {
        super(new PlatformDoorModel());
    }
}
