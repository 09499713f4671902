/*
 * Wraps an ArrayList that refuses to grow past maxSize. Once the limit is reached, add logs a
 * stack trace and returns false. The list-taking constructor keeps only the first maxSize items,
 * so 5 items with a limit of 3 leave the first 3, and later changes to the input list do not reach
 * it.
 */
package com.lanravel.ptm2.engine.computing;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoundedList<T> implements Iterable<T> {
    private final List<T> list;
    private final int maxSize;

    public BoundedList(int maxSize) {
        this.list = new ArrayList<>();
        this.maxSize = maxSize;
    }

    public BoundedList(List<T> inputList, int maxSize) {
        this.maxSize = maxSize;
        this.list = new ArrayList<>(inputList.size() > maxSize
                ?
                inputList.subList(0, maxSize) : inputList);
    }

    public boolean add(T item) {
        if (list.size() >= maxSize) {
            PTMLogger.stackTrace("List has reached its maximum size of " + maxSize);
            return false;
        }
        return list.add(item);
    }

    public boolean remove(T item) {
        return list.remove(item);
    }

    public T get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    /**
     * Null is never found. Otherwise an item matches only if o is an instance of that item's
     * runtime class and the item equals o.
     */
    public boolean contains(Object o) {
        if (o == null) {
            return false;
        }
        for (T item : list) {
            if (item != null && item.getClass().isInstance(o)) {
                if (item.equals(o)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * Returns the backing list itself, so additions made through it are not checked against
     * maxSize.
     */
    public List<T> getList() {
        return list;
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }

    public void clear() {
        list.clear();
    }

    /**
     * The copy has the same limit and its own list, but the elements themselves are shared.
     */
    public BoundedList<T> copy() {
        return new BoundedList<>(new ArrayList<>(list), maxSize);
    }
}
