// Stand-in for ExoPlayer's ShuffleOrder (as its DefaultShuffleOrder), written for this
// app; not the library's code. A random order of the playlist's indices; each change returns a
// new order.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This is a final class with no getters for the order, unlike ExoPlayer, where ShuffleOrder is an
 * interface that also gives the first, next and previous indices.
 */
public final class ShuffleOrder {

    private final Random random;
    private final int[] shuffled;

    /** A random order of the indices 0 to length - 1. */
    public ShuffleOrder(int length) {
        this.random = new Random();
        this.shuffled = new ShuffleOrder(random, new int[0]).cloneAndInsert(0, length).shuffled;
    }

    private ShuffleOrder(Random random, int[] shuffled) {
        this.random = random;
        this.shuffled = shuffled;
    }

    /** Drops the indices from (inclusive) to to (exclusive); later ones move down. */
    public ShuffleOrder cloneAndRemove(int from, int to) {
        List<Integer> order = new ArrayList<>();
        for (int index : shuffled) {
            if (index < from) {
                order.add(index);
            } else if (index >= to) {
                order.add(index - (to - from));
            }
        }
        return new ShuffleOrder(random, toArray(order));
    }

    /** Adds count new indices from index at random places; later ones move up. */
    public ShuffleOrder cloneAndInsert(int index, int count) {
        List<Integer> order = new ArrayList<>();
        for (int existing : shuffled) {
            order.add(existing >= index ? existing + count : existing);
        }
        for (int i = 0; i < count; i++) {
            order.add(random.nextInt(order.size() + 1), index + i);
        }
        return new ShuffleOrder(random, toArray(order));
    }

    private static int[] toArray(List<Integer> order) {
        return order.stream().mapToInt(Integer::intValue).toArray();
    }
}
