/*
 * Posts END-phase player ticks on the event bus and checks the quark:RuneColor tag on the player's
 * stacks, with quark marked loaded before each test. A cursed stack gains red and loses it once
 * its curses are gone, and a stack already carrying another colour keeps it. A player in a level
 * built with true is skipped. With hide_glint on, a curse-only stack gets no colour while a stack
 * with a non-curse enchantment does. GlintHandler's own tick handler is also called directly to
 * check it adds no tag to a plain stack.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The server-side player tick syncs Quark's rune colour on the inventory. */
class QuarkRedGlintTest extends ModTestBase {
    private Player player;

    @BeforeEach
    void quarkLoaded() {
        // JUnit runs the base class's setup first, so quark is marked loaded after the base has
        // cleared it.
        ModList.get().setLoaded("quark", true);
        player = survivalPlayer();
    }

    private static void tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    @Test
    void redIsAddedWhileCursedAndRemovedAfterwardsAndAForeignColourIsKept() {
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1);
        ItemStack blue = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1);
        // Blue is set before the first tick, so the tick has to keep a colour it didn't write.
        tag(blue).m_128359_("quark:RuneColor", "blue");
        player.m_150109_().f_35975_.set(0, sword);
        // The stacks go into f_35975_ and f_35976_ rather than f_35974_, so the tick is expected
        // to reach those lists as well.
        player.m_150109_().f_35976_.set(0, blue);

        tick(player);
        assertEquals("red", tag(sword).m_128461_("quark:RuneColor"));
        assertEquals("blue", tag(blue).m_128461_("quark:RuneColor"));

        EnchantmentHelper.m_44865_(new HashMap<>(), sword);
        // An empty map is passed through m_44865_ to take the curses away before the second tick.
        EnchantmentHelper.m_44865_(new HashMap<>(), blue);
        tick(player);
        // The whole tag is null, so removing red leaves no empty tag behind.
        assertNull(sword.m_41783_());
        // Blue was never the mod's colour, so it stays after the curse is gone.
        assertEquals("blue", tag(blue).m_128461_("quark:RuneColor"));
    }

    @Test
    void onlyTheServerSideTicksAndHideGlintNeedsANonCurseEnchantment() {
        CurseRemovalConfig.COMMON.hideGlint.set(true);
        ItemStack curseOnly = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1);
        ItemStack mixed = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1, Enchantments.SHARPNESS, 1);
        // The mixed stack would turn red on the server, but this player's level is built with
        // true, so the tick leaves it untagged.
        Player client = new Player(new Level(true));
        client.m_150109_().f_35974_.set(0, mixed);
        tick(client);
        assertFalse(tag(mixed).m_128441_("quark:RuneColor"));

        player.m_150109_().f_35974_.set(0, curseOnly);
        player.m_150109_().f_35974_.set(1, mixed);
        tick(player);
        // With hide_glint on, the curse-only stack gets no colour while the mixed one still turns
        // red.
        assertFalse(tag(curseOnly).m_128441_("quark:RuneColor"));
        assertEquals("red", tag(mixed).m_128461_("quark:RuneColor"));
    }

    @Test
    void theOlderGlintHandlerLeavesAPlainStackWithoutATag() {
        ItemStack plain = new ItemStack(Items.DIAMOND_SWORD);
        Player client = new Player(new Level(true));
        client.m_150109_().f_35974_.set(0, plain);
        // The handler is called directly with a player whose level is built with true, not through
        // the event bus.
        GlintHandler.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, client));
        // A stack with no tag still has none afterwards, so the handler creates no tag.
        assertNull(plain.m_41783_());
    }
}
