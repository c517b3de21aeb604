/*
 * Runs one scripted session and prints what it finds. It shows the placed block's registry id,
 * each non-empty loot stack read through the north face, the stored experience and the sword's
 * remaining durability. It then opens the table's screen and prints each widget with its text and
 * position. The server is ticked by hand on this one thread before the client uses the block.
 */
package dev.buildtool.kt;

import com.mojang.authlib.GameProfile;

import dev.buildtool.satako.client.gui.ScrollArea;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * The host's part and no more: loads the mod, starts a world with a player and a client, places a table, puts an
 * iron sword into its top face as a hopper would, runs the server, and lets the player use the table.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(KT.class, ClientEvents.class);
        // Zombies and skeletons as monsters, with cows as creatures that the table does not take.
        ServerLevel level = new ServerLevel(new Biome(new MobSpawnSettings(Map.of(
                MobCategory.MONSTER, WeightedRandomList.create(new MobSpawnSettings.SpawnerData(EntityType.ZOMBIE),
                        new MobSpawnSettings.SpawnerData(EntityType.SKELETON)),
                MobCategory.CREATURE, WeightedRandomList.create(new MobSpawnSettings.SpawnerData(EntityType.COW))))));
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player"));
        // Two blocks from the table's center along z, well inside the ten blocks within which
        // KillCycleTest expects the candidates to reach the client.
        player.setPos(0.5, 64, 2.5);
        Minecraft client = Minecraft.getInstance();
        client.connect(player);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, KT.killerTable.get().defaultBlockState());
        System.out.println("Placed " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()) + " at " + pos);

        // The top face accepts weapons, as TableTest checks.
        IItemHandler top = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        top.insertItem(0, new ItemStack(Items.IRON_SWORD), false);
        // At the spacing KillCycleTest checks, a kill on tick 2 and then every 22 ticks, 300 ticks
        // hold 14 kills: 2, 24, and so on up to 288.
        for (int tick = 0; tick < 300; tick++) level.tick();
        // Any face but the top hands out loot; TableTest uses east and this uses north.
        IItemHandler side = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.NORTH);
        for (int slot = 0; slot < side.getSlots(); slot++) {
            ItemStack stack = side.getStackInSlot(slot);
            if (!stack.isEmpty()) System.out.println("Loot: " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }
        System.out.println("Stored experience: " + ((KillerTableEntity) level.getBlockEntity(pos)).experience);
        // Remaining durability is the maximum minus the damage used; the sword is read back
        // through the same top face.
        System.out.println("Sword durability left: " + (top.getStackInSlot(0).getMaxDamage() - top.getStackInSlot(0).getDamageValue()));

        // Opens the menu on the server and the screen on the client.
        client.useBlock(pos);
        System.out.println("Screen: " + client.screen.getClass().getSimpleName());
        // Top-level widgets come first, and each scroll area's children follow it at a deeper
        // indent.
        for (AbstractWidget widget : client.screen.children()) {
            print(widget, "  ");
            if (widget instanceof ScrollArea area) area.children().forEach(child -> print(child, "    "));
        }
    }

    private static void print(AbstractWidget widget, String indent) {
        // For an edit box the typed value is printed rather than its message.
        String text = widget instanceof EditBox box ? box.getValue() : widget.getMessage().getString();
        System.out.println(indent + widget.getClass().getSimpleName() + " \"" + text + "\" at " + widget.getX() + "," + widget.getY());
    }
}
