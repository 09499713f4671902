/*
 * Handles player lifecycle events on both logical sides. Each tick it refreshes fire protection
 * for players wearing fireproof gear and runs the escalator check. On logout it clears the
 * player's escalator, link and tool state. On login it records world metadata, queues server
 * players in PENDING_SYNC, registers a virtual-dimension worker and updates PTM.modState from the
 * latest-version lookup. When a server player starts tracking a vehicle, or an entity seated in
 * one, it sends that client the section and seat packets so the vehicle and its riders appear in
 * the right places.
 */
package com.lanravel.ptm2.events;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.ModVersionState;
import com.lanravel.ptm2.dimension.physical.Escalators;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDWorker;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.util.VersionChecker;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorTool;
import com.lanravel.ptm2.objects.items.tools.platform.PlatformTool;
import com.lanravel.ptm2.objects.items.tools.road.RoadTool;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketTool;
import com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket;
import com.lanravel.ptm2.packets.sync.PassengerBoardingClientboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Содержит методы события игроков.
 */
public class PlayerEvents {

    //->> Системное

    private PlayerEvents() { }

    //===ссс Переменные ссс===\\

    static final Set<UUID> PENDING_SYNC = ConcurrentHashMap.newKeySet();
    /** Время последнего {@link #playerLoggedIn} на сервере. */
    public static volatile long LAST_PLAYER_JOIN_TIME = 0L;

    //===ссс Методы событий ссс===\\

    /**
     * Действия каждый тик.
     */
    public static void playerTick(class_1657 player) {
        final class_1937 LEVEL = player.method_37908();
        // Защита от огня и лавы с использованием огнеупорных вещей
        if (player.method_6118(class_1304.field_6166).method_7909() == ModItems.FIREPROOF_BOOTS.get() ||
                player.method_6118(class_1304.field_6172).method_7909() == ModItems.FIREPROOF_LEGGINGS.get() ||
                player.method_6118(class_1304.field_6174).method_7909() == ModItems.FIREPROOF_CHESTPLATE.get() ||
                player.method_6118(class_1304.field_6169).method_7909() == ModItems.FIREPROOF_HELMET.get()) {
            final class_1293 CURRENT_EFFECT = player.method_6112(class_1294.field_5918);
            // The effect is re-added only when it is missing, when method_5578 is below 3, or when
            // method_5584 has dropped to 40 or less. This way it is topped back up to 200 rather
            // than replaced on every tick.
            if (CURRENT_EFFECT == null || CURRENT_EFFECT.method_5578() < 3 || CURRENT_EFFECT.method_5584() <= 40)
                player.method_6092(new class_1293(class_1294.field_5918, 200, 3, true, false)); // 10 сек Огнестойкость 4го уровня
            // The fire is also put out directly, because the effect alone does not stop the player
            // burning.
            if (PTMEntity.isOnFire(player))
                PTMEntity.extinguish(player);
        }
        // Эскалаторы
        Escalators.runEscalatorCheck(LEVEL, player);
    }

    /**
     * Действия при выходе игрока из мира.
     */
    public static void onPlayerLoggedOut(class_1657 entity) {
        // Эскалаторы
        Escalators.setMoving(entity, false);
        // The stored link coordinates are zeroed so that a later session does not start from a
        // half-made escalator link.
        PTMEntity.setNumberNBT("linkX", 0.0, entity);
        PTMEntity.setNumberNBT("linkY", 0.0, entity);
        PTMEntity.setNumberNBT("linkZ", 0.0, entity);
        // Инструменты
        RoadTool.unlink(entity);
        // Each tool's per-player state is cleared so that a selection in progress does not carry
        // over to the next login.
        EscalatorTool.reset(entity);
        TransportStopPocketTool.reset(entity);
        PlatformTool.reset(entity);
        // Процессор данных
        PTM.DATA.get(entity.method_37908()).PROCESSING = false;
    }

    /**
     * Действия при появлении игрока в игре.
     */
    public static void playerLoggedIn(class_1657 player) {
        class_1937 level = player.method_37908();
        // The join time is recorded only when method_8608 returns false, which matches the
        // server-side note on LAST_PLAYER_JOIN_TIME.
        if (!level.method_8608())
            LAST_PLAYER_JOIN_TIME = TimeHelper.now();
        PTM.RAILWAYS.playerLogin(player);
        // The client executors are restarted on every call, on whichever side the login event
        // runs.
        ModExecutors.restartClientExecutors();
        if (level instanceof class_3218 serverLevel) {
            // Сохранить данные мира
            PTM.DATA.get(serverLevel).WORLD_ID = MapFileHandler.worldName(serverLevel);
            PTM.DATA.get(serverLevel).WORLD_SUPERFLAT = PTMWorld.isSuperFlat(serverLevel);
            PTM.DATA.setDirty(serverLevel);
            // Only server players get queued here; the UUID stays in PENDING_SYNC until other code
            // takes it out.
            if (player instanceof class_3222 sp)
                PENDING_SYNC.add(sp.method_5667());
        }
        // Проверить и добавить воркеров игроков
        if (!VDUtils.isWorker(player)) {
            // A worker is created only when VDUtils.isWorker reports none for this player, so
            // repeated logins do not add duplicates. It is stored by its string form.
            VDWorker worker = new VDWorker(player);
            VDStorageHandler.add(player.method_37908(), worker.toString());
        }
        // Последняя версия мода
        VersionChecker.latestAlpha(version -> {
            // The version arrives through a callback. A result of zero or less is ignored. An
            // equal version leaves modState unchanged, a lower one marks the running build as
            // pre-release, and a higher one marks it outdated.
            if (version <= 0)
                return;
            if (version < PTM.MOD_VERSION) // Предрелизная версия
                PTM.modState = ModVersionState.PRELIVE;
            else if (version > PTM.MOD_VERSION) // Обновление
                PTM.modState = ModVersionState.OUTDATED;
        });
    }

    /**
     * При начале отслеживания сущности игроком.
     */
    public static void onStartTracking(class_3222 player, class_1297 entity) {
        // Основная и ведомые секции
        if (entity instanceof Vehicle vehicle) {
            // A vehicle with no main section is treated as its own main, so the packet always
            // carries a valid main id.
            Vehicle main = vehicle.getMainVehicle(vehicle);
            if (main == null) main = vehicle;
            // Секция и номер секции в поезде
            new VehicleSpawnedClientboundPacket(vehicle.method_5628(), main.method_5628(), vehicle.sectionID,
                    vehicle.method_36454(), vehicle.registrationPlate)
                    .sendToClient(player);
            // Пассажиры
            List<class_1297> passengers = new ArrayList<>(vehicle.method_5685()); // Защита от ConcurrentModificationException
            // The loop walks a copy of the passenger list, so riders added or removed while
            // packets are built do not disturb the iteration.
            for (class_1297 passenger : passengers) {
                int seatIndex = vehicle.passengerSeatIndex(passenger);
                // Passengers without a valid seat index get no boarding packet, since there is no
                // seat position to send.
                if (seatIndex >= 0 && seatIndex < vehicle.getSeats().size()) {
                    SeatLocation seat = vehicle.getSeats().get(seatIndex);
                    // The seat position is recomputed from the vehicle's current position and
                    // rotation just before sending, so the client gets up-to-date coordinates.
                    seat.updateLocation(vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), vehicle.method_36454(), vehicle.pitch());
                    new PassengerBoardingClientboundPacket(vehicle.method_5628(), passenger.method_5628(), seatIndex,
                            seat.getX(), seat.getY(), seat.getZ())
                            .sendToClient(player);
                }
            }
        }
        // Сущность сидит в транспорте
        if (entity.method_5854() instanceof Vehicle vehicle) {
            // The tracked entity is itself seated in a vehicle. This check is separate from the
            // one above, so a vehicle that rides another vehicle gets both its spawn packet and
            // its own boarding packet.
            int seatIndex = vehicle.passengerSeatIndex(entity);
            if (seatIndex < 0 || seatIndex >= vehicle.getSeats().size())
                return;
            SeatLocation seat = vehicle.getSeats().get(seatIndex);
            seat.updateLocation(vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), vehicle.method_36454(), vehicle.pitch());
            new PassengerBoardingClientboundPacket(vehicle.method_5628(), entity.method_5628(), seatIndex,
                    seat.getX(), seat.getY(), seat.getZ()).sendToClient(player);
        }
    }



    //===ссс Вспомогательное ссс===\\

    // ── Update Checker ───────────────────────────────────────────────────────



    /**
     * Проверка версий.
     */
    private static void handleVersion(class_1657 player, class_1937 level, int releases) {
        // Ошибка
        if (releases <= 0)
            return;
        // Обновление
        if (releases > PTM.MOD_VERSION) {
            // A newer release marks the mod outdated and sends a yellow chat message to whoever is
            // nearest the player's position. An older release marks it pre-release, and a value of
            // zero or less changes nothing.
            PTM.modState = ModVersionState.OUTDATED;
            double x = PTMEntity.getX(player);
            double y = PTMEntity.getY(player);
            double z = PTMEntity.getZ(player);
            PTMChat.msgNearest(Translation.get("ptm2.new_version"), "yellow", level, x, y, z);
        } else if (releases < PTM.MOD_VERSION) // предрелиз
            PTM.modState = ModVersionState.PRELIVE;
    }

}
