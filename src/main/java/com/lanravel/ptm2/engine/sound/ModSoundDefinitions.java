/*
 * Builds the mod's sound definitions during data generation by checking which .ogg files exist for
 * each sound listed in ModSounds.SOUND_DATA. registerSounds passes each entry to the private add,
 * which tries up to three file-name layouts. add then registers either a single-file definition or
 * one made of numbered variants, or records the sound as missing. Each sound that resolves has its
 * id path appended to the shared entries string. checkMissingEntries runs last, compares every
 * registered sound id against that string and logs the ones that got no definition.
 */
package com.lanravel.ptm2.engine.sound;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.generation.LenientSoundTracker;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2403;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3414;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

/**
 * Generates sound definitions for the mod's sounds from the .ogg files that exist in the resources.
 */
public class ModSoundDefinitions extends SoundDefinitionsProvider {
    /**
     * Kept so add can ask whether a candidate .ogg path is present; the superclass receives the
     * same instance.
     */
    private final ExistingFileHelper helper;

    public ModSoundDefinitions(class_2403 generator, ExistingFileHelper helper) {
        // Definitions are written for the "ptm2" namespace into the generator's pack output, and
        // the helper is passed up as well.
        super(generator.getPackOutput(), "ptm2", helper);
        this.helper = helper;
    }

    @Override
    public void registerSounds() {
        // Each entry supplies the registered sound, the folder under sounds/ that holds its files,
        // and the subtitle key.
        for (SoundData sound : ModSounds.SOUND_DATA) {
            add(sound.soundEvent(), sound.subFolder(), sound.subtitleID());
        }

        // Must come after the loop because it reads the entries string that add fills; calling it
        // earlier would report every sound as missing.
        checkMissingEntries();
    }

    /**
     * Resolves the file name for one sound and registers a definition for it. The folder is joined
     * directly to the id path, so a folder without a trailing slash runs straight into the id.
     */
    private void add(RegistryObject<class_3414> sound, String folder, String subtitleID) {
        String path = sound.getId().method_12832();
        String name = folder + path;

        // Two layouts are probed: a plain name.ogg, or a first numbered variant name1.ogg that
        // marks a set of variants.
        class_2960 soundLocation = PTM.asResource("sounds/" + name + ".ogg");
        class_2960 variantLocation = PTM.asResource("sounds/" + name + "1" + ".ogg");

        // Both checks use the same resource type, and the sound counts as found if either file
        // exists.
        boolean hasBaseSound = helper.exists(soundLocation, class_3264.field_14188);
        boolean hasVariantSound = helper.exists(variantLocation, class_3264.field_14188);

        // Retry without the folder path (slashes as underscores) prefixed to the sound id
        if (!hasBaseSound && !hasVariantSound) {
            // For folder "block/anvil/" and id path "block_anvil_hit" the prefix is
            // "block_anvil_", so name becomes "block/anvil/hit" and sounds/block/anvil/hit.ogg is
            // checked. The folder's trailing slash turns into an underscore, which lets it match
            // the underscore after the prefix.
            String folderPrefix = folder.replace("/", "_");
            if (path.startsWith(folderPrefix)) {
                name = folder + path.replace(folderPrefix, "");
                soundLocation = PTM.asResource("sounds/" + name + ".ogg");
                variantLocation = PTM.asResource("sounds/" + name + "1" + ".ogg");
                hasBaseSound = helper.exists(soundLocation, class_3264.field_14188);
                hasVariantSound = helper.exists(variantLocation, class_3264.field_14188);
            }
        }

        // Retry without the last folder name plus underscore prefixed to the sound id
        if (!hasBaseSound && !hasVariantSound) {
            // For folder "block/anvil/" the trailing slash is dropped and only the text after the
            // last slash is kept, giving "anvil" and the prefix "anvil_". An id path of
            // "anvil_hit" then resolves to the name "block/anvil/hit".
            String cleanFolder = folder;
            if (cleanFolder.endsWith("/")) cleanFolder = cleanFolder.substring(0, cleanFolder.length() - 1);
            if (cleanFolder.contains("/")) cleanFolder = cleanFolder.substring(cleanFolder.lastIndexOf("/") + 1);
            String folderPrefix = cleanFolder + "_";
            if (path.startsWith(folderPrefix)) {
                name = folder + path.replace(folderPrefix, "");
                soundLocation = PTM.asResource("sounds/" + name + ".ogg");
                variantLocation = PTM.asResource("sounds/" + name + "1" + ".ogg");
                hasBaseSound = helper.exists(soundLocation, class_3264.field_14188);
                hasVariantSound = helper.exists(variantLocation, class_3264.field_14188);
            }
        }

        // Track missing sound files instead of failing
        if (!hasBaseSound && !hasVariantSound) {
            // soundLocation holds the base path of the last layout tried. Returning here skips
            // both the definition and the entries record, so checkMissingEntries will also log
            // this id.
            LenientSoundTracker.recordMissing(sound.getId(), soundLocation);
            return;
        }

        // The original id path is stored here, not the shortened name, with a comma after each
        // one, before the definition is built.
        entries += path + ",";

        // Count numbered variants (name1, name2, ...) when there is no base file
        int subSounds = 1;
        // Variants are counted only when the base file is absent; if name.ogg exists, the sound
        // uses that one file even if numbered files sit beside it. Counting stops at the first gap
        // or at 12. With name1, name2 and name3 present, s=2 and s=3 raise the count to 3, and the
        // missing name4 ends the loop.
        if (!hasBaseSound && hasVariantSound) {
            for (int s = 2; s <= 12; s++) {
                if (helper.exists(PTM.asResource("sounds/" + name + s + ".ogg"), class_3264.field_14188)) {
                    subSounds++;
                } else {
                    break;
                }
            }
        }

        // Each branch lists name1 up to nameN for the counted N, while the single-file case points
        // at name with no number. These sound locations leave out the sounds/ prefix and .ogg
        // suffix that the existence checks used.
        if (subSounds == 1) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(sound(PTM.asResource(name)))
            );
        } else if (subSounds == 2) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2"))
                    )
            );
        } else if (subSounds == 3) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3"))
                    )
            );
        } else if (subSounds == 4) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4"))
                    )
            );
        } else if (subSounds == 5) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5"))
                    )
            );
        } else if (subSounds == 6) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6"))
                    )
            );
        } else if (subSounds == 7) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6")),
                            sound(PTM.asResource(name + "7"))
                    )
            );
        } else if (subSounds == 8) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6")),
                            sound(PTM.asResource(name + "7")),
                            sound(PTM.asResource(name + "8"))
                    )
            );
        } else if (subSounds == 9) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6")),
                            sound(PTM.asResource(name + "7")),
                            sound(PTM.asResource(name + "8")),
                            sound(PTM.asResource(name + "9"))
                    )
            );
        } else if (subSounds == 10) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6")),
                            sound(PTM.asResource(name + "7")),
                            sound(PTM.asResource(name + "8")),
                            sound(PTM.asResource(name + "9")),
                            sound(PTM.asResource(name + "10"))
                    )
            );
        } else if (subSounds == 11) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6")),
                            sound(PTM.asResource(name + "7")),
                            sound(PTM.asResource(name + "8")),
                            sound(PTM.asResource(name + "9")),
                            sound(PTM.asResource(name + "10")),
                            sound(PTM.asResource(name + "11"))
                    )
            );
        } else if (subSounds == 12) {
            this.add(sound.get(), definition()
                    .subtitle(subtitleID)
                    .with(
                            sound(PTM.asResource(name + "1")),
                            sound(PTM.asResource(name + "2")),
                            sound(PTM.asResource(name + "3")),
                            sound(PTM.asResource(name + "4")),
                            sound(PTM.asResource(name + "5")),
                            sound(PTM.asResource(name + "6")),
                            sound(PTM.asResource(name + "7")),
                            sound(PTM.asResource(name + "8")),
                            sound(PTM.asResource(name + "9")),
                            sound(PTM.asResource(name + "10")),
                            sound(PTM.asResource(name + "11")),
                            sound(PTM.asResource(name + "12"))
                    )
            );
        } else {
            PTMLogger.error("Unable to provide sound definitions for soundset of " + subSounds);
        }
    }

    /**
     * Comma-joined id paths of every sound that add managed to define. It is filled during
     * registerSounds and read only by checkMissingEntries.
     */
    private String entries = "";

    private void checkMissingEntries() {
        // Walks the full sound registry rather than SOUND_DATA, so a sound registered without a
        // data entry is reported too.
        for (RegistryObject<class_3414> entry : ModSounds.SOUNDS.getEntries()) {
            String s = entry.getId().method_12832();
            // The test is a substring search on the joined string, so an id that appears inside
            // another recorded path counts as present. Misses are only logged at debug level and
            // do not stop generation.
            if (!entries.contains(s)) PTMLogger.debug("PTM: Missing sound def: " + s);
        }
    }
}
