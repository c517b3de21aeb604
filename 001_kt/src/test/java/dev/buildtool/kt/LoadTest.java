/*
 * Loads the mod with its client events and looks everything up through the built-in registries.
 * The id killer_table:killer_table must name the table block, a block item, the block entity type
 * and the menu. The tab killer_table:tab must be titled Killer table and list that item first.
 */
package dev.buildtool.kt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void registersTheTableUnderTheModIdAndListsItInItsTab() throws Exception {
        ModLoader.load(KT.class, ClientEvents.class);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("killer_table", "killer_table");
        // assertSame requires the exact registered object, not merely an equal one.
        assertSame(KT.killerTable.get(), BuiltInRegistries.BLOCK.get(id));
        Item item = BuiltInRegistries.ITEM.get(id);
        assertInstanceOf(BlockItem.class, item);
        assertSame(KT.killerTableEntity.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id));
        assertSame(KT.ktContainerContainerType.get(), BuiltInRegistries.MENU.get(id));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("killer_table", "tab"));
        assertEquals("Killer table", tab.getDisplayName().getString());
        assertSame(item, tab.getDisplayItems().get(0).getItem());
    }
}
