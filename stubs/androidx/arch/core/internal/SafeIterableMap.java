// Stand-in for androidx.arch.core.internal.SafeIterableMap, written for this app; not the library's
// code.
package androidx.arch.core.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A small map that keeps insertion order and may be added to while it is being iterated; its
 * iterators also return the entries added during the iteration.
 */
public class SafeIterableMap<K, V> {
    /**
     * This stub has no remove, unlike AndroidX, whose map can also remove entries while they are
     * being iterated.
     */
    private final ArrayList<Map.Entry<K, V>> entries = new ArrayList<>();

    /** Adds the mapping unless the key is present; returns the value already there, or null. */
    public V putIfAbsent(K key, V value) {
        for (Map.Entry<K, V> entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        return null;
    }

    /** Iterates over the entries in insertion order, including ones added meanwhile. */
    public IteratorWithAdditions iteratorWithAdditions() {
        return new IteratorWithAdditions();
    }

    /** Iterator that also returns entries added after it was created. */
    public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>> {
        private int next;

        @Override
        public boolean hasNext() {
            return next < entries.size();
        }

        @Override
        public Map.Entry<K, V> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return entries.get(next++);
        }
    }
}
