/*
 * Stores and loads 512×512 map tiles for each world and layer, under ptm2/sp or ptm2/mp in the
 * game directory. Tiles are saved in a raw format: four header ints, then one ARGB int per pixel
 * in row-major order. Older PNG tiles are migrated when they are read: a loader that is given a
 * PNG, or that finds one next to a missing or unreadable raw file, writes the raw file and deletes
 * the PNG. File access goes through a per-path ReentrantLock taken from one shared map. The tile
 * loaders never return null; when a read fails they return a blank or zero-filled 512×512 result.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public class MapFileHandler {
    /**
     * The first two header ints. Readers reject a file when either one differs, so changing them
     * makes existing raw tiles unreadable.
     */
    private static final int MAP_MAGIC = 0x50544D4D;
    private static final int MAP_VERSION = 1;
    private static final String RAW_MAP_EXTENSION = ".ptmmap";
    private static final String LEGACY_MAP_EXTENSION = ".png";
    /**
     * Locks are keyed by the path string exactly as given and are never removed. Two spellings of
     * the same file therefore get separate locks.
     */
    private static final ConcurrentHashMap<String, ReentrantLock> fileLocks = new ConcurrentHashMap<>();

    private MapFileHandler() {}

    /**
     * computeIfAbsent is atomic, so threads asking for the same path at the same time receive the
     * same lock instance.
     */
    public static ReentrantLock getLockForFile(File file) {
        return fileLocks.computeIfAbsent(file.getPath(), k -> new ReentrantLock());
    }

    /**
     * Builds the world's level name and, when method_3816 is true, appends "_" and the method_3756
     * value. It then replaces characters that are illegal in Windows file names with "_". Any
     * exception is logged and the method returns an empty name.
     */
    public static String worldName(class_3218 level) {
        String name = "";
        try {
            boolean isMultiplayer = level.method_8503().method_3816();
            String port = (isMultiplayer) ? "_" + level.method_8503().method_3756() : "";
            String levelName = level.method_8503().method_27728().method_150();
            name = levelName + port;
            name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return name;
    }

    public static File getMinecraftDirectory() {
        String dir = class_310.method_1551().field_1697.getAbsolutePath();
        // Removes a trailing "/." or "\." from the absolute path, for example "/home/u/." becomes
        // "/home/u".
        if (dir.endsWith("\\.") || dir.endsWith("/.")) dir = dir.substring(0, dir.length() - 2);
        return new File(dir);
    }

    /**
     * Returns <game dir>/ptm2/sp/<worldId> or .../mp/<worldId> and creates the directory if
     * needed. Failures are only logged, so the returned directory may not exist.
     */
    public static File getDataDir(class_1937 level) {
        boolean isSingleplayer = class_310.method_1551().method_1496();
        String worldId = PTM.DATA.get(level).WORLD_ID;
        String subDir = isSingleplayer ? "sp" : "mp";
        File dir = new File(getMinecraftDirectory(), "ptm2" + File.separator + subDir + File.separator + worldId);
        if (!dir.exists()) {
            if (!dir.mkdirs()) PTMLogger.error("Failed to create directory: " + dir.getAbsolutePath());
        } else if (!dir.isDirectory()) {
            if (!dir.delete() || !dir.mkdirs()) PTMLogger.error("Failed to recreate directory: " + dir.getAbsolutePath());
        }
        return dir;
    }

    public static boolean hasWorldID(class_1937 level) {
        String worldId = PTM.DATA.get(level).WORLD_ID;
        return worldId != null && !worldId.isBlank();
    }

    /**
     * Example: in singleplayer, world id "My World", region (-1, 2) on the surface layer gives
     * "sp_My World_s-1_2.ptmmap", which becomes "sp_my_world_s-1_2.ptmmap". The result is
     * lowercased and every character outside a-z, 0-9, '/', '.', '_' and '-' becomes "_".
     */
    @Environment(EnvType.CLIENT)
    public static String getWorldMapPath(class_1937 level, int regionX, int regionZ, MapLayerType layerType) {
        boolean sp = class_310.method_1551().method_1496();
        String path = (sp ? "sp" : "mp") + "_" + PTM.DATA.get(level).WORLD_ID + "_" + fileName(regionX, regionZ, layerType).replace("\\", "/");
        return path.toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
    }

    @Environment(EnvType.CLIENT)
    public static File getWorldMapDir(MapLayerType layerType, class_1937 level) {
        File directory = new File(getDataDir(level), layerType.toString().toLowerCase());
        if (!directory.exists() && !directory.mkdirs()) PTMLogger.error("Failed to create directory: " + directory.getAbsolutePath());
        return directory;
    }

    @Environment(EnvType.CLIENT)
    public static File[] getLocalMapFiles(MapLayerType layerType, class_1937 level) {
        File dir = getWorldMapDir(layerType, level);
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and that null is passed on
        // to the caller.
        if (files == null) return null;

        Set<String> rawNames = new HashSet<>();
        ArrayList<File> mapFiles = new ArrayList<>();
        // The first pass records the base name of every raw tile. The second pass can then delete
        // each PNG that already has a raw counterpart. Raw files come before the remaining PNGs in
        // the result.
        for (File file : files) {
            if (isRawMapFile(file)) {
                rawNames.add(mapName(file));
                mapFiles.add(file);
            }
        }
        for (File file : files) {
            if (isLegacyMapFile(file)) {
                if (rawNames.contains(mapName(file))) {
                    if (!file.delete()) PTMLogger.error("Failed to delete legacy map file: " + file.getAbsolutePath());
                } else {
                    mapFiles.add(file);
                }
            }
        }
        return mapFiles.toArray(new File[0]);
    }

    @Environment(EnvType.CLIENT)
    public static boolean hasLocalMapFiles(MapLayerType layerType, class_1937 level) {
        File[] maps = getLocalMapFiles(layerType, level);
        return maps != null && maps.length > 0;
    }

    /**
     * Writes the tile in the raw format while holding the lock for that path. Exceptions are
     * logged and rethrown to the caller.
     */
    @Environment(EnvType.CLIENT)
    public static void writeLocalMapFile(int[] map, String fileName, MapLayerType layerType, class_1937 level) throws IOException {
        File file = new File(getWorldMapDir(layerType, level), fileName);
        ReentrantLock lock = getLockForFile(file);

        lock.lock();
        try {
            writeRawMapFile(file, map);
        } catch (Exception e) {
            PTMLogger.error("Error writing image to file: " + e.getMessage());
            throw e;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds the layer's first letter, then x, "_", z and the raw extension. For example, SURFACE
     * at (3, -4) gives "s3_-4.ptmmap".
     */
    public static String fileName(int x, int z, MapLayerType type) {
        String pref = type.toString().toLowerCase().substring(0, 1);
        return pref + x + "_" + z + RAW_MAP_EXTENSION;
    }

    /**
     * The separator search starts after the one-letter prefix. Characters 1 up to the first "_"
     * are passed to Converter.toInt, so "s3_-4.ptmmap" yields the substring "3". Returns 0 when
     * there is no "_".
     */
    public static int regionX(File file) {
        String name = mapName(file);
        int separator = name.indexOf('_', 1);
        if (separator < 0) return 0;
        return Converter.toInt(name, 1, separator);
    }

    /**
     * Parses the text after the first "_" up to the end of the base name, for example "-4" from
     * "s3_-4".
     */
    public static int regionZ(File file) {
        String name = mapName(file);
        int separator = name.indexOf('_', 1);
        if (separator < 0) return 0;
        return Converter.toInt(name, separator + 1, name.length());
    }

    /**
     * Holds the lock for the given path only, not for the sibling file it may also read or write.
     */
    public static class_1011 loadNativeImage(File image) {
        ReentrantLock lock = getLockForFile(image);
        lock.lock();
        try {
            // Given a PNG: a valid raw sibling wins and the PNG is deleted. Otherwise the PNG
            // pixels are copied into a new raw file and the PNG is deleted.
            if (isLegacyMapFile(image)) {
                File rawFile = rawFile(image);
                if (rawFile.exists()) {
                    class_1011 nativeImage = readRawMapFileNativeImage(rawFile);
                    if (nativeImage != null) {
                        if (!image.delete()) PTMLogger.error("Failed to delete legacy map file: " + image.getAbsolutePath());
                        return nativeImage;
                    }
                }
                int[] legacyPixels = readLegacyMapFile(image);
                writeRawMapFile(rawFile, legacyPixels);
                if (!image.delete()) PTMLogger.error("Failed to delete legacy map file: " + image.getAbsolutePath());
                return nativeImageFromPixels(legacyPixels);
            }

            if (image.exists()) {
                class_1011 nativeImage = readRawMapFileNativeImage(image);
                if (nativeImage != null) return nativeImage;
            }

            // The raw file is missing or invalid, so the loader looks for a PNG with the same base
            // name and migrates it.
            File legacyFile = legacyFile(image);
            if (legacyFile.exists()) {
                int[] legacyPixels = readLegacyMapFile(legacyFile);
                writeRawMapFile(image, legacyPixels);
                if (!legacyFile.delete()) PTMLogger.error("Failed to delete legacy map file: " + legacyFile.getAbsolutePath());
                return nativeImageFromPixels(legacyPixels);
            }
        } catch (IOException e) {
            PTMLogger.error("Error loading map image: " + e.getMessage());
        } finally {
            lock.unlock();
        }
        // Reached when no tile exists or an IOException occurred. Returns an empty 512×512 image.
        return new class_1011(class_1011.class_1012.field_4997, 512, 512, true);
    }

    /**
     * The pixels array must hold at least 512*512 ints. Red and blue are swapped before
     * method_4305: ARGB 0xFF112233 (r=11, g=22, b=33) is passed as 0xFF332211.
     */
    private static class_1011 nativeImageFromPixels(int[] pixels) {
        class_1011 nativeImage = new class_1011(class_1011.class_1012.field_4997, 512, 512, true);
        for (int z = 0; z < 512; z++) {
            for (int x = 0; x < 512; x++) {
                int argb = pixels[z * 512 + x];
                int a = (argb >> 24) & 0xFF;
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;
                nativeImage.method_4305(x, z, (a << 24) | (b << 16) | (g << 8) | r);
            }
        }
        return nativeImage;
    }

    public static int[] loadMapPixels(File file) {
        return loadMapPixels(file, null);
    }

    /**
     * A caller-supplied buffer is reused and zero-filled only if it holds at least 262144 ints;
     * otherwise a new array is allocated. Callers must use the returned array. A missing tile
     * yields all zeros.
     */
    public static int[] loadMapPixels(File file, int[] pixels) {
        int size = 512 * 512;
        if (pixels == null || pixels.length < size) pixels = new int[size];
        else Arrays.fill(pixels, 0);

        ReentrantLock lock = getLockForFile(file);
        lock.lock();
        try {
            if (isLegacyMapFile(file)) {
                File rawFile = rawFile(file);
                // A raw sibling that fails the header check or is truncated falls through to
                // reading the PNG, which then overwrites the raw file.
                if (rawFile.exists() && readRawMapFile(rawFile, pixels)) {
                    if (!file.delete()) PTMLogger.error("Failed to delete legacy map file: " + file.getAbsolutePath());
                    return pixels;
                }

                readLegacyMapFile(file, pixels);
                writeRawMapFile(rawFile, pixels);
                if (!file.delete()) PTMLogger.error("Failed to delete legacy map file: " + file.getAbsolutePath());
                return pixels;
            }

            if (file.exists() && readRawMapFile(file, pixels)) {
                return pixels;
            }

            File legacyFile = legacyFile(file);
            // When there is neither a valid raw file nor a PNG, the zero-filled buffer is
            // returned.
            if (!legacyFile.exists()) return pixels;
            readLegacyMapFile(legacyFile, pixels);
            writeRawMapFile(file, pixels);
            if (!legacyFile.delete()) PTMLogger.error("Failed to delete legacy map file: " + legacyFile.getAbsolutePath());
        } catch (IOException e) {
            PTMLogger.error("Error loading map image: " + e.getMessage());
        } finally {
            lock.unlock();
        }
        return pixels;
    }

    /**
     * Decodes with ImageIO only. A missing file, an undecodable file or an IOException gives a
     * blank 512×512 ARGB image.
     */
    public static BufferedImage loadBufferedImage(File image) {
        ReentrantLock lock = getLockForFile(image);
        lock.lock();
        try {
            if (image.exists()) {
                try {
                    BufferedImage bufferedImage = ImageIO.read(image);
                    if (bufferedImage != null) return bufferedImage;
                } catch (IOException ex) {
                    PTMLogger.error("Error loading buffered image: " + ex.getMessage());
                }
            }
        } finally {
            lock.unlock();
        }
        return new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * FileOutputStream truncates any existing file. The output is 16 header bytes plus 262144
     * big-endian ints, which is 1,048,592 bytes.
     */
    private static void writeRawMapFile(File file, int[] pixels) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAP_MAGIC);
            out.writeInt(MAP_VERSION);
            out.writeInt(512);
            out.writeInt(512);
            int size = 512 * 512;
            for (int i = 0; i < size; i++) {
                // Arrays shorter than 262144 are padded with 0, and extra entries are ignored.
                out.writeInt(i < pixels.length ? pixels[i] : 0);
            }
        }
    }

    /**
     * Returns false on a header mismatch or an early end of file. In the early-end case, pixels
     * already read have replaced the buffer contents. The caller must pass at least 262144 slots.
     * Other IOExceptions propagate.
     */
    private static boolean readRawMapFile(File file, int[] pixels) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != MAP_MAGIC) return false;
            if (in.readInt() != MAP_VERSION) return false;
            if (in.readInt() != 512 || in.readInt() != 512) return false;

            int size = 512 * 512;
            for (int i = 0; i < size; i++) {
                pixels[i] = in.readInt();
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Same checks as readRawMapFile, but each pixel is converted with the red/blue swap while it
     * is streamed.
     */
    private static class_1011 readRawMapFileNativeImage(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != MAP_MAGIC) return null;
            if (in.readInt() != MAP_VERSION) return null;
            if (in.readInt() != 512 || in.readInt() != 512) return null;

            class_1011 nativeImage = new class_1011(class_1011.class_1012.field_4997, 512, 512, true);
            try {
                for (int z = 0; z < 512; z++) {
                    for (int x = 0; x < 512; x++) {
                        int argb = in.readInt();
                        int a = (argb >> 24) & 0xFF;
                        int r = (argb >> 16) & 0xFF;
                        int g = (argb >> 8) & 0xFF;
                        int b = argb & 0xFF;
                        nativeImage.method_4305(x, z, (a << 24) | (b << 16) | (g << 8) | r);
                    }
                }
            } catch (EOFException e) {
                // A truncated file releases the partly filled image and returns null, so the
                // caller falls back to the PNG or a blank image.
                nativeImage.close();
                return null;
            }
            return nativeImage;
        }
    }

    private static int[] readLegacyMapFile(File file) {
        int[] pixels = new int[512 * 512];
        readLegacyMapFile(file, pixels);
        return pixels;
    }

    /**
     * Copies at most the top-left 512×512 pixels as ARGB from getRGB. Larger images are cropped,
     * and outside a smaller image the buffer keeps its prior values. An undecodable file changes
     * nothing, and IOExceptions are logged instead of thrown.
     */
    private static void readLegacyMapFile(File file, int[] pixels) {
        try {
            BufferedImage image = ImageIO.read(file);
            if (image == null) return;

            int width = Math.min(512, image.getWidth());
            int height = Math.min(512, image.getHeight());
            for (int z = 0; z < height; z++) {
                for (int x = 0; x < width; x++) {
                    pixels[z * 512 + x] = image.getRGB(x, z);
                }
            }
        } catch (IOException e) {
            PTMLogger.error("Error loading buffered image: " + e.getMessage());
        }
    }

    /**
     * Both helpers keep the same directory and base name and only change the extension, for
     * example s3_-4.png becomes s3_-4.ptmmap.
     */
    private static File rawFile(File file) {
        return new File(file.getParentFile(), mapName(file) + RAW_MAP_EXTENSION);
    }

    private static File legacyFile(File file) {
        return new File(file.getParentFile(), mapName(file) + LEGACY_MAP_EXTENSION);
    }

    private static boolean isRawMapFile(File file) {
        return file.isFile() && file.getName().endsWith(RAW_MAP_EXTENSION);
    }

    private static boolean isLegacyMapFile(File file) {
        return file.isFile() && file.getName().endsWith(LEGACY_MAP_EXTENSION);
    }

    /**
     * Strips only the last extension. A name with no dot is returned unchanged.
     */
    private static String mapName(File file) {
        String name = file.getName();
        int extensionIndex = name.lastIndexOf('.');
        if (extensionIndex < 0) return name;
        return name.substring(0, extensionIndex);
    }
}
