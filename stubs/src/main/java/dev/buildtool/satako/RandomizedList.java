// Replacement for the satako library: a list that hands out a random element.
package dev.buildtool.satako;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

public class RandomizedList<E> extends ArrayList<E> {
    public E getRandom() {
        return get(ThreadLocalRandom.current().nextInt(size()));
    }
}
