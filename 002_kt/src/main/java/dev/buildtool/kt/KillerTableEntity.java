/*
 * Runs on the server a kill cycle that spawns a monster able to appear at this position and kills
 * it at once. The monster comes from the biome's monster spawners plus the default spawn lists of
 * structures started in this chunk. The kill is credited to a fake player and wears down a weapon
 * from the weapons inventory. Dropped items go into the loot inventory, and experience orbs are
 * optionally added to a stored total. Each spawnable type is also sent to clients as a block event
 * and added to their list in func_145842_c. The timer and settings are saved to NBT and read back.
 */
package dev.buildtool.kt;

import com.mojang.authlib.GameProfile;

import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.RandomizedList;
import dev.buildtool.satako.UniqueList;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TieredItem;
import net.minecraft.item.ToolItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.potion.EffectInstance;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.extensions.IForgeStructure;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

public class KillerTableEntity extends BlockEntity2 implements ITickableTileEntity, INamedContainerProvider
{
	/**
	 * For each kill, the first TieredItem stack here that preserveWeapons does not skip takes all
	 * the wear.
	 */
	ItemHandler weapons = new ItemHandler(9, this);
	/**
	 * No kill is tried while every stack here is at its max stack size.
	 */
	ItemHandler loot = new ItemHandler(27, this);
	
	/**
	 * Built once, so each query for the top or bottom side gets the same optional.
	 */
	LazyOptional<ItemHandler> lazyOptionalW = LazyOptional.of(() -> weapons);
	LazyOptional<ItemHandler> lazyOptionalL = LazyOptional.of(() -> loot);
	
	/**
	 * Ticks left before the next attempt; only a negative value starts an attempt.
	 */
	int timeBetween;
	int killDelay = 20;
	
	/**
	 * Not saved. It is rebuilt on the server at each attempt and on clients from block events.
	 */
	UniqueList<EntityType<?>> possibleEntities = new UniqueList<>(256);
	/**
	 * When not empty, only spawners whose registry name is listed can be picked.
	 */
	UniqueList<ResourceLocation> preferredEntities = new UniqueList<>(256);

	FakePlayer fakePlayer;
	
	boolean preserveWeapons;
	boolean collectExp = true;
	/**
	 * Sum of the values of absorbed experience orbs.
	 */
	int experience;
	
	public KillerTableEntity(TileEntityType<?> tileEntityTypeIn)
	{
		super(tileEntityTypeIn);
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT compound)
	{
		compound.func_74768_a("Time", timeBetween);
		compound.func_218657_a("Weapons", weapons.serializeNBT());
		compound.func_218657_a("Loot", loot.serializeNBT());
		compound.func_74757_a("Preserve weapons", preserveWeapons);
		
		// Stored as indexed strings plus a count, which load uses to know how many keys to read.
		for(int i = 0; i < preferredEntities.size(); i++)
			compound.func_74778_a("Pref. entity #" + i, preferredEntities.get(i).toString());
		compound.func_74768_a("Preferred e. count", preferredEntities.size());
		
		compound.func_74768_a("Delay", killDelay);
		
		compound.func_74757_a("Collect exp.", collectExp);
		compound.func_74768_a("EXP collected", experience);
		
		return super.func_189515_b(compound);
	}
	
	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt)
	{
		super.func_230337_a_(state, nbt);
		
		timeBetween = nbt.func_74762_e("Time");
		weapons.deserializeNBT(nbt.func_74775_l("Weapons"));
		loot.deserializeNBT(nbt.func_74775_l("Loot"));
		preserveWeapons = nbt.func_74767_n("Preserve weapons");
		
		// Entries are added to the current list, which is not cleared first.
		int prefEntityCount = nbt.func_74762_e("Preferred e. count");
		for(int i = 0; i < prefEntityCount; i++)
			preferredEntities.add(new ResourceLocation(nbt.func_74779_i("Pref. entity #" + i)));
		
		killDelay = nbt.func_74762_e("Delay");
		
		collectExp = nbt.func_74767_n("Collect exp.");
		experience = nbt.func_74762_e("EXP collected");
	}
	
	@Override
	public void func_73660_a()
	{
		// Made on the first server tick, since the world field is needed, with a new random UUID
		// for each entity object.
		if(fakePlayer == null && !field_145850_b.field_72995_K)
			fakePlayer = new FakePlayer((ServerWorld) field_145850_b, new GameProfile(UUID.randomUUID(), "Killer Table FP"))
			{
				protected void func_70670_a(EffectInstance effect) { }
			};
		
		if(!field_145850_b.field_72995_K)
		{
			// After a kill with killDelay 20, ticks decrement 20 down to 0 and then to -1, so the
			// next attempt comes on the 22nd tick.
			if(timeBetween < 0)
			{
				// Structure spawn lists are merged in so that structure mobs can be picked too.
				RandomizedList<MobSpawnInfo.Spawners> mobSpawn = new RandomizedList<>(field_145850_b.func_225523_d_().func_226836_a_(field_174879_c).func_242433_b().func_242559_a(EntityClassification.MONSTER));
				List<List<MobSpawnInfo.Spawners>> structureMobs = field_145850_b.func_217349_x(field_174879_c).func_201609_c().keySet().stream().map(IForgeStructure::getDefaultSpawnList).collect(Collectors.toList());
				structureMobs.forEach(mobSpawn::addAll);
				
				possibleEntities.addAll(mobSpawn.stream().map(spawners -> spawners.field_242588_c).collect(Collectors.toList()));
				structureMobs.forEach(spawnList -> spawnList.forEach(spawners -> possibleEntities.add(spawners.field_242588_c)));
				
				// The block event carries each type's registry id as its data value.
				possibleEntities.forEach(entityType -> field_145850_b.func_175641_c(field_174879_c, KT.killerTable, 0, Registry.field_212629_r.func_148757_b(entityType)));
				
				// The filter changes only the pick list; possibleEntities still keeps every type.
				if(!preferredEntities.isEmpty())
					mobSpawn.removeIf(spawners -> !preferredEntities.contains(spawners.field_242588_c.getRegistryName()));
				
				for(ItemStack item : loot.getItems())
				{
					// A full stack moves on to the next slot; the first slot with room triggers
					// one attempt and then the tick returns.
					if(item.func_190916_E() >= item.func_77976_d())
						continue;
					
					for(ItemStack weaponsItem : weapons.getItems())
					{
						// Non-tiered stacks are passed over. If no tiered stack exists, or no
						// spawner is left, or the spawned entity is not a MobEntity, the tick ends
						// with timeBetween still negative, so it retries on the next tick.
						if(weaponsItem.func_77973_b() instanceof TieredItem)
						{
							if(!mobSpawn.isEmpty())
							{
								MobSpawnInfo.Spawners randomSpawner = mobSpawn.getRandom();
								Entity entity = randomSpawner.field_242588_c.func_200721_a(field_145850_b);
								
								if(entity instanceof MobEntity)
								{
									MobEntity mobEntity = (MobEntity) entity;
									mobEntity.func_174810_b(true);
									// Placed centred one block above the table.
									mobEntity.func_70107_b(this.getX() + 0.5, this.getY() + 1, this.getZ() + 0.5);
									mobEntity.func_213386_a((IServerWorld) field_145850_b, field_145850_b.func_175649_E(field_174879_c), SpawnReason.NATURAL, null, null);
									
									float health = mobEntity.func_110143_aJ();
									TieredItem tieredItem = (TieredItem) weaponsItem.func_77973_b();
									// Swords and tools use their attack damage, but at least 1 (a hoe
									// has none), and any other tier counts as 1. For example, 20
									// health at 3 damage needs 7 hits.
									float damage = tieredItem instanceof SwordItem ? ((SwordItem) tieredItem).func_200894_d() : tieredItem instanceof ToolItem ?((ToolItem) tieredItem).func_234675_d_() : 1;
									int hits = MathHelper.func_76123_f(health / Math.max(damage, 1));
									// With preserveWeapons set, a weapon at 245 of 250 damage has
									// 5 uses left; 7 hits needed means it is skipped for the next
									// weapon.
									if(preserveWeapons && hits >= (weaponsItem.func_77958_k() - weaponsItem.func_77952_i()))
										continue;
									
									weaponsItem.func_222118_a(hits, fakePlayer, user -> user.func_213334_d(Hand.MAIN_HAND));
									
									// In the world the dying mob ticks its death and drops its orbs,
									// which a later kill collects.
									field_145850_b.func_217376_c(mobEntity);
									// Integer.MAX_VALUE damage from the fake player's damage
									// source kills the mob in one blow and credits the player.
									mobEntity.func_70097_a(DamageSource.func_76365_a(fakePlayer), Integer.MAX_VALUE);
									// The timer resets only here, after a kill.
									timeBetween = killDelay;
									
									// The table's own block plus three blocks above it.
									AxisAlignedBB axisAlignedBB = new AxisAlignedBB(field_174879_c).func_72321_a(0, 3, 0);
									field_145850_b.func_217357_a(ItemEntity.class, axisAlignedBB).forEach(itemEntity ->
									{
										// Only a whole stack that fits is moved and its entity
										// removed; the rest stay in the world.
										if(Functions.canInsertItem(loot, itemEntity.func_92059_d()))
										{
											Functions.tryInsertItem(loot, itemEntity.func_92059_d());
											itemEntity.func_70106_y();
										}
									});
									if(collectExp)
										field_145850_b.func_217357_a(ExperienceOrbEntity.class, axisAlignedBB).forEach(experienceOrbEntity ->
										{
											experience += experienceOrbEntity.func_70526_d();
											experienceOrbEntity.func_70106_y();
										});
									
									return;
								}
							}
							
							return;
						}
					}
					
					return;
				}
			}
			else
				timeBetween--;
		}
	}
	
	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
	{
		// The top side gives weapons, the bottom gives loot, and any other side or null gives both
		// combined, wrapped in a new optional on each call.
		if(cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			if(side == Direction.UP)
				return lazyOptionalW.cast();
			else if(side == Direction.DOWN)
				return lazyOptionalL.cast();
			else return  LazyOptional.of(() -> new CombinedInvWrapper(weapons, loot)).cast();
		return super.getCapability(cap, side);
	}
	
	@Override
	public ITextComponent func_145748_c_()
	{
		return new StringTextComponent("Killer table");
	}
	
	@Nullable
	@Override
	public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity playerEntity)
	{
		PacketBuffer packetBuffer = new PacketBuffer(Unpooled.buffer());
		// The table position is written so that KTContainer can find this table from the buffer.
		packetBuffer.func_179255_a(field_174879_c);
		return new KTContainer(KT.ktContainerContainerType, windowId, playerInventory, packetBuffer);
	}
	
	@Override
	public boolean func_145842_c(int id, int type)
	{
		// The type value is the registry id sent by the server; id is ignored.
		possibleEntities.add(Registry.field_212629_r.func_148745_a(type));
		return true;
	}
}
