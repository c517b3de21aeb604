/*
 * Pairs a block position with a list of resource locations, both held in package-private fields.
 */
package dev.buildtool.kt;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class PacketSynchronizePreferredEntities {
    List<ResourceLocation> resourceLocations;
    BlockPos tablePosition;
    /**
     * Takes the position first, the reverse of the field order; the list reference is kept, not
     * copied.
     */
    public PacketSynchronizePreferredEntities(BlockPos blockPos, List<ResourceLocation> resourceLocations){
        this.resourceLocations = resourceLocations;
        this.tablePosition = blockPos;
    }
}
