package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.SpawnEggItem (class_1826). Only what the mod calls.
 * Used on a block, makes an entity of its type on the face clicked.
 */
public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1299<?> method_8015(class_1799 stack) {
        return this.type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        class_1299<?> entityType = this.method_8015(context.method_8041());
        class_1297 entity = entityType == null ? null : entityType.method_5883(world);
        if (entity == null) {
            return class_1269.field_5811;
        }
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                world.field_9229 == null ? 0.0F : world.field_9229.method_43057() * 360.0F, 0.0F);
        // A mob hatched from an egg is finalised, as a natural spawn is, before it enters the level.
        if (entity instanceof class_1308 mob && world instanceof class_5425 serverWorld) {
            mob.method_5943(serverWorld, serverWorld.method_8404(pos), class_3730.field_16459, null);
        }
        world.method_8649(entity);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_21466;
    }
}
