// Replacement for the satako library: an area holding widgets placed relative to it, passing clicks on to them.
package dev.buildtool.satako.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ScrollArea extends AbstractWidget {
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public ScrollArea(int x, int y, int width, int height, Component title, Screen screen) {
        super(x, y, width, height, title);
    }

    public void addWidget(AbstractWidget widget, int column, int row) {
        widget.setPosition(getX() + widget.getX(), getY() + widget.getY());
        widgets.add(widget);
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return widgets.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button));
    }
}
