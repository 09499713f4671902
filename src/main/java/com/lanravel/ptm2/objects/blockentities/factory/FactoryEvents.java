/*
 * Game logic for the transport factory block: menu buttons start a paid build, changes to a menu
 * slot pick a vehicle, and taking the finished item resets the block. A build copies the selected
 * item into the block entity's slot 0 and sets full_time, remaining_time and snd_timer. serverTick
 * then counts these down each tick and plays random work sounds. Once both the time and the
 * current sound have run out, it moves the item to slot 1. Build time and price both come from a
 * four-character model code cut from the item's registry path.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.platform.RegistryObject;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class FactoryEvents {

    /**
     * Parallel to WORK_SOUND_LENGTHS: serverTick picks one random index and uses it in both lists,
     * so a sound added here needs its length added at the same position.
     */
    private static final List<RegistryObject<class_3414>> WORK_SOUNDS = List.of(
            ModSounds.FACTORY_BUILD1,
            ModSounds.FACTORY_BUILD2,
            ModSounds.FACTORY_BUILD3,
            ModSounds.FACTORY_BUILD4,
            ModSounds.FACTORY_BUILD5,
            ModSounds.FACTORY_BUILD6,
            ModSounds.FACTORY_BUILD7,
            ModSounds.FACTORY_BUILD8,
            ModSounds.FACTORY_BUILD9,
            ModSounds.FACTORY_BUILD10,
            ModSounds.FACTORY_BUILD11,
            ModSounds.FACTORY_BUILD12,
            ModSounds.FACTORY_POLISH
    );

    /**
     * Play length in ticks of the sound at the same index in WORK_SOUNDS; serverTick loads it into
     * snd_timer so the next sound waits for this one to end.
     */
    private static final List<Integer> WORK_SOUND_LENGTHS = List.of(
            116, 135, 90, 72, 45, 42, 53, 32, 80, 86, 56, 91, 33
    );

    public static void buttonClicked(class_1936 level, class_1297 entity, int buttonID) {
        if (entity instanceof class_1657 player) {
            if (player.field_7512 instanceof FactoryMenu m) {
                // IDs of 10 and above switch the menu category, offset by 10 (e.g. 12 loads
                // category 2). This runs on both sides, before the client check below.
                if (buttonID >= 10) {
                    m.loadCategory(buttonID - 10);
                    return;
                }
                // Only ID 0, the start button, goes on to start a build, and only on the server.
                if (buttonID != 0) {
                    return;
                }
                if (entity.method_37908().method_8608()) {
                    return;
                }
                class_2338 pos = m.getBlockPos();
                if (entity.method_37908().method_8321(pos) instanceof FactoryBlockEntity e) {
                    // Refuses to start while a build is running or while the finished item still
                    // sits in slot 1 waiting to be taken.
                    if (e.is_working || !e.method_5438(1).method_7960()) {
                        return;
                    }
                    class_1799 itemstack = m.getSelectedItem();
                    if (itemstack.method_7960()) {
                        PTMWorld.playSoundB(ModSounds.FACTORY_FAIL.get(), level, pos);
                        return;
                    }

                    double price = price(itemstack.method_7909(), entity.method_37908());
                    if (PaymentUtils.getBalance(player) < price) {
                        PTMWorld.playSoundB(ModSounds.FACTORY_FAIL.get(), level, pos);
                        PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                        return;
                    }
                    PaymentUtils.pay(player, price, Translation.get("ptm2.transport_factory.name"));
                    e.method_5447(0, itemstack.method_7972());
                    e.method_5447(1, class_1799.field_8037);
                    e.full_time = productionTicks(itemstack.method_7909());
                    e.remaining_time = e.full_time;
                    e.progress = 0;
                    // serverTick plays a work sound once snd_timer is 10 or less, so starting at
                    // 20 delays the first sound by about 10 ticks.
                    e.snd_timer = 20;
                    e.is_working = true;
                    // The ordering player's method_5845 string is kept until finalItemTaken clears
                    // it to an empty string.
                    e.ordered_by = player.method_5845();
                    e.method_5431();

                    PTMWorld.playSoundB(ModSounds.FACTORY_START.get(), level, pos);
                }
            }
        }
    }

    public static void slotItemChanged(int slot_id, class_1936 level, class_2338 pos, class_1297 entity) {
        if (entity == null) return;
        if (entity instanceof class_1657 player) {
            if (player.field_7512 instanceof FactoryMenu m) {
                // Only slots 2 to 15 inclusive hold vehicle choices, and picking an empty one does
                // nothing.
                if ((slot_id >= 2) && (slot_id <= 15) && !m.method_7611(slot_id).method_7677().method_7960()) {
                    PTMWorld.playSoundB(ModSounds.FACTORY_SLOT.get(), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                    m.selectVehicle(slot_id);
                }
            }
        }
    }

    public static void finalItemTaken(class_1936 level, double x, double y, double z, class_1297 entity) {
        if (entity.method_37908().method_8608()) return;
        PTMEntity.playSound(ModSounds.FACTORY_FINISH.get(), 1f, entity);
        PTMEntity.setNumberNBT("Price", 0.0, (class_1657) entity);
        saveStack(entity, true);

        class_1657 player = (class_1657) entity;
        player.method_7255(100);

        // The double coordinates are turned into a block position, and the block entity found
        // there is reset so a new build can start.
        class_2338 pos = class_2338.method_49637(x, y, z);
        if (entity.method_37908().method_8321(pos) instanceof FactoryBlockEntity e) {
            e.method_5447(1, class_1799.field_8037);
            e.progress = 0;
            e.full_time = 0;
            e.remaining_time = 0;
            e.ordered_by = "";
            e.method_5431();
        }

        PTMBlock.setLogicData("Occupied", false, level, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /**
     * Returns the price of the menu's selected item, truncated to an int (149.99 becomes 149), or
     * 0 if the player has no FactoryMenu open.
     */
    public static int price(int slot_id, class_1297 entity) {
        if (entity instanceof class_1657 player) {
            if (player.field_7512 instanceof FactoryMenu m) {
                return (int) FactoryEvents.price(m.getSelectedItem().method_7909(), entity.method_37908());
            }
        }
        return 0;
    }

    public static double price(class_1792 item, class_1937 level) {
        return PTM.DATA.get(level).vehiclePrice(model(item));
    }

    /**
     * Takes the four characters after the "ptm_" prefix, e.g. "ptm_abcd_x" gives "abcd". Names
     * without the prefix, or shorter than 8 characters, give an empty string.
     */
    public static String model(class_1792 item) {
        String registry_name = class_7923.field_41178.method_10221(item).method_12832();
        if (registry_name.startsWith("ptm_") && registry_name.length() >= 8) {
            return registry_name.substring(4, 8);
        }
        return "";
    }

    /**
     * Items with no known specification take 200 ticks. Otherwise the seconds are a base per
     * vehicle type, plus 8, 16 or 24 when the model's second character is '1', '2' or '3', plus 12
     * per section beyond the first. The total is clamped to 10..90 and multiplied by 20. Example:
     * a bus with '2' and 2 sections gives 25+16+12 = 53 s, or 1060 ticks. Any other type with '3'
     * and 3 sections gives 55+24+24 = 103, clamped to 90 s, or 1800 ticks.
     */
    public static int productionTicks(class_1792 item) {
        String model = model(item);
        VehicleSpecification spec = TransportModelData.specification(model);
        if (spec == null) return 200;
        // Counted in seconds, converted to ticks at the end
        int ticks = 0;
        if (spec.vehicleType == VehicleTypes.CAR) {
            ticks = 10;
        } else if (spec.vehicleType == VehicleTypes.BUS) {
            ticks = 25;
        } else if (spec.vehicleType == VehicleTypes.TROLLEYBUS) {
            ticks = 40;
        } else {
            ticks = 55;
        }
        char genChar = model.charAt(1);
        if (genChar == '1') {
            ticks += 8;
        } else if (genChar == '2') {
            ticks += 16;
        } else if (genChar == '3') {
            ticks += 24;
        }
        ticks += 12 * (spec.sections - 1);
        ticks = Math.min(90, Math.max(10, ticks));
        return ticks * 20;
    }

    /**
     * Scales the arrow width by progress percent, but any positive progress shows at least 2
     * pixels. Size 24 at 3% gives 0, which is raised to 2; at 50% it gives 12; at 0% it stays 0.
     */
    public static int getArrowTexProgress(int arrow_tex_size, int progress) {
        int show_size = arrow_tex_size * progress / 100;
        if ((show_size <= 1) && (progress > 0)) {
            show_size = 2;
        }
        return show_size;
    }

    public static void serverTick(class_1936 level, class_2338 pos, class_2680 blockState, FactoryBlockEntity blocky) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (blocky.remaining_time >= 0) {
            if (blocky.is_working) {

                // Covers a build whose full_time was never set or has been reset: the time is
                // worked out again from slot 0, or the factory stops if slot 0 is empty.
                if (blocky.full_time <= 0) {
                    if (blocky.method_5438(0).method_7960()) { // Nothing to build?
                        blocky.is_working = false;
                        blocky.progress = 0;
                        blocky.method_5431();
                        return;
                    }
                    blocky.full_time = productionTicks(blocky.method_5438(0).method_7909());
                    blocky.remaining_time = blocky.full_time;
                }

                // New sounds start only while more than 10 ticks remain, so near the end only the
                // current sound plays out.
                if ((blocky.snd_timer <= 10) && (blocky.remaining_time > 10)) {
                    // Let's play a random sound
                    int which = ((class_1937) level).method_8409().method_43048(WORK_SOUNDS.size());
                    PTMWorld.playSoundB(WORK_SOUNDS.get(which).get(), level, pos);
                    blocky.snd_timer = WORK_SOUND_LENGTHS.get(which);
                }

                if (blocky.snd_timer > 0) {
                    blocky.snd_timer--;
                }

                if (blocky.remaining_time > 0) {
                    blocky.remaining_time--;
                }

                // Capped at 99 so the bar never shows complete before the item is moved. With
                // full_time 1060 and 530 remaining, it shows 50.
                blocky.progress = Math.min(99, (blocky.full_time - blocky.remaining_time) * 100 / blocky.full_time);

                // Completion waits for both the timer and the current work sound to finish, so a
                // build can run past full_time with remaining_time stuck at 0.
                if ((blocky.snd_timer <= 0) && (blocky.remaining_time <= 10)) {
                    blocky.method_5447(1, blocky.method_5438(0).method_7972());
                    blocky.method_5447(0, class_1799.field_8037);
                    blocky.progress = 0;
                    blocky.is_working = false;
                    // Gives a gap of about 70 ticks before the idle branch plays its first idle
                    // sound.
                    blocky.snd_timer = 70;
                    PTMWorld.playSoundB(ModSounds.FACTORY_SUCCESS.get(), level, pos);
                }

                // Marks the entity changed when the build stops, and otherwise only when
                // remaining_time is a multiple of 20, about once a second.
                if (!blocky.is_working || (blocky.remaining_time % 20 == 0)) {
                    blocky.method_5431();
                }
            } else {
                // snd_timer is reset to 119 and then decremented in the same tick, so the idle
                // sound repeats about every 119 ticks.
                if (blocky.snd_timer <= 0) {
                    PTMWorld.playSoundB(ModSounds.FACTORY_IDLE.get(), level, pos);
                    blocky.snd_timer = 119;
                }
                blocky.snd_timer--;
            }
            return;
        }

        // Negative remaining time: timer-driven handling via the nearest player
        if (!blocky.is_working && blocky.snd_timer == 0) {
            PTMWorld.playSoundB(ModSounds.FACTORY_IDLE.get(), level, x, y, z);
            blocky.snd_timer = 9;
        } else if (blocky.is_working && blocky.snd_timer == 0) {
            if (PTMEntity.exists(class_3222.class, 4.0D, level, x, y, z)) {
                PTMWorld.playSoundB(ModSounds.FACTORY_BUILD1.get(), level, x, y, z);
                blocky.snd_timer = 32;
                blocky.full_time = 32;
            }
        } else if (blocky.is_working && blocky.snd_timer == 1) {
            if (PTMEntity.exists(class_3222.class, 4.0D, level, x, y, z)) {
                class_1297 entity = PTMEntity.getNearest(class_3222.class, 4.0D, level, x, y, z);
                // The finished item moves from slot 0 to slot 1 through the screen of the nearest
                // matching player within 4 blocks, not through the block entity's own slots.
                PTMScreen.setItemForSlot(1, PTMScreen.getItemFromSlot(0, entity), 1, entity);
                PTMScreen.setItemForSlot(0, class_2246.field_10124.method_8389(), 1, entity);
                PTMWorld.playSoundA(ModSounds.FACTORY_SUCCESS.get(), level, x, y, z);
            }
            blocky.progress = 100;
            blocky.is_working = false;
        }

        if (blocky.is_working && blocky.full_time >= 1) {
            // Progress is how much of the 32-tick timer has passed, e.g. snd_timer 16 gives
            // (32-16)*100/32 = 50.
            blocky.progress = (blocky.full_time - blocky.snd_timer) * 100 / blocky.full_time;
        }

        // Only the nearest matching player within range gets the progress, both as NBT and synced
        // to their client.
        if (PTMEntity.exists(class_3222.class, 4.0D, level, x, y, z)) {
            class_1657 entity = (class_1657) PTMEntity.getNearest(class_3222.class, 4.0D, level, x, y, z);
            PTMEntity.setNumberNBT("FactoryProgress", blocky.progress, entity);
            ModNetwork.syncWithClient("FactoryProgress", blocky.progress, (class_3222) entity);
        }

        if (blocky.snd_timer > 0) {
            blocky.snd_timer--;
        }

        // After reporting 100 once, progress and full_time are set back to 0.
        if (blocky.progress >= 100) {
            blocky.progress = 0;
            blocky.full_time = 0;
        }
    }

    /**
     * Writes FactoryItem = 0 to the player's NBT and syncs it, on the server only.
     */
    private static void saveStack(class_1297 entity, boolean reset) {
        int cust_id = 0;
            if (PTMWorld.isServer(entity.method_37908())) {
            PTMEntity.setNumberNBT("FactoryItem", cust_id, (class_1657) entity);
            ModNetwork.syncWithClient("FactoryItem", cust_id, (class_3222) entity);
        }

    }

    private static class_1792 getStackIfHasOne(class_1297 entity) {
            return class_2246.field_10124.method_8389();
    }

}
