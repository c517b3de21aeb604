// Replacement for the satako library: a list that takes no element it already holds.
package dev.buildtool.satako;

import java.util.ArrayList;
import java.util.Collection;

public class UniqueList<E> extends ArrayList<E> {
    public UniqueList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean add(E element) {
        return !contains(element) && super.add(element);
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        boolean changed = false;
        for (E element : elements) changed |= add(element);
        return changed;
    }
}
