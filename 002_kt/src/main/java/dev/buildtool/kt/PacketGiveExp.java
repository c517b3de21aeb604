/*
 * Wraps one block position, stored by the constructor in a package-private field.
 */
package dev.buildtool.kt;

import net.minecraft.core.BlockPos;

public class PacketGiveExp {
    BlockPos tablePos;
    public PacketGiveExp(BlockPos tablePos){
        this.tablePos = tablePos;
    }
}
