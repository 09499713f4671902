package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.Frustum (class_4604). Only what the mod calls.
 * What the camera sees; drawing does nothing, so it only keeps its matrices.
 */
public class class_4604 {
    private final org.joml.Matrix4f positionMatrix;
    private final org.joml.Matrix4f projectionMatrix;

    public class_4604(class_4604 other) {
        this(other.positionMatrix, other.projectionMatrix);
    }

    public class_4604(org.joml.Matrix4f positionMatrix, org.joml.Matrix4f projectionMatrix) {
        this.positionMatrix = new org.joml.Matrix4f(positionMatrix);
        this.projectionMatrix = new org.joml.Matrix4f(projectionMatrix);
    }
}
