/*
 * Registers the killer table's block, block item, menu type and block-entity type on the mod event
 * bus. It also sets up a four-message channel that the table screen uses to send setting changes
 * from client to server. Each registry handler stores what it creates in a static field so later
 * handlers and other classes can reach it. That relies on blocks being registered before items,
 * menus and block entities. Every message handler decodes a block position and moves to the server
 * thread. It then looks the table up through getTableInReach and, if one is found, writes one
 * setting and marks the table changed.
 */
package dev.buildtool.kt;

import dev.buildtool.satako.Functions;

import java.util.Collections;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod(KT.MOD_ID)
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KT {
    public static final String MOD_ID = "killer_table";
    static KillerTable killerTable;
    static ContainerType<KTContainer> ktContainerContainerType;
    static TileEntityType<KillerTableEntity> killerTableEntity;
    static SimpleChannel CHANNEL;

    /**
     * Returns the table only when the block at pos is loaded, the player is within squared
     * distance 64 (8 blocks) of the block's centre, and the block entity there is a
     * KillerTableEntity. Otherwise it returns null, so every handler ignores far-away, unloaded or
     * unrelated positions sent by a client.
     */
    private static KillerTableEntity getTableInReach(ServerPlayerEntity player, BlockPos pos) {
        ServerWorld world = player.func_71121_q();
        // Adding 0.5 to each coordinate measures to the block's centre; a player exactly 8 blocks
        // from that centre gives 64 and still passes.
        if (!world.func_175667_e(pos) || player.func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5) > 64.0)
            return null;
        TileEntity tileEntity = world.func_175625_s(pos);
        return tileEntity instanceof KillerTableEntity ? (KillerTableEntity) tileEntity : null;
    }

    @SubscribeEvent
    public static void registerBlock(RegistryEvent.Register<Block> blockRegister){
        // The static field is read later by registerItem and registerBlockEntity, so this handler
        // must run before them; Forge fires the block registry event before the other registries.
        killerTable = new KillerTable(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_226896_b_().harvestTool(ToolType.AXE));
        blockRegister.getRegistry().register(killerTable.setRegistryName(KT.MOD_ID, "table"));
    }

    @SubscribeEvent
    public static void registerItem(RegistryEvent.Register<Item> itemRegister){
        // The item places the same killerTable instance created in registerBlock.
        itemRegister.getRegistry().register(new BlockItem(killerTable, new Item.Properties().func_200916_a(ItemGroup.field_78026_f)).setRegistryName(KT.MOD_ID, "table"));
    }

    @SubscribeEvent
    public static void registerContainer(RegistryEvent.Register<ContainerType<?>> containerTypeRegister){
        // The factory runs when a menu opens, long after this assignment, so reading
        // ktContainerContainerType inside its own initialiser is fine. data carries the table
        // position written in KillerTable.
        ktContainerContainerType = IForgeContainerType.create((windowId, inv, data) -> new KTContainer(ktContainerContainerType, windowId,inv,data));
        containerTypeRegister.getRegistry().register(ktContainerContainerType.setRegistryName(KT.MOD_ID, "table"));
    }

    @SubscribeEvent
    public static void registerBlockEntity(RegistryEvent.Register<TileEntityType<?>> tileEntityTypeRegister){
        // The supplier reads killerTableEntity only when a block entity is created, by which time
        // the field is set; the type is valid only on killerTable blocks.
        killerTableEntity = new TileEntityType<>(() -> new KillerTableEntity(killerTableEntity), Collections.singleton(killerTable), null);
        tileEntityTypeRegister.getRegistry().register(killerTableEntity.setRegistryName(KT.MOD_ID, "table"));
    }

    public KT(){
        // Both sides announce version 1.0 and accept only that exact string, so a peer with any
        // other channel version is refused when it connects.
        CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(KT.MOD_ID, "network"), () -> "1.0", s -> s.equals("1.0"), s -> s.equals("1.0"));
        // Indices 0 to 3 identify each message on the wire. Each decoder must read fields in the
        // same order its encoder writes them, here the position first and then the flag.
        CHANNEL.messageBuilder(PacketPreserveWeapons.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder((packetPreserveWeapons, packetBuffer) -> {
            packetBuffer.func_179255_a(packetPreserveWeapons.tilePos);
            packetBuffer.writeBoolean(packetPreserveWeapons.preserveWeapons);
        }).decoder(packetBuffer -> {
            PacketPreserveWeapons packetPreserveWeapons = new PacketPreserveWeapons();
            packetPreserveWeapons.tilePos = packetBuffer.func_179259_c();
            packetPreserveWeapons.preserveWeapons = packetBuffer.readBoolean();
            return packetPreserveWeapons;
        }).consumer(((packetPreserveWeapons, contextSupplier) -> {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayerEntity sender = context.getSender();
            // The handler itself runs off the main thread, so the block entity is touched only
            // inside enqueueWork. func_70296_d marks the table changed so the new setting is
            // saved.
            context.enqueueWork(() -> {
                KillerTableEntity tableEntity = getTableInReach(sender, packetPreserveWeapons.tilePos);
                if(tableEntity != null){
                    tableEntity.preserveWeapons = packetPreserveWeapons.preserveWeapons;
                    tableEntity.func_70296_d();
                }
            });
            // The packet is marked handled at once, even though the queued work runs later.
            context.setPacketHandled(true);
        })).add();

        CHANNEL.messageBuilder(PacketPreferEntity.class, 1, NetworkDirection.PLAY_TO_SERVER).encoder((packetPreferEntity, packetBuffer) -> {
            // This message writes the name before the position, and the decoder reads them in that
            // order.
            packetBuffer.func_180714_a(packetPreferEntity.registryName);
            packetBuffer.func_179255_a(packetPreferEntity.tablePos);
        }).decoder(packetBuffer -> {
            // The name is read with a length cap of Short.MAX_VALUE, 32767 characters.
            return new PacketPreferEntity(packetBuffer.func_150789_c(Short.MAX_VALUE), packetBuffer.func_179259_c());
        }).consumer((packetPreferEntity, contextSupplier) -> {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayerEntity sender = context.getSender();
            context.enqueueWork(() -> {
                KillerTableEntity tableEntity = getTableInReach(sender, packetPreferEntity.tablePos);
                if(tableEntity != null){
                    ResourceLocation resourceLocation = new ResourceLocation(packetPreferEntity.registryName);
                    // The packet toggles rather than sets: if the set holds minecraft:zombie it is
                    // removed, otherwise it is added. Client and server lists therefore agree only
                    // while they start equal and each click sends exactly one packet.
                    if(tableEntity.preferredEntities.contains(resourceLocation)){
                        tableEntity.preferredEntities.remove(resourceLocation);
                    } else tableEntity.preferredEntities.add(resourceLocation);
                    tableEntity.func_70296_d();
                }
            });
            context.setPacketHandled(true);
        }).add();
        
        CHANNEL.messageBuilder(PacketKillDelay.class,2, NetworkDirection.PLAY_TO_SERVER).encoder((packetKillDelay, packetBuffer) -> {
            packetBuffer.func_179255_a(packetKillDelay.tablePos);
            packetBuffer.writeInt(packetKillDelay.seconds);
        }).decoder(buffer -> new PacketKillDelay(buffer.func_179259_c(), buffer.readInt())).consumer((packetKillDelay, contextSupplier) -> {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayerEntity sender = context.getSender();
            context.enqueueWork(() -> {
                KillerTableEntity tableEntity = getTableInReach(sender, packetKillDelay.tablePos);
                if(tableEntity != null){
                    // The screen sends whole seconds, and the table stores the delay in ticks
                    // through Functions.secondsToTicks.
                    tableEntity.killDelay = Functions.secondsToTicks(packetKillDelay.seconds);
                    tableEntity.func_70296_d();
                }
            });
            context.setPacketHandled(true);
        }).add();

        CHANNEL.messageBuilder(PacketXPCollection.class, 3, NetworkDirection.PLAY_TO_SERVER).encoder((packetXPCollection, packetBuffer) -> {
            packetBuffer.func_179255_a(packetXPCollection.tablePos);
            packetBuffer.writeBoolean(packetXPCollection.collect);
        }).decoder(buffer -> new PacketXPCollection(buffer.func_179259_c(), buffer.readBoolean())).consumer((packetXPCollection, contextSupplier) -> {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayerEntity sender = context.getSender();
            context.enqueueWork(() -> {
                KillerTableEntity tableEntity = getTableInReach(sender, packetXPCollection.tablePos);
                if(tableEntity != null){
                    // Unlike the preferred-entity message, this carries the absolute value, so a
                    // repeated packet leaves the same result.
                    tableEntity.collectExp = packetXPCollection.collect;
                    tableEntity.func_70296_d();
                }
            });
            context.setPacketHandled(true);
        }).add();
    }
}
