/*
 * Plays the client side of the table against the server in TestWorld. It opens the menu and
 * screen, reads and clicks widgets by their label text, and checks that each action shows up in
 * the server's table, the client's copy, the chat, or the closed screen. Widgets are looked up
 * through TestWorld.widgets, so labels inside scroll areas count too.
 */
package dev.buildtool.kt;

import static dev.buildtool.kt.TestWorld.click;
import static dev.buildtool.kt.TestWorld.shows;
import static dev.buildtool.kt.TestWorld.sword;
import static dev.buildtool.kt.TestWorld.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.kt.packets.PreferEntity;
import dev.buildtool.satako.client.gui.TextField;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ScreenTest {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final ResourceLocation ZOMBIE = ResourceLocation.parse("minecraft:zombie");

    @Test
    void usingTheTableOpensItsMenuOnBothSidesAndItsScreen() throws Exception {
        TestWorld world = new TestWorld();
        CLIENT.useBlock(TestWorld.TABLE);
        // 72 slots: the 36 player slots the Menu base adds plus 36 of the table's.
        assertEquals(72, assertInstanceOf(KTContainer.class, world.player.containerMenu).slots.size());
        // The client's menu must hold the very object in the client level, not a copy.
        assertSame(world.clientTable(), assertInstanceOf(KTContainer.class, CLIENT.player.containerMenu).killerTableEntity);
        assertInstanceOf(KTScreen.class, CLIENT.screen);
    }

    @Test
    void listsTheDetectedMobsAsTogglesOrSaysNoneAreDetected() throws Exception {
        TestWorld world = new TestWorld();
        CLIENT.useBlock(TestWorld.TABLE);
        // Before any tick the table has no list of candidate mobs.
        assertTrue(shows("No mobs detected"));
        world.tick(2);
        // Reopened after the tick-2 cycle has found the zombie and the list has reached this
        // nearby client.
        CLIENT.useBlock(TestWorld.TABLE);
        assertFalse(shows("No mobs detected"));
        assertTrue(shows("Local mobs:"));
        assertTrue(shows("Zombie"));
    }

    @Test
    void aMobToggleAddsThenRemovesThePreferredMobOnTheServer() throws Exception {
        TestWorld world = new TestWorld();
        world.tick(2);
        CLIENT.useBlock(TestWorld.TABLE);
        click("Zombie");
        assertEquals(List.of(ZOMBIE), world.table.preferredEntities);
        // The change must also come back to the client's copy of the table.
        assertEquals(List.of(ZOMBIE), world.clientTable().preferredEntities);
        // Once the mob is preferred, its toggle's label carries a formatting prefix, so the click
        // targets that text.
        click("\u00a7mZombie");
        assertTrue(world.table.preferredEntities.isEmpty());
        // This position is five blocks from the table, and the list is expected to stay empty.
        PacketDistributor.sendToServer(new PreferEntity(ZOMBIE.toString(), new BlockPos(5, 64, 0)));
        assertTrue(world.table.preferredEntities.isEmpty());
    }

    @Test
    void theSwitchesReachTheServersTable() throws Exception {
        TestWorld world = new TestWorld();
        CLIENT.useBlock(TestWorld.TABLE);
        click("Prevent weapons from breaking");
        assertTrue(world.table.preserveWeapons);
        // Once preserving is on, the switch's label turns to the opposite choice.
        assertTrue(shows("Allow weapons to break"));
        click("Leave experience");
        assertFalse(world.table.collectExp);
        click("Collect experience");
        assertTrue(world.table.collectExp);
    }

    @Test
    void takingStoredExperienceGivesItToThePlayerAndClosesTheMenu() throws Exception {
        TestWorld world = new TestWorld();
        // Set directly on the server's table before the screen opens.
        world.table.experience = 30;
        CLIENT.useBlock(TestWorld.TABLE);
        click("Take stored experience");
        assertEquals(30, world.player.totalExperience);
        assertEquals(0, world.table.experience);
        assertEquals("Recieved 30 experience", CLIENT.chat.get(CLIENT.chat.size() - 1).getString());
        // Taking the experience closes both the server's menu and the client's screen.
        assertNull(world.player.containerMenu);
        assertNull(CLIENT.screen);
        CLIENT.useBlock(TestWorld.TABLE);
        click("Take stored experience");
        // Nothing is stored now, so the player's total stays 30.
        assertEquals(30, world.player.totalExperience);
        assertEquals("No experience stored", CLIENT.chat.get(CLIENT.chat.size() - 1).getString());
    }

    @Test
    void theDelayFieldShowsTheDelayAndStoresAPositiveWholeNumberOnClosing() throws Exception {
        TestWorld world = new TestWorld();
        // Only the client copy is set, to 60 ticks, which the field shows as 60 / 20 = 3 seconds.
        world.clientTable().killDelay = 60;
        // "5" is valid; the rest are zero, negative, not a number, empty and beyond int range, and
        // each must leave the stored delay unchanged.
        for (String typed : List.of("5", "0", "-3", "abc", "", "99999999999")) {
            CLIENT.useBlock(TestWorld.TABLE);
            TextField field = (TextField) widgets().filter(TextField.class::isInstance).findFirst().orElseThrow();
            // The first pass shows 3 from the 60 ticks; later passes show 5, from the 100 ticks
            // stored after the first close.
            assertEquals(typed.equals("5") ? "3" : "5", field.getValue());
            field.setValue(typed);
            // Closing applies the typed value: 5 seconds become 5 * 20 = 100 ticks on both sides.
            CLIENT.screen.onClose();
            assertNull(CLIENT.screen);
            assertNull(world.player.containerMenu);
            assertEquals(100, world.table.killDelay);
            assertEquals(100, world.clientTable().killDelay);
        }
    }

    @Test
    void shiftClickMovesLootToThePlayerAndWeaponsToTheWeaponSlots() throws Exception {
        TestWorld world = new TestWorld();
        world.table.loot.setStackInSlot(0, new ItemStack(Items.BONE, 5));
        world.player.getInventory().setItem(9, sword(0));
        CLIENT.useBlock(TestWorld.TABLE);
        KTContainer menu = (KTContainer) world.player.containerMenu;
        // Menu index 9 is loot slot 0, after the table's first 9 slots.
        menu.quickMoveStack(world.player, 9);
        assertTrue(world.table.loot.getStackInSlot(0).isEmpty());
        // Inventory slot 9, the first player slot the move tries, holds the sword, so the bones
        // land in slot 10.
        assertEquals(5, world.player.getInventory().getItem(10).getCount());
        // Index 36 is the first player slot, which the Menu base maps to inventory slot 9.
        menu.quickMoveStack(world.player, 36);
        assertTrue(world.player.getInventory().getItem(9).isEmpty());
        assertSame(Items.IRON_SWORD, world.table.weapons.getStackInSlot(0).getItem());
    }
}
