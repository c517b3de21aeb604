// Minecraft 1.21 stand-in: spawn categories, all friendly but monsters.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(false), CREATURE(true);

    private final boolean friendly;

    MobCategory(boolean friendly) {
        this.friendly = friendly;
    }

    public boolean isFriendly() {
        return friendly;
    }
}
