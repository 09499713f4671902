/*
 * Registers every data generation provider with the generator when the mod event bus fires
 * GatherDataEvent. Each provider gets the shared pack output, the existing-file helper and, where
 * needed, the lookup future. Client-side providers (block states, item models, the eighteen
 * languages) depend on includeClient(); tags, sounds and recipes depend on includeServer(). The
 * order matters in one place: item tags need a value taken from the block tag provider, so block
 * tags are built first. The DictionaryChecker objects run immediately as they are constructed,
 * independent of both flags.
 */
package com.lanravel.ptm2.engine.data.generation;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.init.ModBlockTags;
import com.lanravel.ptm2.core.init.ModItemModels;
import com.lanravel.ptm2.core.init.ModItemTags;
import com.lanravel.ptm2.core.init.ModRecipes;
import com.lanravel.ptm2.core.localization.DictionaryCN;
import com.lanravel.ptm2.core.localization.DictionaryCZ;
import com.lanravel.ptm2.core.localization.DictionaryChecker;
import com.lanravel.ptm2.core.localization.DictionaryDE;
import com.lanravel.ptm2.core.localization.DictionaryDK;
import com.lanravel.ptm2.core.localization.DictionaryEE;
import com.lanravel.ptm2.core.localization.DictionaryEN;
import com.lanravel.ptm2.core.localization.DictionaryES;
import com.lanravel.ptm2.core.localization.DictionaryFR;
import com.lanravel.ptm2.core.localization.DictionaryGB;
import com.lanravel.ptm2.core.localization.DictionaryHR;
import com.lanravel.ptm2.core.localization.DictionaryLT;
import com.lanravel.ptm2.core.localization.DictionaryLV;
import com.lanravel.ptm2.core.localization.DictionaryNL;
import com.lanravel.ptm2.core.localization.DictionaryPL;
import com.lanravel.ptm2.core.localization.DictionaryRO;
import com.lanravel.ptm2.core.localization.DictionaryRU;
import com.lanravel.ptm2.core.localization.DictionarySK;
import com.lanravel.ptm2.core.localization.DictionaryUA;
import com.lanravel.ptm2.engine.sound.ModSoundDefinitions;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2403;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Because it subscribes on the MOD bus, the static gatherData is found by Forge without any
 * instance; the private constructor keeps it that way.
 */
@Mod.EventBusSubscriber(modid = "ptm2", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    private DataGenerators() {

    }

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        class_2403 generator = event.getGenerator();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        class_7784 packOutput = generator.getPackOutput();
        // The lookup future is passed on unresolved; only the two tag providers receive it.
        CompletableFuture<class_7225.class_7874> lookupProvider = event.getLookupProvider();
        
        generator.addProvider(event.includeClient(), new ModBlockStates(packOutput, fileHelper));

        generator.addProvider(event.includeClient(), new ModItemModels(packOutput, fileHelper));
        // addProvider returns the provider it was given, which keeps a typed reference so its
        // method_49662() result can be fed to the item tag provider on the next line.
        ModBlockTags blockTagGenerator = generator.addProvider(event.includeServer(), new ModBlockTags(packOutput, lookupProvider, fileHelper));
        generator.addProvider(event.includeServer(), new ModItemTags(packOutput, lookupProvider, blockTagGenerator.method_49662(), fileHelper));

        // Unlike the other providers, ModSoundDefinitions receives the generator itself rather
        // than packOutput.
        generator.addProvider(event.includeServer(), new ModSoundDefinitions(generator, fileHelper));
        
        generator.addProvider(event.includeServer(), new ModRecipes(packOutput));
        
        // Each Dictionary class is a CustomLangProvider subclass that fixes its own locale; all of
        // them are skipped when includeClient() is false.
        generator.addProvider(event.includeClient(), new DictionaryCN(generator));
        generator.addProvider(event.includeClient(), new DictionaryCZ(generator));
        generator.addProvider(event.includeClient(), new DictionaryDE(generator));
        generator.addProvider(event.includeClient(), new DictionaryDK(generator));
        generator.addProvider(event.includeClient(), new DictionaryEE(generator));
        generator.addProvider(event.includeClient(), new DictionaryEN(generator));
        generator.addProvider(event.includeClient(), new DictionaryES(generator));
        generator.addProvider(event.includeClient(), new DictionaryFR(generator));
        generator.addProvider(event.includeClient(), new DictionaryGB(generator));
        generator.addProvider(event.includeClient(), new DictionaryHR(generator));
        generator.addProvider(event.includeClient(), new DictionaryLT(generator));
        generator.addProvider(event.includeClient(), new DictionaryLV(generator));
        generator.addProvider(event.includeClient(), new DictionaryNL(generator));
        generator.addProvider(event.includeClient(), new DictionaryPL(generator));
        generator.addProvider(event.includeClient(), new DictionaryRO(generator));
        generator.addProvider(event.includeClient(), new DictionaryRU(generator));
        generator.addProvider(event.includeClient(), new DictionarySK(generator));
        generator.addProvider(event.includeClient(), new DictionaryUA(generator));
        // Checkers are built for sixteen codes, which do not include EN or GB. The objects are
        // discarded at once, so any work they do happens in their constructors, while gatherData
        // runs and before the registered providers produce output.
        new DictionaryChecker("CN");
        new DictionaryChecker("CZ");
        new DictionaryChecker("DE");
        new DictionaryChecker("DK");
        new DictionaryChecker("EE");
        new DictionaryChecker("ES");
        new DictionaryChecker("FR");
        new DictionaryChecker("HR");
        new DictionaryChecker("LT");
        new DictionaryChecker("LV");
        new DictionaryChecker("NL");
        new DictionaryChecker("PL");
        new DictionaryChecker("RO");
        new DictionaryChecker("RU");
        new DictionaryChecker("SK");
        new DictionaryChecker("UA");
    }
}
