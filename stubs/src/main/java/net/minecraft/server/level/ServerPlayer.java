// Minecraft 1.21 stand-in: a player on the server; the menu it opens, its messages and closing reach the client joined to it.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** The client joined to this player, or null when it has none. */
    public Minecraft client() {
        return Minecraft.getInstance().serverPlayer == this ? Minecraft.getInstance() : null;
    }

    @Override
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // The id keeps counting up and any open menu is left open, while Minecraft closes it first
        // and wraps ids from 100 back to 1.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        Minecraft client = client();
        if (client == null) return;
        client.player.containerMenu = containerMenu.getType().create(containerCounter, client.player.getInventory(), buffer);
        client.setScreen(MenuScreens.create(client.player.containerMenu, client.player.getInventory(), provider.getDisplayName()));
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        Minecraft client = client();
        if (client != null) client.player.displayClientMessage(message, overlay);
    }

    @Override
    public void closeContainer() {
        super.closeContainer();
        Minecraft client = client();
        if (client == null) return;
        client.player.containerMenu = null;
        client.setScreen(null);
    }
}
