// Minecraft 1.21 stand-in: the one client, joined to a server player, with its own level, player, screen and chat.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final List<Component> chat = new ArrayList<>();
    public ClientLevel level;
    public LocalPlayer player;
    public ServerPlayer serverPlayer;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The player joins its server level; the client gets a level and a player of its own. */
    public void connect(ServerPlayer serverPlayer) {
        serverPlayer.serverLevel().players().add(serverPlayer);
        this.serverPlayer = serverPlayer;
        level = new ClientLevel();
        player = new LocalPlayer(level);
        screen = null;
    }

    /** Opens a screen at the window's scaled size of 480 by 270. */
    public void setScreen(Screen screen) {
        if (screen != null) screen.init(this, 480, 270);
        this.screen = screen;
    }

    /** A right click on a block: used on the client, then on the server. */
    public void useBlock(BlockPos pos) {
        BlockHitResult hitResult = new BlockHitResult(pos);
        level.getBlockState(pos).useWithoutItem(level, player, hitResult);
        Level serverLevel = serverPlayer.level();
        serverLevel.getBlockState(pos).useWithoutItem(serverLevel, serverPlayer, hitResult);
    }
}
