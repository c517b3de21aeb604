// Minecraft 1.21 stand-in: a text, literal or translated through Language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * Holds no style, siblings or format arguments, unlike Minecraft's components.
 */
public final class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? Language.getOrDefault(text) : text;
    }
}
