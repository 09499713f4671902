/*
 * Draws a GeoModel-animated entity and, for Vehicle entities, extra visual aids. method_3936
 * stores the entity in the shared animatable field and calls defaultRender. preRender copies the
 * pose matrix into entityRenderTranslations, and actuallyRender rotates, mirrors and animates the
 * model, then copies the pose into modelRenderTranslations. renderRecursively then reads both
 * copies for every bone that tracks matrices, so both must be captured before bones are walked in
 * the same frame. After the model, method_3936 can add line and box overlays for a Vehicle's
 * seats, doors, floors, wheels and rotated bounding box.
 */
package com.lanravel.ptm2.engine.animation.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.cache.BakedGeoModel;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.core.DataTickets;
import com.lanravel.ptm2.engine.animation.core.GeoRenderEvent;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.model.EntityModelData;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.platform.PlatformEventBus;
import com.lanravel.ptm2.platform.PlatformVertex;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * T must be both a class_1297 and a GeoAnimatable. The animatable field is per-call state set in
 * method_3936 and read in renderRecursively, so one instance serves one entity at a time.
 */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
	/**
	 * getRenderLayers returns this list itself rather than a copy, so callers can add layers to
	 * it.
	 */
	protected final List<GeoRenderLayer<T>> renderLayers = new ObjectArrayList<>();
	protected final GeoModel<T> model;
	protected T animatable;
	/**
	 * Width is applied to both X and Z by scaleModelForRender; at the default 1 for both values,
	 * no scaling happens.
	 */
	protected float scaleWidth = 1;
	protected float scaleHeight = 1;
	/**
	 * Holds the pose at preRender time, before scaling. renderRecursively measures each tracked
	 * bone's pose against it to build the bone's local and world matrices.
	 */
	protected Matrix4f entityRenderTranslations = new Matrix4f();
	/**
	 * Holds the pose after the body rotations, the left-traffic mirror and the 0.01 lift in
	 * actuallyRender; bone model-space matrices are measured against it. Both fields are replaced
	 * with fresh copies each frame, so later pose-stack changes do not alter them.
	 */
	protected Matrix4f modelRenderTranslations = new Matrix4f();

	public GeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
		super(renderManager);
		this.model = model;
		// The event is posted after model is assigned, so handlers that receive this renderer
		// already see a non-null getGeoModel.
		fireCompileRenderLayersEvent();
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return this.model;
	}

	@Override
	public T getAnimatable() {
		return this.animatable;
	}

	@Override
	public long getInstanceId(T animatable) {
		// The entity's method_5628 value is the id handed to handleAnimations in actuallyRender.
		return animatable.method_5628();
	}

	@Override
	public class_2960 getTextureLocation(T animatable) {
		// The default comes from GeoRenderer and is returned unchanged for anything that is not a
		// Vehicle, or when no left variant exists.
		class_2960 defaultTexture = GeoRenderer.super.getTextureLocation(animatable);
		
		if (animatable instanceof Vehicle) {
			Vehicle vehicle = (Vehicle) animatable;
			
			// Prefer a "_left" texture variant for left-hand traffic, if one exists
			if (PTM.DATA.get(vehicle.method_37908()).LEFT_TRAFFIC) {
				// Keeps the namespace and replaces each ".png" in the path, so a path such as
				// "vehicle/bus.png" becomes "vehicle/bus_left.png". The result is used only if
				// method_14486 finds a resource for it.
				class_2960 tryLeft = PTM.asResource(defaultTexture.method_12836(), defaultTexture.method_12832().replace(".png", "_left.png"));
				if (class_310.method_1551().method_1478().method_14486(tryLeft).isPresent()) {
					return tryLeft;
				}
			}
		}
		
		return defaultTexture;
	}

	@Override
	public List<GeoRenderLayer<T>> getRenderLayers() {
		return this.renderLayers;
	}

	@Override
	public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Copied so that the scaling applied next is not part of this baseline.
		this.entityRenderTranslations = new Matrix4f(poseStack.method_23760().method_23761());
		scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
	}

	@Override
	public void method_3936(T entity, float entityYaw, float partialTick, class_4587 ps, class_4597 bufferSource, int packedLight) {
		// Set before defaultRender because renderRecursively reads this.animatable for the render
		// offset and position.
		this.animatable = entity;
		defaultRender(ps, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);

		// The overlays below are drawn only while the vehicle's visualizeObjectLocations flag is
		// set. Each point is made relative to the vehicle by subtracting method_23317,
		// method_23318 and method_23321, because ps is already at the entity.
		if (entity instanceof Vehicle && ((Vehicle)entity).visualizeObjectLocations) {
			Vehicle vehicle = (Vehicle)entity;
			// Vertices in this buffer are taken in pairs, one pair per line segment.
			class_4588 vc = bufferSource.getBuffer(class_1921.method_23594());
			Matrix4f matrix = ps.method_23760().method_23761();
			// Seat and drop-off markers as flat squares
			for (SeatLocation seat : vehicle.getSeats()) {
				// dir points along the seat yaw and (rx, rz) is dir turned by 90 degrees. For yaw
				// 0, dir is (1, 0) and r is (0, 1).
				double yawRad = Math.toRadians(seat.getYaw());
				float dirX = (float)Math.cos(yawRad);
				float dirZ = (float)Math.sin(yawRad);
				float rx = -dirZ;
				float rz = dirX;

				// Pass 0 draws the seat square with half-size 0.25; pass 1 draws the drop-off
				// square with half-size 0.15. The two passes swap color1 and color2 to tell them
				// apart.
				for (int type = 0; type < 2; ++type) {
					boolean dropoff = (type == 1);
					float size = dropoff ? 0.15f : 0.25f;
					float cx = (float)((dropoff ? seat.getDropX() : seat.getX()) - vehicle.method_23317());
					// The 0.02 lift puts the outline slightly above the point it marks.
					float cy = (float)((dropoff ? seat.getDropY() : seat.getY()) + 0.02 - vehicle.method_23318());
					float cz = (float)((dropoff ? seat.getDropZ() : seat.getZ()) - vehicle.method_23321());

					// a, b, c and d go around the square in order. For centre (0, 0), yaw 0 and
					// size 0.25 they are (-0.25,-0.25), (0.25,-0.25), (0.25,0.25) and
					// (-0.25,0.25).
					float ax = cx - dirX * size - rx * size;
					float az = cz - dirZ * size - rz * size;
					float bx = cx + dirX * size - rx * size;
					float bz = cz + dirZ * size - rz * size;
					float cx2 = cx + dirX * size + rx * size;
					float cz2 = cz + dirZ * size + rz * size;
					float dx = cx - dirX * size + rx * size;
					float dz = cz - dirZ * size + rz * size;
					float color1 = dropoff ? 0.0f : 1.0f;
					float color2 = dropoff ? 1.0f : 0.0f;

					// Four segments a-b, b-c, c-d and d-a; each corner is emitted twice because
					// every segment needs its own two vertices.
					PlatformVertex.colorNormal(vc, matrix, ax, cy, az, 1, color1, color2, 1, 0, 1, 0);
					PlatformVertex.colorNormal(vc, matrix, bx, cy, bz, 1, color1, color2, 1, 0, 1, 0);

					PlatformVertex.colorNormal(vc, matrix, bx, cy, bz, 1, color1, color2, 1, 0, 1, 0);
					PlatformVertex.colorNormal(vc, matrix, cx2, cy, cz2, 1, color1, color2, 1, 0, 1, 0);

					PlatformVertex.colorNormal(vc, matrix, cx2, cy, cz2, 1, color1, color2, 1, 0, 1, 0);
					PlatformVertex.colorNormal(vc, matrix, dx, cy, dz, 1, color1, color2, 1, 0, 1, 0);

					PlatformVertex.colorNormal(vc, matrix, dx, cy, dz, 1, color1, color2, 1, 0, 1, 0);
					PlatformVertex.colorNormal(vc, matrix, ax, cy, az, 1, color1, color2, 1, 0, 1, 0);
				}
			}

			double vYawRad = Math.toRadians(vehicle.method_36454());
			float fwdX = (float)(-Math.sin(vYawRad));
			float fwdZ = (float)Math.cos(vYawRad);

			// Door and validator markers as upright squares
			for (int lineType = 0; lineType < 2; ++lineType) {
				// Pass 0 draws doors and pass 1 draws validators. The second and fourth colour
				// arguments are 1 in both passes; only r and b differ.
				List<? extends ObjectLocation> locs = (lineType == 0) ? vehicle.getDoors() : vehicle.getValidators();
				float r = (lineType == 0) ? 1.0f : 0.0f;
				float b = (lineType == 0) ? 1.0f : 0.4f;

				for (ObjectLocation loc : locs) {
					double yawRad = Math.toRadians(loc.getYaw());
					float nx = (float)Math.cos(yawRad);
					float nz = (float)Math.sin(yawRad);
					float rnx = -nz;
					float rnz = nx;
					// Half of a 0.5 side, giving a 0.5 by 0.5 square.
					float len = 0.5f / 2.0f;

					float cx = (float)(loc.getX() - vehicle.method_23317());
					float cy = (float)(loc.getY() - vehicle.method_23318());
					float cz = (float)(loc.getZ() - vehicle.method_23321());

					// The two edge points lie along the yaw direction, and the square stands
					// upright from cy - len to cy + len. The passed normal is the horizontal
					// perpendicular (rnx, rnz).
					float cx1_x1 = cx - nx * len, cx1_z1 = cz - nz * len;
					float cx2_x1 = cx + nx * len, cx2_z1 = cz + nz * len;

					PlatformVertex.colorNormal(vc, matrix, cx1_x1, cy - len, cx1_z1, r, 1, b, 1, rnx, 0, rnz);
					PlatformVertex.colorNormal(vc, matrix, cx2_x1, cy - len, cx2_z1, r, 1, b, 1, rnx, 0, rnz);

					PlatformVertex.colorNormal(vc, matrix, cx2_x1, cy - len, cx2_z1, r, 1, b, 1, rnx, 0, rnz);
					PlatformVertex.colorNormal(vc, matrix, cx2_x1, cy + len, cx2_z1, r, 1, b, 1, rnx, 0, rnz);

					PlatformVertex.colorNormal(vc, matrix, cx2_x1, cy + len, cx2_z1, r, 1, b, 1, rnx, 0, rnz);
					PlatformVertex.colorNormal(vc, matrix, cx1_x1, cy + len, cx1_z1, r, 1, b, 1, rnx, 0, rnz);

					PlatformVertex.colorNormal(vc, matrix, cx1_x1, cy + len, cx1_z1, r, 1, b, 1, rnx, 0, rnz);
					PlatformVertex.colorNormal(vc, matrix, cx1_x1, cy - len, cx1_z1, r, 1, b, 1, rnx, 0, rnz);
				}
			}

			class_4588 filledVC = bufferSource.getBuffer(class_1921.method_49047());
			// Floor bounds are given along the vehicle's own axes, so the stack is rotated by the
			// negated vehicle yaw while they are drawn. Popping at the end of the loop keeps the
			// wheel boxes that follow unrotated.
			ps.method_22903();
			ps.method_22907(class_7833.field_40716.rotationDegrees(-vehicle.method_36454()));
			for (FloorObject f : vehicle.floors) {
				// Non-finite bounds fall back to half the vehicle width on each side; width 3
				// gives -1.5 to 1.5.
				float l = Double.isFinite(f.leftMin) ? (float)f.leftMin : -vehicle.width / 2.0f;
				float r = Double.isFinite(f.leftMax) ? (float)f.leftMax : vehicle.width / 2.0f;
				// A 0.01-thick slab placed 0.02 above floorHeight, drawn with colour arguments 0,
				// 0.4, 1, 1.
				float fh = f.floorHeight + 0.02f;
				float t = 0.01f;
				class_761.method_49041(ps, filledVC, l, fh, (float)f.forwardStart, r, fh + t, (float)f.forwardEnd,
						0f, 0.4f, 1f, 1f);
			}
			ps.method_22909();

			for (int wheelPass = 0; wheelPass < 2; ++wheelPass) {
				// Pass 0 draws the wheels and pass 1 draws the back connection. A null connection
				// yields an empty list, so nothing is drawn for it.
				List<? extends ObjectLocation> locs = (wheelPass == 0) ? vehicle.getWheels()
						: (vehicle.getBackConnection() == null ? List.of() : List.of(vehicle.getBackConnection()));
				float len = 0.5f / 2.0f;
				// The pass index becomes the first colour argument: 0 for wheels and 1 for the
				// back connection.
				float rr = wheelPass;

				for (ObjectLocation loc : locs) {
					float cx = (float)(loc.getX() - vehicle.method_23317());
					// Each box is placed 4.5 above its location and is 0.5 square and 0.01 thick.
					float cy = (float)(loc.getY() + 4.5 - vehicle.method_23318());
					float cz = (float)(loc.getZ() - vehicle.method_23321());
					class_761.method_49041(ps, filledVC, cx - len, cy, cz - len, cx + len, cy + 0.01f, cz + len,
							rr, 0f, 0f, 1f);
				}
			}
		}

		// The rotated box outline is drawn for every Vehicle whenever field_4676.method_3958()
		// returns true, independent of visualizeObjectLocations.
		if (entity instanceof Vehicle && field_4676.method_3958()) {
			Vehicle vehicle2 = (Vehicle)entity;
			class_243[] corners = vehicle2.getRotatedBB();
			// The interpolated position for this partial tick is subtracted from each corner so
			// that the corners become relative to the entity's render origin.
			class_243 off = vehicle2.method_30950(partialTick);
			// Pairs of corner indices forming the 12 edges of the rotated box
			int[] edges = new int[] { 0, 1, 1, 5, 5, 4, 4, 0, 2, 3, 3, 7, 7, 6, 6, 2, 0, 2, 1, 3, 4, 6, 5, 7 };
			class_4588 vc2 = bufferSource.getBuffer(class_1921.method_23594());
			Matrix4f matrix2 = ps.method_23760().method_23761();
			for (int j = 0; j < edges.length; j += 2) {
				class_243 p1 = corners[edges[j]].method_1020(off);
				class_243 p2 = corners[edges[j + 1]].method_1020(off);
				// Each vertex carries the normalized edge direction as its normal. Both ends of an
				// edge share it.
				class_243 norm = p2.method_1020(p1).method_1029();
				PlatformVertex.vertex(vc2, matrix2, ps.method_23760().method_23762(), (float)p1.field_1352, (float)p1.field_1351, (float)p1.field_1350, 0, 1, 0, 1,
						(float)norm.field_1352, (float)norm.field_1351, (float)norm.field_1350);
				PlatformVertex.vertex(vc2, matrix2, ps.method_23760().method_23762(), (float)p2.field_1352, (float)p2.field_1351, (float)p2.field_1350, 0, 1, 0, 1,
						(float)norm.field_1352, (float)norm.field_1351, (float)norm.field_1350);
			}
		}
	}

	@Override
	public void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Pushed here and popped at the end, so the rotations, mirror and lift applied below stay
		// off the caller's stack.
		poseStack.method_22903();
		class_1309 livingEntity = (animatable instanceof class_1309) ? (class_1309)animatable : null;
		// shouldSit is true only when the entity is riding something whose shouldRiderSit returns
		// true.
		boolean shouldSit = (animatable.method_5765() && animatable.method_5854() != null && animatable.method_5854().shouldRiderSit());
		// Both angles are interpolated between their previous and current values; an entity that
		// is not a class_1309 gets 0 for each.
		float lerpBodyRot = (livingEntity == null) ? 0.0F : Maths.rotLerp(partialTick, livingEntity.field_6220, livingEntity.field_6283);
		float lerpHeadRot = (livingEntity == null) ? 0.0F : Maths.rotLerp(partialTick, livingEntity.field_6259, livingEntity.field_6241);
		
		if (animatable instanceof Vehicle) {
			Vehicle v = (Vehicle)animatable;
			// Vehicles use their body rotation for the head as well, so netHeadYaw is 0 for them.
			lerpBodyRot = Maths.rotLerp(partialTick, v.field_6220, v.field_6283);
			lerpHeadRot = lerpBodyRot;
		}
		
		float netHeadYaw = lerpHeadRot - lerpBodyRot;
		// Because this stays 0, the motion flag passed to AnimationState on the following lines is
		// always false.
		float limbSwingAmount = 0.0F;
		
		// Rotations are applied before the mirror, so the flip happens in the entity's rotated
		// frame.
		applyRotations(animatable, poseStack, lerpBodyRot, partialTick);
		
		// Mirror the model for left-hand traffic
		if (!isReRender && animatable instanceof Vehicle && PTM.DATA.get(((Vehicle) animatable).method_37908()).LEFT_TRAFFIC) {
            poseStack.method_23760().method_23762().scale(-1f, 1f, 1f);
            poseStack.method_23760().method_23761().scale(-1f, 1f, 1f);
        }
		
		if (!isReRender) {
			float headPitch = Maths.lerp(partialTick, animatable.field_6004, animatable.method_36455());
			float motionThreshold = getMotionAnimThreshold(animatable);
			class_243 vel = animatable.method_18798();
			// The mean of the absolute X and Z velocity; a velocity of (0.2, y, 0.1) gives 0.15,
			// whatever y is.
			float avgVelocity = (float)(Math.abs(vel.field_1352) + Math.abs(vel.field_1350)) / 2.0F;
			AnimationState<T> animationState = new AnimationState<>(animatable, partialTick, (avgVelocity >= motionThreshold && limbSwingAmount != 0.0F));
			long instanceId = getInstanceId(animatable);
			animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
			animationState.setData(DataTickets.ENTITY, animatable);
			// Head yaw and pitch are passed negated; the baby flag is the class_1309 method_6109
			// result and is false for other entities.
			animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(shouldSit, (livingEntity != null && livingEntity.method_6109()), -netHeadYaw, -headPitch));
			// Extra state data is added before handleAnimations uses the animation state.
			this.model.addAdditionalStateData();
			this.model.handleAnimations(animatable, instanceId, animationState);
		}
		
		// The 0.01 lift is applied before modelRenderTranslations is captured, so bone model-space
		// matrices include it.
		poseStack.method_46416(0f, 0.01f, 0f);
		RenderSystem.setShaderTexture(0, this.getTextureLocation(animatable));
		this.modelRenderTranslations = new Matrix4f(poseStack.method_23760().method_23761());
		
		// The model is drawn only when method_5756 returns false for field_1724 of class_310; the
		// push and pop still happen either way.
		if (!animatable.method_5756(class_310.method_1551().field_1724))
			GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		
		poseStack.method_22909();
	}

	@Override
	public void applyRenderLayers(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
		// Layers are skipped entirely whenever method_7325 returns true.
		if (!animatable.method_7325())
			GeoRenderer.super.applyRenderLayers(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
	}

	@Override
	public void postRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// This calls the superclass method_3936 and not the override in this class, which would
		// call defaultRender again. Yaw 0 is passed, and the call is made only on the first pass.
		if (!isReRender)
			super.method_3936(animatable, 0.0F, partialTick, poseStack, bufferSource, packedLight);
	}

	/**
	 * Returns false and draws nothing; renderRecursively ignores the result.
	 */
	protected boolean renderBoneText(class_4587 poseStack, T animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
		return false;
	}

	@Override
	public void renderRecursively(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Order matters: move to the bone, move to its pivot, rotate, scale, then move back from
		// the pivot just before the cubes, so rotation and scale act about the pivot.
		poseStack.method_22903();
		RenderUtils.translateMatrixToBone(poseStack, bone);
		RenderUtils.translateToPivotPoint(poseStack, bone);
		RenderUtils.rotateMatrixAroundBone(poseStack, bone);
		RenderUtils.scaleMatrixForBone(poseStack, bone);
		if (PerformaceManager.renderTextForEntity(animatable)) {
			renderBoneText(poseStack, animatable, bone, bufferSource, packedLight);
		}
		// Fetched again after renderBoneText, so the cubes go to the renderType buffer whatever
		// renderBoneText requested from bufferSource.
		buffer = bufferSource.getBuffer(renderType);
		// For a tracking bone, the local matrix is taken against entityRenderTranslations and
		// shifted by method_23169. The world matrix is that local matrix shifted again by the
		// entity position from method_19538.
		if (bone.isTrackingMatrices()) {
			Matrix4f poseState = new Matrix4f(poseStack.method_23760().method_23761());
			Matrix4f localMatrix = RenderUtils.invertAndMultiplyMatrices(poseState, this.entityRenderTranslations);
			bone.setModelSpaceMatrix(RenderUtils.invertAndMultiplyMatrices(poseState, this.modelRenderTranslations));
			class_243 renderOffset = method_23169(this.animatable, 1.0f);
			localMatrix.translate(new Vector3f((float)renderOffset.field_1352, (float)renderOffset.field_1351, (float)renderOffset.field_1350));
			bone.setLocalSpaceMatrix(localMatrix);
			class_243 position = this.animatable.method_19538();
			Matrix4f worldMatrix = new Matrix4f(localMatrix);
			worldMatrix.translate(
				new Vector3f((float)position.field_1352, (float)position.field_1351, (float)position.field_1350));
			bone.setWorldSpaceMatrix(worldMatrix);
		}
		RenderUtils.translateAwayFromPivotPoint(poseStack, bone);
		renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		if (!isReRender) {
			// Per-bone layers run only on the first pass; child bones are then drawn with the same
			// stack.
			applyRenderLayersForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
		}
		renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.method_22909();
	}

	protected void applyRotations(T animatable, class_4587 poseStack, float rotationYaw, float partialTick) {
		class_4050 pose = animatable.method_18376();
		class_1309 livingEntity = (animatable instanceof class_1309) ? (class_1309)animatable : null;
		// The 180-minus-yaw turn is skipped only while the pose equals field_18078. Vehicles are
		// also turned about field_40714 by method_5695 for this partial tick.
		if (pose != class_4050.field_18078)
			poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - rotationYaw));
		if (animatable instanceof Vehicle)
			poseStack.method_22907(class_7833.field_40714.rotationDegrees(((Vehicle)animatable).method_5695(partialTick)));
		if (livingEntity != null && livingEntity.field_6213 > 0) {
			// With field_6213 at 10 and partialTick 0 this gives (10 - 1) / 20 * 1.6 = 0.72 before
			// method_15355. The value is then capped at 1, so the tilt never exceeds
			// getDeathMaxRotation degrees.
			float deathRotation = (livingEntity.field_6213 + partialTick - 1.0F) / 20.0F * 1.6F;
			deathRotation = class_3532.method_15355(deathRotation);
			if (deathRotation > 1.0F)
				deathRotation = 1.0F;
			poseStack.method_22907(class_7833.field_40718.rotationDegrees(deathRotation * getDeathMaxRotation(animatable)));
		} else if (livingEntity != null && livingEntity.method_6123()) {
			poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F - livingEntity.method_36455()));
			poseStack.method_22907(class_7833.field_40716.rotationDegrees((livingEntity.field_6012 + partialTick) * -75.0F));
		}
	}

	protected float getDeathMaxRotation(T animatable) {
		return 5.0F;
	}

	public boolean method_3921(T animatable) {
		// The distance is compared squared: 32 gives 1024 and 64 gives 4096, the latter when
		// method_21751 is false.
		double nameRenderDistance = animatable.method_21751() ? 32.0D : 64.0D;
		if (this.field_4676.method_23168(animatable) >= nameRenderDistance * nameRenderDistance)
			return false;
		// Past the distance test, the result is true only for the dispatcher's field_4678 entity,
		// and only when method_16914 and class_310.method_1498 are also true.
		return animatable == this.field_4676.field_4678 && animatable.method_16914() && class_310.method_1498();
	}

	@Override
	public int getPackedOverlay(T animatable, float u) {
		if (animatable instanceof class_1309) {
			class_1309 livingEntity = (class_1309)animatable;
			// u and a flag packed with method_23625; the flag is true while field_6235 or
			// field_6213 is above 0. Entities that are not a class_1309 get field_21444.
			return class_4608.method_23625(class_4608.method_23210(u), class_4608.method_23212((livingEntity.field_6235 > 0 || livingEntity.field_6213 > 0)));
		}
		return class_4608.field_21444;
	}

	@Override
	public void scaleModelForRender(float widthScale, float heightScale, class_4587 poseStack, T animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
		// The test reads the parameters but the scale reads the fields. preRender passes the
		// fields, so for that call both match; no scaling is done on re-renders.
		if (!isReRender &&
			(widthScale != 1 || heightScale != 1))
			poseStack.method_22905(this.scaleWidth, this.scaleHeight, this.scaleWidth);
	}

	@Override
	public void fireCompileRenderLayersEvent() {
		PlatformEventBus.post(new GeoRenderEvent.Entity.CompileRenderLayers(this));
	}

	@Override
	public boolean firePreRenderEvent(class_4587 poseStack, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
		// Returns true, so that rendering can go on, only when post returns false.
		return !PlatformEventBus.post(new GeoRenderEvent.Entity.Pre(this, model, bufferSource, partialTick, packedLight));
	}

	@Override
	public void firePostRenderEvent(class_332 poseStack, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
		PlatformEventBus.post(new GeoRenderEvent.Entity.Post(this, model, bufferSource, partialTick, packedLight));
	}
}
