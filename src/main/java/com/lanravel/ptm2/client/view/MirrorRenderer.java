package com.lanravel.ptm2.client.view;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1044;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_6367;
import net.minecraft.class_765;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The rear-view mirrors of the vehicle the player drives. Each frame that the client events allow,
 * the world is drawn once more into an offscreen framebuffer, seen from the driver's eyes looking
 * back along the vehicle; the mirror bones of the vehicle's model then show that picture,
 * mirrored, on their glass. While the mirror picture is drawn, renderingMirror is set and the
 * renderers hide the driven vehicle's own mirrors, so they do not show up in themselves.
 */
@Environment(EnvType.CLIENT)
public class MirrorRenderer {
    /**
     * Side length of the mirror picture, in pixels.
     */
    private static final int SIZE = 256;
    /**
     * A narrow view, as a mirror shows only part of what lies behind.
     */
    private static final double FIELD_OF_VIEW = 50.0;
    private static final class_2960 TEXTURE = PTM.asResource("dynamic/vehicle_mirror");

    /**
     * The vehicles whose mirrors are to be drawn; RenderEvents adds the vehicle the player drives,
     * and ClientEvents takes them in turn.
     */
    public static final List<Vehicle> buses = new CopyOnWriteArrayList<>();
    /**
     * True while the mirror picture is being drawn.
     */
    public static volatile boolean renderingMirror;
    /**
     * The vehicle whose mirror picture is being drawn.
     */
    public static volatile Vehicle renderingBus;
    /**
     * The partial tick of the last world frame, for the mirror picture drawn after it.
     */
    public static volatile float partialTick;

    private static class_276 framebuffer;

    private MirrorRenderer() {
    }

    /**
     * Creates the framebuffer and shows it as the mirror texture. Called once the client has
     * started, on the render thread.
     */
    public static void init() {
        if (framebuffer != null) {
            return;
        }
        framebuffer = new class_6367(SIZE, SIZE, true, class_310.field_1703);
        class_310.method_1551().method_1531().method_4616(TEXTURE, new MirrorTexture());
    }

    /**
     * Forgets the vehicles of the session that ended and blanks the picture.
     */
    public static void clear() {
        buses.clear();
        renderingBus = null;
        renderingMirror = false;
        if (framebuffer != null) {
            framebuffer.method_1230(class_310.field_1703);
            class_310.method_1551().method_1522().method_1235(true);
        }
    }

    /**
     * Draws the world behind the vehicle into the mirror picture, from the eyes of the player who
     * drives it.
     */
    public static void render(Vehicle bus, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1297 viewer = client.field_1719;
        if (framebuffer == null || renderingMirror || client.field_1687 == null || viewer == null || bus.method_31481()) {
            return;
        }

        class_243 eye = viewer.method_5836(tickDelta);
        MirrorCamera camera = new MirrorCamera();
        camera.look(client, viewer, eye, bus.method_36454() + 180.0F, 0.0F, tickDelta);

        Matrix4f previousProjection = new Matrix4f(RenderSystem.getProjectionMatrix());
        class_8251 previousSorting = RenderSystem.getVertexSorting();
        Matrix4f projection = client.field_1773.method_22973(FIELD_OF_VIEW);
        Matrix4f view = new Matrix4f().rotation(camera.method_23767().conjugate(new Quaternionf()));

        renderingMirror = true;
        renderingBus = bus;
        try {
            framebuffer.method_1230(class_310.field_1703);
            framebuffer.method_1235(true);
            RenderSystem.setProjectionMatrix(projection, class_8251.field_43360);
            client.field_1769.method_22710(client.method_60646(), false, camera, client.field_1773, client.field_1773.method_22974(), view, projection);
        } finally {
            RenderSystem.setProjectionMatrix(previousProjection, previousSorting);
            client.method_1522().method_1235(true);
            renderingMirror = false;
            renderingBus = null;
        }
    }

    /**
     * Puts the mirror picture on the glass of a mirror bone: the largest face of the bone that
     * faces the viewer. The picture is flipped sideways, as a mirror shows it, unless the bone is
     * itself drawn mirrored. Nothing is drawn while the picture itself is being drawn.
     */
    public static void draw(Vehicle vehicle, class_4587 ps, GeoBone bone, class_4597 bufferSource, boolean reversed) {
        if (framebuffer == null || renderingMirror) {
            return;
        }
        class_4587.class_4665 pose = ps.method_23760();
        GeoBone.Quad glass = null;
        float glassArea = 0;
        for (GeoBone.Quad quad : bone.getQuads()) {
            float area = area(quad);
            if (area > glassArea && facesViewer(quad, pose)) {
                glass = quad;
                glassArea = area;
            }
        }
        if (glass == null) {
            return;
        }

        float uMin = Math.min(Math.min(glass.u()[0], glass.u()[1]), Math.min(glass.u()[2], glass.u()[3]));
        float uMax = Math.max(Math.max(glass.u()[0], glass.u()[1]), Math.max(glass.u()[2], glass.u()[3]));
        float vMin = Math.min(Math.min(glass.v()[0], glass.v()[1]), Math.min(glass.v()[2], glass.v()[3]));
        float vMax = Math.max(Math.max(glass.v()[0], glass.v()[1]), Math.max(glass.v()[2], glass.v()[3]));
        Vector3f normal = glass.normal();

        class_4588 consumer = bufferSource.getBuffer(class_1921.method_23572(TEXTURE));
        for (int i = 0; i < 4; i++) {
            Vector3f vertex = glass.vertices()[i];
            float u = uMax > uMin ? (glass.u()[i] - uMin) / (uMax - uMin) : 0;
            float v = vMax > vMin ? (glass.v()[i] - vMin) / (vMax - vMin) : 0;
            // The framebuffer's rows run bottom to top, so v is turned over too.
            consumer.method_56824(pose, vertex.x(), vertex.y(), vertex.z())
                    .method_39415(0xFFFFFFFF)
                    .method_22913(reversed ? u : 1 - u, 1 - v)
                    .method_22922(class_4608.field_21444)
                    .method_60803(class_765.field_32767)
                    .method_60831(pose, normal.x(), normal.y(), normal.z());
        }
    }

    private static float area(GeoBone.Quad quad) {
        Vector3f[] vertices = quad.vertices();
        Vector3f first = new Vector3f(vertices[2]).sub(vertices[0]);
        Vector3f second = new Vector3f(vertices[3]).sub(vertices[1]);
        return first.cross(second).length() / 2;
    }

    /**
     * Whether the face turns toward the camera, which sits at the origin of the pose's space.
     */
    private static boolean facesViewer(GeoBone.Quad quad, class_4587.class_4665 pose) {
        Vector3f centre = new Vector3f();
        for (Vector3f vertex : quad.vertices()) {
            centre.add(vertex);
        }
        centre.div(quad.vertices().length);
        pose.method_23761().transformPosition(centre);
        Vector3f normal = pose.method_23762().transform(new Vector3f(quad.normal()));
        return normal.dot(centre.negate()) > 0;
    }

    /**
     * A camera put at a chosen place and turned a chosen way.
     */
    private static class MirrorCamera extends class_4184 {
        void look(class_310 client, class_1297 viewer, class_243 eye, float yaw, float pitch, float tickDelta) {
            method_19321(client.field_1687, viewer, false, false, tickDelta);
            method_19327(eye.field_1352, eye.field_1351, eye.field_1350);
            method_19325(yaw, pitch);
        }
    }

    /**
     * The mirror texture: the framebuffer's colour picture, which the world drawing fills.
     */
    private static class MirrorTexture extends class_1044 {
        @Override
        public int method_4624() {
            return framebuffer.method_30277();
        }

        @Override
        public void method_4625(class_3300 manager) {
            // Nothing is read: the picture is drawn into the framebuffer.
        }
    }
}
