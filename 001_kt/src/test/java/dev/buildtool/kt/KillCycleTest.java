/*
 * Drives a table through hand-run server ticks in TestWorld and checks what its kill cycle yields.
 * Each kill gives 5 experience, one drop and 4 points of weapon wear. The first kill comes on tick
 * 2 and the next ones 22 ticks apart. The cases cover biome and structure spawn lists, a missing
 * weapon or full loot, the preferred-mob filter, weapon preservation, orbs left in the world, and
 * which clients are told the candidate mobs.
 */
package dev.buildtool.kt;

import static dev.buildtool.kt.TestWorld.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class KillCycleTest {
    /**
     * Adds up the counts of every loot stack holding the item, so drops spread over several slots
     * still total correctly.
     */
    private static int count(KillerTableEntity table, Item item) {
        return table.loot.getItems().stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void killsMonstersOfTheBiome22TicksApartKeepingDropsAndExperience() throws Exception {
        // The player is two blocks away, and zombies and skeletons are the monsters; TestWorld
        // always adds cows as creatures.
        TestWorld world = new TestWorld(2, EntityType.ZOMBIE, EntityType.SKELETON);
        world.table.weapons.setStackInSlot(0, sword(0));
        // Within 45 ticks kills fall on ticks 2 and 24, at 5 experience each, giving 10.
        world.tick(45);
        assertEquals(10, world.table.experience);
        // Tick 46 is 22 after tick 24, so the third kill lands here and experience reaches 15.
        world.tick(1);
        assertEquals(15, world.table.experience);
        // Three kills with one drop each, split between flesh and bones by whichever monster was
        // picked.
        assertEquals(3, count(world.table, Items.ROTTEN_FLESH) + count(world.table, Items.BONE));
        // Cows are only creatures in this biome and are never taken.
        assertEquals(0, count(world.table, Items.BEEF));
        // Three kills at 4 wear each give 12.
        assertEquals(12, world.table.weapons.getStackInSlot(0).getDamageValue());
    }

    @Test
    void killsTheSpawnOverridesOfStructuresStartingInTheChunk() throws Exception {
        // No monster types are given, so the biome offers only cows and nothing can be killed yet.
        TestWorld world = new TestWorld(2);
        world.table.weapons.setStackInSlot(0, sword(0));
        world.tick(5);
        assertEquals(0, world.table.experience);
        // A structure whose monster override spawns only skeletons.
        Structure structure = new Structure(Map.of(MobCategory.MONSTER, new StructureSpawnOverride(
                WeightedRandomList.create(new MobSpawnSettings.SpawnerData(EntityType.SKELETON)))));
        // Starts the structure in the table's own chunk.
        world.level.getChunk(TestWorld.TABLE).setStartForStructure(structure, new StructureStart(structure));
        // The bone is expected one tick after the structure appears, not 22 ticks later, so the
        // kill attempts with no candidate did not start the wait.
        world.tick(1);
        assertEquals(1, count(world.table, Items.BONE));
    }

    @Test
    void killsNothingWithoutAWeaponOrLootRoom() throws Exception {
        TestWorld world = new TestWorld();
        // No weapon, and 30 ticks cover both tick 2 and tick 24 with nothing gained.
        world.tick(30);
        assertEquals(0, world.table.experience);
        world.table.weapons.setStackInSlot(0, sword(0));
        // Full 64-stacks in slots 0 to 26 leave no room for any drop.
        for (int slot = 0; slot < 27; slot++) world.table.loot.setStackInSlot(slot, new ItemStack(Items.BONE, 64));
        world.tick(30);
        assertEquals(0, world.table.experience);
        // The weapon shows no wear, so a full loot stops the kill before the weapon is used.
        assertEquals(0, world.table.weapons.getStackInSlot(0).getDamageValue());
    }

    @Test
    void killsOnlyPreferredMobsAndNothingWhenNoneOfThemIsACandidate() throws Exception {
        TestWorld world = new TestWorld(2, EntityType.ZOMBIE, EntityType.SKELETON);
        world.table.weapons.setStackInSlot(0, sword(0));
        // From now on only skeletons may be killed.
        world.table.preferredEntities.add(ResourceLocation.parse("minecraft:skeleton"));
        world.tick(90);
        // Kills on ticks 2, 24, 46, 68 and 90 give 5 bones.
        assertEquals(5, count(world.table, Items.BONE));
        assertEquals(0, count(world.table, Items.ROTTEN_FLESH));
        // The one preferred entry becomes cows, which are not monsters and so never candidates.
        world.table.preferredEntities.set(0, ResourceLocation.parse("minecraft:cow"));
        world.tick(90);
        // Still 5: with no preferred candidate the table kills nothing rather than falling back to
        // zombies or skeletons.
        assertEquals(5, count(world.table, Items.BONE));
        assertEquals(0, count(world.table, Items.BEEF));
    }

    @Test
    void preservingPassesOverAWornWeaponAndNotPreservingBreaksIt() throws Exception {
        TestWorld world = new TestWorld();
        // 247 of an iron sword's 250 durability is used up, so one more 4-point kill would break
        // it.
        world.table.weapons.setStackInSlot(0, sword(247));
        world.table.weapons.setStackInSlot(1, sword(0));
        world.table.preserveWeapons = true;
        // The tick-2 kill passes over slot 0 and wears slot 1 instead.
        world.tick(2);
        assertEquals(247, world.table.weapons.getStackInSlot(0).getDamageValue());
        assertEquals(4, world.table.weapons.getStackInSlot(1).getDamageValue());
        world.table.preserveWeapons = false;
        // These ticks reach the kill at tick 24, which now takes slot 0 first and breaks it,
        // emptying the slot.
        world.tick(22);
        assertTrue(world.table.weapons.getStackInSlot(0).isEmpty());
        assertEquals(4, world.table.weapons.getStackInSlot(1).getDamageValue());
    }

    @Test
    void leavesTheOrbsInTheWorldWhenNotCollecting() throws Exception {
        TestWorld world = new TestWorld();
        world.table.weapons.setStackInSlot(0, sword(0));
        world.table.collectExp = false;
        world.tick(2);
        assertEquals(0, world.table.experience);
        // Searches the table's block space stretched 3 blocks upward.
        List<ExperienceOrb> orbs = world.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(TestWorld.TABLE).expandTowards(0, 3, 0));
        // The orb holds 5, the same amount the table stores when collecting.
        assertEquals(5, orbs.get(0).getValue());
        // The drop still goes to the loot even though the experience does not.
        assertEquals(1, count(world.table, Items.ROTTEN_FLESH));
    }

    @Test
    void tellsOnlyClientsWithinTenBlocksWhichMobsItCanKill() throws Exception {
        // The player stands 9 blocks from the table's center along z.
        TestWorld near = new TestWorld(9, EntityType.ZOMBIE);
        near.tick(2);
        assertEquals(List.of(EntityType.ZOMBIE), near.clientTable().possibleEntities);
        TestWorld far = new TestWorld(11, EntityType.ZOMBIE);
        far.tick(2);
        assertTrue(far.clientTable().possibleEntities.isEmpty());
        // At 11 blocks the server still holds the list and only the client's copy stays empty, so
        // just the syncing is cut off.
        assertEquals(List.of(EntityType.ZOMBIE), far.table.possibleEntities);
    }
}
