/*
 * Draws the factory menu on the client: a 222×166 panel with a progress arrow, the selected
 * vehicle's price and a category dropdown. It turns dropdown choices and the order button into
 * FactoryButtonServerboundPacket ids, 0 for ordering and 10 plus the index for a category. Picking
 * a category also reloads the menu's catalogue at once through loadCategory.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModTabsOrder;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class FactoryScreen extends class_465<FactoryMenu> {
    private final class_1657 entity;
    private ComboBox categoryBox;

    public FactoryScreen(FactoryMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text);
        this.entity = container.entity;
        this.field_2792 = 222;
        this.field_2779 = 166;
    }

    private static final class_2960 texture = PTM.asResource("textures/factory_menu.png");

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(ps, mouseX, mouseY, partialTicks);
        super.method_25394(ps, mouseX, mouseY, partialTicks);
        ps.method_51448().method_22903();
        // Pushed forward by 400 in depth so the open dropdown draws over slots and items; tooltips
        // are skipped while it is open.
        ps.method_51448().method_46416(0, 0, 400);
        this.categoryBox.method_25394(ps, mouseX, mouseY, partialTicks);
        ps.method_51448().method_22909();
        if (!this.categoryBox.isOpen()) {
            this.method_2380(ps, mouseX, mouseY);
        }
    }

    @Override
    protected void method_2389(class_332 ps, float partialTicks, int gx, int gy) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.setShaderTexture(0, texture);
        ps.method_25290(texture, this.field_2776, this.field_2800, 0, 0, 222, 166, 246, 166);
        // Arrow width comes from FactoryEvents, given the full width 24 and the synced progress.
        int prog = FactoryEvents.getArrowTexProgress(24, ((FactoryMenu) this.field_2797).getProgress());
        ps.method_25290(texture, this.field_2776 + 166, this.field_2800 + 17, 222, 0, prog, 16, 246, 166);
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Key code 256 closes the menu through the client player; key code 69 is swallowed so the
        // base screen does not act on it.
        if (key == 256) {
            class_310.method_1551().field_1724.method_7346();
            return true;
        } else if (key == 69) {
            return false;
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks on the dropdown are consumed; clicks anywhere else close it and then reach the
        // base screen.
        if (this.categoryBox.method_25405(mouseX, mouseY)) {
            this.categoryBox.method_25402(mouseX, mouseY, button);
            return true;
        } else {
            if (this.categoryBox.isOpen()) {
                this.categoryBox.closeDropdown();
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        class_1799 selected = ((FactoryMenu) this.field_2797).getSelectedItem();
        ps.method_51433(this.field_22793, Translation.get("ptm2.transport_factory.name"),
                7, 6, Colors.text(), false);
        if (!selected.method_7960()) {
            // The price is cast to int, so any fractional part is dropped.
            ps.method_51433(this.field_22793, Translation.get("ptm2.ticket.price") + ": " + (int) FactoryEvents.price(selected.method_7909(), this.entity.method_37908()), 139, 62, Colors.text(), false);
        }
        ps.method_51433(this.field_22793, Translation.get("container.inventory"), 7, 72, Colors.text(), false);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        this.categoryBox = new ComboBox(this.field_2776 + 7, this.field_2800 + 53, 126, 18,
                ModTabsOrder.FACTORY_VEHICLE_CATEGORIES, 6,
                e -> {
                    ((FactoryMenu) this.field_2797).loadCategory(this.categoryBox.getSelectedIndex());
                    // Category ids are offset by 10 to stay apart from the order id 0; index 2
                    // sends 12.
                    ModNetwork.sendToServer(new FactoryButtonServerboundPacket(this.categoryBox.getSelectedIndex() + 10));
                });
        // Index 0 matches the category the menu constructor loads.
        this.categoryBox.setSelectedIndex(0);
        this.method_25429(this.categoryBox);
        this.method_37063(new SimpleButton(this.field_2776 + 140, this.field_2800 + 39, 76, 20,
                Translation.get("ptm2.transport_factory.order"), e -> {
            ModNetwork.sendToServer(new FactoryButtonServerboundPacket(0));
        }));
    }
}
