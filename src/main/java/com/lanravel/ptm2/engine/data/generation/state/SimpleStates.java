/*
 * Generates block-state definitions and block models for the mod's blocks during data generation.
 * Each public static method takes the ModBlockStates provider and a registered block, and builds
 * model names from the path of the block's id. It then either builds those models with the
 * provider's model builders or relies on models that already exist. Block states are mapped to
 * models through a variant builder (one model per state, with a Y rotation) or, for the glass
 * block, a multipart builder, and most methods also register an item model. The methods share no
 * state and work only through the provider; where a method builds a model, it builds it before
 * fetching it back by the same name with getExistingFile.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.ChargingStationStates;
import com.lanravel.ptm2.core.properties.ClockStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.fake_lamp.FakeLampGlassBlock;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlock;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.ChargingConnector;
import com.lanravel.ptm2.objects.blocks.Clock;
import com.lanravel.ptm2.objects.blocks.Cone;
import com.lanravel.ptm2.objects.blocks.Guardrail;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.objects.blocks.TemporaryRoadEdgeMarking;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2960;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.client.model.generators.MultiPartBlockStateBuilder;

/**
 * Holds only static helpers, one per block shape, each called with the provider and a single
 * block; the private constructor keeps the class from being instantiated.
 */
public class SimpleStates {
    private SimpleStates() {}

    /**
     * Clock: builds one cube model per ClockStates value, named name_variant, and adds one variant
     * entry per (direction, state) pair. The "regular" and "silent" variants put the shared
     * clock_back texture on the north face and their own name_variant texture on top. Every other
     * variant puts clock_bottom on top and uses name_variant, with "_d" replaced by "_", on the
     * north face and as particle.
     */
    public static void clock(ModBlockStates provider, RegistryObject<class_2248> block) {
        // Path of the block id; it prefixes every model and texture name built below.
        String name = block.getId().method_12832();
        // The outer loop runs over the directions in class_2350.class_2353.field_11062 and the
        // inner loop over every ClockStates value, so each model name below is configured once per
        // direction with the same content.
        for ( class_2350 dir : class_2350.class_2353.field_11062 ) {
            for ( ClockStates type : ClockStates.values() ) {
                String variant = type.method_15434();
                // replace acts on the whole string, so any "_d" in name_variant becomes "_",
                // including one inside the block name. For a block named clock and a variant
                // called dfoo, clock_dfoo turns into clock_foo. The particle line repeats the same
                // expression, so the two must change together.
                String modelName = !variant.equals("regular") && !variant.equals("silent") ? (name + "_" + variant).replace("_d", "_") : "clock_back";
                // The two branches swap textures: plain variants put their own texture on top and
                // clock_back in front, and the others do the reverse.
                String top = !variant.equals("regular") && !variant.equals("silent") ? "clock_bottom" : name + "_" + variant;
                String particle = !variant.equals("regular") && !variant.equals("silent") ? (name + "_" + variant).replace("_d", "_") : name + "_" + variant;
                // Asking for the same name again hands back that name's builder, so later passes
                // set the same textures again rather than adding models; the down, south, east and
                // west faces are fixed for every variant.
                provider.models().withExistingParent(name + "_" + variant, provider.mcLoc("block/cube"))
                        .texture("down", provider.modLoc("block/clock_bottom"))
                        .texture("up", provider.modLoc("block/" + top))
                        .texture("north", provider.modLoc("block/" + modelName))
                        .texture("south", provider.modLoc("block/clock_back"))
                        .texture("east", provider.modLoc("block/clock_side_right"))
                        .texture("west", provider.modLoc("block/clock_side_left"))
                        .texture("particle" , provider.modLoc("block/" + particle));
                // Looked up by the name just built; doing this before the builder call would fail
                // the existence check for a model that is only generated.
                ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + "_" + variant));
                // partialState with both FACING and CLOCK_STATE set picks one state combination.
                // The Y rotation is dir.method_10153().method_10144() cast to int, so the one
                // model, with its front texture on the north face, is turned to match each facing.
                provider.getVariantBuilder(block.get()).partialState()
                        .with(BBDirectional.FACING, dir)
                        .with(Clock.CLOCK_STATE, type)
                        .modelForState().modelFile(model).rotationY( (int) dir.method_10153().method_10144()).addModel();
            }
        }
        // The item uses the model built for the "regular" variant.
        provider.itemModel(name, name + "_regular");
    }

    /**
     * Machine: builds a single cutout model named after the block from ten hand-placed elements in
     * 0 to 16 model units. It then adds one variant per field_11062 direction that reuses this
     * model with a Y rotation. Texture "#0" is machine_side for the casing, "#1" is the block's
     * own texture for the front panels, and "#2" is street_lamp_on for the unshaded strip.
     */
    public static void machine(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        // The model does not depend on dir, so each pass rebuilds identical content under the same
        // name; only the variant entry changes with the direction.
        for ( class_2350 dir : class_2350.class_2353.field_11062 ) {
            // The elements, in order, are: a top front band (z 0 to 3, y 11 to 16); a flat "#1"
            // panel at z -0.05, so it is not coplanar with the band's north face at z 0; the main
            // body from z 3 to 16; a zero-height floor strip; two thin side posts at x 0 to 0.5
            // and 15.5 to 16; two planes tilted 22.5 degrees about the class_2351.field_11048 axis
            // through y 11; a tilted "#1" panel at the bottom; and a flat "#1" panel at z 2.5.
            // Rotations with angle 0 leave an element in place, and faces with uvs 0,0,0,0 map no
            // texture area.
            provider.models().withExistingParent( name, provider.mcLoc("block/block") )
                    .renderType( "cutout" )
                    .texture( "0", provider.modLoc("block/machine_side") )
                    .texture( "1", provider.modLoc("block/" + name) )
                    .texture( "2", provider.modLoc("block/street_lamp_on") )
                    .texture( "particle", provider.modLoc("block/machine_side") )
                    .element()
                        .from( 0, 11, 0 )
                        .to( 16, 16, 3 )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 0, -2 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 1F, 0, 15F, 1F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 13F, 0F, 16F, 5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0F, 0F, 16F, 5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 0F, 0F, 3F, 5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0F, 0F, 16F, 3F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0F, 0F, 16F, 1F )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 0.5F, 12, -0.05F )
                        .to( 15.5F, 15, -0.05F )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 0, -2 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 0.5F, 0F, 15.5F, 3)
                            .texture( "#1" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 0,0,3 )
                        .to( 16,16,16 )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 2, 0 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 0, 2.5F, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 0, 0, 13, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0, 0, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 3, 0, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0, 3, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0, 0, 16, 13 )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 0,0,0 )
                        .to( 16,0,3 )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 2, 0 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 0, 2.5F, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 0, 2.5F, 6, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0, 2.5F, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 8.625F, 2.5F, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0, 10, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0, 13, 16, 16 )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 15.5F,0,0 )
                        .to( 16,11,3 )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 0, -2 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 0, 0, 0.5F, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 13, 5, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0, 0, 0, 0 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 0, 5, 3, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0, 0, 0, 0 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 15.5F, 9.375F, 16, 12.375F )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 0, 0, 0 )
                        .to( 0.5F, 11, 3 )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 0, -2 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 15.5F, 0, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 13, 5, 16, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 0, 5, 3, 16 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0, 0, 0, 0 )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0, 11, 0.5F, 14 )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 0.5F,11,0 )
                        .to( 15.5F,11,3.25F )
                        .rotation()
                            .angle( 22.5F )
                            .axis( class_2350.class_2351.field_11048 )
                            .origin( 8, 11, 0 )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 1F, 6.75F, 15, 10 )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .shade( false )
                        .from( 1,10.95F,0.5F )
                        .to( 15,10.95F,2.25F )
                        .rotation()
                            .angle( 22.5F )
                            .axis( class_2350.class_2351.field_11048 )
                            .origin( 8, 11, 0 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 1F, 11.75F, 15, 13.5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 1F, 11.75F, 15, 13.5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 1F, 11.75F, 15, 13.5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 1F, 11.75F, 15, 13.5F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 1F, 11.75F, 15, 13.5F )
                            .texture( "#2" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 1F, 4.25F, 15, 11.5F )
                            .texture( "#2" )
                        .end()
                    .end()
                    .element()
                        .from( 0.5F,0,0 )
                        .to( 15.5F,6.5F,0 )
                        .rotation()
                            .angle( 22.5F )
                            .axis( class_2350.class_2351.field_11048 )
                            .origin( 8, 0, 0 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 0.5F, 9, 15.5F, 16 )
                            .texture( "#1" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                    .end()
                    .element()
                        .from( 0.5F,6,2.5F )
                        .to( 15.5F,10,2.5F )
                        .rotation()
                            .angle( 0 )
                            .axis( class_2350.class_2351.field_11052 )
                            .origin( 0, 0, -2 )
                        .end()
                        .face( class_2350.field_11043 )
                            .uvs( 0.5F, 4, 15.5F, 8 )
                            .texture( "#1" )
                        .end()
                        .face( class_2350.field_11034 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11035 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11039 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11036 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                        .face( class_2350.field_11033 )
                            .uvs( 0F, 0F, 0F, 0F )
                            .texture( "#0" )
                        .end()
                    .end();
            // Runs only after the build above has registered this name.
            ModelFile model = provider.models().getExistingFile( provider.modLoc("block/" + name) );
            // One entry per direction with only FACING fixed; the Y rotation is derived from dir
            // the same way as for the clock.
            provider.getVariantBuilder(block.get()).partialState()
                    .with(BBDirectional.FACING, dir)
                    .modelForState().modelFile(model).rotationY( (int) dir.method_10153().method_10144() ).addModel();
        }
        provider.itemModel(block);
    }

    /**
     * Charging connector: builds no models and relies on an existing name_<state> model for each
     * ChargingStationStates value, where <state> is that value's method_15434 string. The variant
     * table covers every pair of a field_11062 direction and a state, and each entry is rotated by
     * its direction as in clock.
     */
    public static void chargingConnector(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        for ( class_2350 dir : class_2350.class_2353.field_11062 ) {
            for ( ChargingStationStates type : ChargingStationStates.values() ) {
                // Nothing here creates this model, so a model under each per-state name has to be
                // present already.
                ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + "_" + type.method_15434()));
                provider.getVariantBuilder(block.get()).partialState()
                                    .with(BBDirectional.FACING, dir)
                                    .with(ChargingConnector.STATE, type)
                                    .modelForState().modelFile(model).rotationY((int) dir.method_10153().method_10144()).addModel();
            }
        }
        // The item is tied to the name_charged model.
        provider.itemModel(name, name + "_charged");
    }

    /**
     * Lamp: for every block state, builds and selects a cutout model keyed only by LampBlock.ON
     * and LampBlock.SLAB. That gives at most four models (name_off, name_on, name_off_s and
     * name_on_s), and states that differ in any other property share one of them. The model is a
     * single full-width plate two units thick, and its underside shows the on or off light
     * texture.
     */
    public static void lamp(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        // forAllStates calls the lambda once per state, so the same model name can be built
        // several times, each time with identical settings.
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            String on = state.method_11654(LampBlock.ON) ? "_on" : "_off";
            String slab = state.method_11654(LampBlock.SLAB) ? "_s" : "";
            // Without SLAB the plate spans y 14 to 16 at the top of the block. With SLAB it spans
            // 6 + 16 = 22 to 8 + 16 = 24, which raises it by a whole block while keeping the
            // thickness at 2.
            int yStart = state.method_11654(LampBlock.SLAB) ? 6 + 16 : 14;
            int yEnd = state.method_11654(LampBlock.SLAB) ? 8  + 16: 16;

            // Side faces use uv rows 0 to 2 to match the 2-unit thickness. The top face shows the
            // side texture, and only the bottom face shows the light texture, which also serves as
            // the particle. Of the five display transforms, four scale by 0.5 (two of them by 0.3
            // on the third axis), and the fifth only shifts by -6.75 along z.
            provider
                .models()
                .withExistingParent(name + on + slab, provider.mcLoc("block/cube"))
                .renderType( "cutout" )
                .texture( "side", provider.modLoc("block/" + name + "_side") )
                .texture( "particle" , provider.modLoc("block/" + name + on) )
                .texture( "light" , provider.modLoc("block/" + name + on) )
                .element()
                    .from( 0, yStart, 0 )
                    .to( 16, yEnd, 16 )
                    .face( class_2350.field_11043 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11034 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11035 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11039 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11036 )
                        .uvs( 0F, 0, 16F, 16 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11033 )
                        .uvs( 0F, 0, 16F, 16 )
                        .texture( "#light" )
                    .end()
                .end().transforms().transform(class_811.field_4320)
                    .translation(0, -3.25f, 0)
                    .scale(0.5f, 0.5f, 0.5f)
                .end().transform(class_811.field_4323)
                    .translation(0, -3.25f, 0)
                    .scale(0.5f, 0.5f, 0.5f)
                .end().transform(class_811.field_4322)
                    .translation(-2.25f, -0.75f, 1.75f)
                    .scale(0.5f, 0.5f, 0.3f)
                .end().transform(class_811.field_4321)
                    .translation(0.75f, -2f, 0f)
                    .scale(0.5f, 0.5f, 0.3f)
                .end().transform(class_811.field_4319)
                    .translation(0, 0, -6.75f)
                .end()
                .end();
            // Uses the same name as the builder above, so the lookup finds the model just
            // generated for this state.
            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + on + slab));

            // build() gives the array forAllStates expects; no rotation is set, so the lamp looks
            // the same under every other property value.
            return ConfiguredModel
                    .builder()
                    .modelFile(model)
                    .build();
        });
        // The item uses the lit full-block model, name_on.
        provider.itemModel(name, name + "_on");
    }

    /**
     * Fake lamp glass: a pane-shaped multipart definition built in two passes, one per value of
     * FakeLampGlassBlock.ON. Each pass makes side, side-alt, no-side and no-side-alt pane models
     * and a thin post, all textured with the _on or _off side texture and a shared _top texture.
     * Every part added in a pass is gated on ON matching that pass's value, so only the parts for
     * the current light state are drawn.
     */
    public static void fakeLampGlass(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        MultiPartBlockStateBuilder builder = provider.getMultipartBuilder(block.get());
        // Going over both boolean values covers the ON property fully; a part without the ON
        // condition would be drawn in both light states.
        for (boolean on : new boolean[] { false, true }) {
            String suffix = on ? "_on" : "_off";
            // Model names carry the suffix, so the on and off sets never share a name; with on
            // true the post is name_on_post and the side models are name_on_side and
            // name_on_side_alt.
            class_2960 side = provider.modLoc("block/" + name + suffix);
            class_2960 top = provider.modLoc("block/" + name + "_top");
            ModelFile sideModel = provider.models().paneSide(name + suffix + "_side", side, top);
            ModelFile sideAltModel = provider.models().paneSideAlt(name + suffix + "_side_alt", side, top);
            ModelFile noSide = provider.models().paneNoSide(name + suffix + "_noside", side);
            ModelFile noSideAlt = provider.models().paneNoSideAlt(name + suffix + "_noside_alt", side);

            // The post is a 2 by 2 column from 7 to 9 on both horizontal axes and full height,
            // with the side texture on its four sides and the top texture on both ends.
            ModelFile post = 
                provider.models().getBuilder(name + suffix + "_post")
                    .parent(provider.models().getExistingFile(provider.mcLoc("block/block")))
                    .texture("side", side)
                    .texture("top", top)
                    .texture("particle", side)
                    .element().from(7, 0, 7).to(9, 16, 9)
                        .face(class_2350.field_11043)
                            .texture("#side")
                        .end()
                        .face(class_2350.field_11035)
                            .texture("#side")
                        .end()
                        .face(class_2350.field_11034)
                            .texture("#side")
                        .end()
                        .face(class_2350.field_11039)
                            .texture("#side")
                        .end()
                        .face(class_2350.field_11036)
                            .texture("#top")
                        .end()
                        .face(class_2350.field_11033)
                            .texture("#top")
                        .end()
                    .end();

            // Only the ON condition applies, so the post is drawn in every state with this light
            // value, whatever the connections.
            builder.part().modelFile(post).addModel().condition(FakeLampGlassBlock.ON, on);

            // When a connection property is false, a no-side model covers that side: field_10905
            // and field_10907 use noSide, and field_10904 and field_10903 use noSideAlt, with each
            // pair differing by a 90 degree turn.
            builder.part().modelFile(noSide).rotationY(90).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10905, false);
            builder.part().modelFile(noSide).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10907, false);
            builder.part().modelFile(noSideAlt).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10904, false);
            builder.part().modelFile(noSideAlt).rotationY(90).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10903, false);
            // When the property is true, the side or side-alt model is drawn instead, so for each
            // of the four properties exactly one of its two parts appears in any state.
            builder.part().modelFile(sideModel).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10905, true);
            builder.part().modelFile(sideModel).rotationY(90).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10907, true);
            builder.part().modelFile(sideAltModel).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10904, true);
            builder.part().modelFile(sideAltModel).rotationY(90).addModel().condition(FakeLampGlassBlock.ON, on).condition(class_2389.field_10903, true);
        }

        // The item is a flat generated sprite from the off side texture, not one of the block
        // models.
        provider.itemModels().withExistingParent(name, provider.mcLoc("item/generated")).texture("layer0", provider.modLoc("block/" + name + "_off"));

    }
    
    /**
     * Street lamp: uses the same state-to-model scheme and naming as lamp, but the plate is a
     * centred 10 by 10 square from 3 to 13 and the display transforms use other offsets. For
     * example, with SLAB set and ON unset the model is name_off_s, spanning y 22 to 24.
     */
    public static void streetlamp(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            String on = state.method_11654(LampBlock.ON) ? "_on" : "_off";
            String slab = state.method_11654(LampBlock.SLAB) ? "_s" : "";
            // Same y ranges as lamp: 14 to 16 normally, and 22 to 24 with SLAB.
            int yStart = state.method_11654(LampBlock.SLAB) ? 6 + 16 : 14;
            int yEnd = state.method_11654(LampBlock.SLAB) ? 8  + 16: 16;

            // Side faces keep the 0 to 16 uv width over sides only 10 units wide, so the texture
            // row is compressed horizontally; the bottom still carries the light texture.
            provider
                .models()
                .withExistingParent(name + on + slab, provider.mcLoc("block/cube"))
                .renderType( "cutout" )
                .texture( "side", provider.modLoc("block/" + name + "_side") )
                .texture( "particle" , provider.modLoc("block/" + name + on) )
                .texture( "light" , provider.modLoc("block/" + name + on) )
                .element()
                    .from( 3, yStart, 3 )
                    .to( 13, yEnd, 13 )
                    .face( class_2350.field_11043 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11034 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11035 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11039 )
                        .uvs( 0F, 0, 16F, 2 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11036 )
                        .uvs( 0F, 0, 16F, 16 )
                        .texture( "#side" )
                    .end()
                    .face( class_2350.field_11033 )
                        .uvs( 0F, 0, 16F, 16 )
                        .texture( "#light" )
                    .end()
                .end().transforms().transform(class_811.field_4320)
                    .translation(0, -3.25f, 0)
                    .scale(0.5f, 0.5f, 0.5f)
                .end().transform(class_811.field_4323)
                    .translation(0, -3.25f, 0)
                    .scale(0.5f, 0.5f, 0.5f)
                .end().transform(class_811.field_4322)
                    .translation(-1.5f, -1.5f, 1.75f)
                    .scale(0.5f, 0.5f, 0.3f)
                .end().transform(class_811.field_4321)
                    .translation(1.25f, -2.75f, 0f)
                    .scale(0.5f, 0.5f, 0.3f)
                .end().transform(class_811.field_4319)
                    .translation(0, 0, -3.75f)
                .end()
                .end();
            // Fetches the model this state just built, by the same name.
            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + on + slab));

            // No rotation: the square plate is centred, so every facing looks alike.
            return ConfiguredModel
                    .builder()
                    .modelFile(model)
                    .build();
        });
        // As with lamp, the item uses the lit model name_on.
        provider.itemModel(name, name + "_on");
    }

    /**
     * Temporary road edge marking: picks an existing model for each state and turns it by the
     * angle that Rotation8.rotInDegrees gives for that state. The name gets "s" when
     * TemporaryRoadEdgeMarking.SLAB is set and "45" for a diagonal state, with a single "_" before
     * them only if at least one is present. The possible names are name, name_s, name_45 and
     * name_s45.
     */
    public static void temporaryRoadEdgeMarking(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean diag = Rotation8.diagonal(state);
            String slab = state.method_11654(TemporaryRoadEdgeMarking.SLAB) ? "s" : "";
            String d = diag ? "45" : "";
            // end is "_" whenever slab or d is non-empty, so the separator appears once and never
            // trails a bare name.
            String end = (slab.isEmpty() && !diag) ? "" : "_";

            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + end + slab + d));

            // buildLast returns a single ConfiguredModel, which is wrapped here to give
            // forAllStates its array.
            return new ConfiguredModel[] { ConfiguredModel
                    .builder()
                    .modelFile(model)
                    .rotationY(rotDeg)
                    .buildLast() };
        });
        provider.itemModel(block);
    }

    /**
     * Temporary traffic light base: uses the same rotation scheme as the road edge marking,
     * choosing name for non-diagonal states and name45, with no underscore, for diagonal ones.
     */
    public static void temporaryTrafficLightBase(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean diag = Rotation8.diagonal(state);
            String suffix = diag ? "45" : "";

            ModelFile model = provider.models().getExistingFile( provider.modLoc("block/" + name + suffix) );

            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model)
                    .rotationY(rotDeg)
                    .buildLast()};
        });
        // The item model is a child of item/traffic_temporary; UncheckedModelFile lets that parent
        // be referenced without an existence check.
        provider.itemModels().getBuilder(name).parent(new ModelFile.UncheckedModelFile(provider.modLoc("item/traffic_temporary")));
    }

    /**
     * For blocks with only a slab flag: every state maps to name or name_s with no rotation. The
     * flag is read through Cone.SLAB, so any block passed here needs that property among its
     * states.
     */
    public static void noRotationSlabSupported(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            String slab = state.method_11654(Cone.SLAB) ? "_s" : "";

            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + slab));

            return ConfiguredModel.builder().modelFile(model).build();
        });

        provider.itemModel(block);
    }
    
    /**
     * Works like the no-rotation helper but also reads BBDirectional.FACING and turns name or
     * name_s by the integer from dir.method_10153().method_10144(), so the block needs both
     * properties.
     */
    public static void rotationSlabSupported(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            String slab = state.method_11654(Cone.SLAB) ? "_s" : "";
            class_2350 dir = state.method_11654(BBDirectional.FACING);

            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + slab));

            return new ConfiguredModel[] {ConfiguredModel.builder().modelFile(model)
                    .rotationY( (int) dir.method_10153().method_10144()  )
                    .buildLast()};
        });
        provider.itemModel(block);
    }

    /**
     * Guardrail: builds the model name from the Guardrail.SHAPE string and the slab flag, then
     * turns the model by FACING.
     */
    public static void guardrail(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();

        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            String shape = state.method_11654(Guardrail.SHAPE).method_15434();
            String slab = state.method_11654(Guardrail.SLAB) ? "_s" : "";
            class_2350 dir = state.method_11654(BBDirectional.FACING);

            // Sloped shapes take no slab suffix, so "up" with SLAB set still resolves to name_up,
            // and "diagonal_up" to name_diagonal_up.
            if (shape.equals("up") || shape.equals("diagonal_up")) {
                slab = "";
            }

            // The straight shape is the bare model; clearing it also drops the "_" separator
            // below, so straight gives name_s with SLAB and name without.
            if ( shape.equals("straight") ) {
                shape = "";
            }

            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + (!shape.isEmpty() ? "_" : "") + shape + slab));

            return new ConfiguredModel[] {ConfiguredModel.builder().modelFile(model)
                    .rotationY( (int) dir.method_10153().method_10144()  )
                    .buildLast()};
        });
        provider.itemModel(block);
    }

    /**
     * Sign with its own models: picks name plus "_w" when Sign.WALL is set and "45" for a diagonal
     * state, then turns the model by Rotation8.rotInDegrees. A diagonal wall sign, for example,
     * uses name_w45.
     */
    public static void signWithCustomModel(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();

        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            int rotDeg = Rotation8.rotInDegrees(state);
            boolean wall = state.method_11654(Sign.WALL);
            boolean diag = Rotation8.diagonal(state);

            String sWall = wall ? "_w" : "";
            String sDiag = diag ? "45" : "";

            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + sWall + sDiag));

            return new ConfiguredModel[] {ConfiguredModel.builder().modelFile(model)
                    .rotationY(rotDeg)
                    .buildLast()};
        });

        provider.itemModel(block);
    }

    /**
     * Bench: the model name is the block name, then "_" and the variant string if that string is
     * not empty, then "_s" when the slab flag is set, turned by FACING; for variant foo with slab
     * set it is name_foo_s. Both properties are read by their string names through PTMBlock rather
     * than by property objects, and no item model is registered here.
     */
    public static void bench(ModBlockStates provider, RegistryObject<class_2248> block) {
        String name = block.getId().method_12832();
        provider.getVariantBuilder(block.get()).forAllStates((state) -> {
            String shape = PTMBlock.getEProperty("variant", state);
            boolean slab = PTMBlock.getBProperty("slab", state);
            class_2350 dir = state.method_11654(BBDirectional.FACING);

            ModelFile model =  provider.models().getExistingFile(provider.modLoc("block/" + name + (!shape.isEmpty() ?  "_" : "") + shape + (slab ? "_s" : "")));

            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model)
                    .rotationY( (int) dir.method_10153().method_10144()  )
                    .buildLast()};
        });

    }

}
