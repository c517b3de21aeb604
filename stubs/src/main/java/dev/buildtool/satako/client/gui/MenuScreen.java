// Replacement for the satako library: a screen for a menu.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MenuScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    public MenuScreen(T menu, Inventory playerInventory, Component title, boolean flag) {
        super(menu, playerInventory, title);
    }
}
