/*
 * Builds the block models, block-state variants and item model for one flat sign block whose face
 * is assembled from thin stacked horizontal strips. signRound reads each state's wall flag and
 * diagonal flag and builds one of four shapes, named after the block id plus an optional _w and 45
 * suffix. It then maps the state to that shape with a Y rotation obtained from Rotation8. After
 * every state is mapped, the block is compared against a fixed list of ModBlocks entries to choose
 * its item model: either a named overlay layer or, when nothing matches, a plain block item.
 * Nothing is stored between calls, and all output goes into the provider that is passed in.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Static holder for the single entry point signRound. Every model, variant and item model it
 * creates is added to the ModBlockStates provider handed to that call, so the class keeps no
 * fields of its own. Generating another sign block means calling signRound again with that block's
 * RegistryObject.
 */
public class SignRoundStates {
    /**
     * Private and empty so the class is never instantiated; its only method is reached statically.
     */
    private SignRoundStates() {

    }

    /**
     * Registers a variant for every state of the given block and then exactly one item model for
     * it. Each state is queried for Sign.WALL and handed to Rotation8 twice, so the block must
     * carry whatever properties those reads need. The built models refer to a texture under the
     * mod's block folder, derived from the block id, and to the shared sign_back texture. Those
     * images must exist under exactly those names, because the names are only assembled as strings
     * here.
     */
    public static void signRound(ModBlockStates provider, RegistryObject<class_2248> block) {
        // The id path, for example speed_sign, is the root of every model name built below and of
        // the texture name on the next line. Renaming the block's registry id therefore renames
        // its models and changes which texture file they point to.
        String name = block.getId().method_12832();
        // Derives the texture name by deleting _sign from the id path and putting sign_ in front.
        // Traced: speed_sign gives sign_speed, and stop_reason_sign gives sign_stop_reason.
        // String.replace removes every occurrence, so an id containing _sign twice loses both,
        // while an id without it, such as marker, simply becomes sign_marker. All four shapes use
        // this one texture for both main and particle.
        String texture = "sign_" + name.replace("_sign", "");
        // The lambda runs once for each state the block has and must return that state's models.
        // All shape building happens inside it, so a wall or diagonal shape is created only when
        // some state of the block actually has that flag combination.
        provider.getVariantBuilder(block.get()).forAllStates(state -> {
            // The Y rotation in degrees for this state, as reported by Rotation8. It is applied
            // only when the variant is assembled at the end. The four shapes therefore each have
            // one fixed orientation in the model, and every other facing comes from turning the
            // whole model about Y.
            int rotDeg = Rotation8.rotInDegrees(state);
            // The state's Sign.WALL value. It selects the wall-mounted shapes, whose slabs sit at
            // a different depth (z 15.525–16 or 11.525–12) than the free-standing ones (z
            // 21.525–22 or 19.925–20.4).
            boolean wall = state.method_11654(Sign.WALL);
            // Asks Rotation8 whether this state's facing counts as diagonal. That selects the
            // shapes whose slabs carry a −45 degree element rotation inside the model, instead of
            // the 0 degree rotation the straight shapes use.
            boolean diag = Rotation8.diagonal(state);
            // Together with sDiag, forms the model name. The two flags yield four names per block:
            // for speed_sign these are speed_sign, speed_sign45, speed_sign_w and speed_sign_w45.
            // The _w piece always comes before 45. The same name + sWall + sDiag concatenation is
            // repeated in every builder call and in the lookup after the branches, so all of them
            // must keep the same order.
            String sWall = wall ? "_w" : "";
            // The 45 marker appears in the name only when diag is true, so the two straight shapes
            // keep the shorter names and the two diagonal shapes, the ones with the −45 element
            // angle, are the only models with 45 in their names.
            String sDiag = diag ? "45" : "";
            // The two flags select exactly one of four shapes: neither set gives this
            // free-standing straight shape, only diag gives the next, only wall the third, and
            // both the last. Each later else-if relies on the earlier tests having failed, so
            // reordering them changes which shape a state gets. Only this shape ends with guiLight
            // and class_811 display transforms. In those transforms, field_4320 and field_4323
            // share rotation −180, translation (0, 3.5, 9.5) and scale 0.7, while field_4316 only
            // moves z by −20.5, which brings the slabs from z 21.525–22 to 1.025–1.5.
            if (!wall && !diag) {
                // Built on the base game's block/cube parent with 19 slabs, each 0.475 thick
                // between z 21.525 and 22, whose y ranges stack without gaps or overlaps from 0.4
                // up to 15.6. Each slab's class_2350.field_11043 face shows the matching slice of
                // #main, laid out at 0.95 scale: for most slabs x = 0.4 + 0.95u and y = 15.6 −
                // 0.95v. For example, the widest slab's u 0–16 becomes x 0.4–15.6, and its v 6–10
                // becomes y 9.9 down to 6.1. The other five faces take fixed regions of #back: a
                // 1-wide border strip for four of them and the 1–15 centre square for
                // class_2350.field_11035.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .element().from(2.775f, 13.225f, 21.525f).to(13.225f, 13.7f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 2f, 13.5f, 2.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(3.25f, 13.7f, 21.525f).to(12.75f, 14.175f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 1.5f, 13f, 2f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(0.4f, 6.1f, 21.525f).to(15.6f, 9.9f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0f, 6f, 16f, 10f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.35f, 11.325f, 21.525f).to(14.65f, 11.8f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 4f, 15f, 4.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(0.875f, 9.9f, 21.525f).to(15.125f, 11.325f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 4.5f, 15.5f, 6f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.005f, 0.4f, 21.525f).to(9.805f, 0.875f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 15.5f, 10f, 16f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.675f, 0.875f, 21.525f).to(11.325f, 1.35f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 15f, 11.5f, 15.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.2f, 1.35f, 21.525f).to(11.8f, 1.825f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 14.5f, 12f, 15f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(3.25f, 1.825f, 21.525f).to(12.75f, 2.3f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 14f, 13f, 14.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(2.775f, 2.3f, 21.525f).to(13.225f, 2.775f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 13.5f, 13.5f, 14.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(2.3f, 2.775f, 21.525f).to(13.7f, 3.25f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 13f, 14f, 13.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.35f, 4.2f, 21.525f).to(14.65f, 4.675f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 11.5f, 15f, 12f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.825f, 3.25f, 21.525f).to(14.175f, 4.2f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 12f, 14.5f, 13f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(0.875f, 4.675f, 21.525f).to(15.125f, 6.1f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 10.0f, 15.5f, 11.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(2.3f, 12.75f, 21.525f).to(13.7f, 13.225f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 2.5f, 14f, 3f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.825f, 11.8f, 21.525f).to(14.175f, 12.75f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 3.0f, 14.5f, 4.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.2f, 14.175f, 21.525f).to(11.8f, 14.65f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 1f, 12f, 1.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.675f, 14.65f, 21.525f).to(11.325f, 15.125f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 0.5f, 11.5f, 1.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.005f, 15.125f, 21.525f).to(9.805f, 15.6f, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 0f, 10f, 0.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .guiLight(class_793.class_4751.field_21858)
                        .transforms()
                        .transform(class_811.field_4320)
                        .rotation(0.0f, -180f, 0.0f)
                        .translation(0.0f, 3.5f, 9.5f)
                        .scale(0.7f, 0.7f, 0.7f)
                        .end()
                        .transform(class_811.field_4323)
                        .rotation(0.0f, -180f, 0.0f)
                        .translation(0.0f, 3.5f, 9.5f)
                        .scale(0.7f, 0.7f, 0.7f)
                        .end()
                        .transform(class_811.field_4322)
                        .rotation(0.0f, 165f, 0.0f)
                        .translation(-1.0f, 1.5f, 6.0f)
                        .scale(0.7f, 0.7f, 0.7f)
                        .end()
                        .transform(class_811.field_4321)
                        .rotation(-180f, 33f, 180f)
                        .translation(-3.5f, 1.5f, 4.0f)
                        .scale(0.7f, 0.7f, 0.7f)
                        .end()
                        .transform(class_811.field_4318)
                        .translation(0.0f, 0.5f, -5.25f)
                        .scale(0.4f, 0.4f, 0.4f)
                        .end()
                        .transform(class_811.field_4317)
                        .rotation(0.0f, -180f, 0.0f)
                        .end()
                        .transform(class_811.field_4316)
                        .translation(0.0f, 0.0f, -20.5f)
                        .end()
                        .transform(class_811.field_4319)
                        .translation(0.0f, 0.0f, -13.0f)
                        .end()
                        .end();
            // DIAGONAL
            } else if (!wall) {
                // Diagonal free-standing shape. It has the same 19 y ranges, slab widths,
                // thickness and #main slices as the straight one, but every slab has angle −45
                // about class_2350.class_2351.field_11052 with pivot (0.4, 0.4, 0.4). Because that
                // pivot is shared and is not each slab's centre, turning also moves the slabs, and
                // this shape uses different coordinates to match. Every x is 3.2 larger, so the
                // widest slab runs from 3.6 to 18.8 instead of 0.4 to 15.6. The depth is z
                // 19.925–20.4, which is 1.6 less than the straight shape.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .element().from(5.975f, 13.225f, 19.925f).to(16.425f, 13.7f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 2f, 13.5f, 2.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.45f, 13.7f, 19.925f).to(15.95f, 14.175f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 1.5f, 13f, 2f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(3.6f, 6.1f, 19.925f).to(18.8f, 9.9f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0f, 6f, 16f, 10f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.55f, 11.325f, 19.925f).to(17.85f, 11.8f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 4f, 15f, 4.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.075f, 9.9f, 19.925f).to(18.325f, 11.325f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 4.5f, 15.5f, 6f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(9.205f, 0.4f,  19.925f).to(13.005f, 0.875f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 15.5f, 10f, 16f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.875f, 0.875f, 19.925f).to(14.525f, 1.35f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 15f, 11.5f, 15.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.4f, 1.35f,  19.925f).to(15.0f, 1.825f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 14.5f, 12f, 15f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.45f, 1.825f, 19.925f).to(15.95f, 2.3f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 14f, 13f, 14.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.975f, 2.3f, 19.925f).to(16.425f, 2.775f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 13.5f, 13.5f, 14.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.5f, 2.775f, 19.925f).to(16.9f, 3.25f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 13f, 14f, 13.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.55f, 4.2f, 19.925f).to(17.85f, 4.675f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 11.5f, 15f, 12f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.025f, 3.25f,  19.925f).to(17.375f, 4.2f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 12f, 14.5f, 13f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.075f, 4.675f, 19.925f).to(18.325f, 6.1f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 10.0f, 15.5f, 11.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.5f, 12.75f, 19.925f).to(16.9f, 13.225f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 2.5f, 14f, 3f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.025f, 11.8f, 19.925f).to(17.375f, 12.75f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 3.0f, 14.5f, 4.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.4f, 14.175f, 19.925f).to(15.0f, 14.65f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 1f, 12f, 1.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.875f, 14.65f, 19.925f).to(14.525f, 15.125f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 0.5f, 11.5f, 1.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(9.205f, 15.125f, 19.925f).to(13.005f, 15.6f, 20.4f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 0f, 10f, 0.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end();
            } else if (!diag) { // WALL_MOUNT
                // Straight wall shape. Its slabs, UVs and #back regions are the same as the
                // free-standing straight shape, moved 6 back so each slab spans z 15.525–16 and
                // its far side reaches z 16 exactly. Unlike the free-standing model, it sets no
                // guiLight or class_811 transforms, so the item view is never built from this
                // model. It also declares main before particle, which has no effect because both
                // point to the same texture.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("main", provider.modLoc("block/" + texture))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .element().from(2.775f, 13.225f, 15.525f).to(13.225f, 13.7f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 2f, 13.5f, 2.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(3.25f, 13.7f, 15.525f).to(12.75f, 14.175f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 1.5f, 13f, 2f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(0.4f, 6.1f, 15.525f).to(15.6f, 9.9f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0f, 6f, 16f, 10f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.35f, 11.325f, 15.525f).to(14.65f, 11.8f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 4f, 15f, 4.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(0.875f, 9.9f, 15.525f).to(15.125f, 11.325f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 4.5f, 15.5f, 6f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.005f, 0.4f, 15.525f).to(9.805f, 0.875f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 15.5f, 10f, 16f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.675f, 0.875f, 15.525f).to(11.325f, 1.35f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 15f, 11.5f, 15.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.2f, 1.35f, 15.525f).to(11.8f, 1.825f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 14.5f, 12f, 15f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(3.25f, 1.825f, 15.525f).to(12.75f, 2.3f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 14f, 13f, 14.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(2.775f, 2.3f, 15.525f).to(13.225f, 2.775f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 13.5f, 13.5f, 14.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(2.3f, 2.775f, 15.525f).to(13.7f, 3.25f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 13f, 14f, 13.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.35f, 4.2f, 15.525f).to(14.65f, 4.675f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 11.5f, 15f, 12f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.825f, 3.25f,  15.525f).to(14.175f, 4.2f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 12f, 14.5f, 13f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(0.875f, 4.675f, 15.525f).to(15.125f, 6.1f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 10.0f, 15.5f, 11.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(2.3f, 12.75f, 15.525f).to(13.7f, 13.225f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 2.5f, 14f, 3f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(1.825f, 11.8f, 15.525f).to(14.175f, 12.75f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 3.0f, 14.5f, 4.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.2f, 14.175f, 15.525f).to(11.8f, 14.65f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 1f, 12f, 1.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.675f, 14.65f, 15.525f).to(11.325f, 15.125f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 0.5f, 11.5f, 1.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.005f, 15.125f, 15.525f).to(9.805f, 15.6f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 0f, 10f, 0.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end();
            } else { // WALL MOUNT DIAGONAL
                // Reached only when wall and diag are both true. It uses the same −45 angle and
                // (0.4, 0.4, 0.4) pivot as the diagonal free-standing shape, but each x is 3.3
                // larger than in the straight shape (0.4 becomes 3.7, 6.005 becomes 9.305), and
                // the slabs lie at z 11.525–12, which is 4 nearer than the straight wall's
                // 15.525–16. Because the two diagonal shapes use different x and z offsets,
                // changing one does not change the other, and each must be edited on its own.
                provider.models().withExistingParent(name + sWall + sDiag, provider.mcLoc("block/cube"))
                        .texture("particle", provider.modLoc("block/" + texture))
                        .texture("main", provider.modLoc("block/" + texture))
                        .texture("back", provider.modLoc("block/sign_back"))
                        .element().from(6.075f, 13.225f, 11.525f).to(16.525f, 13.7f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 2f, 13.5f, 2.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.55f, 13.7f, 11.525f).to(16.05f, 14.175f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 1.5f, 13f, 2f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(3.7f, 6.1f, 11.525f).to(18.9f, 9.9f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0f, 6f, 16f, 10f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.65f, 11.325f, 11.525f).to(17.95f, 11.8f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 4f, 15f, 4.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.175f, 9.9f, 11.525f).to(18.425f, 11.325f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 4.5f, 15.5f, 6f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(9.305f, 0.4f,  11.525f).to(13.105f, 0.875f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 15.5f, 10f, 16f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.975f, 0.875f, 11.525f).to(14.625f, 1.35f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 15f, 11.5f, 15.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.5f, 1.35f,  11.525f).to(15.1f, 1.825f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 14.5f, 12f, 15f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.55f, 1.825f, 11.525f).to(16.05f, 2.3f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(3f, 14f, 13f, 14.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(6.075f, 2.3f, 11.525f).to(16.525f, 2.775f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2.5f, 13.5f, 13.5f, 14.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.6f, 2.775f, 11.525f).to(17.0f, 3.25f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 13f, 14f, 13.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.65f, 4.2f, 11.525f).to(17.95f, 4.675f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1f, 11.5f, 15f, 12f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.125f, 3.25f,  11.525f).to(17.475f, 4.2f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 12f, 14.5f, 13f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(4.175f, 4.675f, 11.525f).to(18.425f, 6.1f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(0.5f, 10.0f, 15.5f, 11.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.6f, 12.75f, 11.525f).to(17.0f, 13.225f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(2f, 2.5f, 14f, 3f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(5.125f, 11.8f, 11.525f).to(17.475f, 12.75f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(1.5f, 3.0f, 14.5f, 4.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.5f, 14.175f, 11.525f).to(15.1f, 14.65f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4f, 1f, 12f, 1.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(7.975f, 14.65f, 11.525f).to(14.625f, 15.125f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(4.5f, 0.5f, 11.5f, 1.0f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end()
                        .element().from(9.305f, 15.125f, 11.525f).to(13.105f, 15.6f, 12f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(0.4f, 0.4f, 0.4f).end()
                        .face(class_2350.field_11043).uvs(6f, 0f, 10f, 0.5f).texture("#main").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 16f).texture("#back").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 15f, 15f).texture("#back").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 16f).texture("#back").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 16f, 1f).texture("#back").end()
                        .face(class_2350.field_11033).uvs(0f, 15f, 16f, 16f).texture("#back").end().end();
            }
            // Looks up the model that was just built, using the same name + sWall + sDiag string
            // with block/ added in the mod namespace. The builders above receive the bare name,
            // and the block model provider files it under block/. So both spellings have to stay
            // the same, or the lookup refers to a model that was never built.
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/" + name + sWall + sDiag));
            // Wraps the model in a single ConfiguredModel turned by rotDeg about Y, and returns it
            // as a one-element array. Each state therefore has exactly one model, with no weighted
            // alternatives, and wall and diagonal states reuse the four shared models at different
            // rotations.
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rotDeg).buildLast()};
        });
        // The item model is chosen once per call, after every state has its variant. The block is
        // compared with each listed ModBlocks entry in order, and the first match wins. Every
        // match calls multiLayerItemModel with the block and an overlay name, and a block that
        // matches none falls through to the plain block item at the end. The 24 listed blocks
        // share 9 distinct overlay names, so several branches repeat the same name.
        if (block.equals(ModBlocks.ADVISORY_SPEED_SIGN)) {
            // Advisory speed sign uses speed_sign_light_overlay. MINIMUM_SPEED_SIGN further down
            // passes the same name, so those two items get the same overlay layer, while the plain
            // speed signs use speed_sign_overlay instead.
            provider.multiLayerItemModel(block, "speed_sign_light_overlay");
        } else if (block.equals(ModBlocks.HOUSE_NUMBER_SIGN)) {
            // House number sign uses sign_light_number_overlay, the same layer as seven of the
            // coloured line signs below: dark pink, purple, red, dark green, dark blue, brown and
            // black. Eight blocks in total share this name.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.SPEED_SIGN)) {
            // Speed sign uses speed_sign_overlay. Its only other user is SPEED_END_SIGN in the
            // next branch, so renaming this overlay means changing both calls.
            provider.multiLayerItemModel(block, "speed_sign_overlay");
        } else if (block.equals(ModBlocks.SPEED_END_SIGN)) {
            // Speed end sign shares speed_sign_overlay with SPEED_SIGN rather than getting a
            // crossed layer. Compare MINIMUM_SPEED_END_SIGN, which is the only block given
            // speed_sign_light_overlay_crossed.
            provider.multiLayerItemModel(block, "speed_sign_overlay");
        } else if (block.equals(ModBlocks.WIDTH_LIMIT_SIGN)) {
            // Width limit sign uses limit_sign_overlay. HEIGHT_LIMIT_SIGN in the next branch
            // passes the same name, and no other block uses it.
            provider.multiLayerItemModel(block, "limit_sign_overlay");
        } else if (block.equals(ModBlocks.HEIGHT_LIMIT_SIGN)) {
            // Height limit sign is the second and last user of limit_sign_overlay. Only the block
            // argument differs from the width limit call.
            provider.multiLayerItemModel(block, "limit_sign_overlay");
        } else if (block.equals(ModBlocks.MINIMUM_SPEED_SIGN)) {
            // Minimum speed sign uses speed_sign_light_overlay, like the advisory sign at the top
            // of the chain, rather than the speed_sign_overlay used by SPEED_SIGN.
            provider.multiLayerItemModel(block, "speed_sign_light_overlay");
        } else if (block.equals(ModBlocks.MINIMUM_SPEED_END_SIGN)) {
            // Minimum speed end sign is the only branch that passes
            // speed_sign_light_overlay_crossed. Its unended counterpart, MINIMUM_SPEED_SIGN, uses
            // the same name without the _crossed suffix.
            provider.multiLayerItemModel(block, "speed_sign_light_overlay_crossed");
        } else if (block.equals(ModBlocks.STEEP_ASCENT_SIGN)) {
            // Steep ascent sign uses steep_change_sign_overlay, which it shares with
            // STEEP_DESCENT_SIGN in the next branch.
            provider.multiLayerItemModel(block, "steep_change_sign_overlay");
        } else if (block.equals(ModBlocks.STEEP_DESCENT_SIGN)) {
            // Steep descent sign is the second user of steep_change_sign_overlay, so the ascent
            // and descent items get the same overlay name.
            provider.multiLayerItemModel(block, "steep_change_sign_overlay");
        } else if (block.equals(ModBlocks.LIGHT_PINK_LINE_SIGN)) {
            // The 13 line signs start here. Throughout the run, the light-named colours (light
            // pink, orange, yellow, light green, light blue, gray) get sign_dark_number_overlay,
            // and the dark-named colours get sign_light_number_overlay. Light pink is the first of
            // the six that take the dark layer.
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.DARK_PINK_LINE_SIGN)) {
            // Dark pink takes the light number layer, the opposite of light pink just above,
            // following the pattern of dark-named colours getting sign_light_number_overlay.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.PURPLE_LINE_SIGN)) {
            // Purple is grouped with the dark-named colours and takes sign_light_number_overlay.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.RED_LINE_SIGN)) {
            // Red takes sign_light_number_overlay, like purple before it and dark green, dark
            // blue, brown and black after it.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.ORANGE_LINE_SIGN)) {
            // Orange takes sign_dark_number_overlay, the second of the six colours given the dark
            // number layer.
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.YELLOW_LINE_SIGN)) {
            // Yellow takes sign_dark_number_overlay, the same as orange just before.
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.LIGHT_GREEN_LINE_SIGN)) {
            // Light green takes sign_dark_number_overlay, while its dark counterpart in the next
            // branch takes the light one.
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.DARK_GREEN_LINE_SIGN)) {
            // Dark green takes sign_light_number_overlay, the opposite of light green above it.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.LIGHT_BLUE_LINE_SIGN)) {
            // Light blue takes sign_dark_number_overlay, mirroring the light and dark green pair
            // just above.
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.DARK_BLUE_LINE_SIGN)) {
            // Dark blue takes sign_light_number_overlay, the opposite of light blue.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.BROWN_LINE_SIGN)) {
            // Brown takes sign_light_number_overlay.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.GRAY_LINE_SIGN)) {
            // Gray is the last of the six colours given sign_dark_number_overlay.
            provider.multiLayerItemModel(block, "sign_dark_number_overlay");
        } else if (block.equals(ModBlocks.BLACK_LINE_SIGN)) {
            // Black closes the line-sign run with sign_light_number_overlay, bringing that name to
            // eight users including the house number sign.
            provider.multiLayerItemModel(block, "sign_light_number_overlay");
        } else if (block.equals(ModBlocks.STOP_REASON_SIGN)) {
            // Stop reason sign is the only block passed stop_reason_sign_overlay. It is also the
            // last listed entry before the fallback.
            provider.multiLayerItemModel(block, "stop_reason_sign_overlay");
        } else {
            // Every block not matched above gets simpleBlockItemModel, with no overlay name. A new
            // round sign that needs an overlay must be given its own branch before this else, or
            // it will silently receive the plain item model.
            provider.simpleBlockItemModel(block);
        }
    }
}
