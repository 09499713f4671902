/*
 * Draws the sign's text in the world on the client. The block's 8-step rotation picks a right and
 * forward offset, and wall and standing signs then shift forward by different amounts. Each line
 * is drawn by a ScaledWorldLabel turned by the negated rotation angle. Text is black on the white
 * and yellow sign blocks and WHITE2 on every other sign block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_text;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class AdditionalTextSignRender implements class_827<AdditionalTextSignBlockEntity> {

	@Override
	public int method_33893() {return 48;}

	@Override
	public void method_3569(AdditionalTextSignBlockEntity blockEntity, float partialTicks, class_4587 poseStack,
					   class_4597 buffer, int combinedLightIn, int combinedOverlayIn) {
		class_2680 state = blockEntity.method_11010();
		int rotation = Rotation8.get(state);
		poseStack.method_22903();

		// These are the starting offsets, and each rotation case below adjusts them for that
		// facing; for example, rotation 0 gives right 0.93 and forward -0.99.
		double right = 0.93; //horizontal
		double height = 0.94;
		double forward = 0;
		if (rotation == 0) {
			forward -= 0.99;
		} else if (rotation == 1) {
			forward -= 0.71;
			right += 0.2;
		} else if (rotation == 2) {
			forward += 0.01;
		} else if (rotation == 3) {
			right -= 0.5;
		} else if (rotation == 4) {
			right -= 1;
			forward += 0.01;
		} else if (rotation == 5) {
			forward -= 0.71;
			right -= 1.2;
		} else if (rotation == 6) {
			forward -= 0.99;
			right -= 1;
		} else if (rotation == 7) {
			forward -= 1.42;
			right -= 0.5;
		}

		// Standing signs move 0.5 back when diagonal and 0.35 back otherwise, while wall signs
		// move 0.02 forward; a wall sign at rotation 0 ends at forward -0.97.
		if (!state.method_11654(Sign.WALL) && PTMBlock.isDiagonal(rotation)) {
			forward -= 0.5;
		} else if (!state.method_11654(Sign.WALL) && !PTMBlock.isDiagonal(rotation)) {
			forward -= 0.35;
		} else if (state.method_11654(Sign.WALL)) {
			forward += 0.02;
		}

		int rot = (int) -Rotation8.deg(state);
		int color = !(state.method_26204().equals(ModBlocks.WHITE_ADDITIONAL_TEXT_SIGN.get()) ||
			state.method_26204().equals(ModBlocks.YELLOW_ADDITIONAL_TEXT_SIGN.get())) ? Colors.WHITE2 : Colors.BLACK;
		// An empty first line lets the second one move up: ("", "B") draws only "B", on the first
		// row, while ("A", "") draws only "A".
		String text1 = blockEntity.display1.isEmpty() ? blockEntity.display2 : blockEntity.display1;
		String text2 = blockEntity.display1.isEmpty() && !blockEntity.display2.isEmpty() ? "" : blockEntity.display2;

		// A single line is drawn at height 0.84; two lines are drawn at 0.94 and 0.75.
		if (text2.isEmpty()) {
			height = height - 0.1;
		}

		ScaledWorldLabel label1 = new ScaledWorldLabel(0.86, 0.18, text1, color, true);
		label1.render(poseStack, buffer, combinedLightIn, -right, height, forward, rot, 0);

		if (!text2.isEmpty()) {
			height = height - 0.19;
			ScaledWorldLabel label2 = new ScaledWorldLabel(0.86, 0.18, text2, color, true);
			label2.render(poseStack, buffer, combinedLightIn, -right, height, forward, rot, 0);
		}

		poseStack.method_22909();
	}
}
