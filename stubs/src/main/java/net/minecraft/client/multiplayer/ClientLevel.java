// Minecraft 1.21 stand-in: the client's own level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true, null);
    }
}
