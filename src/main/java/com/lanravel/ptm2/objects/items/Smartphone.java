package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * The player's phone: used, it opens the smartphone desktop with its apps. Gates, ticket machines
 * and ATMs also take it in place of a bank card.
 */
public class Smartphone extends class_1792 {

    public Smartphone(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client asks the server to open the desktop, as the computer does for its own.
        if (level.field_9236) {
            ModNetwork.sendToServer(new ScreenServerboundPacket(620, LayoutType.SMARTPHONE, ""));
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
        super.method_7851(stack, context, list, flag);
        list.add(class_2561.method_43470(Colors.textGold + Translation.getC("item.ptm2.smartphone.tip").getString()));
    }
}
