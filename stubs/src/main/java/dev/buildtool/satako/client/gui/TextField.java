// Replacement for the satako library: an edit box that starts with a value.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class TextField extends EditBox {
    public TextField(int x, int y, String value) {
        super(x, y, 100, 20, Component.literal(value));
        setValue(value);
    }
}
