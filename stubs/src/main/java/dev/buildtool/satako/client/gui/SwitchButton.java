// Replacement for the satako library: a button that flips its state, showing the first text when off and the second
// when on, before it runs its handler.
package dev.buildtool.satako.client.gui;

import net.minecraft.network.chat.Component;

public class SwitchButton extends BetterButton {
    public boolean state;
    private final Component textOff;
    private final Component textOn;

    public SwitchButton(int x, int y, Component textOff, Component textOn, boolean state, OnPress onPress) {
        super(x, y, state ? textOn : textOff, onPress);
        this.textOff = textOff;
        this.textOn = textOn;
        this.state = state;
    }

    @Override
    public void onPress() {
        state = !state;
        setMessage(state ? textOn : textOff);
        super.onPress();
    }
}
