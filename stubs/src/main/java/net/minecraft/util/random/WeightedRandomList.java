// Minecraft 1.21 stand-in: a list of spawn entries.
package net.minecraft.util.random;

import java.util.List;

/**
 * There is no getRandom here, while Minecraft's list also picks an entry by weight.
 */
public class WeightedRandomList<E> {
    private final List<E> items;

    private WeightedRandomList(List<E> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> WeightedRandomList<E> create(E... items) {
        return new WeightedRandomList<>(List.of(items));
    }

    public List<E> unwrap() {
        return items;
    }
}
