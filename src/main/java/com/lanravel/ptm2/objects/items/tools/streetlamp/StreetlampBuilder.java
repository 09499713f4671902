/*
 * Places street lamps into the world from a StreetlampTemplate and, on the client, measures
 * spacing to nearby lamps. build turns the yaw into one of eight rotations and calls placeSingle
 * once, twice or four times depending on the template's quadrant. Each call raises a post of
 * material1, adds an arm of material2 and hangs the lamp. getBlock1, getBlock2 and getLamp produce
 * the block states, orienting streetpost and tunnel-light blocks for the rotation. Post and arm
 * blocks from placeSingle go through placeBlock, which skips a Streetpost wherever
 * canPlaceStreetpostBlock refuses it, and getTemplate parses the player's stored template strings.
 */
package com.lanravel.ptm2.objects.items.tools.streetlamp;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.TunnelLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.objects.blocks.TunnelLight;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2771;

public class StreetlampBuilder {
    
    private StreetlampBuilder() {
    
    }
    
    /**
     * Client-only. A target equal to class_2338.field_10980 is treated as no target. Otherwise it
     * scans left and right of a spot two blocks above the target, as Positions.left and
     * Positions.right define them for the player's rotation, for the nearest material1 block on
     * each side.
     */
    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_1657 player, class_2338 fPos, class_2248 material1) {
        if(fPos.equals(class_2338.field_10980))
            return;
        
        class_1937 level = player.method_37908();
        
        int rot8 = Rotation8.get(PTMEntity.getYaw(player));
        
        int left = 0;
        int right = 0;
        
        fPos = fPos.method_10086(2);
        
        // Each side keeps only its first hit. A value of 0 means nothing was found, so real
        // distances run from 1 to 47.
        for(int i = 1; i < 48; i++) {
            if(left == 0) {
                class_2248 b = PTMBlock.getBlock(level, Positions.left(fPos, rot8, i));

                if(b.equals(material1)) {
                    left = i;
                }
            }
            
            if(right == 0) {
                class_2248 b = PTMBlock.getBlock(level, Positions.right(fPos, rot8, i));

                if(b.equals(material1)) {
                    right = i;
                }
            }
        }
        
        // The color is field_1060 when both sides found the material at the same distance,
        // field_1068 when at least one side found it but the distances differ, and field_1080 when
        // neither did. For example, left 5 and right 5 gives field_1060, while left 5 and right 0
        // gives field_1068.
        class_124 color = class_124.field_1080;
        
        if(left == right && left != 0) {
            color = class_124.field_1060;
        } else if(left != 0 || right != 0) {
            color = class_124.field_1068;
        }
        
        player.method_7353(class_2561.method_43470(left + " <-> " + right).method_27692(color), true);
    }
    
    /**
     * A null template places nothing. Quadrant 0 builds one arm along the yaw, 1 adds the opposite
     * arm, and 2 builds four arms 90 degrees apart; any other value places nothing.
     */
    public static void build(class_1937 level, class_2338 pos, double yaw, StreetlampTemplate template) {
        if(template == null)
            return;
        
        int rot8 = Rotation8.get(yaw);
        int quadrant = template.quadrant;
        
        boolean diagonal = Rotation8.diagonal(rot8);
        class_2680 mat2 = getBlock2(template, rot8);

        if(quadrant == 0) {
            placeSingle(pos, rot8, level, template);
        } else if(quadrant == 1) {
            placeSingle(pos, rot8, level, template);
            placeSingle(pos, Rotation8.get(yaw + 180), level, template);

            // With two arms sharing one post, the block at pos plus height is cleared unless mat2
            // is a Streetpost on a diagonal rotation.
            if(mat2.method_26204() != ModBlocks.STREETPOST.get() || !diagonal)
                PTMBlock.setToAir(level, pos.method_10263(), pos.method_10264() + template.height, pos.method_10260());
        } else if(quadrant == 2) {
            placeSingle(pos, rot8, level, template);
            placeSingle(pos, Rotation8.get(yaw - 90), level, template);
            placeSingle(pos, Rotation8.get(yaw + 90), level, template);
            placeSingle(pos, Rotation8.get(yaw + 180), level, template);
            
            // For four diagonal Streetpost arms, the block at pos plus height becomes a
            // field_10136 slab whose type is field_12681.
            if(mat2.method_26204() == ModBlocks.STREETPOST.get() && diagonal)
                PTMBlock.setBlock(
                    class_2246.field_10136.method_9564()
                        .method_11657(class_2482.field_11501, class_2771.field_12681),
                    level,
                        pos.method_10263(),
                        pos.method_10264() + template.height,
                        pos.method_10260()
                );
        }
    }
    
    /**
     * Builds one lamp. It places mat1 from 1 to height blocks above pos, then mat2 at offsets down
     * to -width through Positions.universal for rot8, then the lamp or lamps one block under the
     * arm.
     */
    private static void placeSingle(class_2338 pos, int rot8, class_1937 level, StreetlampTemplate template) {
        int height = template.height;
        int width = template.width;
        int curve = template.curve;
        int lampDistance = template.lampDistance;
        
        boolean diagonal = Rotation8.diagonal(rot8);
        
        class_2680 mat1 = getBlock1(template);
        class_2680 mat2 = getBlock2(template, rot8);
        class_2680 lamp = getLamp(template, rot8);
        
        for(int h = 1; h <= height; h++) {
            class_2338 build = Positions.above(pos, h);
            
            placeBlock(mat1, level, build);
        }
        
        // Straight arm (curve 0 or 1): mat2 replaces the post's top block and then fills each step
        // outward at the same height. On diagonal rotations each step also gets the block
        // Positions.diagonalFill returns, unless mat2 is a Streetpost.
        if(curve <= 1) {
            class_2338 build = Positions.above(pos, height);
            
            placeBlock(mat2, level, build);
            
            for(int w = 1; w <= width; w++) {
                build = Positions.universal(pos, 0, height, -w, rot8);
                
                placeBlock(mat2, level, build);
                
                if(diagonal && !(mat2.method_26204() instanceof Streetpost)) {
                    class_2338 fill = Positions.diagonalFill(build, rot8, false);
                    
                    placeBlock(mat2, level, fill);
                }
            }
        } else {
            class_2680 mat2t = mat2.method_11657(class_2482.field_11501, class_2771.field_12679);
            class_2680 mat2b = mat2.method_11657(class_2482.field_11501, class_2771.field_12681);
            
            if(width == 2) {
                placeBlock(mat2b, level, Positions.universal(pos, 0, height - 1, 0, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -1, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -2, rot8));
            } else if(width == 3) {
                placeBlock(mat2b, level, Positions.universal(pos, 0, height - 1, 0, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -1, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -2, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -3, rot8));
            } else if(width == 4) {
                placeBlock(mat2b, level, Positions.universal(pos, 0, height - 1, 0, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -1, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -2, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -3, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -4, rot8));
            } else if(width == 5) {
                placeBlock(mat2b, level, Positions.universal(pos, 0, height - 1, 0, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -1, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -2, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -3, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -4, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height, -5, rot8));
            } else if(width >= 6) {
                placeBlock(mat2b, level, Positions.universal(pos, 0, height - 1, 0, rot8));
                placeBlock(mat2b, level, Positions.universal(pos, 0, height - 1, -1, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -2, rot8));
                placeBlock(mat2t, level, Positions.universal(pos, 0, height - 1, -3, rot8));
                
                for(int w = -4; w >= -width; w--) {
                    placeBlock(mat2b, level, Positions.universal(pos, 0, height, w, rot8));
                }
            }
            
            // The first curve slab already replaced the post block at height-1, so the post block
            // at height is cleared.
            PTMBlock.setToAir(level, pos.method_10263(), pos.method_10264() + height, pos.method_10260());
        }
        
        // A curve-0 diagonal lamp gets mat1 back on top of the post. Clearing first matters when
        // mat1 is a Streetpost, because placeBlock refuses to put a Streetpost over an existing
        // one.
        if(curve == 0 && diagonal) {
            class_2338 build = Positions.above(pos, height);
            
            PTMBlock.setToAir(level, build);
            
            placeBlock(mat1, level, build);
        }
        
        // Curved arms push the lamp out to at least width-1, so width 5 with lampDistance 2 gives
        // 4.
        if(curve == 2)
            lampDistance = Math.max(lampDistance, width - 1);

        placeLamp(pos, height, lampDistance, rot8, level, lamp);
        // A second lamp one step closer to the post is hung on arms of width 5 or more when the
        // first lamp is more than one step out.
        if(width >= 5 && lampDistance > 1)
            placeLamp(pos, height, lampDistance - 1, rot8, level, lamp);
    }
    
    /**
     * Hangs a lamp one block under the arm at step -forward. A lamp equal to field_10499 places
     * nothing, and a position whose block is not a class_2189 is left as it is, so post and arm
     * blocks are never replaced.
     */
    private static void placeLamp(class_2338 pos, int height, int forward, int rot8, class_1937 level, class_2680 lamp) {
        if(lamp.method_26204() == class_2246.field_10499)
            return;
        
        class_2338 build = Positions.universal(pos, 0, height - 1, -forward, rot8);
        
        if(!(PTMBlock.getBlock(level, build) instanceof class_2189))
            return;
        
        PTMBlock.setBlock(lamp, level, build.method_10263(), build.method_10264(), build.method_10260());
        
        // A field_10524 lamp also gets a field_10429 block with field_10899 set to true at arm
        // height directly above it, written straight over whatever is there.
        if(lamp.method_26204() == class_2246.field_10524) {
            build = Positions.universal(pos, 0, height, -forward, rot8);
            
            PTMBlock.setBlock(
                class_2246.field_10429.method_9564()
                            .method_11657(class_2309.field_10899, true),
                    level,
                    build.method_10263(),
                    build.method_10264(),
                    build.method_10260()
            );
        }
    }
    
    /**
     * An index outside the player's stored list, negative ones included, falls back to
     * StreetlampTemplate.DEFAULT. Otherwise the stored string is parsed into a new template on
     * every call.
     */
    public static StreetlampTemplate getTemplate(class_1657 player, int currentTemplete) {
        if(currentTemplete < 0 || currentTemplete >= PTM.PLAYER_DATA.get(player).STREETLAMP_TEMPLATES.size())
            return StreetlampTemplate.DEFAULT;
        
        String template = PTM.PLAYER_DATA.get(player).STREETLAMP_TEMPLATES.get(currentTemplete);
        
        return new StreetlampTemplate(template);
    }
    
    private static class_2680 getBlock1(StreetlampTemplate template) {
        class_2248 material = template.material1;
        
        return material.method_9564();
    }
    
    /**
     * A Streetpost on a diagonal rotation gets STATE 8 and faces field_11043 for rotations 3 and 7
     * and field_11039 for the others. Other materials, and Streetposts on straight rotations, use
     * their default state.
     */
    private static class_2680 getBlock2(StreetlampTemplate template, int rot8) {
        class_2248 material = template.material2;
        
        if(material == ModBlocks.STREETPOST.get() && Rotation8.diagonal(rot8)) {
            class_2350 dir = ((rot8 == 3) || (rot8 == 7)) ? class_2350.field_11043 : class_2350.field_11039;
            
            return ModBlocks.STREETPOST.get().method_9564()
                        .method_11657(Streetpost.STATE, 8)
                        .method_11657(BBDirectional.FACING, dir);
        }
        
        return material.method_9564();
    }
    
    /**
     * Tunnel lights get the CEILING shape and face field_11043 for rotations 0 and 4 and
     * field_11039 otherwise; any other lamp uses its default state.
     */
    private static class_2680 getLamp(StreetlampTemplate template, int rot8) {
        class_2248 material = template.lamp;

        if(material == ModBlocks.OLD_TUNNEL_LIGHT.get() || material == ModBlocks.TUNNEL_LIGHT.get()) {
            class_2350 dir = ((rot8 == 0) || (rot8 == 4)) ? class_2350.field_11043 : class_2350.field_11039;
            
            return material.method_9564()
                        .method_11657(TunnelLight.SHAPE, TunnelLightStates.CEILING)
                        .method_11657(BBDirectional.FACING, dir);
        }

        return material.method_9564();
    }
    
    /**
     * Shared placement step for post and arm blocks: a state that canPlaceStreetpostBlock rejects
     * is skipped without any notice.
     */
    private static void placeBlock(class_2680 state, class_1937 level, class_2338 pos) {
        if(!canPlaceStreetpostBlock(state, level, pos))
            return;

        PTMBlock.setBlock(state, level, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /**
     * Only Streetpost states are restricted. A Streetpost never replaces a road marking or another
     * Streetpost and never goes on top of a Streetpost whose STATE is 13; any other block, or a
     * Streetpost below with another STATE, allows placement.
     */
    private static boolean canPlaceStreetpostBlock(class_2680 state, class_1937 level, class_2338 pos) {
        if(!(state.method_26204() instanceof Streetpost))
            return true;

        class_2680 existingState = level.method_8320(pos);
        if(existingState.method_26204() instanceof RoadMarking)
            return false;
        
        if(existingState.method_26204() instanceof Streetpost)
            return false;

        class_2680 belowState = level.method_8320(pos.method_10074());
        return !(belowState.method_26204() instanceof Streetpost)
                     || ((Integer) belowState.method_11654(Streetpost.STATE)).intValue() != 13;
    }
}
