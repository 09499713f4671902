/*
 * Renders Pigeon entities with a `PigeonModel` built from `LAYER_LOCATION`, passing 0.3F as the
 * third constructor argument, and always returns the same pigeon texture. The four protected
 * overrides form two pairs with identical bodies: one pair takes class_1309 and the other takes
 * class_1297. Each casts its argument to class_1308 and delegates to super's method_55833 or
 * method_4071.
 */
package com.lanravel.ptm2.objects.entities.pigeon;

import com.lanravel.ptm2.PTM;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class PigeonRenderer extends class_927<Pigeon, PigeonModel> {
   private static final class_2960 TEXTURE = PTM.asResource("textures/entity/other/pigeon.png");

   public PigeonRenderer(class_5617.class_5618 context) {
      super(context, new PigeonModel(context.method_32167(PigeonModel.LAYER_LOCATION)), 0.3F);
   }

   public class_2960 method_3931(Pigeon pEntity) {
      return TEXTURE;
   }

   protected float method_55832(class_1309 pLivingBase) {
      // Throws ClassCastException if the argument is not a class_1308; the same holds for the
      // other three overrides.
      return super.method_55833((class_1308)pLivingBase);
   }

   protected boolean method_4055(class_1309 pLivingEntity) {
      return super.method_4071((class_1308)pLivingEntity);
   }

   protected float method_55831(class_1297 pLivingBase) {
      return super.method_55833((class_1308)pLivingBase);
   }

   protected boolean method_3921(class_1297 pLivingEntity) {
      return super.method_4071((class_1308)pLivingEntity);
   }
}
