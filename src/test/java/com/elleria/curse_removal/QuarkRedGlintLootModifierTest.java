/*
 * Checks the quark_red_glint loot modifier as the host decodes and applies it. Rolling a table
 * that holds a cursed sword leaves quark:RuneColor unset while quark isn't loaded, and sets it to
 * red once quark is. The same table and context are rolled both times, so only the loaded flag
 * differs between the two rolls.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

/** The host reads the mod's loot modifier data and decodes it through the registered codec. */
class QuarkRedGlintLootModifierTest extends ModTestBase {

    @Test
    void generatedCursedLootTurnsRedOnlyWithQuark() {
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1);
        LootTable table = new LootTable(sword);
        // A fixed seed of 1 is used for the context.
        LootContext context = new LootContext(new RandomSource(1));

        table.getRandomItems(context);
        assertFalse(tag(sword).m_128441_("quark:RuneColor"));

        ModList.get().setLoaded("quark", true);
        // The roll returns a list holding the sword, and the tag is then read on that very stack.
        assertEquals(List.of(sword), table.getRandomItems(context));
        assertEquals("red", tag(sword).m_128461_("quark:RuneColor"));
    }
}
