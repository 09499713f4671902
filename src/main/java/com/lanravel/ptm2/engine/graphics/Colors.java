package com.lanravel.ptm2.engine.graphics;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.DoorStatus;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;

/**
 * Colours as ARGB ints, alpha in the top byte, ready for fills, text and vertex colours. The
 * palette is a wheel of twelve hues, each in three shades from bright (1) to dark (3). The
 * interface colours follow the player's DARK_THEME.
 */
public class Colors {
    /**
     * Static helpers only; no instances.
     */
    private Colors() {}

    public static final int WHITE = 0xFFFFFFFF;
    /**
     * A slightly softer white for text on coloured sign faces.
     */
    public static final int WHITE2 = 0xFFF0F0F0;
    public static final int BLACK = 0xFF000000;

    public static final int RED1 = 0xFFE53935, RED2 = 0xFFB71C1C, RED3 = 0xFF7F0000;
    public static final int RED_ORANGE1 = 0xFFF4511E, RED_ORANGE2 = 0xFFBF360C, RED_ORANGE3 = 0xFF872500;
    /**
     * ORANGE1 is also the amber of the departure boards' lamps.
     */
    public static final int ORANGE1 = 0xFFFF8C00, ORANGE2 = 0xFFC66900, ORANGE3 = 0xFF8A4A00;
    public static final int YELLOW_ORANGE1 = 0xFFFFB300, YELLOW_ORANGE2 = 0xFFC68400, YELLOW_ORANGE3 = 0xFF8C5D00;
    public static final int YELLOW1 = 0xFFFFEB3B, YELLOW2 = 0xFFC8B900, YELLOW3 = 0xFF8F8400;
    public static final int YELLOW_GREEN1 = 0xFFA4D037, YELLOW_GREEN2 = 0xFF7CA020, YELLOW_GREEN3 = 0xFF557010;
    public static final int GREEN1 = 0xFF43A047, GREEN2 = 0xFF2E7D32, GREEN3 = 0xFF1B5E20;
    public static final int BLUE_GREEN1 = 0xFF00ACC1, BLUE_GREEN2 = 0xFF00838F, BLUE_GREEN3 = 0xFF005662;
    public static final int BLUE1 = 0xFF1E88E5, BLUE2 = 0xFF1565C0, BLUE3 = 0xFF0D47A1;
    public static final int BLUE_VIOLET1 = 0xFF5E35B1, BLUE_VIOLET2 = 0xFF4527A0, BLUE_VIOLET3 = 0xFF311B92;
    public static final int VIOLET1 = 0xFF8E24AA, VIOLET2 = 0xFF6A1B9A, VIOLET3 = 0xFF4A148C;
    public static final int RED_VIOLET1 = 0xFFD81B60, RED_VIOLET2 = 0xFFAD1457, RED_VIOLET3 = 0xFF880E4F;
    public static final int GRAY1 = 0xFFBDBDBD, GRAY2 = 0xFF808080, GRAY3 = 0xFF424242;

    /**
     * Lanes that public transport may use, on the map and over traffic points.
     */
    public static final int TRANPORT_LANE = 0xFF7E57C2;

    /**
     * The formatting code that turns the text after it gold, for tooltips.
     */
    public static final String textGold = "\u00a76";


// Building and reading colours

    /**
     * An opaque colour; each part is held to 0..255.
     */
    public static int rgb(int r, int g, int b) {
        return 0xFF000000 | (part(r) << 16) | (part(g) << 8) | part(b);
    }

    /**
     * An opaque grey with all three parts at value: rgb(0) is black, rgb(255) white.
     */
    public static int rgb(int value) {
        return rgb(value, value, value);
    }

    private static int part(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public static int getAlpha(int color) {
        return (color >>> 24) & 0xFF;
    }

    public static int getRed(int color) {
        return (color >> 16) & 0xFF;
    }

    public static int getGreen(int color) {
        return (color >> 8) & 0xFF;
    }

    public static int getBlue(int color) {
        return color & 0xFF;
    }

    /**
     * Black or white, whichever reads better on the given background.
     */
    public static int text(int background) {
        double luminance = 0.299 * getRed(background) + 0.587 * getGreen(background) + 0.114 * getBlue(background);
        return luminance > 140 ? BLACK : WHITE;
    }


// Dashboard door lamps

    /**
     * A bus or trolleybus door lamp: dark when closed, yellow when a passenger asked, green when
     * the buttons are released, orange while the door moves and red while it stands open.
     */
    public static int door(DoorStatus status) {
        if (status == null) return GRAY3;
        return switch (status) {
            case CLOSED -> GRAY3;
            case REQUESTED -> YELLOW1;
            case BUTTON_ALLOWED -> GREEN1;
            case MOVING -> ORANGE1;
            case OPEN -> RED1;
        };
    }

    /**
     * A tram door lamp, lit green only when the door is shut and locked, as a tram may leave
     * then: yellow when released, orange when asked for or moving, red when open.
     */
    public static int tramDoor(DoorStatus status) {
        if (status == null) return GRAY3;
        return switch (status) {
            case CLOSED -> GREEN1;
            case BUTTON_ALLOWED -> YELLOW1;
            case REQUESTED, MOVING -> ORANGE1;
            case OPEN -> RED1;
        };
    }


// Interface colours, light and dark theme

    /**
     * True when the player on this client chose the dark theme. Without a player the light theme
     * is used.
     */
    @Environment(EnvType.CLIENT)
    private static boolean dark() {
        class_1657 player = class_310.method_1551().field_1724;
        return player != null && PTM.PLAYER_DATA.get(player).DARK_THEME;
    }

    @Environment(EnvType.CLIENT)
    private static int themed(int light, int dark) {
        return dark() ? dark : light;
    }

    @Environment(EnvType.CLIENT)
    public static int text() {
        return themed(0xFF404040, 0xFFE0E0E0);
    }

    @Environment(EnvType.CLIENT)
    public static int heading() {
        return themed(0xFF1F4E8C, 0xFF8FC1FF);
    }

    /**
     * Headings of the side panel, which is darker than the page in both themes.
     */
    @Environment(EnvType.CLIENT)
    public static int sidepanelHeading() {
        return themed(0xFFFFFFFF, 0xFFBFDFFF);
    }

    @Environment(EnvType.CLIENT)
    public static int accent() {
        return themed(0xFF1E88E5, 0xFF64B5F6);
    }

    /**
     * The background of text boxes and check boxes.
     */
    @Environment(EnvType.CLIENT)
    public static int box() {
        return themed(0xFFFFFFFF, 0xFF202020);
    }

    @Environment(EnvType.CLIENT)
    public static int boxText() {
        return themed(0xFF202020, 0xFFE8E8E8);
    }

    @Environment(EnvType.CLIENT)
    public static int edge() {
        return themed(0xFFA0A0A0, 0xFF505050);
    }

    /**
     * The edge of a focused or hovered widget.
     */
    @Environment(EnvType.CLIENT)
    public static int edgeHighlight() {
        return themed(0xFF1E88E5, 0xFF64B5F6);
    }

    @Environment(EnvType.CLIENT)
    public static int button() {
        return themed(0xFFD8D8D8, 0xFF3A3A3A);
    }

    @Environment(EnvType.CLIENT)
    public static int buttonHighlight() {
        return themed(0xFFE8E8E8, 0xFF4A4A4A);
    }

    /**
     * The frame of the computer and smartphone screens.
     */
    @Environment(EnvType.CLIENT)
    public static int computerEdge() {
        return themed(0xFF303030, 0xFF101010);
    }

    @Environment(EnvType.CLIENT)
    public static int computerBackground() {
        return themed(0xFFF0F0F0, 0xFF1E1E1E);
    }

    @Environment(EnvType.CLIENT)
    public static int listItemBackground() {
        return themed(0xFFF7F7F7, 0xFF262626);
    }

    @Environment(EnvType.CLIENT)
    public static int listItemHovered() {
        return themed(0xFFE3ECF7, 0xFF303A46);
    }

    @Environment(EnvType.CLIENT)
    public static int listItemSelected() {
        return themed(0xFFCFE0F5, 0xFF2F4F78);
    }

    /**
     * Dark and slightly see-through in both themes, as tooltips carry light text over the map.
     */
    @Environment(EnvType.CLIENT)
    public static int tooltipBackground() {
        return 0xE0101010;
    }
}
