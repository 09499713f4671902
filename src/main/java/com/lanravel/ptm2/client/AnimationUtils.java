/*
 * Poses the bones of vehicle models on the client: small setters scale, rotate, move or hide one
 * named bone, and larger routines animate steering, wheels, the bellows between articulated
 * sections and trolleybus current-collector poles. Callers pass rotations in degrees and positions
 * in world units, and the setters convert them to radians and sixteenth-unit bone positions. The
 * accordion routines read the neighbouring section's yaw, pitch and wheels and spread half the
 * bend over nine bones; the rail variants also shift the bones so the joint meets the midpoint
 * between the two couplings. For two trolleybus types, pole alignment finds a wire through a
 * followed curve, nearby wire blocks or the stored wire map. It then solves where poles of fixed
 * length touch that wire and eases angles kept on the Trolleybus between lowered, dewired and
 * connected states; other trolleybuses use the simpler getWire lookup.
 */
package com.lanravel.ptm2.client;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.base.PTMClientEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.Trolleybus;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162.PTM2162m3;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2352.PTM2352;
import com.lanravel.ptm2.packets.sync.TrolleyPoleDewiredServerboundPacket;
import com.lanravel.ptm2.platform.PlatformClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Holds only static helpers and no fields; all persistent animation state lives on the vehicle
 * objects passed in.
 */
public class AnimationUtils {
    private AnimationUtils() {}

    /**
     * Returns true whenever the bone is one of the five ID bones, even when nothing is drawn
     * because vehicleID is 0, so the caller can treat that bone as handled; any other bone returns
     * false and nothing is drawn. The remaining arguments go unchanged to
     * EntityTextRenderer.drawStringC.
     */
    public static boolean garageNumber(class_4587 matrixStack, Vehicle entity, GeoBone group, class_4597 vertexConsumer, int packedLightIn, int limitMove, double limit, double offset, float z, float yRot, int color) {
        if ("FrontID".equals(group.getName()) || "BackID".equals(group.getName())
                || "SideID".equals(group.getName()) || "SideID2".equals(group.getName())
                || "RoofID".equals(group.getName())) {
            if (entity.vehicleID != 0)
                EntityTextRenderer.drawStringC(String.valueOf(entity.vehicleID), false, limitMove, 0, limit, offset, z, yRot, matrixStack, vertexConsumer, color, packedLightIn);
            return true;
        }

        return false;
    }

    /**
     * Sets one factor on all three axes; a bone name the model lacks is silently ignored, so
     * callers need no existence check.
     */
    public static void scale(GeoModel<?> modelProvider, String boneName, float scale) {
        Optional<GeoBone> optionalBone = modelProvider.getBone(boneName);
        if (optionalBone.isPresent()) {
            GeoBone bone = optionalBone.get();
            bone.setScaleX(scale);
            bone.setScaleY(scale);
            bone.setScaleZ(scale);
        }
    }

    /**
     * Same lookup as the uniform overload but with a factor per axis, so (1, 2, 1) doubles only
     * the Y scale.
     */
    public static void scale(GeoModel<?> modelProvider, String boneName, float scaleX, float scaleY, float scaleZ) {
        Optional<GeoBone> optionalBone = modelProvider.getBone(boneName);
        if (optionalBone.isPresent()) {
            GeoBone bone = optionalBone.get();
            bone.setScaleX(scaleX);
            bone.setScaleY(scaleY);
            bone.setScaleZ(scaleZ);
        }
    }

    /**
     * Takes degrees and stores radians, overwriting all three axes at once, so an axis that should
     * stay unturned must be passed as 0; 90 on Y becomes about 1.5708.
     */
    public static void rotate(GeoModel<?> modelProvider, String boneName, float rotX, float rotY, float rotZ) {
        Optional<GeoBone> optionalBone = modelProvider.getBone(boneName);
        if (optionalBone.isPresent()) {
            GeoBone bone = optionalBone.get();
            bone.setRotX((float) Math.toRadians(rotX));
            bone.setRotY((float) Math.toRadians(rotY));
            bone.setRotZ((float) Math.toRadians(rotZ));
        }
    }

    /**
     * Input is in world units and the bone stores sixteenths, the same scale
     * railAccordionBonePivot divides out again, so 0.5 becomes 8. Each call replaces the position
     * rather than adding to it.
     */
    public static void translate(GeoModel<?> modelProvider, String boneName, float motX, float motY, float motZ) {
        Optional<GeoBone> optionalBone = modelProvider.getBone(boneName);
        if (optionalBone.isPresent()) {
            GeoBone bone = optionalBone.get();
            bone.setPosX(motX * 16);
            bone.setPosY(motY * 16);
            bone.setPosZ(motZ * 16);
        }
    }

    /**
     * The bone keeps a hidden flag, so the wanted visibility is inverted before it is stored.
     */
    public static void visibility(GeoModel<?> modelProvider, String boneName, boolean isVisible) {
        Optional<GeoBone> optionalBone = modelProvider.getBone(boneName);
        optionalBone.ifPresent(geoBone -> geoBone.setHidden(!isVisible));
    }

    /**
     * Maps strafe to a turn of strafe times 360 degrees about Z and splits a fixed 27.5 degree
     * tilt between X and Y by the cosine and sine of that turn. With strafe 0 the bone gets X
     * -27.5, Y 0, Z 0; with strafe 0.25 (90 degrees) it gets X about 0, Y -27.5, Z -90. Passing
     * reverse flips the sign of the tilt only, not of the Z turn.
     */
    public static void steeringWheel(GeoModel<?> modelProvider, Vehicle entity, boolean reverse) {
        final Optional<GeoBone> optionalBone = modelProvider.getBone("SteeringWheel");
        if (optionalBone.isPresent()) {
            GeoBone bone = optionalBone.get();
            final double rotation = entity.strafe * 360F;
            final double rad = Math.toRadians(rotation);
            final double rotationX = (reverse ? 1 : -1) * 27.5 * Math.cos(rad);
            final double rotationY = (reverse ? 1 : -1) * 27.5 * Math.sin(rad);
            final double rotationZ = -rotation;
            bone.setRotX((float) Math.toRadians(rotationX));
            bone.setRotY((float) Math.toRadians(rotationY));
            bone.setRotZ((float) Math.toRadians(rotationZ));
        }
    }

    /**
     * Builds each wheel's rotation as a quaternion so steering and rolling compose in a fixed
     * order, then splits it back into three Euler angles for the bone. Roll is wheelRotation mod
     * 360; steering is strafe times 8 degrees, negated, so strafe 1 turns the front wheels by -8
     * degrees while back wheels get 0.
     */
    public static void wheels(GeoModel<?> modelProvider, Vehicle object) {
        final float rotationWheel = (float) Math.toRadians(object.wheelRotation % 360.F);
        final float rotationSteer = (float) -Math.toRadians(object.strafe * 8.F);
        final String[] names = new String[]{"FrontLeftWheel", "FrontRightWheel", "BackLeftWheel", "BackRightWheel"};
        for (final String name : names) {
            // Steering applies only to bones whose names start with Front; a wheel bone the model
            // lacks is skipped.
            final boolean front = name.startsWith("Front");
            modelProvider.getBone(name).ifPresent(b -> {
                // Yaw is applied first and roll is then added about the wheel's local axis, Z for
                // Car and X for every other vehicle, so the roll axis turns with the steering.
                final Quaternionf q = new Quaternionf().rotateY(front ? rotationSteer : 0F);
                if (object instanceof Car) q.rotateLocalZ(rotationWheel); else q.rotateLocalX(rotationWheel);
                final Vector3f zyx = q.getEulerAnglesZYX(new Vector3f());
                b.setRotZ(zyx.x);
                b.setRotY(zyx.y);
                b.setRotX(zyx.z);
            });
        }
    }

    /**
     * Bends bones Accordion2 to Accordion10 toward the next section (sectionID + 1). With no next
     * section, a halved bend above 65 degrees or too few wheels, the method returns without
     * touching any bone.
     */
    public static void accordionBackAttached(GeoModel<?> modelProvider, Vehicle object) {
        // Get next train car
        Vehicle entity1 = object.getSection(object.sectionID + 1);
        if (entity1 == null) return;

        // Calculate yaw difference between this car and next one
        float yaw0 = object.method_5841().method_12789(Vehicle.ROT_YAW) % 360;
        float yaw1 = entity1.method_5841().method_12789(Vehicle.ROT_YAW) % 360;
        // Folds the raw difference onto the short way round, 0 to 180, and halves it, giving the
        // share this section's nine bones carry. Example: yaw0 350 and yaw1 10 give a raw
        // difference of 340, min(340, 20) = 20, halved to 10.
        float yaw = Math.min(Math.abs(yaw1 - yaw0), 360 - Math.abs(yaw1 - yaw0)) / 2;
        // A halved bend above 65, meaning sections more than 130 degrees apart, skips posing
        // entirely.
        if (yaw > 65) return;

        //Error handler
        if (object.getWheels().size() < 2 || entity1.getWheels().isEmpty()) {
            // Reached when this section has fewer than two wheels or the next has none; the error
            // is logged on every such call and no bone is changed.
            PTMLogger.error("Not enough wheels for accordion animation");
            return;
        }

        // We handle pitch rotation
        double pitch0 = object.getSyncedPitch();
        double pitch1 = entity1.getSyncedPitch();
        double pitchDifference = pitch1 - pitch0;
        // When this section's pitch is positive the difference is negated before being split over
        // nine bones. Example: pitch0 2 and pitch1 5 give 3, flipped to -3, so each bone adds
        // about -0.33 degrees.
        boolean positivePitch = pitch0 > 0;

        if (positivePitch) {
            pitchDifference *= -1;
        }

        float basePitchC = (float) (pitchDifference / 9);  // 9 accordion nodes

        // Yaw Rotation calculation
        boolean positiveYaw = (yaw1 - yaw0 + 360) % 360 > 180;
        // positiveYaw is true when the next section lies more than 180 degrees ahead modulo 360,
        // that is turned the other way. For the 350/10 example (10 - 350 + 360) % 360 = 20, so
        // positiveYaw is false and yaw becomes -10.
        float baseRotationC;

        //We change direction
        if (!positiveYaw)
            yaw *= -1;
        // A left-traffic level, as read from PTM.DATA, negates the bend once more, independently
        // of the direction sign above.
        if (PTM.DATA.get(object.method_37908()).LEFT_TRAFFIC)
            yaw *= -1;

        //We get yaw angle for each section
        baseRotationC = yaw / 9;  // 9 accordion nodes

        //We initialize
        double rotationAngleC = basePitchC;
        // Bone angles start at one ninth and grow by one ninth per bone, so they run 1/9 to 9/9 of
        // the halved bend; in the example Accordion10 ends at -10 degrees.
        double currentRotationC = baseRotationC;

        // Loop for body elements
        for (int i = 1; i <= 9; i++) {
            // Names run Accordion2 to Accordion10. Because the increments sit inside the presence
            // check, a missing bone does not use up a step, and the next bone present takes the
            // angle the missing one would have had.
            Optional<GeoBone> optionalBone = modelProvider.getBone("Accordion" + (i + 1));
            if (optionalBone.isPresent()) {
                GeoBone bone = optionalBone.get();

                // A fixed vertical offset is reapplied on every call; this method never sets the X
                // or Z position.
                bone.setPosY(0.8F);

                float rotationRadB = (float) Math.toRadians(currentRotationC);
                float rotationAngleC1 = (float) Math.toRadians(rotationAngleC);

                bone.setRotY(rotationRadB);
                bone.setRotX(rotationAngleC1);

                // Update rotation for the next element
                currentRotationC += baseRotationC;
                // Pitch accumulates the same way as yaw, so the ninth bone carries the whole split
                // pitch difference.
                rotationAngleC += basePitchC;
            }
        }
    }

    /**
     * Front counterpart of accordionBackAttached: the partner is the previous section (sectionID -
     * 1), and the wheel check is reversed so that section needs two wheels. Bones Accordion19 down
     * to Accordion11 are posed, with Accordion19 getting the first step and Accordion11 the full
     * halved bend.
     */
    public static void accordionFrontAttached(GeoModel<?> modelProvider, Vehicle object) {
        // Get previous train car
        Vehicle entity1 = object.getSection(object.sectionID - 1);
        if (entity1 == null) return;

        // Calculate yaw difference between this car and previous one
        float yaw0 = object.method_5841().method_12789(Vehicle.ROT_YAW) % 360;
        float yaw1 = entity1.method_5841().method_12789(Vehicle.ROT_YAW) % 360;
        float yaw = Math.min(Math.abs(yaw1 - yaw0), 360 - Math.abs(yaw1 - yaw0)) / 2;
        if (yaw > 65) return;

        //Error handler
        if (entity1.getWheels().size() < 2 || object.getWheels().isEmpty()) {
            PTMLogger.error("Not enough wheels for accordion animation");
            return;
        }

        // We handle pitch rotation
        double pitch1 = entity1.getSyncedPitch();
        double pitch0 = object.getSyncedPitch();
        double pitchDifference = pitch1 - pitch0;
        boolean positivePitch = pitch0 > 0;

        if (positivePitch) {
            pitchDifference *= -1;
        }

        float basePitchB = (float) (pitchDifference / 9);  // 9 accordion nodes

        // Yaw Rotation calculation
        boolean positiveYaw = (yaw1 - yaw0 + 360) % 360 > 180;
        float baseRotationB;

        //We change direction
        if (!positiveYaw)
            yaw *= -1;
        if (PTM.DATA.get(object.method_37908()).LEFT_TRAFFIC)
            yaw *= -1;

        //We get yaw angle for each section
        baseRotationB = yaw / 9;

        //We initialize
        double rotationAngleB = basePitchB;
        double currentRotationB = baseRotationB;

        // Loop for body elements
        for (int i = 9; i >= 1; i--) {
            // i runs from 9 to 1, so names go from Accordion19 to Accordion11; as in the back
            // variant, a missing bone does not use up a step.
            Optional<GeoBone> optionalBone = modelProvider.getBone("Accordion" + (i + 10));
            if (optionalBone.isPresent()) {
                GeoBone bone = optionalBone.get();

                bone.setPosY(0.8F);

                float rotationRadB = (float) Math.toRadians(currentRotationB);
                float rotationAngleB11 = (float) Math.toRadians(rotationAngleB);

                bone.setRotY(rotationRadB);
                bone.setRotX(rotationAngleB11);

                // Update rotation for the next element
                currentRotationB += baseRotationB;
                rotationAngleB += basePitchB;
            }
        }
    }

    /**
     * Rail variant of the back bellows. It uses interpolated render yaw so the bend matches the
     * drawn frame and divides the bend into 18 steps across nine bones. It also shifts the bones
     * along Z so the joint Accordion10 lands near the midpoint between this section's back
     * coupling and the next section's front edge.
     */
    public static void railAccordionBackAttached(GeoModel<?> modelProvider, Vehicle object) {
        final Vehicle entity1 = object.getSection(object.sectionID + 1);
        if (entity1 == null) return;

        // Both yaws are first normalised into 0 to 360 so the signed difference below stays in
        // range even for negative angles.
        float yaw0 = ((renderYaw(object) % 360) + 360) % 360;
        float yaw1 = ((renderYaw(entity1) % 360) + 360) % 360;
        // Signed short-way difference in -180 to 180: yaw0 350 and yaw1 10 give (10 - 350 + 540) %
        // 360 - 180 = 20. A bend beyond 90 degrees either way skips posing.
        float yaw = ((yaw1 - yaw0 + 540) % 360) - 180;
        if (Math.abs(yaw) > 90) return;

        if (object.getWheels().size() < 2 || entity1.getWheels().isEmpty()) {
            PTMLogger.error("Not enough wheels for accordion animation");
            return;
        }

        final double pitch0 = object.getSyncedPitch();
        final double pitch1 = entity1.getSyncedPitch();
        double pitchDiff = pitch1 - pitch0;
        boolean grow = pitch0 > 0;
        // Pitch follows the same sign rule as the other accordion methods; left traffic negates
        // the yaw before the per-step values are taken.
        if (grow) pitchDiff *= -1;
        final boolean leftTraffic = PTM.DATA.get(object.method_37908()).LEFT_TRAFFIC;
        if (leftTraffic) yaw *= -1;
        // Dividing by 18 with only nine bones means the last bone carries half the bend. For yaw
        // 20 each step is about -1.11 degrees and Accordion10 reaches -10.
        float yawPerSegment = -yaw / 18f;
        float pitchPerSegment = (float) (pitchDiff / 18);

        // Without a back coupling there is no target point, so nothing is posed; this check comes
        // after the wheel check, so both must pass.
        final ObjectLocation backConnection = object.getBackConnection();
        if (backConnection == null) return;

        double currentYaw = yawPerSegment;
        double currentPitch = pitchPerSegment;
        float correctionScaleX = 0f;
        float correctionScaleZ = 0f;

        // The end bone is first posed at the final yaw and pitch with zero X and Z offset, because
        // its world pivot in that pose is the reference for the Z correction below.
        Optional<GeoBone> endBoneOpt = modelProvider.getBone("Accordion10");
        if (endBoneOpt.isPresent()) {
            GeoBone endBone = endBoneOpt.get();
            final float endX = 0f;
            final float endZ = 0f;
            final double endYaw = yawPerSegment * 9;
            endBone.setPosX(endX);
            endBone.setPosZ(endZ);
            endBone.setPosY(0.8f);
            endBone.setRotY((float) Math.toRadians(endYaw));
            endBone.setRotX((float) Math.toRadians(pitchPerSegment * 9));
            class_243 p0 = renderConnection(object, backConnection);
            class_243 p1 = renderConnection(entity1, new ObjectLocation(0, 0, entity1.frontEdgeDistance, 0));
            // Target is the midpoint of this section's back coupling and the next section's point
            // frontEdgeDistance ahead, both taken in interpolated world space through
            // renderConnection.
            class_243 target = p0.method_1019(p1).method_1021(0.5);
            // origin is the end bone's world pivot at Z offset 0, and unitZ is the same pivot at Z
            // offset 1. Their difference is how far one bone unit along Z moves the joint in the
            // world, and Z is restored to 0 afterwards.
            class_243 origin = railAccordionBonePivot(object, endBone, leftTraffic);
            endBone.setPosX(endX + 1f);
            endBone.setPosX(endX);
            endBone.setPosZ(endZ + 1f);
            class_243 unitZ = railAccordionBonePivot(object, endBone, leftTraffic);
            endBone.setPosZ(endZ);
            // Projection in the horizontal plane: correctionScaleZ is the number of bone units
            // along Z that brings the pivot closest to the target. If one unit moves the pivot
            // 1/16 along the coupling line and the target is 0.25 ahead, the result is (0.25 times
            // 1/16) / (1/256) = 4.
            double ux = unitZ.field_1352 - origin.field_1352;
            double uz = unitZ.field_1350 - origin.field_1350;
            double tx = target.field_1352 - origin.field_1352;
            double tz = target.field_1350 - origin.field_1350;
            double denom = ux * ux + uz * uz;
            // The guard leaves the correction at 0 when a bone unit barely moves the pivot, for
            // example when a scale in the bone chain is zero.
            if (denom > 1.0E-6) {
                correctionScaleZ = (float) ((tx * ux + tz * uz) / denom);
            }
        }

        // Accordion2 to Accordion10 get the correction scaled by i/9, so the shift grows evenly
        // from 1/9 to the full value. The end bone Accordion10 is posed again here, now carrying
        // the full correction. X stays at 0 because correctionScaleX is never changed.
        for (int i = 1; i <= 9; i++) {
            Optional<GeoBone> optionalBone = modelProvider.getBone("Accordion" + (i + 1));
            if (optionalBone.isEmpty()) continue;
            GeoBone bone = optionalBone.get();
            float scale = i / 9f;
            bone.setPosX(correctionScaleX * scale);
            bone.setPosZ(correctionScaleZ * scale);
            bone.setPosY(0.8f);
            bone.setRotY((float) Math.toRadians(currentYaw));
            bone.setRotX((float) Math.toRadians(currentPitch));
            currentYaw += yawPerSegment;
            currentPitch += pitchPerSegment;
        }
    }

    /**
     * Rail variant for the front bellows. The partner is the previous section, and the target is
     * the midpoint of that section's back coupling and this section's front point. Accordion11 is
     * the joint, and segmentX is a fixed X offset given to every bone.
     */
    public static void railAccordionFrontAttached(GeoModel<?> modelProvider, Vehicle object, float segmentX) {
        final Vehicle entity1 = object.getSection(object.sectionID - 1);
        if (entity1 == null) return;

        float yaw0 = ((renderYaw(object) % 360) + 360) % 360;
        float yaw1 = ((renderYaw(entity1) % 360) + 360) % 360;
        float yaw = ((yaw1 - yaw0 + 540) % 360) - 180;
        if (Math.abs(yaw) > 90) return;

        if (entity1.getWheels().size() < 2 || object.getWheels().isEmpty()) {
            PTMLogger.error("Not enough wheels for accordion animation");
            return;
        }

        final double pitch1 = entity1.getSyncedPitch();
        final double pitch0 = object.getSyncedPitch();
        // The difference is taken as this minus previous and negated again when the step is
        // formed, so without the grow flip each step is (pitch1 - pitch0)/18, as in the back
        // variant.
        double pitchDiff = pitch0 - pitch1;
        boolean grow = pitch0 > 0;
        if (grow) pitchDiff *= -1;
        final boolean leftTraffic = PTM.DATA.get(object.method_37908()).LEFT_TRAFFIC;
        if (leftTraffic) yaw *= -1;
        float yawPerSegment = -yaw / 18f;
        float pitchPerSegment = (float) (-pitchDiff / 18);

        final ObjectLocation backConnection = entity1.getBackConnection();
        if (backConnection == null) return;

        double currentYaw = yawPerSegment;
        double currentPitch = pitchPerSegment;
        float correctionScaleX = 0f;
        float correctionScaleZ = 0f;

        Optional<GeoBone> endBoneOpt = modelProvider.getBone("Accordion11");
        if (endBoneOpt.isPresent()) {
            GeoBone endBone = endBoneOpt.get();
            final float endZ = 0f;
            final double endYaw = yawPerSegment * 9;
            endBone.setPosX(segmentX);
            endBone.setPosZ(endZ);
            endBone.setPosY(0.8f);
            endBone.setRotY((float) Math.toRadians(endYaw));
            endBone.setRotX((float) Math.toRadians(pitchPerSegment * 9));
            class_243 p0 = renderConnection(entity1, backConnection);
            class_243 p1 = renderConnection(object, new ObjectLocation(0, 0, object.frontEdgeDistance, 0));
            class_243 target = p0.method_1019(p1).method_1021(0.5);
            // Same probe as the back variant, but X is held at segmentX so the measured Z
            // direction belongs to the bone's actual X placement.
            class_243 origin = railAccordionBonePivot(object, endBone, leftTraffic);
            endBone.setPosX(segmentX + 1f);
            endBone.setPosX(segmentX);
            endBone.setPosZ(endZ + 1f);
            class_243 unitZ = railAccordionBonePivot(object, endBone, leftTraffic);
            endBone.setPosZ(endZ);
            double ux = unitZ.field_1352 - origin.field_1352;
            double uz = unitZ.field_1350 - origin.field_1350;
            double tx = target.field_1352 - origin.field_1352;
            double tz = target.field_1350 - origin.field_1350;
            double denom = ux * ux + uz * uz;
            if (denom > 1.0E-6) {
                correctionScaleZ = (float) ((tx * ux + tz * uz) / denom);
            }
        }

        for (int i = 9; i >= 1; i--) {
            Optional<GeoBone> optionalBone = modelProvider.getBone("Accordion" + (i + 10));
            if (optionalBone.isEmpty()) continue;
            GeoBone bone = optionalBone.get();
            // The scale (10 - i)/9 runs from 1/9 on Accordion19 to 9/9 on Accordion11, so the
            // joint bone gets the full correction while segmentX stays on every bone.
            float scale = (10 - i) / 9f;
            bone.setPosX(segmentX + correctionScaleX * scale);
            bone.setPosZ(correctionScaleZ * scale);
            bone.setPosY(0.8f);
            bone.setRotY((float) Math.toRadians(currentYaw));
            bone.setRotX((float) Math.toRadians(currentPitch));
            currentYaw += yawPerSegment;
            currentPitch += pitchPerSegment;
        }
    }

    /**
     * Interpolates between field_6220 and field_6283 at the client's current partial tick through
     * Maths.rotLerp, so poses follow the frame being drawn rather than the last tick.
     */
    private static float renderYaw(Vehicle vehicle) {
        return Maths.rotLerp(PlatformClient.partialTick(class_310.method_1551()), vehicle.field_6220, vehicle.field_6283);
    }

    /**
     * Interpolates each coordinate between field_6014, field_6036 and field_5969 and the current
     * position at the same partial tick as renderYaw, so positions and yaws come from one instant.
     */
    private static class_243 renderPosition(Vehicle vehicle) {
        float pt = PlatformClient.partialTick(class_310.method_1551());
        return new class_243(
                Maths.lerp(pt, vehicle.field_6014, vehicle.method_23317()),
                Maths.lerp(pt, vehicle.field_6036, vehicle.method_23318()),
                Maths.lerp(pt, vehicle.field_5969, vehicle.method_23321())
        );
    }

    /**
     * Turns a coupling offset into a world point by rotating the right and forward offsets by the
     * render yaw and adding height straight to Y. With yaw 0 and forward offset 2 the point lies 2
     * along +Z; with yaw 90 it lies 2 along -X, which is the same facing the pole code uses.
     */
    private static class_243 renderConnection(Vehicle vehicle, ObjectLocation connection) {
        final class_243 p = renderPosition(vehicle);
        final double yaw = Math.toRadians(renderYaw(vehicle));
        double x = p.field_1352 - connection.getRightOffset() * Math.cos(yaw) - connection.getForwardOffset() * Math.sin(yaw);
        double z = p.field_1350 - connection.getRightOffset() * Math.sin(yaw) + connection.getForwardOffset() * Math.cos(yaw);
        return new class_243(x, p.field_1351 + connection.getHeightOffset(), z);
    }

    /**
     * World position of a bone's pivot in its current pose. The parent chain is collected from the
     * root down, and for each bone the offset, pivot, Z/Y/X rotation and scale are chained in that
     * order. Only the last bone's pivot shift is left in place, so the origin maps onto its pivot;
     * offsets use negated X and every length is divided by 16.
     */
    private static class_243 railAccordionBonePivot(Vehicle vehicle, GeoBone accordionBone, boolean leftTraffic) {
        final org.joml.Matrix4f modelMatrix = new org.joml.Matrix4f();
        final java.util.List<GeoBone> chain = new java.util.ArrayList<>();
        GeoBone currentBone = accordionBone;
        while (currentBone != null) {
            chain.add(0, currentBone);
            currentBone = currentBone.getParent();
        }
        for (int i = 0; i < chain.size(); i++) {
            final GeoBone bone = chain.get(i);
            modelMatrix.translate(-bone.getPosX() / 16.F, bone.getPosY() / 16.F, bone.getPosZ() / 16.F);
            modelMatrix.translate(bone.getPivotX() / 16.F, bone.getPivotY() / 16.F, bone.getPivotZ() / 16.F);
            if (bone.getRotZ() != 0) modelMatrix.rotateZ(bone.getRotZ());
            if (bone.getRotY() != 0) modelMatrix.rotateY(bone.getRotY());
            if (bone.getRotX() != 0) modelMatrix.rotateX(bone.getRotX());
            modelMatrix.scale(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
            if (i < chain.size() - 1)
                modelMatrix.translate(-bone.getPivotX() / 16.F, -bone.getPivotY() / 16.F, -bone.getPivotZ() / 16.F);
        }

        // The model matrix is then placed in the world: turned by 180 minus render yaw, pitched by
        // the synced pitch, mirrored on X in left traffic and offset by the interpolated position.
        // The accordion and pole solvers compare this result with renderConnection points and
        // roofLevel, so all of them share renderYaw and renderPosition.
        org.joml.Matrix4f transform = new org.joml.Matrix4f();
        transform.rotateY((float) Math.toRadians(180 - renderYaw(vehicle)));
        transform.rotateX((float) Math.toRadians(vehicle.getSyncedPitch()));
        if (leftTraffic) transform.scale(-1, 1, 1);
        transform.mul(modelMatrix);
        final org.joml.Vector3f pivot = transform.transformPosition(new org.joml.Vector3f());
        class_243 p = renderPosition(vehicle);
        return new class_243(p.field_1352 + pivot.x, p.field_1351 + pivot.y, p.field_1350 + pivot.z);
    }

    /**
     * Two paths. PTM2352 and PTM2162m3 run the stateful solver in the else branch; every other
     * Trolleybus poses its poles directly from getWire on each call, with no easing or stored
     * state. In both paths xOffset moves the pole base forward along the vehicle's facing.
     */
    public static void alignTrolleyPoles(GeoModel<?> modelProvider, Trolleybus object, double xOffset) {
        if (!(object instanceof PTM2352 || object instanceof PTM2162m3)) {
            final double rotation = Math.toRadians(object.method_36454());
            final double x = object.method_23317();
            final double y = object.method_23318();
            final double z = object.method_23321();
            // h, pistonLength and wirePoleRadius are used as the base height above the vehicle,
            // the pole length in the arcsines and the sideways distance from the wire point to
            // each pole's contact, all in world units.
            final double h = 3.875;
            final double pistonLength = 7.375;
            final double wirePoleRadius = 3 / 16.0;

            //Get wire
            Pair<class_243, class_243> wire = getWire(object.method_37908(), x, y, z, rotation, object.height, xOffset);
            // If no wire is found in any probed column, the bones are left as they were.
            if (wire == null) return;
            final class_243 sectionsWire = wire.getFirst();
            final class_243 wireRotation = wire.getSecond();

            final double offsetX = x - (xOffset) * Math.sin(rotation);
            final double offsetY = y + h;
            final double offsetZ = z + (xOffset) * Math.cos(rotation);

            // The elevation needed for a pole of length 7.375 to rise by diffY is asin(diffY /
            // 7.375), clamped so an out-of-reach wire pins the pole at plus or minus 90 degrees.
            // Example: diffY 3.6875 gives sin 0.5 and pitchB 30 degrees.
            final double diffY = sectionsWire.field_1351 - offsetY;
            final double pole = pistonLength;
            final double sinC = Math.max(-1, Math.min(1, diffY / pole));
            final double yaw3 = Math.asin(sinC);
            final float pitchB = (float) Math.toDegrees(yaw3);

            // getWire packs the wire yaw into the second component and a pitch into the third
            // component of the rotation vector.
            final double yaw = wireRotation.field_1351;
            final float pitch = (float) Math.toDegrees(wireRotation.field_1350); // pitch

            final double sinYaw = Math.cos(yaw);
            final double cosYaw = Math.sin(yaw);

            // curve1 and curve2 are the points wirePoleRadius to either side of the wire point,
            // one for each pole.
            final double curve1X = sectionsWire.field_1352 - wirePoleRadius * sinYaw;
            final double curve1Z = sectionsWire.field_1350 - wirePoleRadius * cosYaw;
            final double curve2X = sectionsWire.field_1352 + wirePoleRadius * sinYaw;
            final double curve2Z = sectionsWire.field_1350 + wirePoleRadius * cosYaw;
            final double diffX = sectionsWire.field_1352 - offsetX;
            final double diffZ = sectionsWire.field_1350 - offsetZ;

            // Lateral offset of the wire relative to the vehicle
            final double divider = Math.cos(rotation) * diffX + Math.sin(rotation) * diffZ;

            // Side the poles lean towards
            final double initialAdjustmentSign = -Math.signum(divider);
            // divider is the sideways component of the vehicle-to-wire offset. The negated sign of
            // divider picks which way both poles swing, and a wire exactly overhead (0) is treated
            // as +1.
            final double adjustmentSign = (initialAdjustmentSign == 0) ? 1 : initialAdjustmentSign;
            final double diffX1 = curve1X - offsetX;
            final double diffZ1 = curve1Z - offsetZ;
            // The horizontal distance from the pole base to its contact is turned into a yaw by
            // asin(distance / 7.375), clamped; a distance of 3.6875 gives 30 degrees, then signed
            // by adjustmentSign.
            final double curveCenter = Math.sqrt((diffX1 * diffX1) + (diffZ1 * diffZ1));
            final double yaw5 = Math.asin(Math.max(-1, Math.min(1, curveCenter / pole)));
            final float yaw1 = (float) (Math.toDegrees(yaw5) * adjustmentSign);

            // The pole gets yaw on Y and pitchB on Z; the end piece is counter-turned by -yaw and
            // given pitch - pitchB, so its absolute angle matches the wire's pitch.
            AnimationUtils.rotate(modelProvider, "LeftPole", 0, yaw1, pitchB);
            AnimationUtils.rotate(modelProvider, "LeftPoleEnd", 0, -yaw1, pitch - pitchB);

            final double diffX2 = curve2X - offsetX;
            final double diffZ2 = curve2Z - offsetZ;
            final double curve2Center = Math.sqrt((diffX2 * diffX2) + (diffZ2 * diffZ2));
            final double sinR = Math.max(-1, Math.min(1, curve2Center / pole));
            final double yaw6 = Math.asin(sinR);
            final float yaw2 = (float) (Math.toDegrees(yaw6) * adjustmentSign);

            AnimationUtils.rotate(modelProvider, "RightPole", 0, yaw2, pitchB);
            AnimationUtils.rotate(modelProvider, "RightPoleEnd", 0, -yaw2, pitch - pitchB);
        } else {
            // pantographUp on the main vehicle drives the poles, and a missing controller counts
            // as lowered. Timing uses TimeHelper.now, so easing progresses with elapsed
            // milliseconds however often this runs; all state sits in the trolleyPole fields of
            // the Trolleybus.
            final Vehicle controller = object.getMainVehicle(object);
            final boolean pantographsUp = controller != null && controller.pantographUp;
            final long now = TimeHelper.now();
            // The first call marks the poles as lowered and starts the timer, so a vehicle first
            // seen with poles up takes the toggle path below and eases up from its current angles.
            if (!object.trolleyPoleRenderInitialized) {
                object.trolleyPoleRenderInitialized = true;
                object.trolleyPolesLastUp = false;
                object.trolleyPoleStateTime = now;
            }
            // On a raise or lower, the current angles become the start of a new easing. The
            // wire-missing timer, the followed curve and the selected wire block are cleared.
            if (pantographsUp != object.trolleyPolesLastUp) {
                object.trolleyPoleStartLeftYaw = object.trolleyPoleLeftYaw;
                object.trolleyPoleStartRightYaw = object.trolleyPoleRightYaw;
                object.trolleyPoleStartLeftPitch = object.trolleyPoleLeftPitch;
                object.trolleyPoleStartRightPitch = object.trolleyPoleRightPitch;
                object.trolleyPoleStartWireYaw = object.trolleyPoleWireYaw;
                object.trolleyPoleStartWirePitch = object.trolleyPoleWirePitch;
                object.trolleyPoleStateTime = now;
                object.trolleyPoleWireMissingTime = 0L;
                object.trolleyPoleCurve = null;
                object.trolleyPoleWirePos = class_2338.field_10980;
                // Lowering plays the disconnect sound only if the poles were connected, then
                // clears both contact flags, so a new raise starts from an undecided state.
                if (!pantographsUp) {
                    if (object.trolleyPolesConnected)
                        PTMEntity.playSound(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(), 1F, object);
                    object.trolleyPolesConnected = false;
                    object.trolleyPolesDisconnected = false;
                }
                object.trolleyPolesLastUp = pantographsUp;
            }

            final double x = object.method_23317();
            final double y = object.method_23318();
            final double z = object.method_23321();
            final double renderYaw = Math.toRadians(renderYaw(object));
            // renderForward is the vehicle's horizontal facing, and poleForward is its opposite.
            // poleRayDirection, (-cos, 0, -sin), is the horizontal sideways direction,
            // perpendicular to both because their dot product is zero.
            final class_243 renderForward = new class_243(-Math.sin(renderYaw), 0, Math.cos(renderYaw));
            final class_243 poleForward = renderForward.method_1021(-1);
            final class_243 poleRayDirection = new class_243(-Math.cos(renderYaw), 0, -Math.sin(renderYaw));
            // roofLevel is the reference point for every wire search: xOffset ahead along the
            // facing and 2 above the vehicle's height.
            final class_243 roofLevel = new class_243(x - xOffset * Math.sin(renderYaw), y + object.height + 2, z + xOffset * Math.cos(renderYaw));
            // The remembered junction is forgotten once the reference point is more than 8 blocks
            // from it (squared distance 64), so the same junction can sound again on a later pass.
            if (!object.trolleyPoleSoundJunction.equals(class_2338.field_10980) && roofLevel.method_1025(class_243.method_24953(object.trolleyPoleSoundJunction)) > 64)
                object.trolleyPoleSoundJunction = class_2338.field_10980;

            BezierShape shape = BezierShape.NONE;
            class_2338 wirePhysicalPos = null;
            BezierShape wirePhysicalShape = BezierShape.NONE;
            boolean wirePhysicalSlab = false;
            Map.Entry<class_2338, String> wireE = null;
            VDBezier wireI = null;
            class_243 wirePosVec = null;
            class_243 wireAxis = null;
            String wireDebugSource = "none";
            // Sideways probe offsets ordered nearest first (0, -1, 1 and so on up to 4); min is
            // the block row at roof height, and each column is probed 1 to 3 blocks above it.
            final int[] imx = {0, -1, 1, -2, 2, -3, 3, -4, 4};
            final int min = (int) Math.floor(y + object.height);

            // The wire search runs only while the poles are raised and not dewired; otherwise
            // wirePosVec stays null and reachedWire below is false.
            if (pantographsUp && !object.trolleyPolesDisconnected) {
            // Records whether a curve was being followed before the lookup, because
            // findRenderedTrolleyWire may set or clear trolleyPoleCurve.
            final boolean displayedCurveFound = object.trolleyPoleCurve != null;
            final Triad<BezierConnection, class_243, class_243> displayedCurve =
                    findRenderedTrolleyWire(object, roofLevel);
            if (displayedCurve != null) {
                object.trolleyPoleWirePos = class_2338.field_10980;
                wirePosVec = displayedCurve.getSecond();
                wireAxis = displayedCurve.getThird();
                wireDebugSource = "blockEntityCurve";
            }

            // Blocks are scanned only when no curve point was found and either no curve was
            // followed before or the lookup dropped it. A followed curve that is out of reach but
            // still held skips scanning for this frame.
            if (wirePosVec == null && (!displayedCurveFound || object.trolleyPoleCurve == null)) {
            // The code treats class_2338.field_10980 as the "no block selected" value, so any
            // other position means a wire block is already selected.
            final boolean wireSelected = !object.trolleyPoleWirePos.equals(class_2338.field_10980);
            out:
            for (int iMx : imx) {
                // Each column lies iMx blocks sideways, along poleRayDirection, from the point
                // xOffset ahead of the vehicle.
                final double shiftedX = x - iMx * Math.cos(renderYaw) - xOffset * Math.sin(renderYaw);
                final double shiftedZ = z - iMx * Math.sin(renderYaw) + xOffset * Math.cos(renderYaw);
                for (int i = 1; i <= 3; i++) {
                    final class_2338 pos = class_2338.method_49637(shiftedX, min + i, shiftedZ);
                    final class_2680 wireState = object.method_37908().method_8320(pos);
                    if (wireState.method_27852(ModBlocks.TROLLEYBUS_WIRE.get())) {
                        // While a block is selected, a different wire block is accepted only as a
                        // continuation. Both blocks need shape axes, the step must stay within one
                        // block sideways of some old axis, and some new axis must be within about
                        // 45 degrees of it (|cos| at least 0.7). Example: old axis (1,0,0) with
                        // step (1,0,1) leaves a sideways part of squared length 1 and passes; step
                        // (0,0,2) leaves 4 and is rejected.
                        if (wireSelected && !pos.equals(object.trolleyPoleWirePos)) {
                            final class_2680 oldWireState = object.method_37908().method_8320(object.trolleyPoleWirePos);
                            // The continue statements in this test move on to the next height in
                            // the same column, not to the next column.
                            if (!oldWireState.method_27852(ModBlocks.TROLLEYBUS_WIRE.get())
                                    || oldWireState.method_11654(BezierBaseBlock.SHAPE).getAxes().isEmpty()
                                    || wireState.method_11654(BezierBaseBlock.SHAPE).getAxes().isEmpty())
                                continue;
                            final class_243 wireMovement = class_243.method_24954(pos.method_10059(object.trolleyPoleWirePos));
                            boolean connectedWire = false;
                            for (class_243 oldShapeAxis : oldWireState.method_11654(BezierBaseBlock.SHAPE).getAxes()) {
                                oldShapeAxis = oldShapeAxis.method_1029();
                                final class_243 lateralMovement = wireMovement.method_1020(
                                        oldShapeAxis.method_1021(wireMovement.method_1026(oldShapeAxis)));
                                if (lateralMovement.method_1027() > 1.000001) continue;
                                for (class_243 newShapeAxis : wireState.method_11654(BezierBaseBlock.SHAPE).getAxes()) {
                                    if (Math.abs(oldShapeAxis.method_1026(newShapeAxis.method_1029())) >= 0.7) {
                                        connectedWire = true;
                                        break;
                                    }
                                }
                                if (connectedWire) break;
                            }
                            if (!connectedWire)
                                continue;
                        }

                        wirePhysicalPos = pos;
                        wirePhysicalShape = wireState.method_11654(BezierBaseBlock.SHAPE);
                        wirePhysicalSlab = wireState.method_11654(BezierBaseBlock.SLAB);
                    }
                    // Both loops stop at the first accepted block, so a nearer column wins over a
                    // farther one, and a lower height wins within a column.
                    if (wirePhysicalPos != null) break out;
                }
            }

            // A found block with axes supplies the wire point at its centre, at the lower of the
            // two fixed heights when it is a slab, with its first shape axis as the wire
            // direction.
            if (wirePhysicalPos != null && !wirePhysicalShape.getAxes().isEmpty()) {
                object.trolleyPoleWirePos = wirePhysicalPos;
                wirePosVec = new class_243(
                        wirePhysicalPos.method_10263() + 0.5,
                        wirePhysicalPos.method_10264() + (wirePhysicalSlab ? 6.3 : 14.3) / 16.0,
                        wirePhysicalPos.method_10260() + 0.5);
                wireAxis = wirePhysicalShape.getAxes().get(0).method_1029();
                wireDebugSource = "physicalModel";
            } else {
            // Fallback over every stored trolleybus wire in the level with no distance limit,
            // where the candidate nearest to roofLevel in 3D wins. While a block is selected,
            // curves are skipped, and straight entries elsewhere must pass the same continuation
            // test, taking the shape from the block state when the stored shape is NONE.
            double closestWireDistanceSqr = Double.MAX_VALUE;
            for (Map.Entry<class_2338, String> e : PTM.VD_STORAGE.get(object.method_37908()).TROLLEYBUS_WIRES.entrySet()) {
                final VDBezier i = new VDBezier(e.getValue());
                if (wireSelected && i.isCurve()) continue;
                if (wireSelected && !e.getKey().equals(object.trolleyPoleWirePos)) {
                    final class_2680 oldWireState = object.method_37908().method_8320(object.trolleyPoleWirePos);
                    BezierShape wireShape = i.shape;
                    final class_2680 wireState = object.method_37908().method_8320(e.getKey());
                    if (wireShape == BezierShape.NONE && wireState.method_27852(ModBlocks.TROLLEYBUS_WIRE.get()))
                        wireShape = wireState.method_11654(BezierBaseBlock.SHAPE);
                    if (!oldWireState.method_27852(ModBlocks.TROLLEYBUS_WIRE.get())
                            || oldWireState.method_11654(BezierBaseBlock.SHAPE).getAxes().isEmpty()
                            || wireShape.getAxes().isEmpty())
                        continue;
                    final class_243 wireMovement = class_243.method_24954(e.getKey().method_10059(object.trolleyPoleWirePos));
                    boolean connectedWire = false;
                    for (class_243 oldShapeAxis : oldWireState.method_11654(BezierBaseBlock.SHAPE).getAxes()) {
                        oldShapeAxis = oldShapeAxis.method_1029();
                        final class_243 lateralMovement = wireMovement.method_1020(
                                oldShapeAxis.method_1021(wireMovement.method_1026(oldShapeAxis)));
                        if (lateralMovement.method_1027() > 1.000001) continue;
                        for (class_243 newShapeAxis : wireShape.getAxes()) {
                            if (Math.abs(oldShapeAxis.method_1026(newShapeAxis.method_1029())) >= 0.7) {
                                connectedWire = true;
                                break;
                            }
                        }
                        if (connectedWire) break;
                    }
                    if (!connectedWire)
                        continue;
                }
                // Curves with more than two points are tested segment by segment between
                // consecutive stored points, lifted by the same 0.88984375 as
                // closestTrolleyWirePoint. roofLevel is projected onto each segment and clamped to
                // its ends, so a projection of 1.3 becomes the segment end.
                if (i.isCurve() && i.elements != null && i.elements.size() > 2) {
                    for (int pointIndex = 0; pointIndex < i.elements.size() - 2; pointIndex++) {
                        final BezierPoint start = i.elements.get(pointIndex);
                        final BezierPoint end = i.elements.get(pointIndex + 1);
                        final class_243 curveStart = new class_243(start.getX(), start.getY() + 0.88984375, start.getZ());
                        final class_243 curveEnd = new class_243(end.getX(), end.getY() + 0.88984375, end.getZ());
                        final class_243 curveAxis = curveEnd.method_1020(curveStart);
                        final double axisLengthSqr = curveAxis.method_1027();
                        // Zero-length segments are skipped so the projection never divides by
                        // zero.
                        if (axisLengthSqr <= 1.0E-6) continue;
                        final double progress = Math.max(0.0, Math.min(1.0,
                                roofLevel.method_1020(curveStart).method_1026(curveAxis) / axisLengthSqr));
                        final class_243 candidatePos = curveStart.method_1019(curveAxis.method_1021(progress));
                        final double candidateDistanceSqr = candidatePos.method_1025(roofLevel);
                        if (candidateDistanceSqr >= closestWireDistanceSqr) continue;
                        closestWireDistanceSqr = candidateDistanceSqr;
                        wirePosVec = candidatePos;
                        wireAxis = curveAxis.method_1029();
                        wireE = e;
                        wireI = i;
                    }
                    // A curve entry never falls through to the straight-wire handling below, even
                    // when none of its segments beats the current best.
                    continue;
                }
                shape = i.shape;
                final class_2680 wireState = object.method_37908().method_8320(e.getKey());
                if (shape == BezierShape.NONE && wireState.method_27852(ModBlocks.TROLLEYBUS_WIRE.get()))
                    shape = wireState.method_11654(BezierBaseBlock.SHAPE);
                if (shape.getAxes().isEmpty()) continue;
                final class_243 candidatePos = new class_243(
                        e.getKey().method_10263() + 0.5,
                        e.getKey().method_10264() + (i.slab ? 6.3 : 14.3) / 16.0,
                        e.getKey().method_10260() + 0.5);
                final double candidateDistanceSqr = candidatePos.method_1025(roofLevel);
                if (candidateDistanceSqr >= closestWireDistanceSqr) continue;
                closestWireDistanceSqr = candidateDistanceSqr;
                wirePosVec = candidatePos;
                wireAxis = shape.getAxes().get(0).method_1029();
                wireE = e;
                wireI = i;
            }
            // Only a straight winner becomes the selected block; a curve winner is used for this
            // frame only.
            if (wirePosVec != null) {
                wireDebugSource = "VD";
                if (wireI != null && !wireI.isCurve())
                    object.trolleyPoleWirePos = wireE.getKey();
            }
            }
            }
            }

            // All four pole bones are required. If any is missing, the method returns after the
            // state updates above, leaving both the bones and the stored angles unchanged for this
            // frame.
            final Optional<GeoBone> leftPole = modelProvider.getBone("LeftPole");
            final Optional<GeoBone> leftPoleEnd = modelProvider.getBone("LeftPoleEnd");
            final Optional<GeoBone> rightPole = modelProvider.getBone("RightPole");
            final Optional<GeoBone> rightPoleEnd = modelProvider.getBone("RightPoleEnd");
            if (leftPole.isEmpty() || leftPoleEnd.isEmpty() || rightPole.isEmpty() || rightPoleEnd.isEmpty()) return;

            // These are the world pivots of both pole bases, computed without mirroring. For
            // PTM2162m3 in left traffic, each pivot p is reflected across the vertical plane
            // through the vehicle position v as p - 2((p - v)·d)d, with d the unit sideways
            // direction. The sideways axis is then flipped to match.
            final class_243[] poles = {
                railAccordionBonePivot(object, leftPole.get(), false),
                railAccordionBonePivot(object, rightPole.get(), false)
            };
            final boolean renderLeftTraffic = object instanceof PTM2162m3
                    && PTM.DATA.get(object.method_37908()).LEFT_TRAFFIC;
            class_243 localPoleRight = poleRayDirection;
            if (renderLeftTraffic) {
                final class_243 vehiclePos = renderPosition(object);
                for (int i = 0; i < poles.length; i++) {
                    final class_243 relativePole = poles[i].method_1020(vehiclePos);
                    poles[i] = poles[i].method_1020(
                            poleRayDirection.method_1021(2 * relativePole.method_1026(poleRayDirection)));
                }
                localPoleRight = poleRayDirection.method_1021(-1);
            }
            class_243 leftWire = null;
            class_243 rightWire = null;
            final class_243[] contacts = {null, null};
            final float[] poleYawDegrees = {Float.NaN, Float.NaN};
            final float[] polePitchDegrees = {Float.NaN, Float.NaN};
            // Pole geometry comes from the model: horizontal length is the X pivot gap and
            // vertical length the Y pivot gap between pole and end bone, divided by 16. Gaps of 64
            // and 16 give 4 and 1, so poleLengthSqr is 17.
            final double poleHorizontalLength =
                    Math.abs(leftPoleEnd.get().getPivotX() - leftPole.get().getPivotX()) / 16.0;
            final double poleVerticalLength =
                    (leftPoleEnd.get().getPivotY() - leftPole.get().getPivotY()) / 16.0;
            final double poleLengthSqr = poleHorizontalLength * poleHorizontalLength
                    + poleVerticalLength * poleVerticalLength;
            // Contacts are aimed 0.05 below the wire point.
            final class_243 renderContactOffset = new class_243(0, -0.05, 0);
            double keepYawDegrees = 0;
            double keepPitchDegrees = 0;
            // Starts true only when raised, connected and with a wire point and axis; the solvers
            // below may turn it false.
            boolean reachedWire = pantographsUp && !object.trolleyPolesDisconnected && wirePosVec != null && wireAxis != null;

            if (reachedWire) {
                boolean computedContact = false;
                // For a stored curve winner the whole curve is rebuilt as a polyline. It starts at
                // the entry's block centre at wire height, adds every stored point except the last
                // lifted by 0.88984375, and ends at the last point centred in its block at wire
                // height.
                final boolean useStoredCurveGeometry = "VD".equals(wireDebugSource)
                        && wireI != null && wireI.isCurve()
                        && wireI.elements != null && !wireI.elements.isEmpty();
                if (useStoredCurveGeometry) {
                    final List<class_243> wirePoints = new ArrayList<>(wireI.elements.size() + 1);
                    wirePoints.add(new class_243(
                            wireE.getKey().method_10263() + 0.5,
                            wireE.getKey().method_10264() + (wireI.slab ? 6.3 : 14.3) / 16.0,
                            wireE.getKey().method_10260() + 0.5));
                    for (int i = 0; i < wireI.elements.size() - 1; i++) {
                        final BezierPoint point = wireI.elements.get(i);
                        wirePoints.add(new class_243(point.getX(), point.getY() + 0.88984375, point.getZ()));
                    }
                    final BezierPoint endPoint = wireI.elements.get(wireI.elements.size() - 1);
                    wirePoints.add(new class_243(
                            endPoint.getX() + 0.5,
                            endPoint.getY() + (wireI.slab ? 6.3 : 14.3) / 16.0,
                            endPoint.getZ() + 0.5));
                    final double[] curveSolutionSqrs = {Double.MAX_VALUE, Double.MAX_VALUE};
                    final class_243[] curveAxes = new class_243[2];
                    // Each segment is oriented along the vehicle's facing. Its end tangents
                    // average it with the neighbouring segments, and the two pole wires are placed
                    // 0.33125 to either side horizontally, then 0.05 lower.
                    for (int segmentIndex = 0; segmentIndex < wirePoints.size() - 1; segmentIndex++) {
                        final class_243 segmentStart = wirePoints.get(segmentIndex);
                        final class_243 segmentEnd = wirePoints.get(segmentIndex + 1);
                        class_243 segment = segmentEnd.method_1020(segmentStart).method_1029();
                        if (segment.method_1027() <= 1.0E-6) continue;
                        if (segment.method_1026(renderForward) < 0) segment = segment.method_1021(-1);
                        class_243 startAxis = segment;
                        if (segmentIndex > 0) {
                            startAxis = segmentStart.method_1020(wirePoints.get(segmentIndex - 1)).method_1029();
                            if (startAxis.method_1026(renderForward) < 0) startAxis = startAxis.method_1021(-1);
                        }
                        class_243 endAxis = segment;
                        if (segmentIndex < wirePoints.size() - 2) {
                            endAxis = wirePoints.get(segmentIndex + 2).method_1020(segmentEnd).method_1029();
                            if (endAxis.method_1026(renderForward) < 0) endAxis = endAxis.method_1021(-1);
                        }
                        final class_243 startTangent = startAxis.method_1019(segment).method_1029();
                        final class_243 endTangent = segment.method_1019(endAxis).method_1029();
                        final class_243 startRight = new class_243(startTangent.field_1350, 0, -startTangent.field_1352)
                                .method_1029().method_1021(0.33125);
                        final class_243 endRight = new class_243(endTangent.field_1350, 0, -endTangent.field_1352)
                                .method_1029().method_1021(0.33125);

                        for (int pole = 0; pole < 2; pole++) {
                            final double side = pole == 0 ? 1 : -1;
                            final double sign = renderLeftTraffic ? -side : side;
                            final class_243 wireStart = segmentStart.method_1019(startRight.method_1021(sign)).method_1019(renderContactOffset);
                            final class_243 wireEnd = segmentEnd.method_1019(endRight.method_1021(sign)).method_1019(renderContactOffset);
                            final class_243 wireDirection = wireEnd.method_1020(wireStart);
                            // Each side wire is intersected with the sphere of pole length around
                            // the pole base by solving a t² + b t + c = 0 for t between 0 and 1.
                            // With the base at the origin, poleLengthSqr 25, wireStart (-4,3,0)
                            // and direction (8,0,0), we get a 64, b -64, c 0, so t is 0 or 1, both
                            // 5 away.
                            final class_243 poleToWire = wireStart.method_1020(poles[pole]);
                            final double a = wireDirection.method_1027();
                            final double b = 2 * poleToWire.method_1026(wireDirection);
                            final double c = poleToWire.method_1027() - poleLengthSqr;
                            final double discriminant = b * b - 4 * a * c;
                            if (a <= 1.0E-6 || discriminant < 0) continue;
                            final double root = Math.sqrt(discriminant);
                            for (double t : new double[]{(-b - root) / (2 * a), (-b + root) / (2 * a)}) {
                                if (t < 0 || t > 1) continue;
                                final class_243 candidateContact = wireStart.method_1019(wireDirection.method_1021(t));
                                final double candidateDistanceSqr = candidateContact.method_1025(roofLevel);
                                // Across all roots on all segments, each pole keeps the contact
                                // nearest roofLevel, together with an axis blended from the two
                                // end tangents by t.
                                if (candidateDistanceSqr >= curveSolutionSqrs[pole]) continue;
                                curveSolutionSqrs[pole] = candidateDistanceSqr;
                                contacts[pole] = candidateContact;
                                curveAxes[pole] = startTangent.method_1021(1 - t).method_1019(endTangent.method_1021(t)).method_1029();
                            }
                        }
                    }
                    // Both poles need a contact. The wire axis and point become the average of the
                    // two, and keepYawDegrees and keepPitchDegrees express that axis in the pole
                    // frame for the end pieces.
                    if (contacts[0] != null && contacts[1] != null) {
                        wireAxis = curveAxes[0].method_1019(curveAxes[1]).method_1029();
                        wirePosVec = contacts[0].method_1019(contacts[1]).method_1021(0.5);
                        leftWire = contacts[0];
                        rightWire = contacts[1];
                        wireDebugSource = "VD curveContact";
                        keepYawDegrees = Math.toDegrees(Math.atan2(
                                -wireAxis.method_1026(localPoleRight),
                                -wireAxis.method_1026(poleForward)));
                        keepPitchDegrees = Math.toDegrees(Math.atan2(wireAxis.field_1351,
                                Math.sqrt(wireAxis.field_1352 * wireAxis.field_1352 + wireAxis.field_1350 * wireAxis.field_1350)));
                        // For each pole, yaw is asin(sideways offset / horizontal length), and the
                        // horizontal length left after that yaw is sqrt(h² - side²). Pitch is the
                        // contact's elevation seen from the base minus the pole's own rise,
                        // atan2(vertical length, remaining horizontal length). A contact with no
                        // sideways offset gives yaw 0 and keeps the full horizontal length.
                        for (int pole = 0; pole < 2; pole++) {
                            final class_243 localWirePoint = contacts[pole].method_1020(poles[pole]);
                            final double localSideOffset = localWirePoint.method_1026(localPoleRight);
                            final double reachableHorizontalLength = Math.sqrt(Math.max(
                                    0,
                                    poleHorizontalLength * poleHorizontalLength
                                            - localSideOffset * localSideOffset));
                            final double modelYaw = Math.asin(Math.max(-1,
                                    Math.min(1, localSideOffset / poleHorizontalLength)));
                            final double modelPitch = Math.atan2(localWirePoint.field_1351,
                                    localWirePoint.method_1026(poleForward))
                                    - Math.atan2(poleVerticalLength, reachableHorizontalLength);
                            poleYawDegrees[pole] = (float) Math.toDegrees(modelYaw);
                            polePitchDegrees[pole] = (float) Math.toDegrees(modelPitch);
                        }
                        computedContact = true;
                    }
                }

                // The straight-wire solver sits in a one-pass loop so continue and break can
                // abandon it. It runs only when the curve path was not used and gave no contact,
                // and wireAxis is first flipped to point along the facing.
                for (int attempt = 0; attempt < 1 && !useStoredCurveGeometry && !computedContact; attempt++) {
                    if (wireAxis.method_1026(renderForward) < 0) wireAxis = wireAxis.method_1021(-1);
                    // A stored straight wire limits contacts to half its first axis length on
                    // either side of its centre; any other wire source counts as unbounded.
                    final double wireHalfLength = "VD".equals(wireDebugSource)
                            && wireI != null && wireI.shape != BezierShape.NONE
                            ? wireI.shape.getAxes().get(0).method_1033() / 2.0
                            : Double.MAX_VALUE;
                    // The horizontal perpendicular to the wire, scaled to 0.33125, places the left
                    // and right wires; a vertical axis has no such perpendicular and abandons the
                    // pass.
                    class_243 wireRight = new class_243(wireAxis.field_1350, 0, -wireAxis.field_1352);
                    if (wireRight.method_1027() <= 1.0E-6) continue;
                    wireRight = wireRight.method_1029().method_1021(0.33125);
                    leftWire = wirePosVec.method_1019(wireRight);
                    rightWire = wirePosVec.method_1020(wireRight);
                    final class_243[] renderedContactWires = {
                        leftWire.method_1019(renderContactOffset),
                        rightWire.method_1019(renderContactOffset)
                    };
                    // In left traffic on PTM2162m3 the two targets are swapped so each mirrored
                    // pole aims at the wire on its own side.
                    if (renderLeftTraffic)
                        Collections.reverse(Arrays.asList(renderedContactWires));

                    keepYawDegrees = Math.toDegrees(Math.atan2(
                            -wireAxis.method_1026(localPoleRight),
                            -wireAxis.method_1026(poleForward)));
                    keepPitchDegrees = Math.toDegrees(Math.atan2(wireAxis.field_1351,
                            Math.sqrt(wireAxis.field_1352 * wireAxis.field_1352 + wireAxis.field_1350 * wireAxis.field_1350)));

                    boolean contactValid = true;
                    // For each pole, the foot of the perpendicular from its base to the wire line
                    // is found. The contact lies back along the wire, against the facing, where
                    // the pole length just reaches; if the base is farther from the line than the
                    // pole length, the pass fails.
                    for (int pole = 0; pole < 2; pole++) {
                        final class_243 base = poles[pole];
                        final class_243 targetWire = renderedContactWires[pole];
                        final class_243 wireStart = targetWire.method_1019(wireAxis.method_1021(
                                base.method_1020(targetWire).method_1026(wireAxis)));
                        final double wireReachSqr = poleLengthSqr - base.method_1025(wireStart);
                        if (wireReachSqr < 0) {
                            contactValid = false;
                            break;
                        }
                        final class_243 target = wireStart.method_1019(wireAxis.method_1021(-Math.sqrt(wireReachSqr)));
                        // A contact beyond the wire's span survives only if a stored straight wire
                        // within 2 blocks is parallel (|cos| at least 0.99), lies on the same line
                        // through wirePosVec and covers the contact. With a half length of 0.5, a
                        // contact 0.8 from the centre needs such a neighbour.
                        if (Math.abs(target.method_1020(wirePosVec).method_1026(wireAxis)) > wireHalfLength) {
                            boolean continuousContact = false;
                            if ("VD".equals(wireDebugSource) && wireI != null && wireI.shape != BezierShape.NONE) {
                                final Set<Map.Entry<class_2338, String>> contactWires =
                                        VDStorageHandler.getBlockEntriesNear(
                                                object.method_37908(),
                                                VDMemoryIDs.TROLLEYBUS_WIRE,
                                                class_2338.method_49638(target),
                                                2.0).entrySet();
                                for (Map.Entry<class_2338, String> contactEntry : contactWires) {
                                    final VDBezier contactWire = new VDBezier(contactEntry.getValue());
                                    if (contactWire.isCurve()) continue;
                                    BezierShape contactShape = contactWire.shape;
                                    final class_2680 contactWireState = object.method_37908().method_8320(contactEntry.getKey());
                                    if (contactShape == BezierShape.NONE && contactWireState.method_27852(ModBlocks.TROLLEYBUS_WIRE.get()))
                                        contactShape = contactWireState.method_11654(BezierBaseBlock.SHAPE);
                                    final class_243 candidateCenter = new class_243(
                                            contactEntry.getKey().method_10263() + 0.5,
                                            contactEntry.getKey().method_10264() + (contactWire.slab ? 6.3 : 14.3) / 16.0,
                                            contactEntry.getKey().method_10260() + 0.5);
                                    for (class_243 candidateAxis : contactShape.getAxes()) {
                                        final class_243 normalizedCandidateAxis = candidateAxis.method_1029();
                                        if (Math.abs(normalizedCandidateAxis.method_1026(wireAxis)) < 0.99) continue;
                                        final class_243 centerOffset = candidateCenter.method_1020(wirePosVec);
                                        final class_243 crossAxis = centerOffset.method_1020(wireAxis.method_1021(centerOffset.method_1026(wireAxis)));
                                        if (crossAxis.method_1027() > 1.0E-6) continue;
                                        final double candidateHalfLength = candidateAxis.method_1033() / 2.0;
                                        if (Math.abs(target.method_1020(candidateCenter).method_1026(normalizedCandidateAxis))
                                                <= candidateHalfLength + 1.0E-6) {
                                            continuousContact = true;
                                            break;
                                        }
                                    }
                                    if (continuousContact) break;
                                }
                            }
                            if (!continuousContact) {
                                contactValid = false;
                                break;
                            }
                        }
                        // If the second pole fails after the first has been written,
                        // computedContact stays false, so the first contact is not used.
                        contacts[pole] = target;
                    }
                    if (!contactValid) break;
                    computedContact = true;

                    for (int pole = 0; pole < 2; pole++) {
                        final class_243 localWirePoint = contacts[pole].method_1020(poles[pole]);
                        final double localSideOffset = localWirePoint.method_1026(localPoleRight);
                        final double reachableHorizontalLength = Math.sqrt(Math.max(
                                0,
                                poleHorizontalLength * poleHorizontalLength
                                        - localSideOffset * localSideOffset));
                        final double modelYaw = Math.asin(Math.max(-1,
                                Math.min(1, localSideOffset / poleHorizontalLength)));
                        final double modelPitch = Math.atan2(localWirePoint.field_1351,
                                localWirePoint.method_1026(poleForward))
                                - Math.atan2(poleVerticalLength, reachableHorizontalLength);
                        poleYawDegrees[pole] = (float) Math.toDegrees(modelYaw);
                        polePitchDegrees[pole] = (float) Math.toDegrees(modelPitch);
                    }
                }
                // The wire counts as reached only if one solver produced both contacts. The
                // midpoint of the two contacts is then checked for a junction block that triggers
                // the crossing sound.
                reachedWire = computedContact;
                if (reachedWire) {
                    final class_243 junctionVec = contacts[0].method_1019(contacts[1]).method_1021(0.5);
                    final class_2338 junctionPos = class_2338.method_49638(junctionVec);
                    if (object.method_37908().method_8320(junctionPos).method_26204().equals(ModBlocks.TRAM_TROLLEYBUS_JUNCTION.get())) {
                        playTrolleybusJunctionSound(object, junctionPos, renderForward);
                    }
                }
            }

            // A raised pair that loses the wire starts a timer. After 150 ms without contact the
            // poles dewire: both flags change, the server is told with the controller's id, the
            // sound plays and the current angles start a new easing. The controller is non-null
            // here because raised poles require it, and regaining the wire earlier resets the
            // timer.
            if (pantographsUp && !object.trolleyPolesDisconnected) {
                if (reachedWire) {
                    object.trolleyPoleWireMissingTime = 0L;
                } else if (object.trolleyPoleWireMissingTime == 0L) {
                    object.trolleyPoleWireMissingTime = now;
                } else if (now - object.trolleyPoleWireMissingTime >= 150L) {
                    object.trolleyPolesDisconnected = true;
                    object.trolleyPolesConnected = false;
                    new TrolleyPoleDewiredServerboundPacket(controller.method_5628()).sendToServer();
                    PTMEntity.playSound(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(), 1F, object);
                    object.trolleyPoleStartLeftYaw = object.trolleyPoleLeftYaw;
                    object.trolleyPoleStartRightYaw = object.trolleyPoleRightYaw;
                    object.trolleyPoleStartLeftPitch = object.trolleyPoleLeftPitch;
                    object.trolleyPoleStartRightPitch = object.trolleyPoleRightPitch;
                    object.trolleyPoleStartWireYaw = object.trolleyPoleWireYaw;
                    object.trolleyPoleStartWirePitch = object.trolleyPoleWirePitch;
                    object.trolleyPoleStateTime = now;
                }
            }

            // All easing measures time since trolleyPoleStateTime. Lowered poles ease to 0 over
            // 1.6 s with smoothstep t²(3 - 2t); at 400 ms t is 0.25, which eases to 0.15625.
            final long duration = now - object.trolleyPoleStateTime;
            if (!pantographsUp) {
                float t = Maths.clamp(duration / 1_600f, 0, 1);
                t = t * t * (3 - 2 * t);
                object.trolleyPoleLeftYaw = Maths.lerp(t, object.trolleyPoleStartLeftYaw, 0);
                object.trolleyPoleRightYaw = Maths.lerp(t, object.trolleyPoleStartRightYaw, 0);
                object.trolleyPoleLeftPitch = Maths.lerp(t, object.trolleyPoleStartLeftPitch, 0);
                object.trolleyPoleRightPitch = Maths.lerp(t, object.trolleyPoleStartRightPitch, 0);
                object.trolleyPoleWireYaw = Maths.lerp(t, object.trolleyPoleStartWireYaw, 0);
                object.trolleyPoleWirePitch = Maths.lerp(t, object.trolleyPoleStartWirePitch, 0);
            } else if (object.trolleyPolesDisconnected) {
                // Dewired poles spring toward a 55 degree pitch with yaw 0. The approach is 1 -
                // e^(-2.2 s), plus sine bounces fading as e^(-1.25 s), mirrored in yaw between the
                // poles and 0.8 times as strong in the right pole's pitch. At 1 s the approach is
                // about 0.89 and the fade about 0.29; from 3 s on, the rest pose is set exactly.
                if (duration >= 3_000L) {
                    object.trolleyPoleLeftYaw = 0;
                    object.trolleyPoleRightYaw = 0;
                    object.trolleyPoleLeftPitch = 55;
                    object.trolleyPoleRightPitch = 55;
                    object.trolleyPoleWireYaw = 0;
                    object.trolleyPoleWirePitch = 0;
                } else {
                    final double seconds = duration / 1_000.0;
                    final float springT = (float) (1 - Math.exp(-2.2 * seconds));
                    final float decay = (float) Math.exp(-1.25 * seconds);
                    final float pitchBounce = (float) (Math.sin(seconds * Math.PI * 3.5) * 12 * decay);
                    final float yawBounce = (float) (Math.sin(seconds * Math.PI * 4.5) * 30 * decay);
                    object.trolleyPoleLeftYaw = Maths.lerp(springT, object.trolleyPoleStartLeftYaw, 0) + yawBounce;
                    object.trolleyPoleRightYaw = Maths.lerp(springT, object.trolleyPoleStartRightYaw, 0) - yawBounce;
                    object.trolleyPoleLeftPitch = Maths.lerp(springT, object.trolleyPoleStartLeftPitch, 55) + pitchBounce;
                    object.trolleyPoleRightPitch = Maths.lerp(springT, object.trolleyPoleStartRightPitch, 55) + pitchBounce * 0.8F;
                    object.trolleyPoleWireYaw = Maths.lerp(springT, object.trolleyPoleStartWireYaw, 0);
                    object.trolleyPoleWirePitch = Maths.lerp(springT, object.trolleyPoleStartWirePitch, 0);
                }
            } else if (reachedWire) {
                // Raised and in contact, the same 1.6 s smoothstep moves the angles to the solved
                // values, and the connect sound plays once when it completes. Raised, not dewired
                // and without contact leaves the angles unchanged.
                float t = Maths.clamp(duration / 1_600f, 0, 1);
                t = t * t * (3 - 2 * t);
                object.trolleyPoleLeftYaw = Maths.lerp(t, object.trolleyPoleStartLeftYaw, poleYawDegrees[0]);
                object.trolleyPoleRightYaw = Maths.lerp(t, object.trolleyPoleStartRightYaw, poleYawDegrees[1]);
                object.trolleyPoleLeftPitch = Maths.lerp(t, object.trolleyPoleStartLeftPitch, polePitchDegrees[0]);
                object.trolleyPoleRightPitch = Maths.lerp(t, object.trolleyPoleStartRightPitch, polePitchDegrees[1]);
                object.trolleyPoleWireYaw = Maths.lerp(t, object.trolleyPoleStartWireYaw, (float) keepYawDegrees);
                object.trolleyPoleWirePitch = Maths.lerp(t, object.trolleyPoleStartWirePitch, (float) keepPitchDegrees);
                if (t >= 1 && !object.trolleyPolesConnected) {
                    object.trolleyPolesConnected = true;
                    PTMEntity.playSound(ModSounds.ELECTRIC_LINE_CONNECTED.get(), 1F, object);
                }
            }

            // End pieces rotate relative to their pole, so the wire angle minus the pole angle
            // gives them the wire's absolute yaw and pitch.
            AnimationUtils.rotate(modelProvider, "LeftPole", 0, object.trolleyPoleLeftYaw, object.trolleyPoleLeftPitch);
            AnimationUtils.rotate(modelProvider, "LeftPoleEnd", 0, object.trolleyPoleWireYaw - object.trolleyPoleLeftYaw, object.trolleyPoleWirePitch - object.trolleyPoleLeftPitch);

            AnimationUtils.rotate(modelProvider, "RightPole", 0, object.trolleyPoleRightYaw, object.trolleyPoleRightPitch);
            AnimationUtils.rotate(modelProvider, "RightPoleEnd", 0, object.trolleyPoleWireYaw - object.trolleyPoleRightYaw, object.trolleyPoleWirePitch - object.trolleyPoleRightPitch);
        }
    }

    /**
     * Finds the connection curve the poles should follow and returns it with its nearest point and
     * unit axis, or null. It keeps trolleyPoleCurve while it is within 4 blocks horizontally and
     * continues through the junction at its end when it is not. It also turns a selected wire
     * block into a curve, or else scans nearby chunks, updating trolleyPoleCurve and
     * trolleyPoleWirePos as it goes.
     */
    private static Triad<BezierConnection, class_243, class_243> findRenderedTrolleyWire(Trolleybus object, class_243 roofLevel) {
            double closestWireDistanceSqr = Double.MAX_VALUE;
            BezierConnection wireI = object.trolleyPoleCurve;
            class_243 wirePosVec = null;
            class_243 wireAxis = null;
            // The followed curve is dropped unless the block entity at its first position still
            // holds this very object under its second position, so a removed or replaced
            // connection is never followed.
            if (wireI != null) {
                final class_2586 wireBlockEntity = object.method_37908()
                        .method_8321(wireI.tePositions.getFirst());
                if (!(wireBlockEntity instanceof BezierBaseBlockEntity wireBlock)
                        || wireBlock.getConnections().get(wireI.tePositions.getSecond()) != wireI)
                    wireI = null;
            }
            if (wireI != null) {
                final Triad<class_243, class_243, Double> closestWire = closestTrolleyWirePoint(wireI, roofLevel);
                // closestWire is null when every segment is flat in the horizontal plane; the
                // distance then stays at the maximum, and the branch below returns null because no
                // axis was found.
                if (closestWire != null) {
                    closestWireDistanceSqr = closestWire.getThird();
                    wirePosVec = closestWire.getFirst();
                    wireAxis = closestWire.getSecond();
                }
            }

            // The followed curve is out of reach: continue through the junction at its end
            if (wireI != null && closestWireDistanceSqr > 16.0) {
                // Out of reach means beyond 4 blocks horizontally (squared 16); without an axis
                // there is no direction to pick an end, so nothing is returned.
                if (wireAxis == null)
                    return null;

                final BezierConnection lastRenderedCurve = wireI;
                final class_2338 startPos = lastRenderedCurve.tePositions.getFirst();
                final class_2338 endPos = lastRenderedCurve.tePositions.getSecond();
                final double renderYaw = Math.toRadians(renderYaw(object));
                final class_243 renderForward = new class_243(-Math.sin(renderYaw), 0, Math.cos(renderYaw));
                // The end the vehicle is heading toward is the end position when the wire axis
                // agrees with the facing, and the start position otherwise.
                final class_2338 arrivalPos = wireAxis.method_1026(renderForward) >= 0
                        ? endPos
                        : startPos;

                if (object.method_37908().method_8321(arrivalPos) instanceof BezierBaseBlockEntity junctionBlock) {
                    // Candidates are the other trolleybus wire connections at the arrival block,
                    // excluding girder-only ones and the curve just left, which is compared
                    // without its material.
                    final Map<class_2338, BezierConnection> markerConnections = new HashMap<>();
                    for (Map.Entry<class_2338, BezierConnection> entry : junctionBlock.getConnections().entrySet()) {
                        final BezierConnection connection = entry.getValue();
                        if (!connection.equalsSansMaterial(lastRenderedCurve)
                                && !connection.isGirderOnly()
                                && connection.getMaterial() == BezierMaterial.TROLLEYBUS_WIRE_MATERIAL) {
                            markerConnections.put(entry.getKey(), connection);
                        }
                    }

                    final VDJunctionLight markerJunction =
                            JunctionUtils.getStateForTrack(object.method_37908(), arrivalPos);
                    final JunctionLightStates markerJunctionState = markerJunction == null
                            ? null
                            : JunctionLightStates.fromID(markerJunction.state);
                    // A junction light of type 1 showing STRAIGHT or OFF hands over to block
                    // scanning: the curve is dropped, the arrival block is selected and null is
                    // returned, so the caller falls back to probing blocks.
                    if (markerJunction != null && markerJunction.type == 1
                            && (markerJunctionState == JunctionLightStates.STRAIGHT
                                    || markerJunctionState == JunctionLightStates.OFF)) {
                        object.trolleyPoleCurve = null;
                        object.trolleyPoleWirePos = arrivalPos;
                        playTrolleybusJunctionSound(object, arrivalPos, renderForward);
                        return null;
                    }

                    // With one candidate it is taken directly; otherwise
                    // JunctionUtils.junctionTrackTargetPos picks among them. The chosen curve is
                    // followed only if its nearest point is within 2 blocks horizontally (squared
                    // 4).
                    final class_2338 markerTargetPos = markerConnections.size() == 1
                            ? markerConnections.keySet().iterator().next()
                            : JunctionUtils.junctionTrackTargetPos(
                                    object.method_37908(),
                                    arrivalPos,
                                    new ArrayList<>(markerConnections.keySet()));
                    final BezierConnection markerConnection = markerConnections.get(markerTargetPos);
                    final Triad<class_243, class_243, Double> markerWire =
                            markerConnection == null
                                    ? null
                                    : closestTrolleyWirePoint(markerConnection, roofLevel);
                    if (markerWire != null && markerWire.getThird() <= 4.0) {
                        object.trolleyPoleCurve = markerConnection;
                        playTrolleybusJunctionSound(object, arrivalPos, renderForward);
                        return Triad.of(markerConnection, markerWire.getFirst(), markerWire.getSecond());
                    }
                    // With no junction light and a wire block at the arrival position, the poles
                    // switch to that block. In every other case the old curve stays followed and
                    // null is returned.
                    if (markerJunction == null && object.method_37908().method_8320(arrivalPos).method_27852(ModBlocks.TROLLEYBUS_WIRE.get())) {
                        object.trolleyPoleCurve = null;
                        object.trolleyPoleWirePos = arrivalPos;
                        playTrolleybusJunctionSound(object, arrivalPos, renderForward);
                    }
                }
                return null;
            }

            // Without a followed curve but with a selected wire block, the search continues from
            // that block's wire connections under the same junction rules. A type 1 STRAIGHT or
            // OFF light gives no target, and the lookup then returns null.
            if (wireI == null) {
                if (!object.trolleyPoleWirePos.equals(class_2338.field_10980)) {
                    if (!(object.method_37908().method_8321(object.trolleyPoleWirePos) instanceof BezierBaseBlockEntity wireBlock))
                        return null;

                    final Map<class_2338, BezierConnection> continuationConnections = new HashMap<>();
                    for (Map.Entry<class_2338, BezierConnection> entry : wireBlock.getConnections().entrySet()) {
                        final BezierConnection connection = entry.getValue();
                        if (!connection.isGirderOnly() && connection.getMaterial() == BezierMaterial.TROLLEYBUS_WIRE_MATERIAL)
                            continuationConnections.put(entry.getKey(), connection);
                    }

                    final VDJunctionLight continuationJunction =
                            JunctionUtils.getStateForTrack(object.method_37908(), object.trolleyPoleWirePos);
                    final JunctionLightStates continuationJunctionState = continuationJunction == null
                            ? null
                            : JunctionLightStates.fromID(continuationJunction.state);
                    final class_2338 continuationTargetPos = (continuationJunction != null
                            && continuationJunction.type == 1
                            && (continuationJunctionState == JunctionLightStates.STRAIGHT
                                    || continuationJunctionState == JunctionLightStates.OFF))
                            ? null
                            : (continuationConnections.size() == 1
                                    ? continuationConnections.keySet().iterator().next()
                                    : JunctionUtils.junctionTrackTargetPos(
                                            object.method_37908(),
                                            object.trolleyPoleWirePos,
                                            new ArrayList<>(continuationConnections.keySet())));
                    final BezierConnection continuationConnection = continuationConnections.get(continuationTargetPos);
                    final Triad<class_243, class_243, Double> continuationWire =
                            continuationConnection == null
                                    ? null
                                    : closestTrolleyWirePoint(continuationConnection, roofLevel);
                    if (continuationWire == null || continuationWire.getThird() > 4.0)
                        return null;

                    // A continuation within 2 blocks becomes the followed curve, the block
                    // selection is cleared and the junction sound is tried with the current
                    // facing.
                    final class_2338 junctionPos = object.trolleyPoleWirePos;
                    object.trolleyPoleCurve = continuationConnection;
                    object.trolleyPoleWirePos = class_2338.field_10980;
                    final double yaw = Math.toRadians(renderYaw(object));
                    playTrolleybusJunctionSound(object, junctionPos, new class_243(-Math.sin(yaw), 0, Math.cos(yaw)));
                    return Triad.of(continuationConnection, continuationWire.getFirst(), continuationWire.getSecond());
                }

            // As a last resort, the code scans the chunks covering 64 blocks on either side of
            // roofLevel. The shift by 4 gives chunk coordinates; with x at 100 the chunks run from
            // 36 >> 4 = 2 to 164 >> 4 = 10, nine per axis.
            closestWireDistanceSqr = Double.MAX_VALUE;
            final int minChunkX = (int) Math.floor(roofLevel.field_1352) - 64 >> 4;
            final int maxChunkX = (int) Math.floor(roofLevel.field_1352) + 64 >> 4;
            final int minChunkZ = (int) Math.floor(roofLevel.field_1350) - 64 >> 4;
            final int maxChunkZ = (int) Math.floor(roofLevel.field_1350) + 64 >> 4;
            for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
                for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                    final class_2818 chunk = object.method_37908().method_8497(chunkX, chunkZ);
                    for (class_2586 blockEntity : chunk.method_12214().values()) {
                        if (!(blockEntity instanceof BezierBaseBlockEntity wireBlock)) continue;
                        for (BezierConnection connection : wireBlock.getConnections().values()) {
                            final Triad<class_243, class_243, Double> closestWire = closestTrolleyWirePoint(connection, roofLevel);
                            // Only primary, non-girder trolleybus wire connections count, ranked
                            // by horizontal distance.
                            if (!connection.isPrimary()
                                    || connection.isGirderOnly()
                                    || connection.getMaterial() != BezierMaterial.TROLLEYBUS_WIRE_MATERIAL
                                    || closestWire == null
                                    || closestWire.getThird() >= closestWireDistanceSqr) continue;
                            closestWireDistanceSqr = closestWire.getThird();
                            wireI = connection;
                            wirePosVec = closestWire.getFirst();
                            wireAxis = closestWire.getSecond();
                        }
                    }
                }
            }
            // A best match farther than 2 blocks is discarded, and the result, null included,
            // becomes trolleyPoleCurve.
            if (closestWireDistanceSqr > 4.0) {
                wireI = null;
                wirePosVec = null;
                wireAxis = null;
            }
            object.trolleyPoleCurve = wireI;
            }
            if (wireI == null) return null;
            return Triad.of(wireI, wirePosVec, wireAxis);
    }

    /**
     * Plays the wire-junction sound once per junction. Repeats at the remembered junction are
     * ignored, and JunctionUtils decides whether the position is a trolleybus wire junction for
     * this direction. The junction is recorded before the client check, so it is not retried when
     * field_1724 is null.
     */
    private static void playTrolleybusJunctionSound(Trolleybus object, class_2338 junctionPos, class_243 renderForward) {
        if (junctionPos.equals(object.trolleyPoleSoundJunction)
                || !JunctionUtils.isTrolleybusWireJunction(object.method_37908(), junctionPos, renderForward))
            return;

        object.trolleyPoleSoundJunction = junctionPos;
        final class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        final Vehicle controller = object.getMainVehicle(object);
        final Vehicle vehicle = controller != null ? controller : object;
        boolean insideTrolleybus = false;
        // The back sound is chosen when the client's field_1724 is linked to any section of the
        // main vehicle, either through method_5854 or by its method_5667 being in ridingPlayers;
        // otherwise the distant sound plays.
        for (int i = 0; i < vehicle.totalSections; i++) {
            final Vehicle otherSection = vehicle.getSection(i);
            if (otherSection != null && (client.field_1724.method_5854() == otherSection
                    || otherSection.ridingPlayers.contains(client.field_1724.method_5667()))) {
                insideTrolleybus = true;
                break;
            }
        }
        PTMClientEntity.playSound(object, insideTrolleybus
                ? ModSounds.TROLLEYBUS_WIRES_BACK.get()
                : ModSounds.TROLLEYBUS_WIRES_DISTANT.get(), 1F);
    }

    /**
     * Finds the nearest point of a connection curve to roofLevel in the horizontal plane only,
     * sampling the curve into getSegmentCount straight pieces lifted by 0.88984375. It returns the
     * point, the unit 3D direction of its piece and the horizontal squared distance, or null if
     * every piece is flat horizontally.
     */
    private static Triad<class_243, class_243, Double> closestTrolleyWirePoint(BezierConnection curve, class_243 roofLevel) {
        class_243 bestWirePos = null;
        class_243 bestWireAxis = null;
        double bestDistanceSqr = Double.MAX_VALUE;
        final int segments = curve.getSegmentCount();
        for (int i = 1; i <= segments; i++) {
            final class_243 start = curve.getPosition(curve.getSegmentT(i - 1))
                    .method_1031(0, 0.88984375, 0);
            final class_243 end = curve.getPosition(curve.getSegmentT(i))
                    .method_1031(0, 0.88984375, 0);
            final class_243 segment = end.method_1020(start);
            final double segmentLengthSqr = segment.field_1352 * segment.field_1352 + segment.field_1350 * segment.field_1350;
            if (segmentLengthSqr <= 1.0E-6) continue;
            // Example: a piece from (0,0) to (4,0) in X and Z with roofLevel at (1,3) gives
            // progress 0.25, point (1,0) and squared distance 9. Progress is clamped so the point
            // stays on the piece.
            final double progress = Math.max(0, Math.min(1,
                    ((roofLevel.field_1352 - start.field_1352) * segment.field_1352
                            + (roofLevel.field_1350 - start.field_1350) * segment.field_1350) / segmentLengthSqr));
            final class_243 candidateWirePos = start.method_1019(segment.method_1021(progress));
            final double candidateDistanceSqr = new class_243(
                    candidateWirePos.field_1352 - roofLevel.field_1352,
                    0,
                    candidateWirePos.field_1350 - roofLevel.field_1350).method_1027();
            if (candidateDistanceSqr >= bestDistanceSqr) continue;
            bestDistanceSqr = candidateDistanceSqr;
            bestWirePos = candidateWirePos;
            bestWireAxis = segment.method_1029();
        }
        return bestWirePos == null ? null : Triad.of(bestWirePos, bestWireAxis, bestDistanceSqr);
    }

    /**
     * @param level the level to work in
     * @param x x coord
     * @param y y coord
     * @param z z coord
     * @param rotation current rotation
     * @param height the vehicle's height
     * @param xOffset forward offset of the lookup point
     * @return the wire position and its rotation, or null if none detected
     */
    public static Pair<class_243, class_243> getWire(class_1937 level, double x, double y, double z, double rotation, float height, double xOffset) {
        // Probes nine sideways columns, nearest first, from 1 to 3 blocks above the roof row; the
        // first wire block or nearby stored curve point wins.
        int[] imx = {0, -1, 1, -2, 2, -3, 3, -4, 4};
        int min = (int) Math.floor(y + height);
        double m = 15 / 16.0;

        for (int iMx : imx) {
            int mod = Math.abs(iMx);
            // Distance from the centre column raises the reported height by 0.05 per step, so a
            // wire found at offset 3 reads 0.15 higher.
            double mod2 = mod * 0.05D;

            double xOff2 = -iMx;
            // rotation is in radians here, as the caller converts it. Each column point lies
            // xOffset ahead along the facing and iMx blocks to the side.
            double xOff = (xOff2) * Math.cos(rotation) - (xOffset) * Math.sin(rotation);
            double zOff = -iMx * Math.sin(rotation) + (xOffset) * Math.cos(rotation);
            double xx = x + (xOff);
            double zz = z + (zOff);

            for (int i = 1; i <= 3; i++) {
                final class_2338 pos = class_2338.method_49637(xx, min + i, zz);
                final class_2680 state = level.method_8320(pos);
                if (state.method_27852(ModBlocks.TROLLEYBUS_WIRE.get())) {
                    final BezierShape shape = state.method_11654(BezierBaseBlock.SHAPE);
                    // The returned position is the probe column's point, not the block centre, at
                    // 15/16 above the block row plus the column lift; the rotation comes from the
                    // block's shape.
                    return Pair.of(new class_243(xx, min + i + m + mod2, zz), rotationFromShape(shape));
                }

                class_243 curveWire = getCurveWirePos(level, xx, min + i, zz);
                if (curveWire != null) {
                    // A stored curve point in range is returned lifted by 15/16, with
                    // class_243.field_1353 as its rotation, since curves carry no shape here.
                    return Pair.of(curveWire.method_1031(0, m, 0), class_243.field_1353);
                }
            }
        }
        return null;
    }

    /**
     * Finds the nearest stored trolleybus curve point within 0.75 of the probe in 3D (squared
     * 0.5625), with each entry parsed as VDTrafficLane. Entries that are not curves or lack a
     * start or end are skipped, and every stored wire is read on each call.
     */
    private static class_243 getCurveWirePos(class_1937 level, double x, double y, double z) {
        class_243 p = new class_243(x, y, z);
        double maxD2 = 0.75 * 0.75;
        class_243 best = null;
        double bestD2 = Double.MAX_VALUE;
        for (String s : PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES.values()) {
            VDTrafficLane vd = new VDTrafficLane(s);
            if (!vd.isCurve() || vd.start == null || vd.end == null) {
                continue;
            }
            List<class_243> points = new ArrayList<>();
            points.add(vd.start);
            if (vd.elements != null) {
                for (BezierPoint e : vd.elements) {
                    points.add(new class_243(e.getX(), e.getY(), e.getZ()));
                }
            }
            points.add(vd.end);
            // Points are compared as they are, with no interpolation between them, so a point 0.6
            // away qualifies and one 0.8 away does not.
            for (int i = 0; i < points.size() - 1; i++) {
                class_243 a = points.get(i);
                double d2 = a.method_1025(p);
                if (d2 > maxD2 || d2 >= bestD2) {
                    continue;
                }
                bestD2 = d2;
                best = a;
            }
        }
        return best;
    }

    /**
     * Places the shape's model rotation in the second component, which alignTrolleyPoles reads as
     * the wire yaw.
     */
    private static class_243 rotationFromShape(BezierShape shape) {
        // takes rotation from the bezier shape
        return new class_243(0, shape.getModelRotation(), 0);
    }
}
