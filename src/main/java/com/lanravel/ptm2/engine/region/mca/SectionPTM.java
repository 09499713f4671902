/*
 * Holds one section's block palette, packed block states and block light, parsed out of the string
 * form of a compound tag, and answers per-block lookups. The constructor fills palette2,
 * blockStates and blockLights. getBlockStateAt and getLightAt map local x, y, z to an index, read
 * a packed palette index from blockStates and resolve it through palette2. Sections compare, hash
 * and test equal by Y alone. updateHandle writes Y, lights and states back into the same tag it
 * was built from.
 */
package com.lanravel.ptm2.engine.region.mca;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.region.nbt.tag.CustomByteArrayTag;
import com.lanravel.ptm2.engine.region.nbt.tag.CustomCompoundTag;
import com.lanravel.ptm2.engine.region.nbt.tag.CustomLongArrayTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An entity responsible for decoding and encoding of blocks in a Minecraft section.
 * A Minecraft section is a 16x16x16 group of blocks.
 */
public class SectionPTM implements Comparable<SectionPTM> {

    private final CustomCompoundTag data;
    /**
     * Block state names in palette order; each packed value in blockStates indexes into this list.
     */
    private final List<String> palette2 = new ArrayList<>();
    private byte[] blockLights;
    private long[] blockStates;
    /**
     * Narrowed to a byte from the tag's "Y" number, so it lies in -128..127.
     */
    private final int sectionY;
    int dataVersion;


    @SuppressWarnings("unchecked")
    public SectionPTM(CustomCompoundTag handle, int dataVersion) {
        this.data = handle;
        this.dataVersion = dataVersion;
        sectionY = handle.getNumber("Y").byteValue();

        try {
            // The palette, block states and light data are parsed out of the tag's string form.
            String temp = String.valueOf(handle); // Weird cast to get it's toString value.

            // Without a block_states entry the constructor returns here, leaving blockStates and
            // blockLights null.
            if (!temp.contains("\"block_states")) {
                return;
            }

            String paletteCut = temp.substring(temp.indexOf("\"block_states"), temp.indexOf(",\"biomes"));
            String palette = paletteCut.substring(paletteCut.indexOf("palette") - 1, paletteCut.indexOf("}}]}}"));

            // Only pieces ending in a quote are kept, taking the text between value":" and the
            // last quote as the block state name.
            final List<String> strings = Arrays.stream(palette.split("}},")).toList();

            for (String string : strings) {
                if (string.endsWith("\"")) {
                    palette2.add(string.substring(string.indexOf("value\":\"") + 8, string.lastIndexOf("\"")));
                }
            }

            // With one palette entry the data list is not read, and 256 zero longs are used
            // instead.
            if (palette2.size() > 1) {
                String stateCut = paletteCut.substring(paletteCut.indexOf("data") - 1);
                String state = stateCut.substring(stateCut.indexOf(":[") + 2, stateCut.indexOf("]}"));

        final List<String> locations = Converter.toList(state, ',');

                long[] longArray = new long[locations.size()];

                for (int loopCount = 0; loopCount < locations.size(); loopCount++) {
                    final String stringLoc = locations.get(loopCount);
                    longArray[loopCount] = Long.parseLong(stringLoc);
                }

                CustomLongArrayTag tag = new CustomLongArrayTag(longArray);
                blockStates = tag.getValue();
            } else {
                long[] longArray = new long[256];
                CustomLongArrayTag tag = new CustomLongArrayTag(longArray);
                blockStates = tag.getValue();
            }

            // Light bytes are parsed from the numbers after lue":[ up to the section's Y field;
            // without BlockLight, 2048 zero bytes are used.
            if (temp.contains("BlockLight")) {
                String lightCut = temp.substring(temp.indexOf("lue\":[")+6, temp.indexOf("]},\"Y\""));
                final List<String> lights = Converter.toList(lightCut, ',');
                byte[] byteLights = new byte[lights.size()];

                for (int i = 0; i < lights.size(); i++) {
                    byteLights[i] = Byte.parseByte(lights.get(i));
                }

                CustomByteArrayTag tag = new CustomByteArrayTag(byteLights);
                blockLights = tag.getValue();
            } else {
                byte[] byteLights = new byte[2048];
                CustomByteArrayTag tag = new CustomByteArrayTag(byteLights);
                blockLights = tag.getValue();
            }

            if (blockStates == null) {
                blockStates = new long[256];
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public int compareTo(SectionPTM o) {
        // A null argument sorts after this section; otherwise sections order by Y.
        if (o == null) {
            return -1;
        }
        return Integer.compare(this.sectionY, o.sectionY);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final SectionPTM other = (SectionPTM) obj;

        // Y alone decides equality, matching hashCode and compareTo.
        return sectionY == other.sectionY;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(sectionY);
    }

    /**
     * @return true, if this section has no backing NBT data
     */
    public boolean isEmpty() {
        return data == null;
    }

    public int getLightAt(int x, int y, int z) {
        int index = getBlockIndex(x, y, z);
        // getLight receives half the block index, e.g. block 531 reads entry 265.
        return getLight(index / 2);
    }

    @SuppressWarnings("deprecation")
    public int getLight(int index) {
        int light = blockLights[index];
        String blockState = getBlockStateAt(index);
        // Names containing glow, lamp or torch, or ending in :light, report 15 regardless of the
        // stored byte.
        if (blockState.contains("glow") || blockState.contains("lamp") || blockState.contains("torch") || blockState.endsWith(":light")) {
            return 15;
        }

        if (light == 0) return 0;
        // Example: a raw value of -10 gives 0.9 + 2.91 = 3.81, which rounds to 4, and 127 gives
        // 14.34, which rounds to 14.
        return (int) Math.round(0.09 * Math.abs(light) + 2.91); // Scales a nonzero raw value to a light level of at least 3
    }

    public String getBlockStateAt(int x, int y, int z) {
        return getBlockStateAt(getBlockIndex(x, y, z));
    }

    /**
     * List.get throws IndexOutOfBoundsException when the packed index has no palette entry, as
     * with an empty palette.
     */
    private String getBlockStateAt(int index) {
        int paletteIndex = getPaletteIndex(index);
        return palette2.get(paletteIndex);
    }

    public int getPaletteIndex(int index) {
        // Null block states, left by a missing block_states entry, resolve to palette index 0.
        if (blockStates == null) {
            return 0;
        }

        // Bits per entry come from the array length: 256 longs give 4 bits.
        final int bits = blockStates.length >> 6;
        if (this.dataVersion >= 2527) {
            // With 4 bits, 16 entries fit in each long, so index 37 sits in long 2 at slot 5,
            // which is bits 20 to 24.
            final int blocksPerLong = (int) (64.0 / bits); // Truncated
            final int blockPosition = index / blocksPerLong;
            final int j = index % blocksPerLong;

            return (int) bitRange(blockStates[blockPosition], j * bits, (j + 1) * bits);
        }
        // Below data version 2527 every index resolves to palette entry 0.
        return 0;
    }

    int getBlockIndex(int x, int y, int z) {

        // The index runs y first, then z, then x: x=3, y=2, z=1 gives 512 + 16 + 3 = 531, and
        // masking makes x=19 act as 3.
        return (y & 0xF) * 16 * 16 + (z & 0xF) * 16 + (x & 0xF);
    }

    static long bitRange(long src, int off, int to) {
        final int bitsLeft = 64 - to;
        // The left shift by 64 - to drops the bits from to upward, and the unsigned right shift by
        // that amount plus off drops the bits below off. For off 20 and to 24 this shifts left 40
        // and then right 60.
        return ((src << bitsLeft) >>> (bitsLeft + off));
    }

    /**
     * Writes this section's Y level, block lights and block states into its
     * {@link CustomCompoundTag} and returns that tag.
     */
    public CustomCompoundTag updateHandle(int y) {
        data.putByte("Y", (byte) y);
        // Null arrays, left by an early return or a failed parse, leave the tag's existing
        // BlockLight and BlockStates entries as they were.
        if (this.blockLights != null) {
            data.putByteArray("BlockLight", blockLights);
        }
        if (this.blockStates != null) {
            data.putLongArray("BlockStates", blockStates);
        }
        return data;
    }

    public CustomCompoundTag updateHandle() {
        return updateHandle(this.sectionY);
    }

}
