// Minecraft 1.21 stand-in: a level's blocks, block entities, entities and chunks, in one biome.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };
    public final boolean isClientSide;
    private final Holder<Biome> biome;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, ChunkAccess> chunks = new HashMap<>();

    protected Level(boolean isClientSide, Holder<Biome> biome) {
        this.isClientSide = isClientSide;
        this.biome = biome;
    }

    public BlockState getBlockState(BlockPos pos) {
        // An unset position gives null here; Minecraft gives an air state.
        return blocks.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** A block of an EntityBlock gets a new block entity, which is given this level and then loaded. */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
            blockEntity.onLoad();
        }
    }

    public void addFreshEntity(Entity entity) {
        // Returns nothing; Minecraft's addFreshEntity returns whether it was added.
        entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        // Tests only the position against the box; Minecraft tests whether the entity's bounding
        // box meets it.
        return entities.stream().filter(entity -> type.isInstance(entity) && !entity.isRemoved()
                && box.contains(entity.getX(), entity.getY(), entity.getZ())).map(type::cast).toList();
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public ChunkAccess getChunk(BlockPos pos) {
        return chunks.computeIfAbsent(List.of(pos.getX() >> 4, pos.getZ() >> 4), key -> new ChunkAccess());
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    public HolderLookup.Provider registryAccess() {
        // Empty here; Minecraft's provider holds the game's registries.
        return REGISTRIES;
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(getBlockEntity(pos), context);
    }
}
