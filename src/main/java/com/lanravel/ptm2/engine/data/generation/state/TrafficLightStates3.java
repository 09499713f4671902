package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightStates;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraftforge.client.model.generators.BlockModelBuilder;

/**
 * Builds the models of three-lamp traffic lights, one per attachment and colour, and holds the
 * head builder the two-lamp, four-lamp and tram junction lights share. The state mapping itself is
 * written by ModBlockStates.trafficLightBlockstate and temporaryTrafficLightBlockstate, so the
 * model names here must follow theirs: "<name>_<attachment>_<ID>", with "45" after the attachment
 * for the diagonal wall, post and center models, and "<name>_<ID>" / "<name>45_<ID>" for the
 * temporary light.
 */
public class TrafficLightStates3 {

    private TrafficLightStates3() {}

    /**
     * Lamps from top to bottom: red, yellow, green.
     */
    public static void trafficLight3(ModBlockStates provider, RegistryObject<class_2248> block, TrafficLightColors color, String texture1, String texture2, String texture3) {
        String name = block.getId().method_12832();
        String[] lamps = {texture1, texture2, texture3};
        allAttachments(provider, name, String.valueOf(color.getID()), lamps, shadows(provider, lamps), 0);
    }

    /**
     * The temporary light stands centred on its base and turns by Rotation8 alone, so it only has
     * a straight and a diagonal model per colour. Its ID is the temporary one, so arrow colours
     * share the OFF model. Its "underground_" lamps have no shadow textures; the hoods use the
     * body texture.
     */
    public static void trafficLightTemp(ModBlockStates provider, RegistryObject<class_2248> block, TrafficLightColors color, String texture1, String texture2, String texture3) {
        String name = block.getId().method_12832();
        String[] lamps = {texture1, texture2, texture3};
        int id = color.getTemporaryID();
        head(provider, name + "_" + id, TrafficLightStates.CENTER, false, lamps, null, 0);
        head(provider, name + "45_" + id, TrafficLightStates.CENTER, true, lamps, null, 0);
    }

    /**
     * The shadow texture of each lamp, from ModBlockStates.shadowTexture.
     */
    static String[] shadows(ModBlockStates provider, String[] lamps) {
        String[] shadows = new String[lamps.length];
        for (int i = 0; i < lamps.length; i++) {
            shadows[i] = provider.shadowTexture(lamps[i]);
        }
        return shadows;
    }

    /**
     * One model for every attachment, plus the diagonal ones that trafficLightBlockstate asks for
     * (wall, post and center only).
     */
    static void allAttachments(ModBlockStates provider, String name, String id, String[] lamps, String[] shadows, int arrowSide) {
        for (TrafficLightStates attachment : TrafficLightStates.values()) {
            String attach = attachment.method_15434();
            head(provider, name + "_" + attach + "_" + id, attachment, false, lamps, shadows, arrowSide);
            if (attachment == TrafficLightStates.WALL || attachment == TrafficLightStates.POST || attachment == TrafficLightStates.CENTER) {
                head(provider, name + "_" + attach + "45_" + id, attachment, true, lamps, shadows, arrowSide);
            }
        }
    }

    /**
     * One light head: an 8-pixel wide, 4-pixel deep housing whose north face shows the lamps
     * stacked from y 1 to 15, the first lamp on top, each with a hood above it. With arrowSide -1
     * or 1 the last lamp is an arrow lamp beside the bottom one, on the left (west) or right
     * (east). Wall heads sit against the south edge of the block; left and right heads are moved 4
     * pixels to that side; post heads have a pole behind them. Diagonal models are turned -45
     * degrees about the block's centre, as Rotation8.rotInDegrees expects. Without shadow textures
     * the hoods use the body texture "block/traffic_body".
     */
    static void head(ModBlockStates provider, String modelName, TrafficLightStates attachment, boolean diagonal, String[] lamps, String[] shadows, int arrowSide) {
        int mainCount = arrowSide == 0 ? lamps.length : lamps.length - 1;
        float dx = switch (attachment) {
            case LEFT, LEFT_POST -> -4;
            case RIGHT, RIGHT_POST -> 4;
            default -> 0;
        };
        float z0 = attachment == TrafficLightStates.WALL ? 12 : 6;
        float z1 = z0 + 4;
        float x0 = 4 + dx;
        float x1 = 12 + dx;
        float lampHeight = 14.0f / mainCount;

        BlockModelBuilder model = provider.models().withExistingParent(modelName, provider.mcLoc("block/block"))
                .renderType("cutout")
                .texture("body", provider.modLoc("block/traffic_body"))
                .texture("particle", provider.modLoc("block/traffic_body"));
        for (int i = 0; i < lamps.length; i++) {
            model.texture("lamp" + i, provider.modLoc("block/" + lamps[i]));
            if (shadows == null) {
                model.texture("shadow" + i, "#body");
            } else {
                model.texture("shadow" + i, provider.modLoc("block/" + shadows[i]));
            }
        }

        for (int i = 0; i < mainCount; i++) {
            float top = 15 - i * lampHeight;
            lamp(model, x0, top - lampHeight, z0, x1, top, z1, i, diagonal);
        }
        if (arrowSide != 0) {
            // The arrow lamp has the bottom lamp's height and sits level with it.
            float ax0 = arrowSide < 0 ? x0 - 8 : x1;
            lamp(model, ax0, 1, z0, ax0 + 8, 1 + lampHeight, z1, lamps.length - 1, diagonal);
        }
        if (attachment == TrafficLightStates.POST || attachment == TrafficLightStates.LEFT_POST || attachment == TrafficLightStates.RIGHT_POST) {
            box(model, 7, 0, z1, 9, 16, z1 + 2, "#body", diagonal);
        }
    }

    /**
     * A lamp cell of the housing, its north face showing lamp i, and the hood over it.
     */
    private static void lamp(BlockModelBuilder model, float x0, float y0, float z0, float x1, float y1, float z1, int i, boolean diagonal) {
        cell(model, x0, y0, z0, x1, y1, z1, "#lamp" + i, "#body", diagonal);
        box(model, x0, y1 - 0.5f, z0 - 2, x1, y1, z0, "#shadow" + i, diagonal);
    }

    /**
     * A box whose north face shows the whole lamp texture and whose other faces show the body
     * texture; the cell of every lamp the signal builders make.
     */
    static void cell(BlockModelBuilder model, float x0, float y0, float z0, float x1, float y1, float z1, String lamp, String body, boolean diagonal) {
        var cell = model.element().from(x0, y0, z0).to(x1, y1, z1);
        if (diagonal) {
            cell.rotation().angle(-45).axis(class_2350.class_2351.field_11052).origin(8, 8, 8).end();
        }
        for (class_2350 dir : class_2350.values()) {
            if (dir == class_2350.field_11043) {
                cell.face(dir).uvs(0, 0, 16, 16).texture(lamp).end();
            } else {
                cell.face(dir).texture(body).end();
            }
        }
        cell.end();
    }

    /**
     * A plain box with one texture on every face.
     */
    static void box(BlockModelBuilder model, float x0, float y0, float z0, float x1, float y1, float z1, String texture, boolean diagonal) {
        var element = model.element().from(x0, y0, z0).to(x1, y1, z1);
        if (diagonal) {
            element.rotation().angle(-45).axis(class_2350.class_2351.field_11052).origin(8, 8, 8).end();
        }
        for (class_2350 dir : class_2350.values()) {
            element.face(dir).texture(texture).end();
        }
        element.end();
    }
}
