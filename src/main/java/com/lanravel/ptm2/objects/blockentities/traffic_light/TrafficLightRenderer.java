/*
 * Draws a countdown number on traffic-light block entities, taking the timer and light count from
 * the VDTrafficLight record stored at the block's position. The text position starts from fixed
 * values and is adjusted by the 8-way rotation, then by the ATTACHMENT property, then by entity
 * kind and light count. The digits are colored red or green according to the block's numeric state
 * property. All drawing happens between one push and one pop of the pose stack.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.core.properties.TrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class TrafficLightRenderer implements class_827<class_2586>
{
    public void method_3569(class_2586 be, float partialTicks, class_4587 ps, class_4597 bufferSource, int combinedLight, int combinedOverlay)
    {
        class_1937 level = be.method_10997();
        class_2338 pos = be.method_11016();
        class_2680 bs = be.method_11010();
        int rotation = Rotation8.get(bs);

        ps.method_22903();

        // These defaults apply when no record is stored. Timer -1 yields the text "-1", but it is
        // never drawn because drawing needs timer > 0.
        int timer = -1;
        int lightCount = 0;

        String trfl = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_LIGHT);

        if (trfl != null) {
            VDTrafficLight vdtl = new VDTrafficLight(trfl);
            timer = vdtl.timer;
            lightCount = vdtl.lightCount;
        }

        String text = Converter.toStr(timer);

        int size = 8;
        double height = 0.18D;
        double right = 0.49D;
        double forward = 0.63D;

        String stateProperty = PTMBlock.getEProperty("state", bs);
        // The state property is read as text and converted to a number: 1 means red, 2 or more
        // counts as green, and any other value draws nothing.
        int stateValue = Converter.toInt(stateProperty);

        boolean red = stateValue == 1;
        boolean green = stateValue >= 2;

        int rot = (int) -Rotation8.deg(bs);

        int color = red ? Colors.RED1 : Colors.GREEN1; //for digits color

        // Only Cycle2 and Pedestrian2 entities get the raised digit position below; the 3 variants
        // keep the base height.
        boolean is2 = be instanceof Cycle2TrafficLightBlockEntity || be instanceof Pedestrian2TrafficLightBlockEntity;

        TrafficLightStates attachment = bs.method_11654(TrafficLight.ATTACHMENT);

        // Rotation 2 has no branch, so it keeps the base right and forward values; every other
        // step shifts them by fixed amounts.
        if (rotation == 0) {
            forward -= 1D;
        } else if (rotation == 1) {
            forward -= 0.5D;
            right += 0.21D;
        } else if (rotation == 3) {
            right -= 0.5D;
            forward += 0.22D;
        } else if (rotation == 4) {
            right -= 1D;
        } else if (rotation == 5) {
            forward -= 0.5D;
            right -= 1.21D;
        } else if (rotation == 6) {
            forward -= 1D;
            right -= 1D;
        } else if (rotation == 7) {
            forward -= 1.21D;
            right -= 0.5D;
        }



        // These shifts add to the rotation ones. Wall and post mounts pull forward back, by more
        // when the rotation is diagonal, while the side mounts move right only.
        if (attachment.equals(TrafficLightStates.WALL) && PTMBlock.isDiagonal(rotation)) {
            forward -= 0.55D;
        } else if (attachment.equals(TrafficLightStates.WALL) && !PTMBlock.isDiagonal(rotation)) {
            forward -= 0.3D;
        } else if (attachment.equals(TrafficLightStates.POST) && PTMBlock.isDiagonal(rotation)) {
            forward -= 1.07D;
        } else if (attachment.equals(TrafficLightStates.POST) && !PTMBlock.isDiagonal(rotation)) {
            forward -= 0.67;
        } else if (attachment.equals(TrafficLightStates.LEFT)) {
            right += 0.32D;
        } else if (attachment.equals(TrafficLightStates.RIGHT)) {
            right -= 0.32D;
        } else if (attachment.equals(TrafficLightStates.LEFT_POST)) {
            right += 0.68D;
        } else if (attachment.equals(TrafficLightStates.RIGHT_POST)) {
            right -= 0.68D;
        }


        if (is2) {
            height += 0.315D;
        }

        // A two-light 2-variant showing red cancels the lift: 0.18 + 0.315 - 0.315 = 0.18.
        if (lightCount == 2 && is2 && red) {
            height -= 0.315D;
        }

        // Text of three or more characters, such as timer 120, switches to size 5 and drops 0.03,
        // so a height of 0.18 becomes 0.15.
        if (text.length() > 2) {
            size = 5;
            height -= 0.03D;
        }

        if (green || red) {
            if (timer > 0)
            {
                // True during the second half of every 1000-unit period of TimeHelper.now().
                boolean blinking = (TimeHelper.now() % 1000) > 500;

                // Red always draws. Green draws steadily above 3 but only in the blinking half at
                // 3 or below, so a green 2 flashes.
                if (red ||
                    (green && blinking && timer <= 3) ||
                    (green && timer > 3)) {
                    EntityTextRenderer.drawStringC(text, size, right, height, forward, rot, 0F, ps, color,
                            bufferSource, combinedLight);
                }
            }
        }

        // Pops the matrix pushed at the top; every path reaches this line because the method has
        // no early return.
        ps.method_22909();
    }

    @Override
    public int method_33893() {
        return 48;
    }
}
