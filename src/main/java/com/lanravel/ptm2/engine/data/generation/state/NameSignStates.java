/*
 * Generates block-state variants and the block models they point to for sign-like registered
 * objects, through the provider passed in. Each public method derives a model base name and a
 * texture name from the registered id. For every state it picks one of four hand-built geometries
 * from the wall flag and the diagonal test, builds that model under a suffixed name, looks it up
 * again by the same name and returns it turned by the state's angle. nameSign also splits on
 * NameSign.ROWS into a short and a tall height, while nameSignDoubleHeight always uses the tall
 * heights. Both then request the item model.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.sign.name_sign.NameSign;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Holds only static generator methods and no fields, so each call works purely from its two
 * arguments and the calls it makes on them.
 */
public class NameSignStates {
    /**
     * The private constructor stops instantiation, since every entry point is static.
     */
    private NameSignStates() { }

    /**
     * Every state of ro.get() must carry Sign.WALL and NameSign.ROWS, because both are read for
     * each state, plus whatever Rotation8 reads. The result is up to eight model names: four
     * geometries (floor or wall, straight or diagonal) times two row layouts. For an id path of
     * "stone_sign" the names run from "stone_sign" to "stone_sign_2row_w45". All of them share the
     * same two textures.
     */
    public static void nameSign(ModBlockStates prov, RegistryObject<class_2248> ro) {
        // The path part of the registry id becomes the base of every model name built below and
        // the source of the texture name on the next line. The name is fixed once per call and
        // captured by the lambda, so it is the same for every state.
        String name = ro.getId().method_12832();
        // Every "_sign" in the path is removed and "sign_" is put in front. For example,
        // "stone_sign" gives "sign_stone", and "a_sign_sign" loses both occurrences and gives
        // "sign_a". A path without "_sign" is only prefixed, so "plaque" gives "sign_plaque". The
        // result is used as "block/" + tex in the mod namespace as texture "1", which carries the
        // sign's front artwork.
        String tex = "sign_" + name.replace("_sign", "");

        // forAllStates runs the lambda once for each state and expects back the configured models
        // for that state. The chosen geometry depends only on wall, diag and rows, so states that
        // differ in other properties resolve to the same model name. Only rot differs between
        // them.
        prov.getVariantBuilder(ro.get()).forAllStates(state -> {
            // The angle from Rotation8 is used only as the Y rotation of the configured model at
            // the end of the lambda. Apart from the fixed 45 or -45 degree tilt of the diagonal
            // geometries, the models themselves carry no yaw.
            int rot = Rotation8.rotInDegrees(state);
            // A true WALL value selects the wall-mounted geometries. In the straight case the
            // board then sits at z 15..16 instead of 21..22.
            boolean wall = state.method_11654(Sign.WALL);
            // A diagonal state selects geometries whose elements carry a built-in 45 degree turn
            // (floor) or -45 degree turn (wall). The blockstate's rot is applied on top of that
            // turn.
            boolean diag = Rotation8.diagonal(state);
            // The "_w" suffix keeps wall models apart from floor models of the same row layout.
            String sWall = wall ? "_w" : "";
            // The "45" suffix marks the diagonal geometries. The full name is concatenated as
            // rows, wall, diagonal, and that order must be identical in all four branches and in
            // the lookup after them.
            String sDiag = diag ? "45" : "";
            // The row count is read for every state, which is why ROWS must be a property of the
            // object's states. Only the value 2 is singled out below.
            int rows = state.method_11654(NameSign.ROWS);

            // Tall models get their own "_2row" name so they do not overwrite the short ones.
            // Every ROWS value other than 2 shares the unsuffixed name and the short layout.
            String sRows = (rows == 2 ? "_2row" : "");

            // These four heights bound the stacked parts from bottom to top. The lower trim runs
            // from e1 to e2, the board from e2 to e3, the upper trim from e3 to e4, and the end
            // posts span e1 to e4. With rows 2 the values are 3, 3.5, 11.5 and 12: an 8-tall
            // board, 0.5-tall trims and 9-tall posts. Otherwise they are 5, 5.5, 9.5 and 10: a
            // 4-tall board and 5-tall posts. Both layouts are centred on y 7.5. Keep e1 < e2 < e3
            // < e4, or an element's from/to bounds invert.
            float e1 = (rows == 2 ? 3.0f : 5.0f);
            // Top of the lower trim and bottom of the board, so the two pieces meet without a gap.
            float e2 = (rows == 2 ? 3.5f : 5.5f);
            // Top of the board and bottom of the upper trim. The board is e3 - e2 tall, which is 8
            // for rows 2 and 4 otherwise.
            float e3 = (rows == 2 ? 11.5f : 9.5f);
            // Top of the upper trim and of both end posts. The tall layout rises 2 higher than the
            // short one and also starts 2 lower.
            float e4 = (rows == 2 ? 12.0f : 10.0f);

            // The pivot height is used only as the y of the rotation origin in the two diagonal
            // geometries. The straight geometries use angle 0 with a fixed origin y of 7.5, so
            // this value affects only where the 45 degree turn is centred.
            float pivotY = (rows == 2 ? 7.5f : 7.0f);

            // Floor, straight geometry. The board spans x -3.75..19.75 (23.5 wide, centred on x 8)
            // at z 21..22. The two trims span the same width, and 0.5-wide posts sit at x
            // -4.25..-3.75 and 19.75..20.25. Only this branch sets guiLight and the eight display
            // transforms keyed by class_811 fields. The other three models set neither, so they
            // get what the block/cube parent provides. The texture "1" uvs are listed right to
            // left (16 to 0), which mirrors the artwork horizontally on the face keyed by
            // field_11043.
            if (!wall && !diag) {
                prov.models().withExistingParent(name + sRows + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .guiLight(class_793.class_4751.field_21858)
                    .element()
                        .from(-3.75f, e2, 21f).to(19.75f, e3, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                        .face(class_2350.field_11043).uvs(16f, 0f, 0f, 8f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-3.75f, e3, 21f).to(19.75f, e4, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                        .face(class_2350.field_11043).uvs(15f, 8f, 5f, 9f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(5.5f, 15f, 0f, 16f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-3.75f, e1, 21f).to(19.75f, e2, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                        .face(class_2350.field_11043).uvs(15f, 15f, 5f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(5f, 15f, 0f, 16f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-4.25f, e1, 21f).to(-3.75f, e4, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(6f, 7.5f, 21.5f).end()
                        .face(class_2350.field_11043).uvs(5f, 8f, 4f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(16f, 8f, 15f, 16f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                        .end()
                    .element()
                        .from(19.75f, e1, 21f).to(20.25f, e4, 22f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                        .face(class_2350.field_11043).uvs(16f, 8f, 15f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                        .end()
                    .transforms()
                        .transform(class_811.field_4320)
                            .rotation(0f, -180f, 0f)
                            .translation(6.5f, 2f, 13.25f)
                            .end()
                        .transform(class_811.field_4323)
                            .rotation(0f, -180f, 0f)
                            .translation(4f, 1.5f, 13.25f)
                            .end()
                        .transform(class_811.field_4322)
                            .rotation(0f, 165f, 0f)
                            .translation(0.25f, 0.25f, 5)
                            .scale(0.4f, 0.5f, 0.5f)
                            .end()
                        .transform(class_811.field_4321)
                            .rotation(-180f, 33f, 180f)
                            .translation(0, 0, 3.25f)
                            .scale(0.4f, 0.5f, 0.5f)
                            .end()
                        .transform(class_811.field_4318)
                            .translation(0, 0.5f, -5.25f)
                            .scale(0.4f, 0.4f, 0.4f)
                            .end()
                        .transform(class_811.field_4317)
                            .rotation(0f, -180f, 0f)
                            .translation(-0.17f, 0.50f, 0f)
                            .scale(0.65f, 0.65f, 1f)
                            .end()
                        .transform(class_811.field_4316)
                            .translation(0, 6.5f, -20)
                            .end()
                        .transform(class_811.field_4319)
                            .translation(0.2f, 0, -10)
                            .scale(0.8f, 0.8f, 0.8f)
                            .end()
                        .end();
            } else if (!wall && diag) {
                // Floor, diagonal geometry. The 23.5-long run is laid along z (4.7..28.2) and is
                // only 1 thick in x (-8.8..-7.8). End caps cover z 4.2..4.7 and 28.2..28.7. Each
                // element is then turned 45 degrees about (-0.8, pivotY, 16.2). Here texture "1"
                // goes on the face keyed by field_11034, not field_11043, with left-to-right uvs
                // turned UPSIDE_DOWN. The last two faces of each element use 90 degree face
                // rotations in opposite directions. Elements are listed board, lower trim, upper
                // trim, then the two caps.
                prov.models().withExistingParent(name + sRows + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .element()
                        .from(-8.8f, e2, 4.7f).to(-7.8f, e3, 28.2f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, pivotY, 16.2f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 16f, 8f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, e1, 4.7f).to(-7.8f, e2, 28.2f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, pivotY, 16.2f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(5f, 8f, 15f, 9f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, e3, 4.7f).to(-7.8f, e4, 28.2f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, pivotY, 16.2f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(5f, 15f, 15f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, e1, 28.2f).to(-7.8f, e4, 28.7f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, pivotY, 16.2f).end()
                        .face(class_2350.field_11043).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(15f, 8f, 16f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, e1, 4.2f).to(-7.8f, e4, 4.7f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, pivotY, 16.2f).end()
                        .face(class_2350.field_11043).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(0f, 11.5f, 1f, 12.5f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end();
            } else if (wall && !diag) {
                // Wall, straight geometry. It matches the floor straight board in x and height but
                // sits at z 15..16, with the rotation origin z moved to 15.5 to match. Every
                // element uses angle 0, so the origin does not move anything. Elements are listed
                // board, upper trim, lower trim, the post at x 19.75..20.25, then the post at x
                // -4.25..-3.75. That post takes the small 1 by 1 patch at u 0..1, v 11.5..12.5 of
                // texture "1".
                prov.models().withExistingParent(name + sRows + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .element()
                        .from(-3.75f, e2, 15f).to(19.75f, e3, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(16f, 0f, 0f, 8f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-3.75f, e3, 15f).to(19.75f, e4, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(15f, 8f, 5f, 9f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-3.75f, e1, 15f).to(19.75f, e2, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(15f, 15f, 5f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(19.75f, e1, 15f).to(20.25f, e4, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(16f, 8f, 15f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-4.25f, e1, 15f).to(-3.75f, e4, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(1f, 11.5f, 0f, 12.5f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end();
            } else {
                // Only the wall and diagonal case reaches here. The board runs along x from -6.6
                // to 16.9 (23.5 long) at z 17.6..18.6, with 0.5-wide posts at x 16.9..17.4 and
                // -7.1..-6.6. Everything is turned -45 degrees about (4.9, pivotY, 10.6), the
                // opposite sense to the floor diagonal. Every face in this branch uses
                // UPSIDE_DOWN, and texture "1" goes back on the face keyed by field_11043 with
                // left-to-right uvs.
                prov.models().withExistingParent(name + sRows + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .element()
                        .from(-6.6f, e2, 17.6f).to(16.9f, e3, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, pivotY, 10.6f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 16f, 8f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(-6.6f, e1, 17.6f).to(16.9f, e2, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, pivotY, 10.6f).end()
                        .face(class_2350.field_11043).uvs(5f, 8f, 15f, 9f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(-6.6f, e3, 17.6f).to(16.9f, e4, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, pivotY, 10.6f).end()
                        .face(class_2350.field_11043).uvs(5f, 15f, 15f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(16.9f, e1, 17.6f).to(17.4f, e4, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, pivotY, 10.6f).end()
                        .face(class_2350.field_11043).uvs(15f, 8f, 16f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(-7.1f, e1, 17.6f).to(-6.6f, e4, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, pivotY, 10.6f).end()
                        .face(class_2350.field_11043).uvs(0f, 11.5f, 1f, 12.5f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end();
            }

            // Looks up the model just built, by "block/" plus the same suffixed name in the mod
            // namespace. The name is written out five times in this lambda, once per branch and
            // once here, so any change to the naming scheme has to be made in all five places.
            // Otherwise a state points at a model that was never generated under that name.
            ModelFile model = prov.models().getExistingFile(prov.modLoc("block/" + name + sRows + sWall + sDiag));
            // Each state maps to exactly one configured model, turned about Y by rot degrees.
            // buildLast finishes the builder into that single entry. No X rotation or uvlock is
            // set, so the geometry tilt comes only from the element rotations above.
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rot).buildLast()};
        });

        // Runs once per call, after the variant lambda has been handed to the builder, not once
        // per state.
        prov.simpleItemModel(ro);
    }

    /**
     * Produces the same geometry as nameSign with rows 2, but with the heights written as literals
     * (3, 3.5, 11.5, 12) and a pivot y of 7.5. It never reads NameSign.ROWS, so the states only
     * need Sign.WALL plus what Rotation8 reads. It yields four model names without the "_2row"
     * part. For "stone_sign" these are "stone_sign", "stone_sign45", "stone_sign_w" and
     * "stone_sign_w45".
     */
    public static void nameSignDoubleHeight(ModBlockStates prov, RegistryObject<class_2248> ro) {
        // The same id-path derivation as nameSign. The name is the base of all four model names
        // built here.
        String name = ro.getId().method_12832();
        // The texture name is formed as in nameSign. For example, "oak_sign" gives "sign_oak", and
        // a path without "_sign" just gets the "sign_" prefix.
        String tex = "sign_" + name.replace("_sign", "");

        // Called once per state. Because only wall and diag choose the geometry, any other
        // properties change nothing but rot.
        prov.getVariantBuilder(ro.get()).forAllStates(state -> {
            // Used only as the Y rotation of the configured model returned at the end of the
            // lambda.
            int rot = Rotation8.rotInDegrees(state);
            // Chooses between the floor geometries (z 21..22 in the straight case) and the wall
            // geometries (z 15..16 in the straight case).
            boolean wall = state.method_11654(Sign.WALL);
            // Selects the geometries with built-in 45 and -45 degree element turns.
            boolean diag = Rotation8.diagonal(state);
            // The wall suffix comes right after the base name, because there is no rows part here.
            String sWall = wall ? "_w" : "";
            // The diagonal suffix comes last. For example, wall plus diagonal gives name + "_w45",
            // which must match the lookup after the branches.
            String sDiag = diag ? "45" : "";

            // Floor, straight. Board y 3.5..11.5 (8 tall), trims 3..3.5 and 11.5..12, posts 3..12,
            // all at z 21..22 and centred on x 8. Only this model gets guiLight and the eight
            // display transforms, with the same values as the tall floor model in nameSign.
            if (!wall && !diag) {
                prov.models().withExistingParent(name + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .guiLight(class_793.class_4751.field_21858)
                    .element()
                    .from(-3.75f, 3.5f, 21f).to(19.75f, 11.5f, 22f)
                    .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                    .face(class_2350.field_11043).uvs(16f, 0f, 0f, 8f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                    .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .end()
                .element()
                    .from(-3.75f, 11.5f, 21f).to(19.75f, 12f, 22f)
                    .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                    .face(class_2350.field_11043).uvs(15f, 8f, 5f, 9f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                    .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11036).uvs(5.5f, 15f, 0f, 16f).texture("#particle").end()
                    .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .end()
                .element()
                    .from(-3.75f, 3f, 21f).to(19.75f, 3.5f, 22f)
                    .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                    .face(class_2350.field_11043).uvs(15f, 15f, 5f, 16f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                    .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11033).uvs(5f, 15f, 0f, 16f).texture("#particle").end()
                    .end()
                .element()
                    .from(-4.25f, 3f, 21f).to(-3.75f, 12f, 22f)
                    .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(6f, 7.5f, 21.5f).end()
                    .face(class_2350.field_11043).uvs(5f, 8f, 4f, 16f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                    .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                    .face(class_2350.field_11039).uvs(16f, 8f, 15f, 16f).texture("#particle").end()
                    .face(class_2350.field_11036).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                    .face(class_2350.field_11033).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                    .end()
                .element()
                    .from(19.75f, 3f, 21f).to(20.25f, 12f, 22f)
                    .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 21.5f).end()
                    .face(class_2350.field_11043).uvs(16f, 8f, 15f, 16f).texture("#1").end()
                    .face(class_2350.field_11034).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                    .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                    .face(class_2350.field_11039).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                    .face(class_2350.field_11036).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                    .face(class_2350.field_11033).uvs(1f, 8f, 0f, 16f).texture("#particle").end()
                    .end()
                .transforms()
                    .transform(class_811.field_4320)
                        .rotation(0f, -180f, 0f)
                        .translation(6.5f, 2f, 13.25f)
                        .end()
                    .transform(class_811.field_4323)
                        .rotation(0f, -180f, 0f)
                        .translation(4f, 1.5f, 13.25f)
                        .end()
                    .transform(class_811.field_4322)
                        .rotation(0f, 165f, 0f)
                        .translation(0.25f, 0.25f, 5)
                        .scale(0.4f, 0.5f, 0.5f)
                        .end()
                    .transform(class_811.field_4321)
                        .rotation(-180f, 33f, 180f)
                        .translation(0, 0, 3.25f)
                        .scale(0.4f, 0.5f, 0.5f)
                        .end()
                    .transform(class_811.field_4318)
                        .translation(0, 0.5f, -5.25f)
                        .scale(0.4f, 0.4f, 0.4f)
                        .end()
                    .transform(class_811.field_4317)
                        .rotation(0f, -180f, 0f)
                        .translation(-0.17f, 0.50f, 0f)
                        .scale(0.65f, 0.65f, 1f)
                        .end()
                    .transform(class_811.field_4316)
                        .translation(0, 6.5f, -20)
                        .end()
                    .transform(class_811.field_4319)
                        .translation(0.2f, 0, -10)
                        .scale(0.8f, 0.8f, 0.8f)
                        .end()
                    .end();
            } else if (!wall && diag) {
                // Floor, diagonal. The run lies along z 4.7..28.2 with caps at 4.2..4.7 and
                // 28.2..28.7, turned 45 degrees about (-0.8, 7.5, 16.2). Texture "1" sits on the
                // face keyed by field_11034 with UPSIDE_DOWN rotation, and the last two faces take
                // opposite 90 degree face rotations.
                prov.models().withExistingParent(name + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .element()
                        .from(-8.8f, 3.5f, 4.7f).to(-7.8f, 11.5f, 28.2f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, 7.5f, 16.2f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 16f, 8f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, 3f, 4.7f).to(-7.8f, 3.5f, 28.2f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, 7.5f, 16.2f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(5f, 8f, 15f, 9f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, 11.5f, 4.7f).to(-7.8f, 12f, 28.2f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, 7.5f, 16.2f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(5f, 15f, 15f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, 3f, 28.2f).to(-7.8f, 12f, 28.7f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, 7.5f, 16.2f).end()
                        .face(class_2350.field_11043).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(15f, 8f, 16f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end()
                    .element()
                        .from(-8.8f, 3f, 4.2f).to(-7.8f, 12f, 4.7f)
                        .rotation().angle(45f).axis(class_2350.class_2351.field_11052).origin(-0.8f, 7.5f, 16.2f).end()
                        .face(class_2350.field_11043).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11034).uvs(0f, 11.5f, 1f, 12.5f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11035).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.COUNTERCLOCKWISE_90).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.CLOCKWISE_90).texture("#particle").end()
                        .end();
            } else if (wall && !diag) {
                // Wall, straight. It has the floor-straight outline and heights, moved to z 15..16
                // with origin z 15.5. The angle is 0, so the origin has no visible effect. No
                // transforms or guiLight are set here.
                prov.models().withExistingParent(name + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .element()
                        .from(-3.75f, 3.5f, 15f).to(19.75f, 11.5f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(16f, 0f, 0f, 8f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-3.75f, 11.5f, 15f).to(19.75f, 12f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(15f, 8f, 5f, 9f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-3.75f, 3f, 15f).to(19.75f, 3.5f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(15f, 15f, 5f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(1f, 1f, 0f, 15f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(19.75f, 3f, 15f).to(20.25f, 12f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(16f, 8f, 15f, 16f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end()
                    .element()
                        .from(-4.25f, 3f, 15f).to(-3.75f, 12f, 16f)
                        .rotation().angle(0f).axis(class_2350.class_2351.field_11052).origin(8f, 7.5f, 15.5f).end()
                        .face(class_2350.field_11043).uvs(1f, 11.5f, 0f, 12.5f).texture("#1").end()
                        .face(class_2350.field_11034).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(16f, 0f, 15f, 14f).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(1f, 0f, 0f, 14f).texture("#particle").end()
                        .end();
            } else {
                // The remaining case is wall plus diagonal. The board runs along x -6.6..16.9 at z
                // 17.6..18.6, with posts at 16.9..17.4 and -7.1..-6.6, turned -45 degrees about
                // (4.9, 7.5, 10.6). Every face is UPSIDE_DOWN.
                prov.models().withExistingParent(name + sWall + sDiag, prov.mcLoc("block/cube"))
                    .texture("1", prov.modLoc("block/" + tex))
                    .texture("particle", prov.modLoc("block/sign_back"))
                    .element()
                        .from(-6.6f, 3.5f, 17.6f).to(16.9f, 11.5f, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, 7.5f, 10.6f).end()
                        .face(class_2350.field_11043).uvs(0f, 0f, 16f, 8f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(-6.6f, 3f, 17.6f).to(16.9f, 3.5f, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, 7.5f, 10.6f).end()
                        .face(class_2350.field_11043).uvs(5f, 8f, 15f, 9f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(-6.6f, 11.5f, 17.6f).to(16.9f, 12f, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, 7.5f, 10.6f).end()
                        .face(class_2350.field_11043).uvs(5f, 15f, 15f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(0f, 1f, 1f, 15f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(16.9f, 3f, 17.6f).to(17.4f, 12f, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, 7.5f, 10.6f).end()
                        .face(class_2350.field_11043).uvs(15f, 8f, 16f, 16f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end()
                    .element()
                        .from(-7.1f, 3f, 17.6f).to(-6.6f, 12f, 18.6f)
                        .rotation().angle(-45f).axis(class_2350.class_2351.field_11052).origin(4.9f, 7.5f, 10.6f).end()
                        .face(class_2350.field_11043).uvs(0f, 11.5f, 1f, 12.5f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#1").end()
                        .face(class_2350.field_11034).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11035).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11039).uvs(15f, 0f, 16f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11036).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .face(class_2350.field_11033).uvs(0f, 0f, 1f, 14f).rotation(ModelBuilder.FaceRotation.UPSIDE_DOWN).texture("#particle").end()
                        .end();
            }

            // The lookup name has to match the name passed to withExistingParent in whichever
            // branch ran. All four branches use name + sWall + sDiag, so the naming appears in
            // five places that must stay in step.
            ModelFile model = prov.models().getExistingFile(prov.modLoc("block/" + name + sWall + sDiag));
            // Exactly one model per state, turned about Y by rot. No other rotation or uvlock is
            // applied.
            return new ConfiguredModel[]{ConfiguredModel.builder().modelFile(model).rotationY(rot).buildLast()};
        });

        // Runs once after the variant lambda is registered, just as in nameSign.
        prov.simpleItemModel(ro);
    }
}
