package com.lanravel.ptm2.engine.animation.model;

/**
 * What the entity renderer knows about the entity's pose, handed to the model through the
 * animation state: whether it sits in a vehicle, whether it is a child, and its head yaw and pitch
 * relative to the body, in degrees.
 */
public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
