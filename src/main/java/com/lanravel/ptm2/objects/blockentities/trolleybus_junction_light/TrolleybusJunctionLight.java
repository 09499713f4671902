package com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.CompactSwitchLightTypes;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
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
 * The lamp that shows which way the trolleybus wire junction it is linked to is set: left, straight
 * or right. It is linked to the junction with the linking wire, switched by trolleybuses passing,
 * by the metal lever or by the technical wrench, and ALT with the wrench opens the choice of
 * directions it may take. Like the compact tram light it stands on a block, on the side of a street
 * post or under a post's arm (TYPE).
 */
public class TrolleybusJunctionLight extends class_2248 implements class_2343 {
    public static final class_2754<JunctionLightStates> STATE = class_2754.method_11850("state", JunctionLightStates.class);
    public static final class_2754<CompactSwitchLightTypes> TYPE = CompactTramTrafficLight.TYPE;
    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    public TrolleybusJunctionLight() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0F, 10.0F));
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(TYPE, CompactSwitchLightTypes.TOP)
                .method_11657(STATE, JunctionLightStates.OFF));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION, TYPE, STATE);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        return this.method_9564().method_11657(ROTATION, rot).method_11657(TYPE, CompactTramTrafficLight.type(context.method_8045(), pos, rot));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return CompactTramTrafficLight.shape(state, level, pos);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        if (PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), entity)) {
            class_1799 stack = entity.method_5998(hand);
            // The first click with an unlinked wire records this light; the second click, on the
            // wire junction, completes the pair. Either end may come first.
            if (!LinkingWire.isLinked(stack)) {
                LinkingWire.link(pos.method_10263(), pos.method_10264(), pos.method_10260(), stack, entity);
                return class_1269.field_5812;
            }
            class_2338 firstPos = LinkingWire.linkedPos(stack);
            class_2680 firstState = level.method_8320(firstPos);
            if (JunctionUtils.isJunctionSwitchLight(state) && JunctionUtils.isLinkableBezierBlock(firstState)) {
                LinkingWire.firstPos(stack, entity);
                JunctionUtils.setLinkedBezierBlock(level, pos, firstPos);
            } else {
                PTMEntity.sendLocalMessange("ptm2.linking_wire.wrong_junction", class_124.field_1061, entity, true);
            }
            return class_1269.field_5812;
        }
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            // The server checks the wrench again, opens the settings on ALT and switches otherwise.
            if (PTMWorld.isClient(level)) {
                new TrolleybusJunctionLightServerboundPacket(pos, ModKeys.KeyEventListener.alt()).sendToServer();
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * Steps to the next direction the light may show, in the order left, straight, right and round
     * again; OFF starts at left. With none allowed, or only the one shown, nothing changes. The
     * switch sound plays when the light moves.
     */
    public static void chnageLightState(class_1936 level, class_2680 state, class_2338 pos) {
        if (!(level.method_8321(pos) instanceof TrolleybusJunctionLightBlockEntity be)) return;
        JunctionLightStates current = state.method_11654(STATE);
        JunctionLightStates[] order = {JunctionLightStates.LEFT, JunctionLightStates.STRAIGHT, JunctionLightStates.RIGHT};
        int start = current == JunctionLightStates.LEFT ? 1 : current == JunctionLightStates.STRAIGHT ? 2 : current == JunctionLightStates.RIGHT ? 3 : 0;
        JunctionLightStates next = current;
        for (int i = 0; i < order.length; i++) {
            JunctionLightStates candidate = order[(start + i) % order.length];
            boolean allowed = candidate == JunctionLightStates.LEFT ? be.left : candidate == JunctionLightStates.STRAIGHT ? be.straight : be.right;
            if (allowed) {
                next = candidate;
                break;
            }
        }
        if (next == current) return;
        PTMBlock.setBlock(state.method_11657(STATE, next), level, pos);
        PTMWorld.playSoundB(ModSounds.JUNCTION_SWITCH.get(), level, pos);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // Only a new light is entered here; a change of its state goes through onBlockStateChange.
        if (!oldState.method_26204().equals(state.method_26204()))
            JunctionUtils.updateJunctionLight(level, state, pos, state.method_11654(STATE));
    }

    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
        super.onBlockStateChange(level, pos, oldState, newState);
        if (!oldState.method_26204().equals(newState.method_26204())) return;
        if (!oldState.method_11654(STATE).equals(newState.method_11654(STATE))) {
            JunctionUtils.updateJunctionLight((class_1937) level, newState, pos, newState.method_11654(STATE));
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        super.method_9536(state, level, pos, newState, moving);
        // A state change of the same light keeps its block entity, link and stored entry.
        if (state.method_26204() != newState.method_26204()) {
            level.method_8544(pos);
            level.method_8455(pos, this);
            VDStorageHandler.remove(level, pos, VDMemoryIDs.JUNCTION_LIGHT);
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TrolleybusJunctionLightBlockEntity(pos, state);
    }
}
