// Replacement for the satako library: a button as wide as its text.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class BetterButton extends Button {
    public BetterButton(int x, int y, Component message, OnPress onPress) {
        super(x, y, Minecraft.getInstance().font.width(message.getString()) + 8, 20, message, onPress);
    }
}
