/*
 * Builds what each test needs: a server level with one biome, a player joined to the client, and
 * the table placed at TABLE. It also offers helpers to tick the server, make worn swords, and find
 * and click screen widgets by their text. Tests read the server's table through table and the
 * client's copy through clientTable, and compare the two to see what was synced.
 */
package dev.buildtool.kt;

import com.mojang.authlib.GameProfile;

import dev.buildtool.satako.client.gui.ScrollArea;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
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

/** The host's part for the tests: the mod loaded once, then a world whose player is joined to the client. */
class TestWorld {
    /**
     * The table's position; the player is placed from its center along z.
     */
    static final BlockPos TABLE = new BlockPos(0, 64, 0);
    final ServerLevel level;
    final ServerPlayer player;
    final KillerTableEntity table;

    /** A table in a biome of the given monsters and cows, with the player that many blocks from it. */
    TestWorld(double playerDistance, EntityType<?>... monsters) throws Exception {
        // Must run before KT.killerTable is read below.
        ModLoader.load(KT.class, ClientEvents.class);
        // The monster list holds exactly the given types and is empty when none are given; cows
        // are always present as creatures, so tests can show that non-monsters are not taken.
        level = new ServerLevel(new Biome(new MobSpawnSettings(Map.of(
                MobCategory.MONSTER, WeightedRandomList.create(Arrays.stream(monsters).map(MobSpawnSettings.SpawnerData::new)
                        .toArray(MobSpawnSettings.SpawnerData[]::new)),
                MobCategory.CREATURE, WeightedRandomList.create(new MobSpawnSettings.SpawnerData(EntityType.COW))))));
        player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Tester"));
        // Centered on the table's column, so the horizontal distance to the table's center (0.5,
        // 0.5) is exactly playerDistance: 9 gives 9 and 11 gives 11.
        player.setPos(0.5, 64.5, 0.5 + playerDistance);
        // clientTable reads the client level that this connection sets up.
        Minecraft.getInstance().connect(player);
        level.setBlockAndUpdate(TABLE, KT.killerTable.get().defaultBlockState());
        // The cast holds only while the placed block creates a KillerTableEntity.
        table = (KillerTableEntity) level.getBlockEntity(TABLE);
    }

    /**
     * Player two blocks away, with only zombies as monsters.
     */
    TestWorld() throws Exception {
        this(2, EntityType.ZOMBIE);
    }

    /**
     * A separate object from table; matching values between the two show what reached the client.
     */
    KillerTableEntity clientTable() {
        return (KillerTableEntity) Minecraft.getInstance().level.getBlockEntity(TABLE);
    }

    /**
     * Kill timings in the tests count these calls: the first kill falls on the second one.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * The damage value is the durability used up, so 0 is a new sword.
     */
    static ItemStack sword(int damage) {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.setDamageValue(damage);
        return sword;
    }

    /** The open screen's widgets, with those inside scroll areas. */
    static Stream<AbstractWidget> widgets() {
        // Expands only one level: a scroll area and its direct children, not areas nested inside
        // it.
        return Minecraft.getInstance().screen.children().stream().flatMap(widget -> widget instanceof ScrollArea area
                ? Stream.concat(Stream.of(area), area.children().stream()) : Stream.of(widget));
    }

    /**
     * Compares exact message text, so a label with a formatting prefix only matches with that
     * prefix.
     */
    static boolean shows(String text) {
        return widgets().anyMatch(widget -> widget.getMessage().getString().equals(text));
    }

    /** Clicks the open screen at the widget showing the text. */
    static void click(String text) {
        // The first match wins; if none is found, orElseThrow fails the test.
        AbstractWidget widget = widgets().filter(w -> w.getMessage().getString().equals(text)).findFirst().orElseThrow();
        // Clicks one pixel inside the widget's top-left corner with button 0, through the screen
        // so its own dispatch is exercised.
        Minecraft.getInstance().screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }
}
