/*
 * Draws a road marking's one or two text rows flat on the block in white. A font size is picked
 * from the longer row's length and turned into a negative scale. The pose is then moved to the
 * block centre, turned by the block's eight-way rotation, tilted 90 degrees and scaled. An empty
 * second row gives one centred line, and two rows are stacked 9 units apart. Slab blocks shift the
 * text by -4 along the local z axis.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.text;

import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class RoadMarkingTextRender implements class_827<RoadMarkingTextBlockEntity>
{
    @Override
    public void method_3569(RoadMarkingTextBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay){
        class_2680 blockState = blockEntity.method_11010();
        final boolean slab = (Boolean) blockState.method_11654(RoadMarking.SLAB);
        poseStack.method_22903();
        int size;
        String row1 = blockEntity.display1;
        String row2 = blockEntity.display2;
        int len = Math.max(row1.length(), row2.length());
        // Longer text gets a smaller size: 3 or fewer characters give 74, exactly 4 give 60, 5 to
        // 8 give 56, and anything longer gives 40.
        if (len <= 3) size = 74;
        else if (len == 4) size = 60;
        else if (len > 4 && len <= 8) size = 56;
        else size = 40;

        class_327 font = class_310.method_1551().field_1772;
        // Size 60 gives -0.125, which the later method_22905 call adjusts per axis: x becomes
        // min(-0.01, -0.085) = -0.085 and y becomes -0.205.
        float scale = size/-480f;

        boolean single = row2.isEmpty();

        poseStack.method_22903();
        poseStack.method_22904(0.5, 0.0, 0.5);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-Rotation8.deg(blockState)));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(90f));
        poseStack.method_22904(0.0, 0.0, -0.02);
        poseStack.method_22905(Math.min(-0.01f, scale + 0.04f), scale - 0.08f, scale);

        if(single) {
            poseStack.method_46416(0f, 1f, slab ? -4 : 0);
            // Negating half the row's width centres the row on the translated origin.
            float lineX = -font.method_1727(row1) / 2f;
            font.method_27521(row1, lineX, -font.field_2000 / 2f, Colors.WHITE, false, poseStack.method_23760().method_23761(), class_310.method_1551().method_22940().method_23000(), class_327.class_6415.field_33993, 0, combinedLight);
        }
        else {
            poseStack.method_22904(0.0, -3.5, slab ? -4.0 : 0.0);
            float line1X = -font.method_1727(row1) / 2f;
            font.method_27521(row1, line1X, -font.field_2000 / 2f, Colors.WHITE, false, poseStack.method_23760().method_23761(), class_310.method_1551().method_22940().method_23000(), class_327.class_6415.field_33993, 0, combinedLight);
            poseStack.method_46416(0f, 9f, 0f);
            float line2X = -font.method_1727(row2) / 2f;
            font.method_27521(row2, line2X, -font.field_2000 / 2f, Colors.WHITE, false, poseStack.method_23760().method_23761(), class_310.method_1551().method_22940().method_23000(), class_327.class_6415.field_33993, 0, combinedLight);
        }

        // The text was drawn into the client's own buffer source rather than bufferSource, and
        // method_22993 is called on that source right after drawing.
        class_310.method_1551().method_22940().method_23000().method_22993();
        poseStack.method_22909();


        // This closes the outer method_22903 level; the inner one was closed just above.
        poseStack.method_22909();
    }

    @Override
    public int method_33893() {
        return 48;
    }
}
