/*
 * Lists a fixed set of key mappings as label pairs, split over two columns. The left label is the
 * action's translated name and the right one is the text of the key bound to it now. The loop ends
 * the first column after the middle pair, so the columns differ by at most one pair. The heading
 * is marked alwaysVisible.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.HotkeysMenu;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.platform.PlatformKeyMapping;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_304;

/**
 * The vehicle hotkeys with the keys they are bound to now, in two columns. The bindings are read
 * when the screen is built, so a change in the controls shows the next time it opens.
 */
public class HotkeysScreen extends AdaptableScreen<HotkeysMenu> {

    public HotkeysScreen(HotkeysMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(2);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0, w = 150, th = 10;

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.hotkeys"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4).alwaysVisible());

        // Adding a mapping to this list is enough to show it; the column split follows from the
        // list's size.
        List<class_304> keys = List.of(
                ModKeys.KEY_LEFT_INDICATOR, ModKeys.KEY_RIGHT_INDICATOR, ModKeys.KEY_HAZARD_LIGHTS,
                ModKeys.KEY_FRONT_LIGHTS, ModKeys.KEY_HIGH_BEAM, ModKeys.KEY_EMERGENCY_LIGHTS, ModKeys.KEY_SIRENS,
                ModKeys.KEY_HORN, ModKeys.KEY_WIPERS, ModKeys.KEY_BACK_WIPER, ModKeys.KEY_GEAR_UP, ModKeys.KEY_GEAR_DOWN,
                ModKeys.KEY_PARKING_BRAKE, ModKeys.KEY_EMERGENCY_BRAKE, ModKeys.KEY_CRUISE_CONTROL,
                ModKeys.KEY_MECHANICAL_CONNECTION, ModKeys.KEY_JUNCTION_SWITCH, ModKeys.KEY_STOP_BELL,
                ModKeys.KEY_DOOR1, ModKeys.KEY_DOOR2, ModKeys.KEY_DOOR3, ModKeys.KEY_DOOR4, ModKeys.KEY_ALLOW_DOORS,
                ModKeys.KEY_HEATING, ModKeys.KEY_COOLING);

        // The first half fills the left column, the rest the right one.
        int half = (keys.size() + 1) / 2;
        for (int i = 0; i < keys.size(); i++) {
            class_304 key = keys.get(i);
            // method_1431 gives the mapping's translation key, so the name follows the game's
            // language.
            ScaledLabel name = new ScaledLabel(left, top, w, th, Translation.get(key.method_1431()), Colors.text(), true, false, false);
            // The name takes 0.65 of the width, and appendNext keeps the key label, at 0.35, on
            // the same line.
            addWidget(name, new Fragment(name).widthModifier(0.65F).appendNext());
            // The bound key is looked up through PlatformKeyMapping and shown as its display text
            // in the accent colour.
            ScaledLabel bound = new ScaledLabel(left, top, w, th, PlatformKeyMapping.getKey(key).method_27445().getString(), Colors.accent(), true, false, false);
            Fragment fragment = new Fragment(bound).widthModifier(0.35F);
            // With the 25 keys listed, half is (25 + 1) / 2 = 13, so the break follows the pair at
            // index 12: 13 pairs go left and 12 right.
            if (i == half - 1) fragment.pageBreak();
            addWidget(bound, fragment);
        }

        // Set once every pair is added.
        loaded = true;
    }
}
