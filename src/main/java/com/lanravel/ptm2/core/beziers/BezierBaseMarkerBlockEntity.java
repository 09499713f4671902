package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_259;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_265;
import net.minecraft.class_2680;

/**
 * Block entity of a marker: it knows which curves pass through its spot (by the block that laid
 * each curve and the curve's far end), which way and at what height they pass, and until when it
 * has been kept alive.
 */
public class BezierBaseMarkerBlockEntity extends PlatformBlockEntity {
    /**
     * How long one keepAlive keeps the marker, in game ticks; three marker checks.
     */
    static final int KEEP_ALIVE_TICKS = 60;

    private final List<Pass> passes = new ArrayList<>();
    private long keptUntil;

    public BezierBaseMarkerBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * A curve laid from owner toward target crosses this spot heading in direction, at height
     * blocks above the spot's floor.
     */
    public void addPass(class_2338 owner, class_2338 target, class_243 direction, double height) {
        // A refresh of an unchanged curve changes nothing, so no update is sent for it.
        for (Pass pass : passes)
            if (pass.owner.equals(owner) && pass.target.equals(target)
                    && pass.direction.method_1025(direction) < 1.0E-6 && Math.abs(pass.height - height) < 1.0E-6)
                return;
        passes.removeIf(pass -> pass.owner.equals(owner) && pass.target.equals(target));
        passes.add(new Pass(owner, target, direction, height));
        method_5431();
        if (field_11863 != null) {
            class_2680 state = method_11010();
            field_11863.method_8413(method_11016(), state, state, 3);
        }
    }

    public List<Pass> getPasses() {
        return passes;
    }

    public void keepAlive() {
        if (field_11863 != null)
            keptUntil = Math.max(keptUntil, field_11863.method_8510() + KEEP_ALIVE_TICKS);
    }

    /**
     * False once the marker has gone a full keep-alive period unrefreshed.
     */
    public boolean isAlive() {
        return field_11863 != null && field_11863.method_8510() <= keptUntil;
    }

    /**
     * Forgets passes whose curve is gone from the block that laid it, and asks the owners of the
     * rest to refresh their markers (which keeps this one alive while the curve still crosses it).
     */
    void checkPasses() {
        if (field_11863 == null)
            return;
        boolean changed = passes.removeIf(pass -> !(field_11863.method_8321(pass.owner) instanceof BezierBaseBlockEntity owner)
                || !owner.getConnections().containsKey(pass.target));
        for (Pass pass : new ArrayList<>(passes))
            if (field_11863.method_8321(pass.owner) instanceof BezierBaseBlockEntity owner)
                owner.refreshMarkers(pass.target);
        if (changed)
            method_5431();
    }

    /**
     * The outline of the curves crossing here, in the shape set of the block that laid the first
     * of them: a straight piece for a curve running along x or z, a long piece for a slanted one,
     * and a crossing where several pass.
     */
    public class_265 getShape(class_1922 level) {
        if (passes.isEmpty())
            return class_259.method_1073();
        class_2680 ownerState = level.method_8320(passes.get(0).owner);
        if (!(ownerState.method_26204() instanceof BezierBaseBlock))
            return class_259.method_1073();
        boolean allStraight = true;
        for (Pass pass : passes)
            allStraight &= pass.isStraight();
        Pass pass = passes.get(0);
        class_265 shape;
        boolean alongX = Math.abs(pass.direction.field_1352) >= Math.abs(pass.direction.field_1350);
        if (passes.size() > 1)
            shape = BezierBase.getVozelShape(ownerState, allStraight ? BezierVoxelShape.CROSS : BezierVoxelShape.LONG_CROSS);
        else if (pass.isStraight())
            shape = BezierBase.getVozelShape(ownerState, BezierVoxelShape.ORTHO, alongX ? class_2350.field_11034 : class_2350.field_11035);
        else
            // The LONG shapes are named by the axis they are narrow across: a slant mostly along x
            // takes the one stretched along x.
            shape = BezierBase.getVozelShape(ownerState, alongX ? BezierVoxelShape.LONG_ORTHO_Z : BezierVoxelShape.LONG_ORTHO_X);
        // The shapes sit on the block floor; the curve crosses this spot at its own height.
        return pass.height == 0 ? shape : shape.method_1096(0, pass.height, 0);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        passes.clear();
        class_2487 list = tag.method_10562("Passes");
        for (String key : list.method_10541()) {
            class_2487 passTag = list.method_10562(key);
            passes.add(new Pass(class_2338.method_10092(passTag.method_10537("Owner")), class_2338.method_10092(passTag.method_10537("Target")),
                    new class_243(passTag.method_10574("DX"), passTag.method_10574("DY"), passTag.method_10574("DZ")),
                    passTag.method_10574("Height")));
        }
        keptUntil = tag.method_10537("KeptUntil");
    }

    @Override
    protected void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writePasses(tag);
        tag.method_10544("KeptUntil", keptUntil);
    }

    private void writePasses(class_2487 tag) {
        class_2487 list = new class_2487();
        for (int i = 0; i < passes.size(); i++) {
            Pass pass = passes.get(i);
            class_2487 passTag = new class_2487();
            passTag.method_10544("Owner", pass.owner.method_10063());
            passTag.method_10544("Target", pass.target.method_10063());
            passTag.method_10549("DX", pass.direction.field_1352);
            passTag.method_10549("DY", pass.direction.field_1351);
            passTag.method_10549("DZ", pass.direction.field_1350);
            passTag.method_10549("Height", pass.height);
            list.method_10566(Integer.toString(i), passTag);
        }
        tag.method_10566("Passes", list);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        writePasses(tag);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        load(packet.method_11290());
    }

    /**
     * One curve crossing the spot.
     */
    public static class Pass {
        public final class_2338 owner;
        public final class_2338 target;
        public final class_243 direction;
        public final double height;

        Pass(class_2338 owner, class_2338 target, class_243 direction, double height) {
            this.owner = owner;
            this.target = target;
            this.direction = direction;
            this.height = height;
        }

        /**
         * Within 22.5 degrees of x or z.
         */
        boolean isStraight() {
            double angle = Math.toDegrees(Math.atan2(Math.abs(direction.field_1350), Math.abs(direction.field_1352)));
            return angle < 22.5 || angle > 67.5;
        }
    }
}
