/*
 * Checks the table's block entity apart from kill timing. It tests which faces accept or hand out
 * items, that the saved tag restores every field into a fresh entity, and that the preferred list
 * reaches the client after a real-time delay.
 */
package dev.buildtool.kt;

import static dev.buildtool.kt.TestWorld.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class TableTest {
    private static final ResourceLocation ZOMBIE = ResourceLocation.parse("minecraft:zombie");

    @Test
    void topFaceTakesOnlyWeaponsAndOtherFacesHandOutTheLoot() throws Exception {
        TestWorld world = new TestWorld();
        IItemHandler top = world.level.getCapability(Capabilities.ItemHandler.BLOCK, TestWorld.TABLE, Direction.UP);
        // The top face's slot 0 takes the sword whole and returns an empty remainder.
        assertTrue(top.insertItem(0, sword(0), false).isEmpty());
        ItemStack flesh = new ItemStack(Items.ROTTEN_FLESH);
        // The same flesh stack comes back, so the top face refused it without splitting it.
        assertSame(flesh, top.insertItem(1, flesh, false));
        // The tick-2 kill puts the zombie's flesh into loot slot 0.
        world.tick(2);
        IItemHandler side = world.level.getCapability(Capabilities.ItemHandler.BLOCK, TestWorld.TABLE, Direction.EAST);
        // The east face's slot 0 is loot slot 0, and extracting up to 64 empties it.
        assertSame(Items.ROTTEN_FLESH, side.extractItem(0, 64, false).getItem());
        assertTrue(world.table.loot.getStackInSlot(0).isEmpty());
    }

    @Test
    void savingAndLoadingBringsEveryFieldBack() throws Exception {
        TestWorld world = new TestWorld();
        KillerTableEntity table = world.table;
        table.timeBetween = 7;
        table.weapons.setStackInSlot(2, sword(30));
        table.loot.setStackInSlot(4, new ItemStack(Items.BONE, 12));
        table.preserveWeapons = true;
        table.preferredEntities.add(ZOMBIE);
        table.killDelay = 60;
        table.collectExp = false;
        table.experience = 42;
        // Every field above is set away from its default, so each check below proves it came
        // through the tag.
        CompoundTag saved = table.saveWithoutMetadata(world.level.registryAccess());

        // A fresh entity at the same position, holding only default values before the load.
        KillerTableEntity loaded = new KillerTableEntity(TestWorld.TABLE, KT.killerTable.get().defaultBlockState());
        loaded.loadAdditional(saved, world.level.registryAccess());
        assertEquals(7, loaded.timeBetween);
        assertEquals(30, loaded.weapons.getStackInSlot(2).getDamageValue());
        assertEquals(12, loaded.loot.getStackInSlot(4).getCount());
        assertSame(Items.BONE, loaded.loot.getStackInSlot(4).getItem());
        assertTrue(loaded.preserveWeapons);
        assertEquals(List.of(ZOMBIE), loaded.preferredEntities);
        assertEquals(60, loaded.killDelay);
        assertFalse(loaded.collectExp);
        assertEquals(42, loaded.experience);
    }

    @Test
    void sendsThePreferredListToNearbyClientsThreeSecondsAfterLoading() throws Exception {
        TestWorld world = new TestWorld();
        world.table.preferredEntities.add(ZOMBIE);
        // No ticks run here; only real time passes, 2.5 seconds and then 4 in total, on either
        // side of the three-second mark.
        Thread.sleep(2500);
        assertTrue(world.clientTable().preferredEntities.isEmpty());
        Thread.sleep(1500);
        assertEquals(List.of(ZOMBIE), world.clientTable().preferredEntities);
    }
}
