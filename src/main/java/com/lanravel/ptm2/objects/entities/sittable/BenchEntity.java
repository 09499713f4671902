/*
 * An invisible seat entity paired with a bench block. It keeps no saved or tracked state, refuses
 * all damage, and removes itself on any tick where the block at its position is not a
 * `WoodenBench`, `MetalBench` or `BusStopBench`. It takes a passenger only while it has none. A
 * `Pedestrian` passenger is lowered and turned to face the way the block's "variant" and direction
 * say; other passengers are only lowered. `getAt` finds the seat for a block position, and the
 * bench blocks use it to create, remove and mount seats.
 */
package com.lanravel.ptm2.objects.entities.sittable;

import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_5575;

public class BenchEntity extends class_1297 {
    public BenchEntity(class_1299<?> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Nothing is defined or stored, because the bench blocks spawn a fresh seat when none is
     * found.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {

    }

    @Override
    protected void method_5749(class_2487 pCompound) {
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
    }

    @Override
	public boolean method_5643(class_1282 pSource, float pAmount){
		// Ignores every damage source and amount.
		return false;
	}

    @Override
    public void method_5670() {
        // Reads the block at this entity's own block position, so the seat must sit inside the
        // bench block to survive.
        class_2248 b = PTMBlock.getBlock(method_37908(), method_24515());
        if (!(b instanceof WoodenBench || b instanceof MetalBench || b instanceof BusStopBench)) {
            method_5772();
        }
    }

    @Override
    protected boolean method_5860(class_1297 pEntity) {return this.method_5685().isEmpty() && super.method_5860(pEntity);}

    @Override
	protected void method_5865(class_1297 p_switch, class_1297.class_4738 p_switch_function) {
    	if (p_switch instanceof Pedestrian) {
    		double rot = 0;
    		boolean slab;
    		class_2680 bs = PTMBlock.getBlockState(method_37908(), method_24515());
    		// Reads the block's "variant" and "slab" properties. These names must match the ones
    		// the bench blocks register, such as `BusStopBench.SHAPE` and `SLAB`.
    		String shape = PTMBlock.getEProperty("variant", bs);
    		slab = PTMBlock.getBProperty("slab", bs);
            class_2350 dir = PTMBlock.getDirection(bs);
            double x = method_23317();
            // Example: a seat at y 64 on a slab puts the pedestrian at 64 - 0.2 - 0.5 = 63.3;
            // without a slab it is 63.8.
            double y = method_23318() - 0.2 - (slab ? 0.5 : 0);
            double z = method_23321();
    		p_switch.method_5814(x, y, z);
    		// Diagonal benches turn the pedestrian by 45 degrees past the straight angle for the
    		// same direction; any other direction leaves `rot` at 0.
    		if (shape.equals("diagonal")) {
    			if (dir == class_2350.field_11043) {
    				rot = 45;
    			}
    			else if (dir == class_2350.field_11034) {
    				rot = 135;
    			}
    			else if (dir == class_2350.field_11035) {
    				rot = 225;
    			}
    			else if (dir == class_2350.field_11039) {
    				rot = 315;
    			}
    		}
    		else if (shape.equals("corner")) {
    			if (dir == class_2350.field_11034) {
    				rot = 135;
    			}
    			else if (dir == class_2350.field_11035) {
    				rot = 225;
    			}
    			else if (dir == class_2350.field_11039) {
    				rot = 315;
    			}
    			else if (dir == class_2350.field_11043) {
    				rot = 45;
    			}
    		}
    		else {
    			if (dir == class_2350.field_11043) {
    				rot = 0;
    			}
    			else if (dir == class_2350.field_11034) {
    				rot = 90;
    			}
    			else if (dir == class_2350.field_11035) {
    				rot = 180;
    			}
    			else if (dir == class_2350.field_11039) {
    				rot = 270;
    			}
    		}
            PTMEntity.setYaw(rot, p_switch);
    	}
    	else {
    		// Non-pedestrian passengers keep their yaw and drop by 0.0625, plus 0.5 on a slab; at
    		// y 64 with no slab they land at 63.9375.
    		class_2680 bs = PTMBlock.getBlockState(method_37908(), method_24515());
    		boolean slab = PTMBlock.getBProperty("slab", bs);

            double x = method_23317();
            double y = method_23318() - 0.0625 - (slab ? 0.5 : 0);
            double z = method_23321();
			p_switch.method_5814(x, y, z);
    	}
	}

    @Override
    public class_243 method_24829(class_1309 pEntity) {
        // Snaps the entity's yaw to one of eight steps with `Rotation8` and asks `Positions.front`
        // for the point 1 away from the block in that direction. The result is then shifted by 0.5
        // on x and z to the block's center.
        class_2338 pos = method_24515();
        return Positions.front(Converter.toVec(pos), Rotation8.get(PTMEntity.getYaw(pEntity)), 1).method_1031(0.5, 0.0, 0.5);
    }

    public double getPassengersRidingOffset() {
        return 0.25;
    }

    public static BenchEntity getAt(class_1937 level, class_2338 pos) {
        // Accepts every seat-type entity in the box built from `pos`; an empty result gives null,
        // and with several seats only the first is returned.
        List<BenchEntity> entities = level.method_18023(
                (class_5575) ModEntities.BENCH_ENTITY.get(),
                new class_238(pos),
                (chair) -> true);

        if (entities.isEmpty())
            return null;
        else
            return entities.get(0);
    }
}
