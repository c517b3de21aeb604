/*
 * Sets up the killer table mod: deferred registers for its block, block entity type, menu type,
 * block item and creative tab, an item capability that splits the table's inventory by face, and
 * the network payloads. Screens send server-bound payloads. Each one looks up the table at a given
 * position, checks that the sender may still use it, changes state on it and marks it changed.
 * Client-bound payloads fill the client-side mob collections that KTScreen reads. The constructor
 * attaches every DeferredRegister to the mod bus, since entries made through an unattached
 * register are never created.
 */
package dev.buildtool.kt;

import dev.buildtool.kt.packets.AddEntity;
import dev.buildtool.kt.packets.CollectXP;
import dev.buildtool.kt.packets.GiveEXP;
import dev.buildtool.kt.packets.KillDelay;
import dev.buildtool.kt.packets.PreferEntity;
import dev.buildtool.kt.packets.PreserveWeapons;
import dev.buildtool.kt.packets.SynchronizePreferredEntities;
import dev.buildtool.satako.Functions;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(KT.MOD_ID)
public class KT {
    public static final String MOD_ID = "killer_table";

    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    /**
     * noOcclusion marks the block as not hiding neighbouring faces for rendering and lighting.
     */
    static DeferredHolder<Block, Block> killerTable =
            BLOCKS.register("killer_table", () -> new KillerTable(BlockBehaviour.Properties.of().noOcclusion()));
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    /**
     * IMenuTypeExtension.create lets the client build its menu from the extra buffer sent when the
     * menu opens, which is where KTContainer reads the table position.
     */
    static DeferredHolder<MenuType<?>, MenuType<KTContainer>> ktContainerContainerType =
            MENUS.register("killer_table", () -> IMenuTypeExtension.create(KTContainer::new));
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, MOD_ID);
    /**
     * The valid block set holds only the killer table, and killerTable.get() runs inside the
     * supplier, so it is resolved only when the block entity types are registered.
     */
    static DeferredHolder<BlockEntityType<?>, BlockEntityType<KillerTableEntity>> killerTableEntity =
            BLOCK_ENTITIES.register("killer_table", () -> new BlockEntityType<>(KillerTableEntity::new,
                    Collections.singleton(killerTable.get()), null));
    static DeferredRegister<CreativeModeTab> TABS;

    static {
        // The block item also resolves the block lazily, which is why it can be declared in the
        // static initializer.
        ITEMS.register("killer_table", () -> new BlockItem(killerTable.get(), new Item.Properties()));
        TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
    }

    public KT(IEventBus eventBus, ModContainer modContainer) {
        // The tab object is built here, but its icon and contents call killerTable.get() only when
        // the tab is shown, after registration.
        CreativeModeTab tab = CreativeModeTab.builder().title(Component.literal("Killer table"))
                .icon(() -> new ItemStack(killerTable.get()))
                .displayItems((parameters, output) -> {
                    output.accept(killerTable.get());
                }).build();
        TABS.register("tab",
                () -> tab);
        MENUS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
        TABS.register(eventBus);

        // Both listeners go on the mod bus, where payload and capability registration events are
        // fired.
        eventBus.addListener(this::registerNetwork);
        eventBus.addListener(this::registerCapability);
    }

    private void registerCapability(RegisterCapabilitiesEvent event) {
        // The top face exposes the weapon slots, every other side the loot
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, killerTableEntity.get(),
                (blockEntity, blockFace) -> {
                    // Any face other than UP yields the loot handler, including a null face when
                    // no side is given. So automation above the table reaches the weapons, and
                    // automation on any other side reaches the loot.
                    if (blockFace == Direction.UP) return blockEntity.weapons;
                    return blockEntity.loot;
                });
    }

    private void registerNetwork(final RegisterPayloadHandlersEvent event) {
        // The version string "1" must match between client and server for these payloads to be
        // accepted.
        event.registrar("1")
                .playToServer(PreserveWeapons.TYPE, PreserveWeapons.STREAM_CODEC, (preserveWeapons, iPayloadContext) -> {
                    Level level = iPayloadContext.player().level();
                    BlockEntity blockEntity = level.getBlockEntity(preserveWeapons.bePos());
                    // Every server-bound handler uses this guard because the position comes from
                    // the client: it acts only when a KillerTableEntity sits there and
                    // Container.stillValidBlockEntity accepts the sending player.
                    if (blockEntity instanceof KillerTableEntity killerTableEntity
                            && Container.stillValidBlockEntity(blockEntity, iPayloadContext.player())) {
                        killerTableEntity.preserveWeapons = preserveWeapons.preserve();
                        // setChanged marks the table dirty so the new value is saved.
                        killerTableEntity.setChanged();
                    }
                })
                .playToServer(
                        PreferEntity.TYPE,
                        PreferEntity.STREAM_CODEC,
                        (payload, context) -> {
                            Level serverWorld = context.player().level();
                            BlockEntity tileEntity = serverWorld.getBlockEntity(payload.tablePos());
                            if (tileEntity instanceof KillerTableEntity killerTableEntity
                                    && Container.stillValidBlockEntity(tileEntity, context.player())) {
                                // ResourceLocation.parse throws on text that is not a valid id, so
                                // a malformed name stops the handler before anything changes.
                                ResourceLocation resourceLocation = ResourceLocation.parse(payload.name());
                                // Toggles membership: a listed id is removed and an unlisted one
                                // is added. KTScreen makes the same toggle locally before sending,
                                // so both sides end in the same state. For example, pressing one
                                // mob twice adds it and then removes it on both sides.
                                if (killerTableEntity.preferredEntities.contains(resourceLocation)) {
                                    killerTableEntity.preferredEntities.remove(resourceLocation);
                                } else {
                                    killerTableEntity.preferredEntities.add(resourceLocation);
                                }
                                killerTableEntity.setChanged();
                            }
                        }
                )
                .playToServer(
                        KillDelay.TYPE,
                        KillDelay.STREAM_CODEC,
                        (payload, context) -> {
                            Level serverWorld = context.player().level();
                            BlockEntity tileEntity = serverWorld.getBlockEntity(payload.tablePos());
                            // The payload carries seconds, but killDelay is kept in ticks, so it
                            // is converted with Functions.secondsToTicks, the same conversion
                            // KTScreen applies to its local copy.
                            if (tileEntity instanceof KillerTableEntity
                                    && Container.stillValidBlockEntity(tileEntity, context.player())) {
                                ((KillerTableEntity) tileEntity).killDelay = Functions.secondsToTicks(payload.delay());
                                tileEntity.setChanged();
                            }
                        }
                )
                .playToServer(
                        CollectXP.TYPE,
                        CollectXP.STREAM_CODEC,
                        (payload, context) -> {
                            Level serverWorld = context.player().level();
                            BlockEntity tileEntity = serverWorld.getBlockEntity(payload.tablePos());
                            // The flag is stored as sent rather than toggled, so a repeated
                            // payload leaves the same value.
                            if (tileEntity instanceof KillerTableEntity
                                    && Container.stillValidBlockEntity(tileEntity, context.player())) {
                                ((KillerTableEntity) tileEntity).collectExp = payload.collect();
                                tileEntity.setChanged();
                            }
                        }
                )
                .playToServer(
                        GiveEXP.TYPE,
                        GiveEXP.STREAM_CODEC,
                        (payload, context) -> {
                            // The cast relies on server-bound payloads being handled with the
                            // server-side player.
                            ServerPlayer serverPlayer = (ServerPlayer) context.player();
                            Level serverWorld = serverPlayer.level();
                            BlockEntity tileEntity = serverWorld.getBlockEntity(payload.blockPos());
                            if (tileEntity instanceof KillerTableEntity tableEntity
                                    && Container.stillValidBlockEntity(tileEntity, serverPlayer)) {
                                // Stored experience is handed over in full and reset to zero,
                                // while with nothing stored the player only gets a message. For
                                // example, 30 stored gives 30 points and leaves 0.
                                if (tableEntity.experience > 0) {
                                    serverPlayer.displayClientMessage(Component.literal("Recieved " + tableEntity.experience + " experience"), false);
                                    serverPlayer.giveExperiencePoints(tableEntity.experience);
                                    tableEntity.experience = 0;
                                    tableEntity.setChanged();
                                } else {
                                    serverPlayer.displayClientMessage(Component.translatable("killer_table.no.experience.stored"), false);
                                }
                                // The container closes after either outcome, but only when the
                                // guard above passed.
                                serverPlayer.closeContainer();
                            }
                        }
                )
                .playToClient(
                        AddEntity.TYPE,
                        AddEntity.STREAM_CODEC,
                        (payload, context) -> {
                            // Client-bound handlers read the client's current level, and the
                            // instanceof check drops the payload if no table is loaded at that
                            // position.
                            BlockEntity tileEntity = Minecraft.getInstance().level.getBlockEntity(payload.blockPos());
                            if (tileEntity instanceof KillerTableEntity killerTable) {
                                // Each payload appends one entity type, looked up by its registry
                                // key, to the list that KTScreen turns into mob buttons when its
                                // screen is built.
                                killerTable.possibleEntities.add(BuiltInRegistries.ENTITY_TYPE.get(payload.entity()));
                                killerTable.setChanged();
                            }
                        }
                )
                .playToClient(
                        SynchronizePreferredEntities.TYPE,
                        SynchronizePreferredEntities.STREAM_CODEC,
                        (payload, context) -> {
                            BlockEntity blockEntity = Minecraft.getInstance().level.getBlockEntity(payload.tablePos());
                            if (blockEntity instanceof KillerTableEntity killerTableEntity) {
                                CompoundTag compoundTag = payload.entities();
                                // Reads Count and then keys Entity #0 up to Entity #Count-1, so
                                // Count 2 reads Entity #0 and Entity #1, and a tag with no Count
                                // adds nothing. Entries are added to the existing preferred
                                // collection without emptying it first.
                                for (int i = 0; i < compoundTag.getInt("Count"); i++) {
                                    killerTableEntity.preferredEntities.add(ResourceLocation
                                            .parse(compoundTag.getString("Entity #" + i)));
                                }
                            }
                        }
                );
    }
}
