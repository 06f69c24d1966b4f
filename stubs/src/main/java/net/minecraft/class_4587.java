// Stand-in for Minecraft's client/util/math/MatrixStack (intermediary class_4587): a stack of position
// and normal matrices (JOML) that translations, scales and rotations multiply.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new Entry(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        peek().position.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        Entry entry = peek();
        entry.position.scale(x, y, z);
        if (x != y || y != z) {
            entry.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        } else if (x < 0.0F) {
            entry.normal.scale(-1.0F);
        }
    }

    public void method_22907(Quaternionf rotation) {
        Entry entry = peek();
        entry.position.rotate(rotation);
        entry.normal.rotate(rotation);
    }

    public void method_22903() {
        Entry top = peek();
        stack.addLast(new Entry(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() {
        stack.removeLast();
    }

    public Entry peek() {
        return stack.getLast();
    }

    public static final class Entry {
        public final Matrix4f position;
        public final Matrix3f normal;

        Entry(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }
    }
}
