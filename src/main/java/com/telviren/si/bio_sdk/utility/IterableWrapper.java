/*
 * Wraps an Iterable and passes iteration and toString through to it, while equality and hash
 * depend only on the wrapped value.
 */
package com.telviren.si.bio_sdk.utility;

import java.util.Iterator;

public final class IterableWrapper<T> implements Iterable<T> {

    public final Iterable<T> items;

    public IterableWrapper(Iterable<T> items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        IterableWrapper that = (IterableWrapper) o;

        // Two wrappers are equal when both hold null or their items are equal. iterator and
        // toString need non-null items.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
