/*
 * Draws traffic point blocks as tilted item models. The block entity renderer reads the point's
 * stored data to learn whether it is two-way, then delegates to renderPoint. renderPoint is also
 * called by TrafficPointConnectionsRender for preview points. Nothing is drawn while a present
 * player holds none of the traffic point, transport point or read-in antenna items.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class TrafficPointRenderer implements class_827<class_2586> {
	@Override
	public int method_33893() {
		// Block entities up to 128 blocks away are rendered.
		return 128;
	}

	@Override
	public void method_3569(class_2586 blockEntity, float partialTicks, class_4587 stack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
		class_1657 player = class_310.method_1551().field_1724;
		class_2680 blockState = blockEntity.method_11010();

		// When the player is null this test is false, so rendering goes ahead without the
		// held-item check.
		if (player != null && !(PTMEntity.itemInMainHand(ModItems.TRAFFIC_POINT.get(), player) || PTMEntity.itemInOffHand(ModItems.TRAFFIC_POINT.get(), player) ||
				PTMEntity.itemInMainHand(ModItems.TRANSPORT_POINT.get(), player) || PTMEntity.itemInOffHand(ModItems.TRANSPORT_POINT.get(), player) ||
				PTMEntity.itemInMainHand(ModItems.READ_IN_ANTENNA.get(), player) || PTMEntity.itemInOffHand(ModItems.READ_IN_ANTENNA.get(), player)))
			return;

		stack.method_22903();

		String data = VDStorageHandler.get(blockEntity.method_10997(), blockEntity.method_11016(), VDMemoryIDs.TRAFFIC_POINT);

		// Missing or empty data gives a null point, which draws a single one-way arrow.
		VDTrafficPoint point = data != null && !data.isEmpty() ? new VDTrafficPoint(data) : null;

		renderPoint(blockEntity.method_10997(), blockState, stack, bufferSource, combinedLight, point != null && point.bothWays);
		stack.method_22909();
	}

	public static void renderPoint(class_1937 level, class_2680 state, class_4587 stack, class_4597 bufferSource, int combinedLight, boolean bothWays) {
		boolean slab =  state.method_11654(TrafficPoint.SLAB);

		// Turns rot8 into a yaw of 270 - 45*rot8 degrees: rot8 = 2 gives 180, rot8 = 6 gives 0.
		int rot8 = Rotation8.get(state);
		float rot = 270 - 45 * rot8;
		class_1792 item = state.method_26204().equals(ModBlocks.TRANSPORT_POINT.get()) ? ModItems.TRANSPORT_POINT.get() : ModItems.TRAFFIC_POINT.get();

		// Centres the model horizontally and raises it 0.25 on a slab or 0.75 otherwise.
		stack.method_22904(0.5, slab ? 0.25 : 0.75, 0.5);

		stack.method_22903();
		// Applies the yaw, then a -45 degree tilt around Z, inside its own push/pop so the second
		// arrow starts from the same base.
		stack.method_22907(new Quaternionf().rotateYXZ((float) Math.toRadians(rot), 0, (float) Math.toRadians(-45)));
		class_310.method_1551().method_1480().method_23178(new class_1799(item), class_811.field_4315, combinedLight, class_4608.field_21444, stack, bufferSource, level, 0);
		stack.method_22909();

		// A two-way point gets a second copy turned a further 180 degrees, pointing the opposite
		// way.
		if (bothWays) {
			stack.method_22903();
			stack.method_22907(new Quaternionf().rotateYXZ((float) Math.toRadians(rot + 180.0F), 0, (float) Math.toRadians(-45)));
			class_310.method_1551().method_1480().method_23178(new class_1799(item), class_811.field_4315, combinedLight, class_4608.field_21444, stack, bufferSource, level, 0);
			stack.method_22909();
		}
	}
}
