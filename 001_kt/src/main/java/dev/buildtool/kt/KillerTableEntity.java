/*
 * Runs an automatic mob killer on the server. Each tick counts timeBetween down, and once it drops
 * below zero an attempt runs. The attempt gathers hostile spawn candidates for this position and
 * narrows them to the preferred ids if any are set. It then creates one mob above the block and
 * kills it with a fake player holding a tiered weapon from the weapon slots, wearing that weapon.
 * Nearby drops and experience orbs are pulled into the table's storage. Settings and the
 * preferred-id list persist in NBT and are resent to nearby clients after load.
 */
package dev.buildtool.kt;

import com.mojang.authlib.GameProfile;

import dev.buildtool.kt.packets.AddEntity;
import dev.buildtool.kt.packets.SynchronizePreferredEntities;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeFunctions;
import dev.buildtool.satako.RandomizedList;
import dev.buildtool.satako.UniqueList;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class KillerTableEntity extends BlockEntity2 implements MenuProvider {
    /**
     * Only tiered items are accepted, the same test the kill loop uses to pick a weapon.
     */
    ItemHandler weapons = new ItemHandler(9, this) {
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return stack.getItem() instanceof TieredItem;
        }
    };
    /**
     * Receives the drops from each kill, 27 slots; items that do not fit are left lying in the
     * world.
     */
    ItemHandler loot = new ItemHandler(27, this);
    /**
     * Countdown in ticks; an attempt runs only while it is negative and a successful kill resets
     * it to killDelay.
     */
    int timeBetween;
    int killDelay = 20;
    /**
     * Every candidate type seen by an attempt, before the preferred filter, is added here and
     * broadcast as AddEntity.
     */
    UniqueList<EntityType<?>> possibleEntities = new UniqueList<>(256);
    /**
     * Registry ids that, when non-empty, restrict which candidates may be spawned.
     */
    UniqueList<ResourceLocation> preferredEntities = new UniqueList<>(256);
    /**
     * Created lazily on the first server tick; used as the attacker and as the entity that wears
     * the weapon.
     */
    FakePlayer fakePlayer;
    boolean preserveWeapons;
    boolean collectExp = true;
    /**
     * Running total of experience-orb values absorbed by kills while collectExp is on.
     */
    int experience;

    public KillerTableEntity(BlockPos blockPos, BlockState blockState) {
        super(KT.killerTableEntity.get(), blockPos, blockState);
    }

    @Override
    public void saveAdditional(CompoundTag compound, HolderLookup.Provider provider) {
        compound.putInt("Time", timeBetween);
        compound.put("Weapons", weapons.serializeNBT(provider));
        compound.put("Loot", loot.serializeNBT(provider));
        compound.putBoolean("Preserve weapons", preserveWeapons);
        // The preferred ids are stored as numbered keys plus a count, and loadAdditional reads
        // them back the same way, so both must keep the same key names.
        for (int i = 0; i < preferredEntities.size(); i++) {
            compound.putString("Pref. entity #" + i, preferredEntities.get(i).toString());
        }
        compound.putInt("Preferred e. count", preferredEntities.size());
        compound.putInt("Delay", killDelay);
        compound.putBoolean("Collect exp.", collectExp);
        compound.putInt("EXP collected", experience);
        super.saveAdditional(compound, provider);
    }

    @Override
    public void loadAdditional(CompoundTag nbt, HolderLookup.Provider provider) {
        super.loadAdditional(nbt, provider);
        // Keys missing from the tag read as 0 or false, so a tag without "Delay" gives a kill
        // delay of 0 and one without "Collect exp." turns collection off.
        timeBetween = nbt.getInt("Time");
        weapons.deserializeNBT(provider, nbt.getCompound("Weapons"));
        loot.deserializeNBT(provider, nbt.getCompound("Loot"));
        preserveWeapons = nbt.getBoolean("Preserve weapons");
        int prefEntityCount = nbt.getInt("Preferred e. count");
        for (int i = 0; i < prefEntityCount; i++) {
            preferredEntities.add(ResourceLocation.parse(nbt.getString("Pref. entity #" + i)));
        }
        killDelay = nbt.getInt("Delay");
        collectExp = nbt.getBoolean("Collect exp.");
        experience = nbt.getInt("EXP collected");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Sends the preferred ids from a separate thread after a 3 second sleep; an interrupt ends
        // the thread with an exception and nothing is sent.
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            CompoundTag compoundTag = new CompoundTag();
            for (int i = 0; i < preferredEntities.size(); i++) {
                compoundTag.putString("Entity #" + i, preferredEntities.get(i).toString());
            }
            compoundTag.putInt("Count", preferredEntities.size());
            if (level instanceof ServerLevel serverLevel) {
                // Goes to players within 10 blocks, using the "Entity #i" and "Count" keys that
                // the receiving side must read.
                PacketDistributor.sendToPlayersNear(serverLevel, null, getX(), getY(), getZ(), 10, new SynchronizePreferredEntities(getBlockPos(), compoundTag));
            }
        });
        thread.start();
    }

    public void tick() {
        if (fakePlayer == null && !level.isClientSide) {
            fakePlayer = new FakePlayer((ServerLevel) level, new GameProfile(UUID.randomUUID(), "Killer Table FP")) {
                // Empty override, so effects added to the fake player skip the base handling.
                protected void onEffectAdded(MobEffectInstance effect, @Nullable Entity source) {
                }
            };
        }
        if (!this.level.isClientSide) {
            ServerLevel serverLevel = (ServerLevel) this.level;
            // Example with killDelay 20: a kill sets 20, the next 21 ticks count it down to -1 and
            // the 22nd tick attempts, giving a kill every killDelay + 2 ticks.
            if (timeBetween < 0) {
                RandomizedList<MobSpawnSettings.SpawnerData> mobSpawn = new RandomizedList<>();
                // Collects the biome's spawn entries for every non-friendly mob category.
                Arrays.stream(MobCategory.values()).filter(entityClassification -> !entityClassification.isFriendly()).toList().forEach(entityClassification -> mobSpawn.addAll(level.getBiome(worldPosition).value().getMobSettings().getMobs(entityClassification).unwrap()));
                WeightedRandomList<MobSpawnSettings.SpawnerData> mobList = NaturalSpawner.mobsAt(serverLevel, serverLevel.structureManager(), serverLevel.getChunkSource().getGenerator(), MobCategory.MONSTER, getBlockPos(), serverLevel.getBiome(getBlockPos()));
                // Spawn overrides of structures that start in this chunk add further candidates.
                List<StructureStart> structureStarts = level.getChunk(worldPosition).getAllStarts().values().stream().toList();
                List<StructureSpawnOverride> structureMonsters = new ArrayList<>();
                structureStarts.forEach(structureStart -> structureMonsters.addAll(structureStart.getStructure().spawnOverrides().values()));
                List<MobSpawnSettings.SpawnerData> spawnerData = new ArrayList<>();
                structureMonsters.forEach(structureSpawnOverride -> spawnerData.addAll(structureSpawnOverride.spawns().unwrap()));
                mobSpawn.addAll(spawnerData);
                mobSpawn.addAll(mobList.unwrap());
                possibleEntities.addAll(mobSpawn.stream().map(spawners -> spawners.type).toList());
                spawnerData.forEach(spawner -> possibleEntities.add(spawner.type));
                // Broadcasts the whole accumulated list on each attempt, before preferences filter
                // the local pool.
                possibleEntities.forEach(entityType -> PacketDistributor.sendToPlayersNear(serverLevel, null, getX(), getY(), getZ(), 10, new AddEntity(BuiltInRegistries.ENTITY_TYPE.getKey(entityType), getBlockPos())));
                if (!preferredEntities.isEmpty()) {
                    mobSpawn.removeIf(spawners -> !preferredEntities.contains(BuiltInRegistries.ENTITY_TYPE.getKey(spawners.type)));
                }
                // stop when no loot slot has room left
                boolean hasSpace = false;
                for (ItemStack item : loot.getItems()) {
                    if (item.getCount() < item.getMaxStackSize()) {
                        hasSpace = true;
                        break;
                    }
                }
                // Returns without resetting timeBetween, so a full table rechecks on every tick.
                if (!hasSpace) return;
                // Weapons are tried in slot order; the first tiered item ends the attempt unless
                // preserve mode skips it.
                for (ItemStack weaponsItem : weapons.getItems()) {
                    if (weaponsItem.getItem() instanceof TieredItem) {
                        if (!mobSpawn.isEmpty()) {
                            MobSpawnSettings.SpawnerData randomSpawner = mobSpawn.getRandom();
                            Entity entity = randomSpawner.type.create(level);
                            if (entity instanceof Mob mobEntity) {
                                mobEntity.setSilent(true);
                                mobEntity.setPos(getBlockPos().getX() + 0.5, getBlockPos().getY() + 1, getBlockPos().getZ() + 0.5);
                                mobEntity.finalizeSpawn(serverLevel, level.getCurrentDifficultyAt(getBlockPos()), MobSpawnType.NATURAL, null);
                                float health = mobEntity.getHealth();
                                // A player hits for its base attack damage of 1 plus the
                                // weapon's main-hand attack damage modifiers.
                                float[] damage = {1};
                                weaponsItem.forEachModifier(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
                                    if (attribute.equals(Attributes.ATTACK_DAMAGE)) damage[0] += modifier.amount();
                                });
                                // Example: 20 health against 1 + 6 damage gives ceil(20 / 7) = 3
                                // hits.
                                int hits = Mth.ceil(health / damage[0]);
                                // With 250 max and 248 damage only 2 uses remain, so 3 hits skips
                                // to the next weapon. Equality also skips, which keeps a preserved
                                // weapon from reaching zero.
                                if (preserveWeapons && hits >= weaponsItem.getMaxDamage() - weaponsItem.getDamageValue()) continue;
                                // The weapon wears by the hits the kill needs, and breaks when it runs out.
                                weaponsItem.hurtAndBreak(hits, fakePlayer, EquipmentSlot.MAINHAND);
                                // A maximal player-attack hit kills the mob outright and
                                // attributes the kill to the fake player.
                                mobEntity.hurt(level.damageSources().playerAttack(fakePlayer), Integer.MAX_VALUE);
                                timeBetween = killDelay;
                                // The block's own cube stretched 3 blocks up, covering the spawn
                                // point one block above the table.
                                AABB axisAlignedBB = new AABB(worldPosition).expandTowards(0, 3, 0);
                                level.getEntitiesOfClass(ItemEntity.class, axisAlignedBB).forEach(itemEntity -> {
                                    // Only stacks that fit are moved and discarded; the rest stay
                                    // on the ground.
                                    if (NeoforgeFunctions.canInsertItem(loot, itemEntity.getItem())) {
                                        NeoforgeFunctions.insertItem(loot, itemEntity.getItem());
                                        itemEntity.discard();
                                    }
                                });
                                if (collectExp) {
                                    level.getEntitiesOfClass(ExperienceOrb.class, axisAlignedBB).forEach(experienceOrbEntity -> {
                                        experience += experienceOrbEntity.getValue();
                                        experienceOrbEntity.discard();
                                    });
                                }
                                // One kill per attempt.
                                return;
                            }
                        }
                        // Reached when the chosen weapon has no candidates to use, or the created
                        // entity is not a Mob; the timer is left negative, so the attempt repeats
                        // next tick.
                        return;
                    }
                }
                // No tiered weapon passed, so nothing happens and the next tick tries again.
                return;
            }
            timeBetween--;
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Killer table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player playerEntity) {
        FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
        // The block position is the only payload, and KTContainer receives it in this buffer to
        // find the table.
        packetBuffer.writeBlockPos(worldPosition);
        return new KTContainer(containerId, playerInventory, packetBuffer);
    }
}
