package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Stand-in for Minecraft 1.21.1: client.util.math.MatrixStack (class_4587). Only what the mod calls.
 * A stack of entries, each a position matrix and a normal matrix (joml). Push copies the top,
 * pop drops it; translate, scale and multiply change the top entry.
 */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        this.method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        this.stack.getLast().positionMatrix.translate(x, y, z);
    }

    /**
     * Scales the position matrix. The normal matrix takes the inverse scale, so normals keep
     * their direction; an even scale only flips them when it is negative.
     */
    public void method_22905(float x, float y, float z) {
        class_4665 entry = this.stack.getLast();
        entry.positionMatrix.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                entry.normalMatrix.scale(-1.0F);
            }
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        float norm = (float) (1.0 / Math.cbrt(ix * iy * iz));
        entry.normalMatrix.scale(norm * ix, norm * iy, norm * iz);
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 entry = this.stack.getLast();
        entry.positionMatrix.rotate(rotation);
        entry.normalMatrix.rotate(rotation);
    }

    public void method_22903() {
        this.stack.addLast(new class_4665(this.stack.getLast()));
    }

    public void method_22909() {
        if (this.stack.size() <= 1) {
            throw new IllegalStateException("Pop on a matrix stack with only its first entry");
        }
        this.stack.removeLast();
    }

    public class_4587.class_4665 method_23760() {
        return this.stack.getLast();
    }

    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        public class_4665(class_4587.class_4665 other) {
            this(new Matrix4f(other.positionMatrix), new Matrix3f(other.normalMatrix));
        }

        public class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public Matrix4f method_23761() {
            return this.positionMatrix;
        }

        public Matrix3f method_23762() {
            return this.normalMatrix;
        }
    }
}
