// Stand-in for ExoPlayer's ShuffleOrder (DefaultShuffleOrder, c.e.b.b.z1.h0), written for this
// app; not the library's code. A random order of the playlist's indices; each change returns a
// new order.
package c.e.b.b.z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class h0 {

    private final Random random;
    private final int[] shuffled;

    /** A random order of the indices 0 to length - 1. */
    public h0(int length) {
        this.random = new Random();
        this.shuffled = new h0(random, new int[0]).d(0, length).shuffled;
    }

    private h0(Random random, int[] shuffled) {
        this.random = random;
        this.shuffled = shuffled;
    }

    /** cloneAndRemove: drops the indices from (inclusive) to to (exclusive); later ones move down. */
    public h0 a(int from, int to) {
        List<Integer> order = new ArrayList<>();
        for (int index : shuffled) {
            if (index < from) {
                order.add(index);
            } else if (index >= to) {
                order.add(index - (to - from));
            }
        }
        return new h0(random, toArray(order));
    }

    /** cloneAndInsert: adds count new indices from index at random places; later ones move up. */
    public h0 d(int index, int count) {
        List<Integer> order = new ArrayList<>();
        for (int existing : shuffled) {
            order.add(existing >= index ? existing + count : existing);
        }
        for (int i = 0; i < count; i++) {
            order.add(random.nextInt(order.size() + 1), index + i);
        }
        return new h0(random, toArray(order));
    }

    private static int[] toArray(List<Integer> order) {
        return order.stream().mapToInt(Integer::intValue).toArray();
    }
}
