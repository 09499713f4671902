package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: entity.LivingEntity (class_1309). Only what the mod calls.
 * Adds health, hands and armour, status effects, attributes, and a movement tick: steps toward
 * a position another side reported, AI (for mobs), then method_6091 moves by the motion.
 */
public abstract class class_1309 extends class_1297 {
    public float field_6212;
    public int field_6213;
    public float field_6217;
    public float field_6220;
    public float field_6233;
    public int field_6235;
    public float field_6241;
    public float field_6250;
    public float field_6259;
    public float field_6283;
    public int field_6210;
    public double field_6224;
    public double field_6245;
    public double field_6263;
    public double field_6284;
    public double field_6221;

    private final class_5132 attributes;
    private final Map<class_6880<class_1320>, Double> baseValues = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new HashMap<>();
    private class_1799 mainHandStack = class_1799.field_8037;
    private class_1799 offHandStack = class_1799.field_8037;
    private float health;
    private float movementSpeed;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type == null ? null : class_5135.method_26873(type);
        this.attributes = defaults != null ? defaults : method_26827().method_26866();
        this.health = this.method_6063();
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    /**
     * Max health 20, armour 0 and movement speed 0.7, as every living entity has them.
     */
    public static class_5132.class_5133 method_26827() {
        // Registers three attributes only; the game's version of this builder adds many more, such
        // as knockback resistance, armour toughness and gravity.
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    // Attributes and health

    public double method_45325(class_6880<class_1320> attribute) {
        Double base = this.baseValues.get(attribute);
        if (base != null) {
            return base;
        }
        // An attribute the type lacks falls back to its own default here, where the game throws
        // IllegalArgumentException.
        return this.attributes.method_27310(attribute) ? this.attributes.method_26862(attribute) : attribute.comp_349().method_6169();
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.method_6063()));
    }

    public float method_6063() {
        return (float) this.method_45325(class_5134.field_23716);
    }

    public void method_6125(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    public boolean method_29504() {
        return this.health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !this.method_31481() && this.health > 0.0F;
    }

    public boolean method_6109() {
        return false;
    }

    public boolean method_6123() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return this.method_5805() && !this.method_7325();
    }

    // Hands, armour

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? this.method_6047() : this.method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            this.mainHandStack = stack;
        } else {
            this.offHandStack = stack;
        }
    }

    public class_1799 method_6047() {
        return this.mainHandStack;
    }

    public class_1799 method_6079() {
        return this.offHandStack;
    }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
    }

    // Status effects

    public boolean method_6092(class_1293 effect) {
        class_1293 current = this.activeStatusEffects.get(effect.method_5579());
        if (current == null) {
            this.activeStatusEffects.put(effect.method_5579(), effect);
            return true;
        }
        return current.method_5590(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return this.activeStatusEffects.get(effect);
    }

    protected void method_6050() {
        this.activeStatusEffects.values().removeIf(effect -> !effect.method_5585(this, () -> {
        }));
    }

    // Rotation

    @Override
    public void method_5636(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }

    @Override
    public void method_5847(float headYaw) {
        this.field_6241 = headYaw;
    }

    // Damage and death

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908() == null || this.method_37908().field_9236 || this.method_31481() || this.method_29504()) {
            return false;
        }
        // Takes the full amount straight off health, with no armour, effect or
        // invulnerability-time reduction as in the game.
        this.method_6033(this.health - amount);
        this.field_6235 = 10;
        class_3414 sound = this.method_29504() ? this.method_6002() : this.method_6011(source);
        if (sound != null) {
            this.method_5783(sound, 1.0F, 1.0F);
        }
        if (this.method_29504()) {
            this.method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        if (this.dead) {
            return;
        }
        this.dead = true;
        this.method_16078();
    }

    protected void method_16078() {
    }

    protected void method_6108() {
        this.field_6213++;
        if (this.field_6213 >= 20 && !this.method_31481()) {
            this.method_5650(class_5529.field_26998);
        }
    }

    @Override
    public void method_5768() {
        this.method_6033(0.0F);
        // Sets health to zero directly; the game's LivingEntity kills by dealing Float.MAX_VALUE
        // generic-kill damage through method_5643.
        this.method_6078(this.method_48923().method_48830());
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    // Riding

    @Override
    public void method_5848() {
        class_1297 vehicle = this.method_5854();
        super.method_5848();
        if (vehicle != null && vehicle != this.method_5854() && this.method_37908() != null && !this.method_37908().field_9236) {
            class_243 pos = vehicle.method_24829(this);
            this.method_5859(pos.field_1352, pos.field_1351, pos.field_1350);
        }
    }

    // Pushing

    protected void method_6070() {
        if (this.method_37908() == null || this.method_5829() == null) {
            return;
        }
        for (Object found : this.method_37908().method_8390(class_1297.class, this.method_5829(), e -> true)) {
            class_1297 other = (class_1297) found;
            if (other != this && other.method_5810() && !this.method_5626(other) && other.method_5854() != this) {
                this.method_6087(other);
            }
        }
    }

    protected void method_6087(class_1297 entity) {
        entity.method_5697(this);
    }

    // Ticking

    @Override
    public void method_5773() {
        super.method_5773();
        this.method_6007();
    }

    @Override
    public void method_5670() {
        this.field_6220 = this.field_6283;
        this.field_6259 = this.field_6241;
        this.field_6217 = this.field_6233;
        super.method_5670();
        if (this.field_6235 > 0) {
            this.field_6235--;
        }
        if (this.method_29504()) {
            this.method_6108();
        }
        this.method_6050();
    }

    /**
     * Steps toward the position another side reported, runs the AI, then moves by the motion.
     */
    public void method_6007() {
        if (this.field_6210 > 0) {
            double x = this.method_23317() + (this.field_6224 - this.method_23317()) / this.field_6210;
            double y = this.method_23318() + (this.field_6245 - this.method_23318()) / this.field_6210;
            double z = this.method_23321() + (this.field_6263 - this.method_23321()) / this.field_6210;
            float yaw = (float) (this.method_36454() + wrapDegrees(this.field_6284 - this.method_36454()) / this.field_6210);
            float pitch = (float) (this.method_36455() + (this.field_6221 - this.method_36455()) / this.field_6210);
            this.field_6210--;
            this.method_5814(x, y, z);
            this.method_5710(yaw, pitch);
        }
        if (!this.method_29504()) {
            this.method_6023();
        }
        // The game damps sideways and forward input by 0.98 first and passes the upward input as
        // well; here the input goes in unchanged with zero for up.
        this.method_6091(new class_243(this.field_6212, 0.0, this.field_6250));
        this.method_6070();
    }

    protected void method_6023() {
    }

    /**
     * Turns the input (sideways, up, forward) by the yaw, adds it to the motion at the movement
     * speed, moves, and slows the motion down.
     */
    public void method_6091(class_243 movementInput) {
        double speed = this.movementSpeed;
        double lengthSq = movementInput.field_1352 * movementInput.field_1352 + movementInput.field_1350 * movementInput.field_1350;
        class_243 velocity = this.method_18798();
        if (lengthSq > 1.0E-7 && speed > 0.0) {
            double scale = speed / Math.max(1.0, Math.sqrt(lengthSq));
            double sideways = movementInput.field_1352 * scale;
            double forward = movementInput.field_1350 * scale;
            double sin = Math.sin(Math.toRadians(this.method_36454()));
            double cos = Math.cos(Math.toRadians(this.method_36454()));
            velocity = new class_243(velocity.field_1352 + sideways * cos - forward * sin, velocity.field_1351,
                    velocity.field_1350 + forward * cos + sideways * sin);
        }
        this.method_5784(class_1313.field_6308, velocity);
        // Friction is fixed at 0.546, the game's value on ordinary ground, and no gravity is taken
        // off the vertical motion before the 0.98 drag as the game does.
        this.method_18800(velocity.field_1352 * 0.546, velocity.field_1351 * 0.98, velocity.field_1350 * 0.546);
    }

    private static double wrapDegrees(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) {
            d -= 360.0;
        }
        if (d < -180.0) {
            d += 360.0;
        }
        return d;
    }

    // Saving

    @Override
    public void method_5652(class_2487 nbt) {
        // Saves only these three values; the game also writes absorption, attributes and active
        // status effects.
        nbt.method_10548("Health", this.health);
        nbt.method_10569("HurtTime", this.field_6235);
        nbt.method_10569("DeathTime", this.field_6213);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            // Stores the saved value unclamped, where the game passes it through setHealth,
            // capping it at max health.
            this.health = nbt.method_10583("Health");
        }
        this.field_6235 = nbt.method_10550("HurtTime");
        this.field_6213 = nbt.method_10550("DeathTime");
    }
}
