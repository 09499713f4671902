/*
 * Client-side hooks for ticks, world and GUI rendering, and camera angles. Each tick advances
 * animation, railway, outline and bezier systems and applies queued sync packets. It also rebuilds
 * the action-bar hints for the linking wire, metal lever and tape measure. The tick writes
 * tapeMeasureText, which onRenderGui then draws. Static fields hold the view-distance sync state
 * and a round-robin cursor that throttles bus mirror rendering; onLeave resets all of them and
 * onJoin only the view-distance pair.
 */
package com.lanravel.ptm2.events;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBlockOutline;
import com.lanravel.ptm2.core.beziers.BezierPlacement;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullBlockClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullDataClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullStrClientboundPacket;
import com.lanravel.ptm2.engine.bezier.block_entity.behaviour.EdgeInteractionRenderer;
import com.lanravel.ptm2.engine.bezier.essentials.BezierTargetingClient;
import com.lanravel.ptm2.engine.bezier.essentials.CurvedBezierInteraction;
import com.lanravel.ptm2.engine.bezier.placement.PlacementHelpers;
import com.lanravel.ptm2.engine.bezier.render.SuperRenderTypeBuffer;
import com.lanravel.ptm2.engine.bezier.utility.AnimationTickHolder;
import com.lanravel.ptm2.engine.bezier.utility.CameraAngleAnimationService;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlock;
import com.lanravel.ptm2.objects.blockentities.light_switch.LightSwitch;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.objects.items.TapeMeasure;
import com.lanravel.ptm2.packets.sync.PlayerViewDistanceServerboundPacket;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_4587;

public class ClientEvents {

    /**
     * -1 means nothing has been sent yet, so the first positive view distance always counts as
     * changed.
     */
    private static int lastSentViewDistance = -1;
    /**
     * Wall-clock milliseconds of the last send. Because it starts at 0, the 300 ms gap is already
     * over on the first check.
     */
    private static long lastViewDistanceSync = 0L;

    /**
     * The text displayed above the hotbar when using the tape measure.
     */
    private static String tapeMeasureText = "";

    /**
     * Flips on every onRenderTick call that has buses queued, so a mirror render is considered
     * only on every other such call.
     */
    private static boolean renderMirrorThisTick = true;
    /**
     * Round-robin position in the snapshot of queued buses; wraps to 0 once it reaches the list
     * size.
     */
    private static int mirrorBusIndex = 0;
    /**
     * System.nanoTime deadline before which no further mirror render may start.
     */
    private static long nextMirrorRender = 0L;

    private ClientEvents() {
    }

    public static void onTick() {
        // Everything below reads the player or the world, so nothing runs until both exist.
        if (!isGameActive()) {
            return;
        }

        syncViewDistance();

        AnimationTickHolder.tick();
        PTM.RAILWAYS.clientTick();
        EdgeInteractionRenderer.tick();
        PlacementHelpers.tick();
        PTM.OUTLINER.tickOutlines();

        BezierTargetingClient.clientTick();
        BezierPlacement.clientTick();
        CurvedBezierInteraction.clientTick();

        CameraAngleAnimationService.tick();

        BezierBlockOutline.pickCurves();

        // Queued full-sync packets are applied here, during the tick, rather than when they
        // arrive.
        FullDataClientboundPacket.applyPending();
        FullBlockClientboundPacket.applyPending();
        FullStrClientboundPacket.applyPending();

        // The three hint updaters run last each tick. The tape measure updater clears its text
        // first, so the label vanishes in the same tick the tape leaves the main hand.
        updateLinkingWireMessage();

        updateMetalLeverMessage();

        updateTapeMeasureMessage();
    }

    public static void onLeave() {
        // Clears all static state so the next session begins with a fresh view-distance send and a
        // new mirror cycle.
        PTM.RAILWAYS.cleanUp();
        MirrorRenderer.clear();
        lastSentViewDistance = -1;
        lastViewDistanceSync = 0L;

        renderMirrorThisTick = true;
        mirrorBusIndex = 0;
        nextMirrorRender = 0L;
    }

    public static void onJoin() {
        // Resetting only these two forces a view-distance send once the game is active again.
        lastSentViewDistance = -1;
        lastViewDistanceSync = 0L;
    }

    public static void onRenderWorld(class_4587 stack) {
        // The push here and the pop at the end keep the caller's matrix stack balanced.
        stack.method_22903();

        SuperRenderTypeBuffer buffer = SuperRenderTypeBuffer.getInstance();

        float partialTicks = AnimationTickHolder.getPartialTicks();

        class_243 camera = class_310.method_1551()
                .field_1773
                .method_19418()
                .method_19326();

        // The curve selection and outlines queue geometry into the shared buffer, and draw()
        // flushes it once after both have queued. BezierTargetingClient.render gets no buffer.
        BezierBlockOutline.drawCurveSelection(stack, buffer, camera);
        BezierTargetingClient.render(stack, camera);

        PTM.OUTLINER.renderOutlines(stack, buffer, camera, partialTicks);

        buffer.draw();

        // Culling is turned back on after the flush, so it stays enabled for whatever renders
        // next.
        RenderSystem.enableCull();

        stack.method_22909();
    }

    public static void onRenderTick() {
        // An empty queue returns before the toggle, so renderMirrorThisTick stays unchanged.
        if (MirrorRenderer.buses.isEmpty()) {
            return;
        }

        // The queue is copied and then cleared, so a bus is only considered if it is queued again
        // before each call.
        List<Vehicle> buses = List.copyOf(MirrorRenderer.buses);
        MirrorRenderer.buses.clear();
        long now = System.nanoTime();

        // Mirrors render at most 24 times per second, one bus per pass
        if (renderMirrorThisTick && now >= nextMirrorRender) {
            // If the queue shrank since the last render, for example from 5 buses to 2 with the
            // index at 3, the index wraps to the first bus.
            if (mirrorBusIndex >= buses.size()) {
                mirrorBusIndex = 0;
            }

            MirrorRenderer.render(buses.get(mirrorBusIndex), MirrorRenderer.partialTick);
            mirrorBusIndex++;
            // 1000000000 / 24 is 41666666 ns in integer math. With 3 buses rotating, each bus's
            // mirror renders at most 8 times a second.
            nextMirrorRender = now + 1000000000L / 24L;
        }
        // Flips whether or not a render happened above.
        renderMirrorThisTick = !renderMirrorThisTick;
    }

    public static void onRenderGui(class_332 guiGraphics) {
        // An empty string, set each tick when there is nothing to show, hides the label.
        if (tapeMeasureText.isEmpty()) {
            return;
        }

        class_310 mc = class_310.method_1551();

        int textWidth = mc.field_1772.method_1727(tapeMeasureText);
        // Adds 12 px of horizontal padding and 6 px of vertical padding around the text.
        int width = textWidth + 12;
        int height = mc.field_1772.field_2000 + 6;

        // Centred on the scaled window; for example, a 480 px wide window and 60 px of text give
        // width 72 and x 204. The label sits 71 px above the bottom edge.
        int x = (mc.method_22683().method_4486() - width) / 2;
        int y = mc.method_22683().method_4502() - 71;

        ScaledLabel label = new ScaledLabel(x, y, width, height, tapeMeasureText,
                Colors.BLACK, true, false, true, Colors.YELLOW1);

        // The mouse position and delta are passed as zeros.
        label.method_25394(guiGraphics, 0, 0, 0.0F);
    }

    public static float cameraYaw(float yaw) {
        float partialTicks = AnimationTickHolder.getPartialTicks();

        class_310 mc = class_310.method_1551();

        // Adjusts the yaw only when the player is not riding a vanilla vehicle. It then searches
        // 32 blocks around the player's box for a Vehicle whose ridingPlayers holds the player's
        // UUID, and uses the first match.
        if (mc.field_1724 != null && mc.field_1687 != null && !mc.field_1724.method_5765()) {
            var vehicles = mc.field_1687.method_8390(
                    Vehicle.class,
                    mc.field_1724.method_5829().method_1014(32.0),
                    vehicle -> vehicle.ridingPlayers.contains(mc.field_1724.method_5667())
            );

            if (!vehicles.isEmpty()) {
                Vehicle vehicle = vehicles.get(0);

                float renderedVehicleYaw = Maths.rotLerp(
                        partialTicks,
                        vehicle.field_6220,
                        vehicle.field_6283
                );

                // The offset is the wrapped gap between the interpolated body yaw and the
                // vehicle's current yaw. For example, 350 against 10 gives -20, which turns the
                // camera 20 degrees the other way.
                float relativeYaw = class_3532.method_15393(renderedVehicleYaw - vehicle.method_36454());

                yaw = yaw + relativeYaw;
            }
        }

        // A running yaw animation replaces the result entirely, including any vehicle offset added
        // above.
        if (CameraAngleAnimationService.isYawAnimating()) {
            yaw = CameraAngleAnimationService.getYaw(partialTicks);
        }

        return yaw;
    }

    public static float cameraPitch(float pitch) {
        float partialTicks = AnimationTickHolder.getPartialTicks();

        // Pitch gets no vehicle offset; only a running animation changes it.
        if (CameraAngleAnimationService.isPitchAnimating()) {
            pitch = CameraAngleAnimationService.getPitch(partialTicks);
        }

        return pitch;
    }

    protected static boolean isGameActive() {
        return class_310.method_1551().field_1687 != null && class_310.method_1551().field_1724 != null;
    }

    private static void syncViewDistance() {
        class_310 mc = class_310.method_1551();

        // The option is in chunks, and the server is sent blocks, so 12 chunks becomes 192.
        int viewDistance = mc.field_1690.method_42503().method_41753() * 16;
        if (viewDistance <= 0) {
            return;
        }

        long now = System.currentTimeMillis();

        // Sends only when the value changed and at least 300 ms have passed. A change made inside
        // that window still differs from lastSentViewDistance, so it goes out on a later tick.
        if (viewDistance != lastSentViewDistance && now - lastViewDistanceSync >= 300L) {
            new PlayerViewDistanceServerboundPacket(viewDistance).sendToServer();
            lastSentViewDistance = viewDistance;
            lastViewDistanceSync = now;
        }
    }

    private static void updateLinkingWireMessage() {
        class_310 mc = class_310.method_1551();

        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        class_1799 stack = mc.field_1724.method_6047();
        if (!stack.method_7909().equals(ModItems.LINKING_WIRE.get())) {
            return;
        }
        // An unlinked wire returns without writing to the action bar.
        if (!LinkingWire.isLinked(stack)) {
            return;
        }

        // Aiming at anything other than a block sends an empty action-bar message, which clears
        // any earlier hint.
        if (!(mc.field_1765 instanceof class_3965 result) || result.method_17783() != class_239.class_240.field_1332) {
            mc.field_1724.method_7353(class_2561.method_43473(), true);
            return;
        }

        class_2338 firstPos = LinkingWire.linkedPos(stack);
        class_2680 firstState = mc.field_1687.method_8320(firstPos);

        class_2338 pos = result.method_17777();
        class_2680 state = mc.field_1687.method_8320(pos);

        // A lamp and a light switch may be linked in either order.
        boolean lampSwitchLink =
                (firstState.method_26204() instanceof LampBlock && state.method_26204() instanceof LightSwitch)
                        || (firstState.method_26204() instanceof LightSwitch && state.method_26204() instanceof LampBlock);

        // The first two branches accept a junction switch light paired with a linkable bezier
        // block, in either order. Any other pairing, including a block paired with itself, gets
        // the red wrong_junction hint. The hint is resent every tick while the conditions hold.
        if (JunctionUtils.isJunctionSwitchLight(state) && JunctionUtils.isLinkableBezierBlock(firstState)) {
            mc.field_1724.method_7353(
                    class_2561.method_43471("ptm2.linking_wire.possible")
                            .method_27692(class_124.field_1060),
                    true
            );
        } else if (JunctionUtils.isLinkableBezierBlock(state) && JunctionUtils.isJunctionSwitchLight(firstState)) {
            mc.field_1724.method_7353(
                    class_2561.method_43471("ptm2.linking_wire.possible")
                            .method_27692(class_124.field_1060),
                    true
            );
        } else if (lampSwitchLink) {
            mc.field_1724.method_7353(
                    class_2561.method_43471("ptm2.linking_wire.possible")
                            .method_27692(class_124.field_1060),
                    true
            );
        } else {
            mc.field_1724.method_7353(
                    class_2561.method_43471("ptm2.linking_wire.wrong_junction")
                            .method_27692(class_124.field_1061),
                    true
            );
        }
    }

    private static void updateMetalLeverMessage() {
        class_310 mc = class_310.method_1551();

        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        class_1799 stack = mc.field_1724.method_6047();
        if (!stack.method_7909().equals(ModItems.METAL_LEVER.get())) {
            return;
        }

        if (!(mc.field_1765 instanceof class_3965 result) || result.method_17783() != class_239.class_240.field_1332) {
            mc.field_1724.method_7353(class_2561.method_43473(), true);
            return;
        }

        class_2680 state = mc.field_1687.method_8320(result.method_17777());

        // method_28498 confirms HAS_BE exists before method_11654 reads it below, because reading
        // a missing property throws. Blocks failing any of the three checks get an empty message.
        if (!(state.method_26204() instanceof BezierBaseBlock)
                || !BezierBase.hasTrackPavementWidth(state.method_26204())
                || !state.method_28498(BezierBaseBlock.HAS_BE)) {
            mc.field_1724.method_7353(class_2561.method_43473(), true);
            return;
        }

        if (state.method_11654(BezierBaseBlock.HAS_BE)) {
            mc.field_1724.method_7353(
                    class_2561.method_43471("ptm2.metal_lever.possible")
                            .method_27692(class_124.field_1060),
                    true
            );
        } else {
            mc.field_1724.method_7353(
                    class_2561.method_43471("ptm2.metal_lever.not_junction")
                            .method_27692(class_124.field_1061),
                    true
            );
        }
    }

    private static void updateTapeMeasureMessage() {
        class_310 mc = class_310.method_1551();
        // Cleared on every call, so each return below leaves no label.
        tapeMeasureText = "";

        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        class_1799 stack = mc.field_1724.method_6047();
        if (!stack.method_7909().equals(ModItems.TAPE_MEASURE.get())) {
            return;
        }

        List<class_2338> positions = TapeMeasure.measurePositions(stack);
        if (positions.isEmpty()) {
            return;
        }

        double distance = 0.0D;
        class_243 previous = null;

        for (int i = 0; i < positions.size(); i++) {
            // Each stored position is measured from its block centre.
            class_243 current = class_243.method_24953(positions.get(i));

            if (previous != null) {
                // Segments are summed as straight-line distances and drawn with keys 0 to size-2;
                // the preview segment below uses key size, so it never collides with them.
                distance += previous.method_1022(current);
                PTM.OUTLINER.showLine(Pair.of("yellow_tape_measure", i - 1), previous, current)
                        .lineWidth(1 / 24f)
                        .disableLineNormals()
                        .colored(Colors.YELLOW1);
            }

            previous = current;
        }

        // previous is non-null here because the list is not empty. For stored points (0,0,0) and
        // (3,0,4) with the aim at (3,0,10), the total is 5 + 6, shown as "11.00" followed by the
        // meter unit.
        if (mc.field_1765 instanceof class_3965 result && result.method_17783() == class_239.class_240.field_1332) {
            class_243 preview = class_243.method_24953(result.method_17777());
            distance += previous.method_1022(preview);
            PTM.OUTLINER.showLine(Pair.of("yellow_tape_measure", positions.size()), previous, preview)
                    .lineWidth(1 / 24f)
                    .disableLineNormals()
                    .colored(Colors.YELLOW1);

            tapeMeasureText =
                    String.format(Locale.US, "%.2f", distance) + Translation.get("ptm2.units.meter");
        } else if (positions.size() > 1) {
            tapeMeasureText =
                    String.format(Locale.US, "%.2f", distance) + Translation.get("ptm2.units.meter");
        }
    }
}
