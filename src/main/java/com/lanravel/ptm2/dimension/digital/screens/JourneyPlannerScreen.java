/*
 * Opens a one-column screen holding a single journey planner side panel, 150 by 150, that starts
 * in car mode; the screen has no label getters of its own, so all content comes from the panel.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.digital.menus.JourneyPlannerMenu;
import com.lanravel.ptm2.dimension.digital.panels.JourneyPlannerPanel;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;

import java.util.ArrayList;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class JourneyPlannerScreen extends AdaptableScreen<JourneyPlannerMenu> {

    public JourneyPlannerScreen(JourneyPlannerMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);

        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int left = 0;
        int top = 0;
        int w = 150;
        // The panel receives the level and the player entity, and the car mode is passed by its
        // enum name.
        SidePanel panel = new JourneyPlannerPanel(level, entity, left, top, w, w, 0, 0, TransportMode.CAR.name());
        addWidget(panel, new Fragment(panel));

        updateGetters();
        loaded = true;
    }

    @Override
    public void updateGetters() {
        // No labels are tracked, so clearing is all this needs.
        getters.clear();
    }
}
