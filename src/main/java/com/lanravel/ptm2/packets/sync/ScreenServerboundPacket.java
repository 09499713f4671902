/*
 * Handles one serverbound screen request on the server: it closes the player's screen, resets
 * saved data, or builds and opens one of many menus chosen by a numeric id. The static handle
 * first picks a position. This is the player's own position, replaced by the public int x/y/z
 * fields of the currently open menu when the layout is COMPUTER, and replaced again by "x,y,z"
 * text in the data for id 628. It then appends layout text to the data and refreshes operational
 * data for ids 628 and 807. After that it dispatches through one if-else chain on the id.
 * openScreen writes the chosen position into the new menu's public x/y/z fields by reflection
 * before calling PTMScreen.open, so a later COMPUTER request can read the same position back
 * through getMenuCoords.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.BankTransferMenu;
import com.lanravel.ptm2.dimension.digital.menus.BankingMenu;
import com.lanravel.ptm2.dimension.digital.menus.BuildingMenu;
import com.lanravel.ptm2.dimension.digital.menus.CompaniesMenu;
import com.lanravel.ptm2.dimension.digital.menus.CompanyEditMenu;
import com.lanravel.ptm2.dimension.digital.menus.ComputerDesktopMenu;
import com.lanravel.ptm2.dimension.digital.menus.ControllerMenu;
import com.lanravel.ptm2.dimension.digital.menus.CreditsMenu;
import com.lanravel.ptm2.dimension.digital.menus.HotkeysMenu;
import com.lanravel.ptm2.dimension.digital.menus.JourneyPlannerMenu;
import com.lanravel.ptm2.dimension.digital.menus.LineEditMenu;
import com.lanravel.ptm2.dimension.digital.menus.LineViewMenu;
import com.lanravel.ptm2.dimension.digital.menus.LinesListMenu;
import com.lanravel.ptm2.dimension.digital.menus.LinesListViewMenu;
import com.lanravel.ptm2.dimension.digital.menus.MapEditorMenu;
import com.lanravel.ptm2.dimension.digital.menus.MapRouteMenu;
import com.lanravel.ptm2.dimension.digital.menus.MinimapMenu;
import com.lanravel.ptm2.dimension.digital.menus.MyRidesMenu;
import com.lanravel.ptm2.dimension.digital.menus.OperationalDataMenu;
import com.lanravel.ptm2.dimension.digital.menus.PlatformDepartureMenu;
import com.lanravel.ptm2.dimension.digital.menus.PricesMenu;
import com.lanravel.ptm2.dimension.digital.menus.RoadMenu;
import com.lanravel.ptm2.dimension.digital.menus.RouteMenu;
import com.lanravel.ptm2.dimension.digital.menus.RouteSelectionMenu;
import com.lanravel.ptm2.dimension.digital.menus.ScheduleEditMenu;
import com.lanravel.ptm2.dimension.digital.menus.ScheduleMenu;
import com.lanravel.ptm2.dimension.digital.menus.SchedulePreviewMenu;
import com.lanravel.ptm2.dimension.digital.menus.SchedulesListMenu;
import com.lanravel.ptm2.dimension.digital.menus.SettingsMenu;
import com.lanravel.ptm2.dimension.digital.menus.SidewalkMenu;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneDesktopMenu;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneMapMenu;
import com.lanravel.ptm2.dimension.digital.menus.StationViewMenu;
import com.lanravel.ptm2.dimension.digital.menus.StationsListMenu;
import com.lanravel.ptm2.dimension.digital.menus.StreetlampMenu;
import com.lanravel.ptm2.dimension.digital.menus.TrackPavementMenu;
import com.lanravel.ptm2.dimension.digital.menus.TrafficLightsEditorMenu;
import com.lanravel.ptm2.dimension.digital.menus.TrafficMenu;
import com.lanravel.ptm2.dimension.digital.menus.TransportLinesMenu;
import com.lanravel.ptm2.dimension.digital.menus.TunnelingMachineMenu;
import com.lanravel.ptm2.dimension.digital.menus.VehiclesMenu;
import com.lanravel.ptm2.dimension.digital.menus.WaitingPavilionMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiCitySoundsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiControlsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiElevatorsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMapEditorMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMinimapMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiMiscMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiPedestriansMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiRailwaySignalsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiRoadsSidewalksMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTimeMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficLightsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficMenu;
import com.lanravel.ptm2.dimension.digital.menus.WikiTrafficSignsMenu;
import com.lanravel.ptm2.dimension.digital.menus.WorkMenu;
import com.lanravel.ptm2.dimension.virtual.systems.OperationalDataUpdater;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointMenu;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketMenu;

import java.lang.reflect.Field;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Each instance carries one request from a client; handle(class_3222) replays it through the
 * static handle with the stored values.
 */
public class ScreenServerboundPacket implements ServerSideHandler {
    /**
     * Selects which branch of the static handle runs; in every opening branch the same number is
     * also passed as the first constructor argument of the menu that branch creates.
     */
    private final int buttonID;
    /**
     * Text sent by the screen button; for id 628 it may hold "x,y,z" coordinates, and it reaches
     * PTMScreen.open with the layout text appended.
     */
    private final String data;
    /**
     * Decides whether the position is taken from the currently open menu (only for COMPUTER) and
     * is turned into text by OpSystemUtil.setLayout before the menu opens.
     */
    private final LayoutType layout;

    public ScreenServerboundPacket(int buttonID, LayoutType layout, String data) {
        this.buttonID = buttonID;
        this.data = data;
        this.layout = layout;
    }

    /**
     * Delegates, so a received packet and a direct call to the static overload with any class_1657
     * go through exactly the same logic.
     */
    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, buttonID, layout, data);
    }

    /**
     * Uniwersalna metoda otwierania/zamykania ekranów
     *
     * @param entity   gracz
     * @param id       przycisk/ID działu
     * @param layout   layout ekranu (np. COMPUTER)
     * @param _data    Dodatkowe dane wysyłane z przycisku ekranowego
     */
    public static void handle(class_1657 entity, int id, LayoutType layout, String _data) {
        // Working copy, because it is reassigned further down when the layout text is appended.
        String data = _data;
        class_1937 level = entity.method_37908();
        // Default position is the entity's own, kept whenever neither override below applies, for
        // example a non-COMPUTER layout with an id other than 628.
        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);

        // ======================= Handle computer screen coordinates =======================
        if (layout == LayoutType.COMPUTER) {
            // Reads back the position that openScreen stored in the currently open menu, so
            // screens opened from a computer keep pointing at that computer rather than at the
            // player; a null result (no menu, or no public x/y/z) leaves the player position in
            // place.
            double[] coords = getMenuCoords(entity.field_7512);
            if (coords != null) {
                x = coords[0];
                y = coords[1];
                z = coords[2];
            }
        }

        // For the computer desktop, explicit coordinates in the data win over everything else. For
        // example, "12,64,-30" splits into three parts and gives x=12, y=64, z=-30. "12,64" has
        // only two parts and is ignored, keeping the earlier position. This runs before the layout
        // text is appended, so the split sees only the sender's text.
        if (id == 628 && !data.isEmpty()) {
            String[] split = data.split(",");

            if (split.length == 3) {
                x = Converter.toInt(split[0]);
                y = Converter.toInt(split[1]);
                z = Converter.toInt(split[2]);
            }
        }

        // Appended after the coordinate parse and before any menu opens, so every opened menu
        // receives the sender's data followed by the layout text.
        data += OpSystemUtil.setLayout(layout);

        // Runs a full OperationalDataUpdater pass on this level before the dispatch below, so it
        // has finished before the ComputerDesktopMenu or OperationalDataMenu is constructed and
        // opened.
        if (id == 628 || id == 807) {
            new OperationalDataUpdater(level).run();
        }

        // ======================= CLOSE =======================
        if (id == 600) {
            closeScreen(entity);
        }
        // ======================= COMPUTER + CHILD SCREENS =======================
        else if (id == 628) {
            // Every opening branch follows this pattern: a new menu built from the id and
            // entity.method_31548(), then handed to openScreen with the position and data computed
            // above.
            openScreen(entity, x, y, z, data, new ComputerDesktopMenu(628, entity.method_31548()));
        }
        // ======================= SMARTPHONE =======================
        else if (id == 620) {
            openScreen(entity, x, y, z, data, new SmartphoneDesktopMenu(620, entity.method_31548()));
        }
        // ======================= COMPANIES =======================
        else if (id == 629) {
            openScreen(entity, x, y, z, data, new CompaniesMenu(629, entity.method_31548()));
        } else if (id == 645) {
            openScreen(entity, x, y, z, data, new CompanyEditMenu(645, entity.method_31548()));
        }
        // ======================= TRANSPORT LINES / VEHICLES =======================
        else if (id == 630) {
            openScreen(entity, x, y, z, data, new TransportLinesMenu(630, entity.method_31548()));
        } else if (id == 631) {
            openScreen(entity, x, y, z, data, new VehiclesMenu(631, entity.method_31548()));
        }
        // ======================= BANKING =======================
        else if (id == 809) {
            openScreen(entity, x, y, z, data, new BankingMenu(809, entity.method_31548()));
        }

        // ======================= BANK TRANSFER =======================
        else if (id == 811) {
            openScreen(entity, x, y, z, data, new BankTransferMenu(811, entity.method_31548()));
        }

        // ======================= MY RIDES =======================
        else if (id == 813) {
            openScreen(entity, x, y, z, data, new MyRidesMenu(813, entity.method_31548()));
        }

        // ======================= WORK =======================
        else if (id == 810) {
            openScreen(entity, x, y, z, data, new WorkMenu(810, entity.method_31548()));
        }

        // ======================= WIKI =======================
        else if (id == 814) {
            openScreen(entity, x, y, z, data, new WikiMenu(814, entity.method_31548()));
        } else if (id == 815) {
            openScreen(entity, x, y, z, data, new WikiTimeMenu(815, entity.method_31548()));
        } else if (id == 827) {
            openScreen(entity, x, y, z, data, new WikiMiscMenu(827, entity.method_31548()));
        } else if (id == 826) {
            openScreen(entity, x, y, z, data, new WikiRailwaySignalsMenu(826, entity.method_31548()));
        } else if (id == 825) {
            openScreen(entity, x, y, z, data, new WikiTrafficLightsMenu(825, entity.method_31548()));
        } else if (id == 823) {
            openScreen(entity, x, y, z, data, new WikiElevatorsMenu(823, entity.method_31548()));
        } else if (id == 822) {
            openScreen(entity, x, y, z, data, new WikiTrafficMenu(822, entity.method_31548()));
        } else if (id == 824) {
            openScreen(entity, x, y, z, data, new WikiTrafficSignsMenu(824, entity.method_31548()));
        } else if (id == 821) {
            openScreen(entity, x, y, z, data, new WikiPedestriansMenu(821, entity.method_31548()));
        } else if (id == 820) {
            openScreen(entity, x, y, z, data, new WikiRoadsSidewalksMenu(820, entity.method_31548()));
        } else if (id == 818) {
            openScreen(entity, x, y, z, data, new WikiMinimapMenu(818, entity.method_31548()));
        } else if (id == 819) {
            openScreen(entity, x, y, z, data, new WikiMapEditorMenu(819, entity.method_31548()));
        } else if (id == 817) {
            openScreen(entity, x, y, z, data, new WikiCitySoundsMenu(817, entity.method_31548()));
        } else if (id == 816) {
            openScreen(entity, x, y, z, data, new WikiControlsMenu(816, entity.method_31548()));
        }

        // ======================= OPERATIONAL DATA =======================
        else if (id == 807) {
            openScreen(entity, x, y, z, data, new OperationalDataMenu(807, entity.method_31548()));
        }

        // ======================= MAP + MAP_ROUTE =======================
        else if (id == 804) {
            // Unlike most branches, the map editor and smartphone map first close the current
            // screen and then open the new one.
            closeScreen(entity);
            openScreen(entity, x, y, z, data, new MapEditorMenu(804, entity.method_31548()));
        }

        else if (id == 834) {
            closeScreen(entity);
            openScreen(entity, x, y, z, data, new SmartphoneMapMenu(834, entity.method_31548()));
        }
        else if (id == 805) {
            openScreen(entity, x, y, z, data, new MapRouteMenu(805, entity.method_31548()));
        }

        else if (id == 640) {
            openScreen(entity, x, y, z, data, new ControllerMenu(640, entity.method_31548()));

        }

        // ======================= SETTINGS =======================
        else if (id == 632) {
            openScreen(entity, x, y, z, data, new SettingsMenu(632, entity.method_31548()));
        }

        // ======================= PRICES =======================
        else if (id == 633) {
            openScreen(entity, x, y, z, data, new PricesMenu(633, entity.method_31548()));
        }

        // ======================= BUILDING =======================
        else if (id == 634) {
            openScreen(entity, x, y, z, data, new BuildingMenu(634, entity.method_31548()));
        }

        // ======================= TRACK + PAVEMENT =======================
        else if (id == 836) {
            openScreen(entity, x, y, z, data, new TrackPavementMenu(836, entity.method_31548()));
        }

        // ======================= TRAFFIC =======================
        else if (id == 635) {
            openScreen(entity, x, y, z, data, new TrafficMenu(635, entity.method_31548()));
        }

        // ======================= LINES / ROUTES =======================
        else if (id == 636) {
            openScreen(entity, x, y, z, data, new LinesListMenu(636, entity.method_31548()));

        } else if (id == 830) {
            openScreen(entity, x, y, z, data, new LinesListViewMenu(830, entity.method_31548()));
        } else if (id == 831) {
            openScreen(entity, x, y, z, data, new LineViewMenu(831, entity.method_31548()));
        } else if (id == 828) {
            openScreen(entity, x, y, z, data, new StationsListMenu(828, entity.method_31548()));
        } else if (id == 829) {
            openScreen(entity, x, y, z, data, new StationViewMenu(829, entity.method_31548()));
        }

        else if (id == 637) {
            openScreen(entity, x, y, z, data, new LineEditMenu(637, entity.method_31548()));

        } else if (id == 638) {
            openScreen(entity, x, y, z, data, new ScheduleMenu(638, entity.method_31548()));
        }

        else if (id == 832) {
            openScreen(entity, x, y, z, data, new SchedulePreviewMenu(832, entity.method_31548()));
        }

        else if (id == 643) {
            openScreen(entity, x, y, z, data, new SchedulesListMenu(643, entity.method_31548()));
        } else if (id == 644) {
            openScreen(entity, x, y, z, data, new ScheduleEditMenu(644, entity.method_31548()));
        }

        else if (id == 642) {
            openScreen(entity, x, y, z, data, new RouteMenu(642, entity.method_31548()));

        }
        else if (id == 639) {
            openScreen(entity, x, y, z, data, new MinimapMenu(639, entity.method_31548()));
        }
        // ======================= RESET =======================
        else if (id == 665) {
            // Id 665 opens nothing and leaves the current screen as it is; it resets saved world
            // data for this entity and then marks both the level data and the player data dirty so
            // the reset values are saved.
            WorldSavedData.resetToDefaults(level, entity);
            PTM.DATA.setDirty(level);
            PTM.PLAYER_DATA.setDirty();
        }

        // ======================= EDITOR LIGHTS =======================
        else if (id == 666) {
            // The grouping flag is set on the player's data before the editor menu is constructed,
            // so the menu opens with grouping already on.
            PTM.PLAYER_DATA.get(entity).EDITOR_LIGHTS_GROUPING = true;
            openScreen(entity, x, y, z, data, new TrafficLightsEditorMenu(666, entity.method_31548()));
        }

        // ======================= OTHERS =======================
        else if (id == 617) {
            openScreen(entity, x, y, z, data, new RoadMenu(617, entity.method_31548()));

        }
        else if (id == 618) {
            openScreen(entity, x, y, z, data, new SidewalkMenu(618, entity.method_31548()));

        }
        else if (id == 619) {
            openScreen(entity, x, y, z, data, new StreetlampMenu(619, entity.method_31548()));

        }

        else if (id == 837) {
            openScreen(entity, x, y, z, data, new TunnelingMachineMenu(837, entity.method_31548()));
        }

        else if (id == 806) {
            openScreen(entity, x, y, z, data, new TrafficPointMenu(806, entity.method_31548()));
        }
        else if (id == 641) {
            openScreen(entity, x, y, z, data, new CreditsMenu(641, entity.method_31548()));
        }

        else if (id == 812) {
            openScreen(entity, x, y, z, data, new HotkeysMenu(812, entity.method_31548()));
        }

        else if (id == 616) {
            openScreen(entity, x, y, z, data, new WaitingPavilionMenu(616, entity.method_31548()));
        }

        else if (id == 730) {
            openScreen(entity, x, y, z, data, new JourneyPlannerMenu(730, entity.method_31548()));
        }

        else if (id == 808) {
            openScreen(entity, x, y, z, data, new RouteSelectionMenu(808, entity.method_31548()));
        }

        else if (id == 833) {
            openScreen(entity, x, y, z, data, new TransportStopPocketMenu(833, entity.method_31548()));
        }
        else if (id == 835) {
            openScreen(entity, x, y, z, data, new PlatformDepartureMenu(835, entity.method_31548()));
        }

        // ======================= DEFAULT =======================
        else {
            // Any id not matched above is logged with its value and falls back to closing the
            // player's screen, so an unknown button never leaves a half-opened state.
            PTMLogger.error("Trying to open unknown screen with id " + id + ", closing all screens instead.");
            closeScreen(entity);
        }
    }

    /**
     * Read-only accessors expose the stored id and layout; the data itself is only exposed through
     * the shortened summary below.
     */
    public int getButtonID() {
        return buttonID;
    }

    public LayoutType getLayout() {
        return layout;
    }

    /**
     * Gives a bounded-length description of the stored data rather than the raw string.
     */
    public String getCompactDataSummary() {
        return compactData(data);
    }

    private static String compactData(String value) {
        // String.valueOf turns a null value into the text "null", so a null data gives
        // "len=4,value=null" instead of throwing.
        String raw = String.valueOf(value);
        // Strings longer than 80 characters are cut. For example, a 100-character value yields
        // "len=100,value=" followed by its first 80 characters and "...", while the reported
        // length is still the full 100.
        if (raw.length() > 80) {

            return "len=" + raw.length() + ",value=" + raw.substring(0, 80) + "...";
        }

        return "len=" + raw.length() + ",value=" + raw;
    }

    /**
     * Pomocnicza metoda do otwierania ekranów
     */
    private static void openScreen(class_1657 entity, double x, double y, double z, String data, class_1703 menu) {
        // The position is written into the menu before PTMScreen.open, so the menu already carries
        // it when it is opened; getMenuCoords relies on these fields on later COMPUTER requests.
        setMenuCoords(menu, x, y, z);
        PTMScreen.open(menu, entity, x, y, z, data);
    }

    /**
     * Ustawia pola x, y, z tam, gdzie istnieją
     */
    private static void setMenuCoords(class_1703 menu, double x, double y, double z) {
        // The (int) cast truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3;
        // coordinates parsed for id 628 are already whole numbers.
        setMenuField(menu, "x", (int) x);
        setMenuField(menu, "y", (int) y);
        setMenuField(menu, "z", (int) z);
    }

    /**
     * Ustawia int pole w menu, jeśli istnieje
     */
    private static void setMenuField(class_1703 menu, String fieldName, int value) {
        // getField finds only public fields, including inherited public ones. A menu class without
        // a public field of this name raises NoSuchFieldException, which is swallowed, so such
        // menus simply open without coordinates.
        try {
            Field field = menu.getClass().getField(fieldName);
            field.setInt(menu, value);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {}
    }

    /**
     * Pobiera współrzędne menu, jeśli istnieją
     */
    private static double[] getMenuCoords(class_1703 menu) {
        // No open menu means there is no position to reuse, and the caller keeps the player's
        // position.
        if (menu == null) return null;
        try {
            // All three public fields must exist; if any lookup fails the whole result is null
            // rather than a partial position, and the int values are widened to double on return.
            Field fieldX = menu.getClass().getField("x");
            Field fieldY = menu.getClass().getField("y");
            Field fieldZ = menu.getClass().getField("z");

            return new double[]{
                    fieldX.getInt(menu),
                    fieldY.getInt(menu),
                    fieldZ.getInt(menu)
            };
        } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        return null;
    }

    /**
     * Zamyka ekran gracza
     */
    private static void closeScreen(class_1657 entity) {
        // Single place through which every close in this class goes, including the fallback for
        // unknown ids.
        PTMScreen.close(entity);
    }
}
