// Minecraft 1.21 stand-in: a chunk with the structures that start in it.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
    private final Map<Structure, StructureStart> starts = new HashMap<>();

    public Map<Structure, StructureStart> getAllStarts() {
        // Returns the live, writable map; Minecraft returns an unmodifiable view.
        return starts;
    }

    public void setStartForStructure(Structure structure, StructureStart start) {
        starts.put(structure, start);
    }
}
