/*
 * Defines a pedestrian mob that ignores three damage types and, on any other hit, asks for a
 * synced despawn before passing a fixed 30 damage to the parent. It returns fixed sounds from two
 * overrides, builds a static attribute set, registers no animation controllers and keeps one
 * animation cache tied to the instance. Each tick it also calls PTMEntity.fastLoadCheck after the
 * parent's tick.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.base.PTMEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

public class Person extends class_1314 implements GeoEntity {
    public Person(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.method_5977(true);
    }

    public void method_5712(class_2338 pPos, class_2680 pState) {
    }

    public class_3414 method_6011(class_1282 pDamageSource) {
        return class_3417.field_15115;
    }

    public class_3414 method_6002() {
        return class_3417.field_14904;
    }

    /**
     * The three listed types are refused with false before any despawn. For every other source the
     * amount passed in is ignored and 30 is used, after PTMEntity.syncedDespawn gets a message
     * naming the source from method_5525.
     */
    @Override
    public boolean method_5643(class_1282 pSource, float pAmount) {
        if (pSource.method_49708(class_8111.field_42340))
            return false;
        else if (pSource.method_49708(class_8111.field_42355))
            return false;
        else if (pSource.method_49708(class_8111.field_42345))
            return false;
        else {
            PTMEntity.syncedDespawn("Damage source " + pSource.method_5525(), this);
            return super.method_5643(pSource, 30F);
        }
    }

    public static void init() {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    /**
     * Created from this during field initialisation and returned unchanged on every call below.
     */
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }

    /**
     * Sets five base values on top of class_1308.method_26828: 0.3, 8, 0, 0 and 16.
     */
    public static class_5132 attributes() {
        class_5132.class_5133 builder = class_1308.method_26828();
        builder = builder.method_26868(class_5134.field_23719, 0.3D);
        builder = builder.method_26868(class_5134.field_23716, 8);
        builder = builder.method_26868(class_5134.field_23724, (double) 0);
        builder = builder.method_26868(class_5134.field_23721, (double) 0);
        builder = builder.method_26868(class_5134.field_23717, (double) 16);
        return builder.method_26866();
    }

    @Override
    public void method_5670() {
        super.method_5670();
        // Runs only after the parent's tick has finished, passing true and 5 to
        // PTMEntity.fastLoadCheck.
        PTMEntity.fastLoadCheck(this, true, 5);
    }
}
