/*
 * An ArrayList that carries a fixed name and, when iteration detects a concurrent modification,
 * rethrows the ConcurrentModificationException as a new one whose message holds that name and the
 * list's identity hash, with the original kept as cause. The overridden traversal routes
 * (iterator, both listIterator forms, spliterator and forEach) delegate to ArrayList and intercept
 * only that exception. Element storage, ordering and fail-fast behaviour are unchanged.
 */
package com.lanravel.ptm2.engine.layering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class NamedArrayList<E> extends ArrayList<E> {
    /**
     * Appears only in exception messages. equals and hashCode remain ArrayList's element-based
     * ones, so lists with different names but the same elements are equal.
     */
    private final String name;

    public NamedArrayList(String name) {
        this.name = name;
    }

    public NamedArrayList(String name, int initialCapacity) {
        super(initialCapacity);
        this.name = name;
    }

    /**
     * Copies the elements of collection in its iteration order, as ArrayList's copy constructor
     * does.
     */
    public NamedArrayList(String name, Collection<? extends E> collection) {
        super(collection);
        this.name = name;
    }

    // Rewraps the exception so it names the list it happened in
    private RuntimeException tag(ConcurrentModificationException e) {
        // The identity hash tells apart two lists that share a name.
        return new ConcurrentModificationException(
                "CME in " + name + " id=" + System.identityHashCode(this), e
        );
    }

    @Override
    public Iterator<E> iterator() {
        // The underlying iterator is created here, so its fail-fast snapshot of the list is taken
        // when iterator() is called, not on the first hasNext.
        Iterator<E> it = super.iterator();
        return new Iterator<>() {
            @Override
            public boolean hasNext() {
                try {
                    return it.hasNext();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public E next() {
                try {
                    return it.next();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public void remove() {
                try {
                    // Removing through the underlying iterator keeps its modification count in
                    // step, so later next calls do not fail.
                    it.remove();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public void forEachRemaining(Consumer<? super E> action) {
                try {
                    // A failure here can come after action has already run on some elements.
                    it.forEachRemaining(action);
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }
        };
    }

    @Override
    public ListIterator<E> listIterator() {
        return wrap(super.listIterator());
    }

    @Override
    public ListIterator<E> listIterator(int i) {
        // An out-of-range i makes ArrayList throw IndexOutOfBoundsException before wrapping, and
        // that exception is not tagged.
        return wrap(super.listIterator(i));
    }

    private ListIterator<E> wrap(ListIterator<E> it) {
        return new ListIterator<>() {
            @Override
            public boolean hasNext() {
                try {
                    return it.hasNext();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public E next() {
                try {
                    return it.next();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public boolean hasPrevious() {
                try {
                    return it.hasPrevious();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public E previous() {
                try {
                    return it.previous();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public int nextIndex() {
                // Index queries read only the cursor, so they pass through without a try.
                return it.nextIndex();
            }

            @Override
            public int previousIndex() {
                return it.previousIndex();
            }

            @Override
            public void remove() {
                try {
                    it.remove();
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public void set(E e) {
                try {
                    it.set(e);
                } catch (ConcurrentModificationException ex) {
                    throw tag(ex);
                }
            }

            @Override
            public void add(E e) {
                try {
                    // Adding through the iterator updates its own count, unlike an add made
                    // directly on the list during iteration.
                    it.add(e);
                } catch (ConcurrentModificationException ex) {
                    throw tag(ex);
                }
            }
        };
    }

    @Override
    public Spliterator<E> spliterator() {
        Spliterator<E> sp = super.spliterator();
        return new Spliterator<>() {
            @Override
            public boolean tryAdvance(Consumer<? super E> action) {
                try {
                    return sp.tryAdvance(action);
                } catch (ConcurrentModificationException e) {
                    throw tag(e);
                }
            }

            @Override
            public Spliterator<E> trySplit() {
                // Returning null means this spliterator never splits. Streams built on it,
                // parallel ones included, walk the list in one pass through the wrapped
                // tryAdvance.
                return null;
            }

            @Override
            public long estimateSize() {
                return sp.estimateSize();
            }

            @Override
            public int characteristics() {
                // Passes ArrayList's own flags through, so sized and ordered traversal stays as
                // before.
                return sp.characteristics();
            }
        };
    }

    @Override
    public void forEach(Consumer<? super E> action) {
        try {
            // ArrayList.forEach checks for modification as it loops and throws once the loop ends,
            // possibly after action has run on some elements.
            super.forEach(action);
        } catch (ConcurrentModificationException e) {
            throw tag(e);
        }
    }
}
