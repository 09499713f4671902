/*
 * Draws the HUD minimap: a square, optionally rotated view of cached map-region textures centred
 * on the player, with the driven transport's path to its next platform, the local player marker
 * and optionally other players' markers on top. draw() is the entry point. It lays out the square,
 * clips rendering to it, and passes startX/startZ (the screen position of world origin) to each
 * render helper so they share one coordinate frame. Three static caches persist between frames:
 * map-file listings and route paths, each refreshed after an interval, and player markers, reused
 * by UUID.
 */
package com.lanravel.ptm2.client.map.engine;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.component.MapPlayer;
import com.lanravel.ptm2.client.map.component.MapTrafficLane;
import com.lanravel.ptm2.core.data.PlayerSavedData;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.screens.MinimapScreen;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_7833;

public class MiniMap {
    /**
     * Maximum age, in TimeHelper.now() units, of a cached route path before matches() rejects it.
     */
    private static final long PATH_UPDATE_INTERVAL = 1000;
    /**
     * Maximum age, in TimeHelper.now() units, of a cached map-file listing before getMapFiles()
     * lists the files again.
     */
    private static final long MAP_FILE_UPDATE_INTERVAL = 1000;
    /**
     * Markers keyed by player UUID, shared by renderPlayer and renderOtherPlayers; entries are
     * created once and only their position, rotation and zoom change afterwards.
     */
    private static final Map<UUID, MapPlayer> playerCache = new HashMap<>();
    private static final Map<UUID, CachedPath> routePathCache = new HashMap<>();
    private static final Map<String, CachedMapFile> mapFilesCache = new HashMap<>();

    /**
     * Only static members, so no instances are needed.
     */
    private MiniMap() {}

    public static void draw(class_310 mc, class_1041 window, class_332 ps, class_1937 level, class_746 player) {
        // Draws only when no screen is open or the open screen is the MinimapScreen itself.
        if (mc.field_1755 != null && !(mc.field_1755 instanceof MinimapScreen))
            return;

        final PlayerSavedData playerData = PTM.PLAYER_DATA.get(player);

        // Stops when the player turned the minimap off or the client option field_1842 is set.
        if (!playerData.MINIMAP_ENABLED || mc.field_1690.field_1842)
            return;

        final int scrWidth = window.method_4486();
        final int scrHeight = window.method_4502();
        final int px = PTMEntity.getbX(player);
        final int pz = PTMEntity.getbZ(player);
        // The stored size is scaled by 1.5 and truncated, e.g. 100 gives 150 and 75 gives 112.
        final int size = (int) (playerData.MINIMAP_SIZE * 1.5);
        final int zoom = playerData.MINIMAP_ZOOM;
        final int loc = playerData.MINIMAP_LOCATION;
        final boolean showPlayers = playerData.MINIMAP_SHOW_PLAYERS;
        final boolean playerHeading = playerData.MINIMAP_PLAYER_HEADING;

        int left = 0, top = 0;
        final int halfSize = size / 2;

        // Corner choice: 1 is top-right, 2 bottom-left, 3 bottom-right; 0 or any other value keeps
        // the top-left origin.
        switch (loc) {
            case 1 -> left = scrWidth - size;
            case 2 -> top = scrHeight - size;
            case 3 -> {
                left = scrWidth - size;
                top = scrHeight - size;
            }
        }

        // Frame extends 3 units past the map on every side, drawn before clipping so it stays
        // visible.
        ps.method_25294(
                left - 3, top - 3, left + size + 3, top + size + 3,
                Colors.computerEdge()
        );

        // Scissor coordinates are framebuffer pixels with the origin at the bottom-left, so GUI
        // values are multiplied by the window scale and y is flipped from the bottom edge of the
        // map.
        final double scale = window.method_4495();
        RenderSystem.enableScissor(
                (int) (left * scale),
                (int) (window.method_4502() * scale - (top + size) * scale),
                (int) (size * scale),
                (int) (size * scale)
        );

        MapLayerType layerType = PTMEntity.getMapLayerType(player);
        File[] maps = getMapFiles(layerType, level);

        if (maps != null && maps.length > 0) {
            // A 512-block region spans zoomedSize pixels, so blocks are scaled by zoomedSize/512;
            // with zoomedSize 256 and px 1000 this gives 500.
            final int pixelX = px * MapUtil.zoomedSize(zoom) / 512;
            final int pixelZ = pz * MapUtil.zoomedSize(zoom) / 512;

            // Places world origin so the player's own block falls at the map centre; with left 0,
            // halfSize 75 and pixelX 500, startX is -425.
            final int startX = left - pixelX + halfSize;
            final int startZ = top - pixelZ + halfSize;

            // Opens a transform scope that the matching call after all map drawing closes, so the
            // heading rotation does not leak into later HUD rendering.
            ps.method_51448().method_22903();

            // Rotation must be translate-to-centre, rotate, translate-back so the map spins about
            // its centre rather than the screen origin.
            if (playerHeading) {
                final int centerX = left + halfSize;
                final int centerY = top + halfSize;
                ps.method_51448().method_46416(centerX, centerY, 0.f);
                ps.method_51448().method_22907(class_7833.field_40718.rotationDegrees(-(float) (PTMEntity.getYaw(player) + 180)));
                ps.method_51448().method_46416(-centerX, -centerY, 0.f);
            }

            final int zoomedSize = MapUtil.zoomedSize(zoom);

            for (File map : maps) {
                final int regionX = MapFileHandler.regionX(map);
                final int regionZ = MapFileHandler.regionZ(map);

                // Region indices step in whole zoomedSize tiles from the origin; with startX -425
                // and zoomedSize 256, region 1 starts at -169.
                final int x = startX + regionX * zoomedSize;
                final int z = startZ + regionZ * zoomedSize;

                // Regions outside the square are skipped before their texture is requested.
                if (!MapUtil.isRegionVisible(left, top, size, size, x, z, zoomedSize))
                    continue;

                class_2960 rl = MapTextureManager.getTexture(map, level, regionX, regionZ, layerType);

                new MapRegion(x, z, zoomedSize, rl).method_25394(ps, 0, 0, 0.f);
            }

            // Path and markers are drawn after the tiles and inside the same transform, so they
            // overlay the map and rotate with it.
            renderNextStopPath(ps, level, player, startX, startZ, size, size, zoom);
            renderPlayer(ps, player, left, top, size, zoom);

            if (showPlayers)
                renderOtherPlayers(ps, level, player, startX, startZ, size, size, zoom);

            ps.method_51448().method_22909();
        }

        // Scissor is disabled on every path past the enable, including when no map files exist.
        RenderSystem.disableScissor();
    }

    private static File[] getMapFiles(MapLayerType layerType, class_1937 level) {
        // Key combines the dimension id and layer, so each pair has its own listing and age.
        final String key = level.method_27983().method_29177() + ":" + layerType;
        CachedMapFile cached = mapFilesCache.get(key);

        // A listing younger than the interval is returned as is; a null listing is cached too, so
        // the file system is not queried every frame.
        if (cached != null && TimeHelper.now() - cached.lastUpdate < MAP_FILE_UPDATE_INTERVAL)
            return cached.files;

        File[] files = MapFileHandler.getLocalMapFiles(layerType, level);

        mapFilesCache.put(key, new CachedMapFile(files));

        return files;
    }

    private static void renderNextStopPath(class_332 ps, class_1937 level, class_746 player,
                                           int startX, int startZ, int scrWidth, int scrHeight, int zoom) {
        // Only a driver of a Transport gets a route path.
        if (!(player.method_5854() instanceof Transport transport) || !PTMEntity.isDriver(player))
            return;

        final Vehicle mainVehicle = transport.getMainVehicle(transport);
        if (!(mainVehicle instanceof Transport mainTransport))
            return;

        // The vehicle's trackable state is stored as a string under its id; null or empty means
        // nothing to draw.
        final String data = VDStorageHandler.get(level, mainTransport.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
        if (data == null || data.isEmpty())
            return;

        final VDTrackableVehicle trackableVehicle = new VDTrackableVehicle(data);
        // -1 in either id means the vehicle has no next platform or no route.
        if (trackableVehicle.nextPlatformID == -1 || trackableVehicle.routeID == -1)
            return;

        final List<VDTrafficLane> lanes = getMiniMapPath(level, mainTransport, trackableVehicle);
        if (lanes.isEmpty())
            return;

        for (VDTrafficLane lane : lanes)
            renderLane(ps, lane, startX, startZ, scrWidth, scrHeight, zoom);
    }

    private static List<VDTrafficLane> getMiniMapPath(class_1937 level, Transport transport,
                                                      VDTrackableVehicle trackableVehicle) {
        final UUID vehicleID = transport.method_5667();
        // Empty results mean no line: the platform is unknown or the vehicle's stored position is
        // already inside it.
        final VDPlatform platform = VDUtils.getPlatform(level, trackableVehicle.nextPlatformID);

        if (platform == null)
            return new ArrayList<>();

        if (platform.isInside(trackableVehicle.position.field_1352, trackableVehicle.position.field_1350))
            return new ArrayList<>();

        // A path to the platform centre is computed first only to find the final lane, which
        // decides the stopping position used as the real target.
        final class_2338 from = Converter.toPos(transport.method_19538());
        final RoadPath platformPath = VDUtils.createTransportPath(level, from, platform.getCenterPos(), trackableVehicle.type);
        final List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();

        // If that path has no lanes, the platform centre becomes the target.
        final class_2338 to = platformPathData.isEmpty()
                ? platform.getCenterPos()
                : VDUtils.platformStoppingPos(platform, platformPathData.get(platformPathData.size() - 1).getFirst());

        CachedPath cachedRoutePath = routePathCache.get(vehicleID);

        // The cache is reused only for the same platform, the same start and end blocks and an age
        // under PATH_UPDATE_INTERVAL; moving one block forces a new path.
        if (cachedRoutePath != null && cachedRoutePath.matches(trackableVehicle.nextPlatformID, from, to))
            return cachedRoutePath.lanes;

        List<VDTrafficLane> lanes = createPath(level, from, to, trackableVehicle.type);

        routePathCache.put(vehicleID, new CachedPath(
                trackableVehicle.nextPlatformID, from, to, lanes
        ));

        return lanes;
    }

    private static List<VDTrafficLane> createPath(class_1937 level, class_2338 from, class_2338 to,
                                                  VehicleTypes vehicleType) {
        final List<VDTrafficLane> lanes = new ArrayList<>();
        final RoadPath path = VDUtils.createTransportPath(level, from, to, vehicleType);

        // Pairs with a null lane are dropped, so the result holds only drawable lanes.
        for (Pair<VDTrafficLane, Integer> pair : path.getPaths()) {
            VDTrafficLane lane = pair.getFirst();
            if (lane != null)
                lanes.add(lane);
        }

        return lanes;
    }

    private static void renderLane(class_332 ps, VDTrafficLane lane,
                                   int startX, int startZ, int scrWidth, int scrHeight, int zoom) {
        final int color = Colors.TRANPORT_LANE;

        // Curves are drawn as line segments between their stored points; straight lanes use one
        // segment from start to end.
        if (lane.isCurve()) {
            BezierPoint lastPoint = null;
            int index = 0;

            for (BezierPoint point : lane.elements) {
                index++;
                // The first point only seeds lastPoint, and a point exactly at 0,0,0 replaces
                // lastPoint without drawing a segment.
                if (lastPoint == null || point.getX() == 0 && point.getY() == 0 && point.getZ() == 0) {
                    lastPoint = point;
                    continue;
                }

                // Odd positions other than the first and last are skipped without moving
                // lastPoint, halving the segments; for 5 points this draws 1 to 2, 2 to 4 and 4 to
                // 5.
                if (index % 2 != 0 && index != 1 && index != lane.elements.size())
                    continue;

                final Point start = MapUtil.locationInEditor(lastPoint.getX(), lastPoint.getZ(), startX, startZ, scrWidth, scrHeight, zoom);
                final Point end = MapUtil.locationInEditor(point.getX(), point.getZ(), startX, startZ, scrWidth, scrHeight, zoom);

                // A segment longer than 4096 on either screen axis is not drawn, but lastPoint
                // still advances so the next segment starts from this point.
                if (Math.abs(end.x - start.x) > 4096 || Math.abs(end.y - start.y) > 4096) {
                    lastPoint = point;
                    continue;
                }

                new MapTrafficLane(start.x, start.y, end.x, end.y, color, zoom).method_25394(ps, 0, 0, 0.f);
                lastPoint = point;
            }

            return;
        }

        final Point start = MapUtil.locationInEditor(lane.start.field_1352, lane.start.field_1350, startX, startZ, scrWidth, scrHeight, zoom);
        final Point end = MapUtil.locationInEditor(lane.end.field_1352, lane.end.field_1350, startX, startZ, scrWidth, scrHeight, zoom);

        new MapTrafficLane(start.x, start.y, end.x, end.y, color, zoom).method_25394(ps, 0, 0, 0.f);
    }

    /**
     * The local marker always sits at the map centre; only its heading changes with the player's
     * yaw.
     */
    private static void renderPlayer(class_332 ps, class_746 entity, int left, int top, int size, int zoom) {
        final int x = left + size / 2;
        final int y = top + size / 2;
        final float heading = (float) (PTMEntity.getYaw(entity) - 180.0);
        final UUID playerId = entity.method_5667();
        // The name and the true flag are set only when the marker is first created; later frames
        // update position, rotation and zoom.
        MapPlayer mapPlayer = playerCache.computeIfAbsent(playerId, id ->
                new MapPlayer(x, y, heading, true, entity.method_5476().getString(), zoom));

        mapPlayer.method_48229(x, y);
        mapPlayer.setRotation(heading);
        mapPlayer.setZoom(zoom);

        mapPlayer.method_25394(ps, 0, 0, 0.f);
    }

    private static void renderOtherPlayers(class_332 ps, class_1937 level, class_746 entity,
                                           int startX, int startZ, int scrWidth, int scrHeight, int zoom) {
        for (class_1657 player : level.method_18456()) {
            // The local player is skipped because renderPlayer already drew it.
            if (player.equals(entity))
                continue;

            final UUID playerId = player.method_5667();

            // New markers start at 0,0 with the false flag and are positioned right after, before
            // drawing.
            MapPlayer mapPlayer = playerCache.computeIfAbsent(playerId, id -> {
                final String displayName = player.method_5476().getString();
                return new MapPlayer(0, 0, 0.f, false, displayName, zoom);
            });

            Point position = MapUtil.locationInEditor(
                    player.method_23317(), player.method_23321(), startX, startZ, scrWidth, scrHeight, zoom
            );

            final float heading = (float) (PTMEntity.getYaw(player) - 180.0);
            mapPlayer.method_48229((int) position.getX(), (int) position.getY());
            mapPlayer.setRotation(heading);
            mapPlayer.setZoom(zoom);

            mapPlayer.method_25394(ps, 0, 0, 0.f);
        }
    }

    private static class CachedPath {
        private final int nextPlatformID;
        private final class_2338 from;
        private final class_2338 to;
        private final long lastUpdate;
        private final List<VDTrafficLane> lanes;

        private CachedPath(int nextPlatformID, class_2338 from, class_2338 to, List<VDTrafficLane> lanes) {
            this.nextPlatformID = nextPlatformID;
            this.from = from;
            this.to = to;
            this.lastUpdate = TimeHelper.now();
            // The lane list is copied, so later changes to the caller's list do not alter the
            // cached path.
            this.lanes = new ArrayList<>(lanes);
        }

        private boolean matches(int nextPlatformID, class_2338 from, class_2338 to) {
            return this.nextPlatformID == nextPlatformID
                    && this.from.equals(from)
                    && this.to.equals(to)
                    && TimeHelper.now() - this.lastUpdate < PATH_UPDATE_INTERVAL;
        }
    }

    /**
     * Holds a file listing with the time it was read; the array is stored as given, not copied.
     */
    private static class CachedMapFile {
        private final File[] files;
        private final long lastUpdate;

        private CachedMapFile(File[] files) {
            this.files = files;
            this.lastUpdate = TimeHelper.now();
        }
    }
}
