/*
 * Supplies the geo model, texture and animation resources for the door block entity. The model and
 * animation files are fixed, and only the texture changes, chosen from SINGLE and LEFT.
 */
package com.lanravel.ptm2.objects.blockentities.platform_door;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class PlatformDoorModel extends GeoModel<PlatformDoorBlockEntity> {

    @Override
    public class_2960 getModelResource(PlatformDoorBlockEntity object) {
        return PTM.asResource("geo/block/platform_door.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PlatformDoorBlockEntity object) {
        class_2680 state = object.method_11010();
        boolean single = state.method_11654(PlatformDoor.SINGLE);
        boolean left = state.method_11654(PlatformDoor.LEFT);
        // A paired door (SINGLE false) keeps the empty suffix and uses platform_door.png. A single
        // door uses _right when LEFT is true and _left when it is false; for example, SINGLE true
        // with LEFT true gives textures/block/platform_door_right.png.
        String shape = "";
        if (single) {
            if (left) {
                shape = "_right";
            } else {
                shape = "_left";
            }
        }
        return PTM.asResource("textures/block/platform_door" + shape + ".png");
    }

    @Override
    public class_2960 getAnimationResource(PlatformDoorBlockEntity object) {
        return PTM.asResource("animations/block/platform_door.animations.json");
    }

}
