package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.collection.DefaultedList (class_2371). Only what the mod calls.
 */
public class class_2371<E> extends java.util.AbstractList<E> {
    protected class_2371() {
    }
    public E get(int index) {
        return null;
    }
    public int size() {
        return 0;
    }
    public static class_2371 method_10213(int arg0, Object arg1) {
        return null;
    }
    public class_2371(java.util.List arg0, Object arg1) {
    }
}
