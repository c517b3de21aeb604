/*
 * Holds an entity key and a block position, both set only through the constructor into
 * package-private fields.
 */
package dev.buildtool.kt;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class PacketAddEntity {
    ResourceLocation entityKey;
    BlockPos tablePos;
    public PacketAddEntity(ResourceLocation entityKey, BlockPos tablePos){
        this.entityKey = entityKey;
        this.tablePos = tablePos;
    }
}
