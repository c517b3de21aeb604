// Minecraft 1.21 stand-in: a player with an inventory, an open menu and experience.
package net.minecraft.world.entity.player;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public int totalExperience;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Only the server opens menus; the client's menu follows from it. */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
    }

    public void displayClientMessage(Component message, boolean overlay) {
    }

    public void closeContainer() {
        containerMenu = null;
    }

    public void giveExperiencePoints(int points) {
        totalExperience += points;
    }
}
