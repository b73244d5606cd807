// Stand-in for AndroidX SafeIterableMap (b.c.a.b.b_2), written for this app; not the library's
// code.
package b.c.a.b;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A small map that keeps insertion order and may be added to while it is being iterated; its
 * iterators also return the entries added during the iteration.
 */
public class b_2<K, V> {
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
    public d_2 h() {
        return new d_2();
    }

    /** Iterator that also returns entries added after it was created. */
    public class d_2 implements Iterator<Map.Entry<K, V>> {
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
