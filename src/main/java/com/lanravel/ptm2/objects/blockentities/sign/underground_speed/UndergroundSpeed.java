/*
 * Speed sign block whose placement, shape, support test and storage entry all depend on two state
 * properties: TYPE (LEFT, RIGHT or POST) and an eight-step ROTATION. Placement reads the player's
 * facing and picks a side that has a solid neighbour. It picks POST when a Streetpost or
 * class_2354 is adjacent, and returns a fallback block instead of the sign when nothing fits.
 * After placement, method_9567 may move the sign one cell beside its support, switching it to
 * POST, and then opens UndergroundSpeedMenu at the sign's final cell. Neighbour updates re-run the
 * support test and break an unsupported sign, while adding and replacing the block keeps a
 * VDSpeedSign entry in VDStorageHandler in step.
 */
package com.lanravel.ptm2.objects.blockentities.sign.underground_speed;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.UndergroundSpeedStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3908;

public class UndergroundSpeed extends class_2248 implements class_2343 {
    /**
     * Same property object as UndergroundSpeedStates.TYPE, so the renderer, which reads the state
     * through UndergroundSpeedStates.TYPE, sees the value set here.
     */
    public static final class_2754<UndergroundSpeedStates> TYPE = UndergroundSpeedStates.TYPE;

    /**
     * Rotation property shared with PTMBlock; the methods below read it through
     * Rotation8.get(state) and branch on values 0 to 7.
     */
    private static final class_2758 ROTATION = PTMBlock.ROTATION;

    public UndergroundSpeed() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F));
        // The default state sets both properties registered in method_9515; RIGHT with rotation 0
        // is only the starting point before placement picks real values.
        this.method_9590(this.field_10647.method_11664().method_11657(TYPE, UndergroundSpeedStates.RIGHT).method_11657(ROTATION, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 world = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // rot is the player's yaw snapped by Rotation8; only the even values 0, 2, 4 and 6 get a
        // LEFT/RIGHT choice below, so odd values leave shape null unless a post is found.
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        UndergroundSpeedStates shape = null;
        // For each even rotation the first side tested wins RIGHT and the opposite side gives
        // LEFT; e.g. rot 0 with solid blocks at both x-1 and x+1 still yields RIGHT because x-1 is
        // tested first.
        if (rot == 0) {
            if(PTMBlock.isSolid(world, x - 1, y, z)) {
            	shape = UndergroundSpeedStates.RIGHT;
            } else if(PTMBlock.isSolid(world, x + 1, y, z)) {
            	shape = UndergroundSpeedStates.LEFT;
            }
        } else if (rot == 2) {
        	if(PTMBlock.isSolid(world, x,  y, z - 1)) {
            	shape = UndergroundSpeedStates.RIGHT;
            } else if(PTMBlock.isSolid(world, x, y, z + 1)) {
            	shape = UndergroundSpeedStates.LEFT;
            }
        } else if (rot == 4) {
        	if(PTMBlock.isSolid(world, x + 1, y, z)) {
            	shape = UndergroundSpeedStates.RIGHT;
            } else if(PTMBlock.isSolid(world, x - 1, y, z)) {
            	shape = UndergroundSpeedStates.LEFT;
            }
        } else if (rot == 6) {
        	if(PTMBlock.isSolid(world, x, y, z + 1)) {
            	shape = UndergroundSpeedStates.RIGHT;
            } else if(PTMBlock.isSolid(world, x, y, z - 1)) {
            	shape = UndergroundSpeedStates.LEFT;
            }
        }
        // Whatever the rotation, a sign with no solid block on any of the four horizontal sides is
        // rejected by returning the fallback block's default state instead of this block.
        if(!PTMBlock.isSolid(world, x + 1, y, z) && !PTMBlock.isSolid(world, x, y, z + 1) &&
        		!PTMBlock.isSolid(world, x - 1, y, z) && !PTMBlock.isSolid(world, x, y, z - 1)) {
        	return class_2246.field_10124.method_9564();
        }
        // A Streetpost or class_2354 on any side overrides the LEFT/RIGHT choice with POST, and
        // this is the only way an odd rotation gets a shape.
        if (PTMBlock.getBlock(world, x + 1, y, z) instanceof Streetpost || PTMBlock.getBlock(world, x + 1, y, z) instanceof class_2354) {
        	shape = UndergroundSpeedStates.POST;
        } else if (PTMBlock.getBlock(world, x - 1, y, z) instanceof Streetpost || PTMBlock.getBlock(world, x - 1, y, z) instanceof class_2354) {
        	shape = UndergroundSpeedStates.POST;
        } else if (PTMBlock.getBlock(world, x, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(world, x, y, z + 1) instanceof class_2354) {
        	shape = UndergroundSpeedStates.POST;
        } else if (PTMBlock.getBlock(world, x, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(world, x, y, z - 1) instanceof class_2354) {
        	shape = UndergroundSpeedStates.POST;
        }
        // Reached when the rotation is odd, or even with solid blocks only on sides not tested for
        // it, and no post is adjacent; e.g. rot 0 with only z-1 solid.
        if (shape == null)
            return class_2246.field_10124.method_9564();
        // ROTATION stores the snapped player rotation, so the later shape, move and support checks
        // all key off this same value.
        return method_9564().method_11657(TYPE, shape).method_11657(ROTATION, rot);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TYPE, ROTATION);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The state's offset goes into every box so the shape follows any position offset the
        // state applies.
        class_243 offset = state.method_26226(level, pos);
        int rot = Rotation8.get(state);
        // dir stays field_11043 for rot 0 and every odd rotation; rot 2, 4 and 6 swap in another
        // class_2350 constant so PTMBlock.box turns the same box.
        class_2350 dir = class_2350.field_11043;
    	if (state.method_11654(TYPE) == UndergroundSpeedStates.LEFT) {
    		if (rot == 2) {
    			dir = class_2350.field_11034;
        	} else if(rot == 6) {
        		dir = class_2350.field_11039;
        	} else if(rot == 4) {
        		dir = class_2350.field_11035;
        	}
            // LEFT and RIGHT boxes are mirror halves across the width (0 to 7 versus 9 to 16) with
            // equal height and depth.
            return PTMBlock.box( 0, 8.5, 7, 7, 15.5, 9, offset, dir);
        } if (state.method_11654(TYPE) == UndergroundSpeedStates.RIGHT) {
            if (rot == 2) {
    			dir = class_2350.field_11034;
        	} else if(rot == 6) {
        		dir = class_2350.field_11039;
        	} else if(rot == 4) {
        		dir = class_2350.field_11035;
        	}
        	return PTMBlock.box( 9, 8.5, 7, 16, 15.5, 9, offset, dir);
        }
    	// POST and any other TYPE use the longer PTMBlock.box overload, which takes extra numbers
    	// and the raw rot instead of a direction.
    	return PTMBlock.box( 4.5, 5, 20, 11.5, 12, 22, -9, 18.7, -2.7, 25, offset, rot);
    }
    
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 entity, class_1799 itemstack) {

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Target position when the sign has to be moved next to its support
        int X = x;
        int Z = z;

        int rot = Rotation8.get(state);
        
        // Odd rotations look for a solid block on one of two sides and shift the target one cell
        // along the other axis; e.g. rot 1 with a solid block at z+1 moves the sign to x+1, and
        // the POST support check for rot 1 then tests (X-1, Z+1), which is that same block.
        if (rot == 1) {
        	if (PTMBlock.isSolid(world, x, y, z + 1)) {
        		X = x + 1;
        	} else if (PTMBlock.isSolid(world, x - 1, y, z)) {
        		Z = z - 1;
        	}
        } else if (rot == 3) {
        	if (PTMBlock.isSolid(world, x - 1, y, z)) {
        		Z = z + 1;
        	} else if (PTMBlock.isSolid(world, x, y, z - 1)) {
        		X = x + 1;
        	}
        } else if (rot == 5) {
        	if (PTMBlock.isSolid(world, x, y, z - 1)) {
        		X = x - 1;
        	} else if (PTMBlock.isSolid(world, x + 1, y, z)) {
        		Z = z + 1;
        	}
        } else if (rot == 7) {
        	if (PTMBlock.isSolid(world, x + 1, y, z)) {
        		Z = z - 1;
        	} else if (PTMBlock.isSolid(world, x, y, z + 1)) {
        		X = x - 1;
        	}
        } else if (rot == 0) {
        	if (PTMBlock.getBlock(world, x - 1, y, z) instanceof Streetpost) {
        		X = x - 1;
        		Z = z - 1;
        	} else if (PTMBlock.getBlock(world, x + 1, y, z) instanceof Streetpost) {
        		X = x + 1;
        		Z = z - 1;
        	}
        } else if (rot == 2) {
        	if (PTMBlock.getBlock(world, x, y, z - 1) instanceof Streetpost) {
        		X = x + 1;
        		Z = z - 1;
        	} else if (PTMBlock.getBlock(world, x, y, z + 1) instanceof Streetpost) {
        		X = x + 1;
        		Z = z + 1;
        	}
        } else if (rot == 4) {
        	if (PTMBlock.getBlock(world, x - 1, y, z) instanceof Streetpost) {
        		X = x - 1;
        		Z = z + 1;
        	} else if (PTMBlock.getBlock(world, x + 1, y, z) instanceof Streetpost) {
        		X = x + 1;
        		Z = z + 1;
        	}
        } else if (rot == 6) {
        	if (PTMBlock.getBlock(world, x, y, z - 1) instanceof Streetpost) {
        		X = x - 1;
        		Z = z - 1;
        	} else if (PTMBlock.getBlock(world, x, y, z + 1) instanceof Streetpost) {
        		X = x - 1;
        		Z = z + 1;
        	}
        }
        // A changed target clears the original cell and rebuilds the sign as POST at the target
        // with the same rotation; the screen opens there only if this block actually ended up at
        // the target.
        if (X != x || Z != z) {
        	PTMBlock.setToAir(world, x, y, z);
        	PTMBlock.setBlock(state.method_11657(TYPE, UndergroundSpeedStates.POST), world, X, y, Z);
        	if (PTMBlock.getBlock(world, X, y, Z) == ModBlocks.UNDERGROUND_SPEED.get())
            	PTMScreen.open(new UndergroundSpeedMenu(656, ((class_1657) entity).method_31548()), entity, X, y, Z,
                    "#pos=" + X +"," + y + "," + Z);
        }
        // Covers the unmoved case: the screen opens at the original cell only while that cell
        // still holds this block.
        if (PTMBlock.getBlock(world, x, y, z) == ModBlocks.UNDERGROUND_SPEED.get())
        	PTMScreen.open(new UndergroundSpeedMenu(656, ((class_1657) entity).method_31548()), entity, x, y, z,
                "#pos=" + x +"," + y + "," + z);
    }
    
    @Override
	public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean moving) {
    	int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Every neighbour change re-runs the support test, so losing a support breaks the sign at
        // once.
        placementCheck(state, world, x, y, z);
    }
    
    private void placementCheck(class_2680 state, class_1937 world, int x, int y, int z) {
    	int rot = Rotation8.get(state);
    	boolean destroy = false;
    	// A POST sign needs one support cell, chosen by rotation: odd rotations test a diagonal
    	// neighbour, even ones a side, and rotation 0 falls to the else and tests z+1.
    	if(state.method_11654(TYPE) == UndergroundSpeedStates.POST) {
    		if(rot == 1) {
    			if(!PTMBlock.isSolid(world, x - 1, y, z + 1)) destroy = true;
    		} else if (rot == 2) {
    			if(!PTMBlock.isSolid(world, x - 1, y, z)) destroy = true;
    		} else if (rot == 3) {
    			if(!PTMBlock.isSolid(world, x - 1, y, z - 1)) destroy = true;
    		} else if (rot == 4) {
    			if(!PTMBlock.isSolid(world, x, y, z - 1)) destroy = true;
    		} else if (rot == 5) {
    			if(!PTMBlock.isSolid(world, x + 1, y, z - 1)) destroy = true;
    		} else if (rot == 6) {
    			if(!PTMBlock.isSolid(world, x + 1, y, z)) destroy = true;
    		} else if (rot == 7) {
    			if(!PTMBlock.isSolid(world, x + 1, y, z + 1)) destroy = true;
    		} else {
    			if(!PTMBlock.isSolid(world, x, y, z + 1)) destroy = true;
    		}
    	} else {
    		// LEFT and RIGHT signs survive while either side along their axis is solid; odd
    		// rotations have no branch here, so this test never breaks them.
    		if((rot == 0 || rot == 4)) {
    			if(!PTMBlock.isSolid(world, x - 1, y, z) && !PTMBlock.isSolid(world, x + 1, y, z)) destroy = true;
    		} else if((rot == 2 || rot == 6)) {
    			if(!PTMBlock.isSolid(world, x, y, z + 1) && !PTMBlock.isSolid(world, x, y, z - 1)) destroy = true;
    		}
    	}
    	if(destroy) PTMBlock.destroy(world, x, y, z, true);
	}
    
    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Returns the block entity only if it is itself a class_3908; otherwise, including when no
        // block entity exists, returns null.
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each new sign gets its own entity, which starts with empty display text.
        return new UndergroundSpeedBlockEntity(pos, state);
    }
    
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
    	int rot8 = Rotation8.get(state);
        // On every add, a VDSpeedSign built from 0, false and the state's rotation is passed as a
        // string to VDStorageHandler.update for this position.
        VDStorageHandler.update(level, pos, new VDSpeedSign(0, false, rot8).toString());
    }
    
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Comparing blocks rather than states means a change of only rotation or TYPE keeps the
        // storage entry; only a different block removes the SPEED_SIGN entry.
        if (state.method_26204() != newState.method_26204()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.SPEED_SIGN);
            class_2586 blockEntity = level.method_8321(pos);
            // The block entity cleanup (method_8544, then method_8455 with this block) runs only
            // when the entity at pos is this sign's own type.
            if (blockEntity instanceof UndergroundSpeedBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
