/*
 * Starts a game host in a temporary run directory, lays a wire curve on a stone floor and switches
 * mapping on with a packet. The player then paces until the client writes the surface region file,
 * and the test reads its pixels back to find the wire colour and grey stone. A second test needs
 * no host and checks how region file names are built and parsed. It also checks that an old PNG
 * picture is converted into the raw format and that a file which is not a map reads as empty.
 */
package com.lanravel.ptm2.client.map.engine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The map the client records while the player walks about: region files of the ground's colours
 * with the curves of rails and wires drawn on them.
 */
class MapMapperTest {

    /**
     * Pixels are stored row by row, 512 to a row, so (11, 15) is index 15 * 512 + 11 = 7691.
     */
    private static int pixel(int[] pixels, int x, int z) {
        return pixels[z * 512 + x];
    }

    @Test
    void mappingRecordsTheGroundAndTheWiresLaidThere(@TempDir Path runDir) throws Exception {
        Host host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        try {
            host.tick(2);
            class_3218 world = host.world();
            class_3222 player = host.player();
            for (int x = 0; x < 24; x++)
                for (int z = 0; z < 24; z++)
                    world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
            // A trolleybus wire curve from (10, 1, 10) to (10, 1, 20), laid with its item.
            class_1799 wires = new class_1799(ModItems.TROLLEYBUS_WIRE.get(), 64);
            player.method_6122(class_1268.field_5808, wires);
            // The first two uses hit the top of the floor and place the two end blocks at y 1. The
            // last two use those blocks: the first picks the start and the second lays the curve.
            for (class_2338 pos : new class_2338[]{new class_2338(10, 0, 10), new class_2338(10, 0, 20), new class_2338(10, 1, 10), new class_2338(10, 1, 20)})
                player.field_13974.method_14262(player, world, wires, class_1268.field_5808,
                        new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
            host.tick(2);

            // Mapping is off until the packet asks for it, and one tick is enough for the server
            // to handle the packet.
            assertFalse(PTM.PLAYER_DATA.get(player).ALLOW_MAPPING);
            ModNetwork.sendToServer(new MappingServerboundPacket());
            host.tick(1);
            assertTrue(PTM.PLAYER_DATA.get(player).ALLOW_MAPPING);

            // Each frame may map once the player stands on another block and 4 s have passed since
            // the last time, so the player walks until the region is written.
            File file = new File(MapFileHandler.getWorldMapDir(MapLayerType.SURFACE, host.clientWorld()), "s0_0.ptmmap");
            int wire = Colors.rgb(0, 95, 225);
            int[] pixels = null;
            // The deadline is wall-clock time because the mapper waits for real seconds, not
            // ticks; the 100 ms sleep lets that time pass.
            long until = System.currentTimeMillis() + 15_000;
            for (int step = 0; System.currentTimeMillis() < until; step++) {
                // step % 2 moves x between 5.5 and 6.5, so every frame finds the player on a
                // different block from the last.
                host.clientPlayer().method_5808(5.5 + step % 2, 1, 5.5, 0, 0);
                host.tick(1);
                // The file can exist before the wire is drawn on it, so the loop only stops once
                // the pixel inside the curve's run (rows 11 to 15 lie between its ends at z 10 and
                // 20) has the wire colour.
                if (file.exists()) {
                    pixels = MapFileHandler.loadMapPixels(file);
                    if (pixel(pixels, 11, 15) == wire) break;
                }
                Thread.sleep(100);
            }
            // Checked first so that a timeout fails with this message rather than on a null pixels
            // array below.
            assertTrue(file.exists(), "the region round the player is written");
            assertEquals(wire, pixel(pixels, 11, 15));
            assertEquals(wire, pixel(pixels, 11, 11));
            // Point (3, 3) is well away from the wire. Its low byte is taken as the grey level,
            // and the pixel must equal that level in all three channels and must not be black.
            int stone = pixel(pixels, 3, 3);
            int grey = stone & 0xFF;
            assertTrue(grey > 0 && stone == Colors.rgb(grey, grey, grey), "stone is drawn grey");
        } finally {
            host.stop();
        }
    }

    @Test
    void regionFilesAreRawAndOldPicturesAreMovedIntoThem(@TempDir Path dir) throws Exception {
        // The name is the layer letter, the region x and z joined by an underscore, and the
        // extension; a minus sign is kept as written.
        assertEquals("s-3_4.ptmmap", MapFileHandler.fileName(-3, 4, MapLayerType.SURFACE));
        assertEquals(-3, MapFileHandler.regionX(new File("s-3_4.ptmmap")));
        assertEquals(4, MapFileHandler.regionZ(new File("s-3_4.ptmmap")));

        // An old picture is read into the raw format and goes.
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(7, 9, 0xFF112233);
        // Only the PNG exists. Asking for the .ptmmap at the same place makes the loader read the
        // picture, write the raw file and delete the picture.
        File png = dir.resolve("u1_2.png").toFile();
        ImageIO.write(image, "png", png);
        int[] pixels = MapFileHandler.loadMapPixels(dir.resolve("u1_2.ptmmap").toFile());
        assertEquals(0xFF112233, pixel(pixels, 7, 9));
        assertFalse(png.exists());
        // 16 bytes come before 4 bytes for each of the 512 * 512 = 262144 pixels, which makes
        // 1048592 bytes in all.
        assertEquals(16 + 512 * 512 * 4, Files.size(dir.resolve("u1_2.ptmmap")));
        assertArrayEquals(pixels, MapFileHandler.loadMapPixels(dir.resolve("u1_2.ptmmap").toFile()));

        // A file that is no map reads as empty.
        Files.write(dir.resolve("u5_5.ptmmap"), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // Eight bytes cannot hold a map, so every pixel reads as 0, including (7, 9), which is set
        // in the converted file above.
        assertEquals(0, pixel(MapFileHandler.loadMapPixels(dir.resolve("u5_5.ptmmap").toFile()), 7, 9));
    }
}
