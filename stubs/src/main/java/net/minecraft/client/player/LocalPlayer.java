// Minecraft 1.21 stand-in: the client's player; closing its menu closes the server's, and messages go to the chat.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public void closeContainer() {
        Minecraft.getInstance().serverPlayer.closeContainer();
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        Minecraft.getInstance().chat.add(message);
    }
}
