// Replacement for the satako library: a text as wide as it is.
package dev.buildtool.satako.client.gui;

import dev.buildtool.satako.IntegerColor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Label extends AbstractWidget {
    public Label(int x, int y, Component message, IntegerColor color) {
        super(x, y, Minecraft.getInstance().font.width(message.getString()), 12, message);
    }
}
