// Minecraft 1.21 stand-in: a font 6 pixels wide a character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
