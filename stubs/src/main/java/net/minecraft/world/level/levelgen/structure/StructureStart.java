// Minecraft 1.21 stand-in: a structure starting in a chunk.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    private final Structure structure;

    public StructureStart(Structure structure) {
        this.structure = structure;
    }

    public Structure getStructure() {
        return structure;
    }
}
