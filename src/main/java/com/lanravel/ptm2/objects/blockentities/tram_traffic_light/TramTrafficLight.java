package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightStates;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_9062;

/**
 * The tram signal: a bar for stop and arrows for left, straight and right. It hangs on a post, a
 * wall or stands free like a traffic light, and the traffic controller sets it through the virtual
 * storage, where it is a two-light transport signal. The technical wrench steps it by hand; with
 * ALT it opens the choice of directions it may show.
 */
public class TramTrafficLight extends class_2248 implements class_2343 {
    public static final class_2754<TrafficLightStates> ATTACHMENT = class_2754.method_11850("attachment", TrafficLightStates.class);
    public static final class_2754<TramTrafficLightStates> STATE = class_2754.method_11850("state", TramTrafficLightStates.class);
    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    public TramTrafficLight() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0F, 10.0F));
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(ATTACHMENT, TrafficLightStates.CENTER)
                .method_11657(STATE, TramTrafficLightStates.OFF));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ATTACHMENT, STATE, ROTATION);
    }

    /**
     * As for a traffic light: facing straight, a street post on the left, the right or behind is
     * looked for first, then a solid block in the same order; facing diagonally, the corner behind,
     * then the two sides beside it, each a post before a solid block. CENTER stays when nothing
     * matches.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        return this.method_9564().method_11657(ROTATION, rot).method_11657(ATTACHMENT, attachment(level, pos, rot));
    }

    static TrafficLightStates attachment(class_1922 level, class_2338 pos, int rot) {
        if (!Rotation8.diagonal(rot)) {
            class_2338 left = Positions.left(pos, rot);
            class_2338 right = Positions.right(pos, rot);
            class_2338 behind = Positions.front(pos, rot);
            if (isPost(level, left)) return TrafficLightStates.LEFT_POST;
            if (isPost(level, right)) return TrafficLightStates.RIGHT_POST;
            if (isPost(level, behind)) return TrafficLightStates.POST;
            if (isSolid(level, left)) return TrafficLightStates.LEFT;
            if (isSolid(level, right)) return TrafficLightStates.RIGHT;
            if (isSolid(level, behind)) return TrafficLightStates.WALL;
            return TrafficLightStates.CENTER;
        }
        class_2338 corner = Positions.front(pos, rot);
        class_2338 zSide = new class_2338(pos.method_10263(), pos.method_10264(), corner.method_10260());
        class_2338 xSide = new class_2338(corner.method_10263(), pos.method_10264(), pos.method_10260());
        for (class_2338 support : new class_2338[]{corner, zSide, xSide}) {
            if (isPost(level, support)) return TrafficLightStates.POST;
            if (isSolid(level, support)) return TrafficLightStates.WALL;
        }
        return TrafficLightStates.CENTER;
    }

    private static boolean isPost(class_1922 level, class_2338 pos) {
        return PTMBlock.isStreetpost(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    private static boolean isSolid(class_1922 level, class_2338 pos) {
        return PTMBlock.isSolid(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /**
     * A diagonal light against a wall moves one block along the wall, as traffic lights do, so it
     * hangs at the wall's face rather than at its corner.
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        int rot = Rotation8.get(state);
        if (!Rotation8.diagonal(rot)) return;
        class_2338 corner = Positions.front(pos, rot);
        class_2338 zSide = new class_2338(pos.method_10263(), pos.method_10264(), corner.method_10260());
        class_2338 xSide = new class_2338(corner.method_10263(), pos.method_10264(), pos.method_10260());
        int x = pos.method_10263();
        int z = pos.method_10260();
        class_2338 alongX = new class_2338(2 * x - corner.method_10263(), pos.method_10264(), z);
        class_2338 alongZ = new class_2338(x, pos.method_10264(), 2 * z - corner.method_10260());
        // A wall beside on z moves the light along x, away from the corner, and one beside on x
        // moves it along z. Rotations 1 and 5 try the z side first, 3 and 7 the x side.
        class_2338 target = pos;
        if (rot == 1 || rot == 5) {
            if (isSolid(level, zSide)) target = alongX;
            else if (isSolid(level, xSide)) target = alongZ;
        } else {
            if (isSolid(level, xSide)) target = alongZ;
            else if (isSolid(level, zSide)) target = alongX;
        }
        if (target.equals(pos)) return;
        PTMBlock.setToAir(level, pos);
        PTMBlock.setBlock(state, level, target);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        int rot = state.method_11654(ROTATION);
        // The housing of a three-light traffic light, placed by the attachment as there.
        TrafficLightStates attachment = state.method_11654(ATTACHMENT);
        if (attachment == TrafficLightStates.LEFT) return PTMBlock.box(10d, 0, 4d, 16d, 16, 11d, offset, rot);
        if (attachment == TrafficLightStates.RIGHT) return PTMBlock.box(0d, 0, 4d, 6d, 16, 11d, offset, rot);
        if (attachment == TrafficLightStates.WALL) return PTMBlock.box(5d, 0, 9d, 11d, 16, 16d, -2.9d, 9.6d, 6.4d, 18.9d, offset, rot);
        if (attachment == TrafficLightStates.POST) return PTMBlock.box(5d, 0, 15d, 11d, 16, 22d, -8.6d, 15.3d, 0.7d, 24.6d, offset, rot);
        if (attachment == TrafficLightStates.LEFT_POST) return PTMBlock.box(16d, 0, 4d, 22d, 16, 11d, offset, rot);
        if (attachment == TrafficLightStates.RIGHT_POST) return PTMBlock.box(-6d, 0, 4d, 0d, 16, 11d, offset, rot);
        return PTMBlock.box(5d, 0, 4d, 11d, 16, 11d, 3.7d, 3d, 13d, 12.3d, offset, rot);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return useWrench(level, pos, player);
    }

    /**
     * The technical wrench goes through the server, which checks it again: ALT opens the settings,
     * a plain click steps the signal. Any other item passes.
     */
    static class_1269 useWrench(class_1937 level, class_2338 pos, class_1657 player) {
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) return class_1269.field_5811;
        if (PTMWorld.isClient(level)) {
            new TramTrafficLightServerboundPacket(pos, ModKeys.KeyEventListener.alt()).sendToServer();
        }
        return class_1269.field_5812;
    }

    /**
     * Steps a tram light by hand: OFF, STOP, then each direction the light may show in the order
     * left, straight, right, and back to OFF. A light without a block entity shows every direction.
     */
    public static void switchLight(class_1936 level, class_2680 state, class_2338 pos) {
        TramTrafficLightBlockEntity be = level.method_8321(pos) instanceof TramTrafficLightBlockEntity light ? light : null;
        TramTrafficLightStates current = state.method_11654(STATE);
        TramTrafficLightStates[] order = {TramTrafficLightStates.OFF, TramTrafficLightStates.STOP,
                TramTrafficLightStates.LEFT, TramTrafficLightStates.STRAIGHT, TramTrafficLightStates.RIGHT};
        int index = 0;
        for (int i = 0; i < order.length; i++) if (order[i] == current) index = i;
        TramTrafficLightStates next = TramTrafficLightStates.OFF;
        for (int i = index + 1; i < order.length; i++) {
            if (allowed(order[i], be)) {
                next = order[i];
                break;
            }
        }
        if (be != null && next != TramTrafficLightStates.OFF && next != TramTrafficLightStates.STOP) {
            be.lastState = next;
            be.method_5431();
        }
        PTMBlock.setBlock(state.method_11657(STATE, next), level, pos);
        PTMWorld.playSoundB(ModSounds.TRAFFIC_SWITCH.get(), level, pos);
    }

    private static boolean allowed(TramTrafficLightStates state, TramTrafficLightBlockEntity be) {
        if (be == null) return true;
        if (state == TramTrafficLightStates.LEFT) return be.left;
        if (state == TramTrafficLightStates.STRAIGHT) return be.straight;
        if (state == TramTrafficLightStates.RIGHT) return be.right;
        return true;
    }

    /**
     * The record of a tram light in the virtual storage, as the read-in antenna writes it: two
     * lights for transport, STOP as red, a direction as green with that direction, else off.
     */
    static VDTrafficLight record(TramTrafficLightStates tramState, int intersectionID, int rot8) {
        TrafficLightColors signal = TrafficLightColors.OFF;
        TrafficLightTypes direction = TrafficLightTypes.NONE;
        if (tramState == TramTrafficLightStates.STOP) {
            signal = TrafficLightColors.RED;
        } else if (tramState == TramTrafficLightStates.LEFT) {
            signal = TrafficLightColors.GREEN;
            direction = TrafficLightTypes.LEFT;
        } else if (tramState == TramTrafficLightStates.STRAIGHT) {
            signal = TrafficLightColors.GREEN;
            direction = TrafficLightTypes.STRAIGHT;
        } else if (tramState == TramTrafficLightStates.RIGHT) {
            signal = TrafficLightColors.GREEN;
            direction = TrafficLightTypes.RIGHT;
        }
        return new VDTrafficLight(signal, 2, true, false, false, direction, intersectionID, -1, rot8);
    }

    /**
     * A new light is stored; a change of signal on the same light updates the stored record and
     * keeps its other fields.
     */
    static void storeChange(class_1937 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        TramTrafficLightStates tramState = newState.method_11654(STATE);
        int intersectionID = VDUtils.getIntersectionID(level, pos);
        VDTrafficLight fresh = record(tramState, intersectionID, Rotation8.get(newState));
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_LIGHT);
        if (oldState.method_26204() != newState.method_26204() || data == null || data.isEmpty()) {
            VDStorageHandler.update(level, pos, fresh.toString());
            return;
        }
        VDTrafficLight stored = new VDTrafficLight(data);
        stored.intersectionID = intersectionID;
        stored.rot8 = fresh.rot8;
        stored.state = fresh.state;
        stored.direction = fresh.direction;
        VDStorageHandler.update(level, pos, stored.toString());
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        if (!(oldState.method_26204() instanceof TramTrafficLight)) storeChange(level, pos, oldState, state);
    }

    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        super.onBlockStateChange(level, pos, oldState, newState);
        if (!oldState.method_26204().equals(newState.method_26204())) return;
        if (!oldState.method_11654(STATE).equals(newState.method_11654(STATE))) {
            storeChange((class_1937) level, pos, oldState, newState);
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        super.method_9536(state, level, pos, newState, moving);
        if (state.method_26204() != newState.method_26204()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_LIGHT);
            if (level.method_8321(pos) instanceof TramTrafficLightBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TramTrafficLightBlockEntity(pos, state);
    }
}
