package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * A wrench that removes any vehicle it is used on. The vehicles do the removing themselves when a
 * player interacts with them holding it; the item only carries its hint.
 */
public class VehicleRemoverWrench extends class_1792 {

    public VehicleRemoverWrench(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
        super.method_7851(stack, context, list, flag);
        list.add(class_2561.method_43470(Colors.textGold + Translation.getC("item.ptm2.vehicle_remover.tip").getString()));
    }
}
