package com.lanravel.ptm2.engine.animation.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * One bone of a baked model. Rotations are radians in render space (Z, then Y, then X around the
 * pivot), positions and pivots are model pixels (1/16 block); the position is an offset from the
 * rest place, its X pointing the other way than render X. The rest pose read from the model file is
 * kept, and animations write their keyframes on top of it.
 */
public class GeoBone {
    private final String name;
    private final GeoBone parent;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<Quad> quads = new ArrayList<>();

    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;

    private final float restRotX;
    private final float restRotY;
    private final float restRotZ;

    private float rotX;
    private float rotY;
    private float rotZ;
    private float posX;
    private float posY;
    private float posZ;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleZ = 1;

    private boolean hidden;
    private boolean childrenHidden;

    // Which parts of the pose animations write, so they can be put back to rest before the next
    // instance sharing this bone is animated
    private boolean rotationAnimated;
    private boolean positionAnimated;
    private boolean scaleAnimated;

    private boolean trackingMatrices;
    private final Matrix4f modelSpaceMatrix = new Matrix4f();
    private final Matrix4f localSpaceMatrix = new Matrix4f();
    private final Matrix4f worldSpaceMatrix = new Matrix4f();

    public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ) {
        this.parent = parent;
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.restRotX = rotX;
        this.restRotY = rotY;
        this.restRotZ = rotZ;
        this.rotX = rotX;
        this.rotY = rotY;
        this.rotZ = rotZ;
    }

    public String getName() {
        return this.name;
    }

    public GeoBone getParent() {
        return this.parent;
    }

    public List<GeoBone> getChildBones() {
        return Collections.unmodifiableList(this.children);
    }

    void addChild(GeoBone child) {
        this.children.add(child);
    }

    public List<Quad> getQuads() {
        return Collections.unmodifiableList(this.quads);
    }

    void addQuad(Quad quad) {
        this.quads.add(quad);
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getPivotZ() {
        return this.pivotZ;
    }

    public float getRotX() {
        return this.rotX;
    }

    public float getRotY() {
        return this.rotY;
    }

    public float getRotZ() {
        return this.rotZ;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }

    public float getPosX() {
        return this.posX;
    }

    public float getPosY() {
        return this.posY;
    }

    public float getPosZ() {
        return this.posZ;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setPosZ(float posZ) {
        this.posZ = posZ;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getScaleZ() {
        return this.scaleZ;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public float getRestRotX() {
        return this.restRotX;
    }

    public float getRestRotY() {
        return this.restRotY;
    }

    public float getRestRotZ() {
        return this.restRotZ;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Hiding a bone hides its children with it; showing it shows them again.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    public boolean isHidingChildren() {
        return this.childrenHidden;
    }

    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    /**
     * Rotation written by an animation: the keyframe's angles added to the rest angles.
     */
    public void setAnimatedRotation(float x, float y, float z) {
        this.rotX = this.restRotX + x;
        this.rotY = this.restRotY + y;
        this.rotZ = this.restRotZ + z;
        this.rotationAnimated = true;
    }

    /**
     * Position written by an animation: the keyframe's offset from the rest place.
     */
    public void setAnimatedPosition(float x, float y, float z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.positionAnimated = true;
    }

    /**
     * Scale written by an animation.
     */
    public void setAnimatedScale(float x, float y, float z) {
        this.scaleX = x;
        this.scaleY = y;
        this.scaleZ = z;
        this.scaleAnimated = true;
    }

    /**
     * Puts the parts of the pose that animations have written back to rest. Parts set only by
     * code (a steering wheel, a scaled door frame) are left as they are.
     */
    public void resetAnimatedPose() {
        if (this.rotationAnimated) {
            this.rotX = this.restRotX;
            this.rotY = this.restRotY;
            this.rotZ = this.restRotZ;
        }
        if (this.positionAnimated) {
            this.posX = 0;
            this.posY = 0;
            this.posZ = 0;
        }
        if (this.scaleAnimated) {
            this.scaleX = 1;
            this.scaleY = 1;
            this.scaleZ = 1;
        }
    }

    public boolean isTrackingMatrices() {
        return this.trackingMatrices;
    }

    public void setTrackingMatrices(boolean trackingMatrices) {
        this.trackingMatrices = trackingMatrices;
    }

    public void setModelSpaceMatrix(Matrix4f matrix) {
        this.modelSpaceMatrix.set(matrix);
    }

    public void setLocalSpaceMatrix(Matrix4f matrix) {
        this.localSpaceMatrix.set(matrix);
    }

    public void setWorldSpaceMatrix(Matrix4f matrix) {
        this.worldSpaceMatrix.set(matrix);
    }

    /**
     * The bone's matrix relative to the model's origin as last drawn. Asking for any of the three
     * matrices makes the renderer keep them up to date from the next frame on.
     */
    public Matrix4f getModelSpaceMatrix() {
        setTrackingMatrices(true);
        return new Matrix4f(this.modelSpaceMatrix);
    }

    /**
     * The bone's matrix relative to the entity's position as last drawn.
     */
    public Matrix4f getLocalSpaceMatrix() {
        setTrackingMatrices(true);
        return new Matrix4f(this.localSpaceMatrix);
    }

    /**
     * The bone's matrix in the level as last drawn.
     */
    public Matrix4f getWorldSpaceMatrix() {
        setTrackingMatrices(true);
        return new Matrix4f(this.worldSpaceMatrix);
    }

    @Override
    public String toString() {
        return "GeoBone{" + this.name + "}";
    }

    /**
     * One face of a cube, baked into the bone's space: four corners in blocks, counter-clockwise
     * seen from outside, their texture coordinates (0 to 1) and the face normal.
     */
    public record Quad(Vector3f[] vertices, float[] u, float[] v, Vector3f normal) {
    }
}
