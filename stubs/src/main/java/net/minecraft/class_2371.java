package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Minecraft 1.21.1: util.collection.DefaultedList (class_2371). Only what the mod calls.
 * A list of fixed size (adding and removing throw) whose slots hold a default value (such as the empty stack) until set;
 * clearing it puts the default back in every slot. method_10211 makes instead a list that grows and
 * has no default; clearing it empties it.
 */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initialElement;

    protected class_2371(List<E> arg0, E arg1) {
        this.delegate = arg0;
        this.initialElement = arg1;
    }

    /**
     * An empty list that grows, with no initial element (menus keep their slots in one).
     */
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    @Override
    public void add(int index, E element) {
        this.delegate.add(index, Objects.requireNonNull(element));
    }

    @Override
    public E remove(int index) {
        return this.delegate.remove(index);
    }

    public static <E> class_2371<E> method_10213(int arg0, E arg1) {
        Objects.requireNonNull(arg1);
        Object[] values = new Object[arg0];
        Arrays.fill(values, arg1);
        @SuppressWarnings("unchecked")
        List<E> list = (List<E>) Arrays.asList(values);
        return new class_2371<>(list, arg1);
    }

    @Override
    public E get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        return this.delegate.set(index, Objects.requireNonNull(element));
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public void clear() {
        if (this.initialElement == null) {
            this.delegate.clear();
            return;
        }
        for (int i = 0; i < this.size(); i++) {
            this.set(i, this.initialElement);
        }
    }
}
