package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.Camera (class_4184). Only what the mod calls.
 * The camera sits at the eyes of the entity it follows, as of its last update.
 */
public class class_4184 {
    private class_243 pos = class_243.field_1353;

    public class_4184() {
    }

    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        if (focusedEntity != null) {
            this.pos = focusedEntity.method_33571();
        }
    }

    public class_243 method_19326() {
        return this.pos;
    }
}
