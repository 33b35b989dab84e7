package com.elleria.curse_removal.compat;

import com.elleria.curse_removal.CurseHider;
import com.elleria.curse_removal.CurseRemoval;
import com.elleria.curse_removal.CurseRemovalConfig;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Helper class for Clean Tooltips compatibility.
 * Handles hiding the "Enchantments" header in tooltips when only curses are present.
 */
@Mod.EventBusSubscriber(modid = CurseRemoval.MODID)
public class CleanTooltipsHelper {

    private static final String CLEAN_TOOLTIPS_MODID = "clean_tooltips";

    // The translation key for the "Enchantments:" header in Clean Tooltips
    private static final String ENCHANTMENTS_HEADER_KEY = "item.clean_tooltips.enchantments";

    /**
     * Strips the Enchantments header and blank lines only when every enchantment is a curse and
     * curses are still hidden for this item. Any failed check leaves the tooltip unchanged.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Only run if the config option is enabled
        if (!CurseRemovalConfig.COMMON.hideTooltips.get()) {
            return;
        }

        // Only run if Clean Tooltips is loaded
        if (!ModList.get().isLoaded(CLEAN_TOOLTIPS_MODID)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) {
            return;
        }

        // Don't remove header if the item should always show curses
        if (CurseHider.shouldAlwaysShowCurses(stack)) {
            return;
        }

        // If Unidentified Enchants has revealed the curses, don't remove the header
        if (CurseRemovalConfig.COMMON.enableUnidentifiedEnchantsCompat.get()
                && UnidentifiedEnchantsHelper.isLoaded()
                && UnidentifiedEnchantsHelper.areCursesRevealed(stack)) {
            return;
        }

        // Check if the item has only curses
        if (!hasOnlyCurses(stack)) {
            return;
        }

        // Get the translated string for the "Enchantments:" header
        String cleanTooltipsHeader = Component.m_237115_(ENCHANTMENTS_HEADER_KEY).getString();

        // Remove blank lines and the header line
        // Use an iterator to safely remove items
        Iterator<Component> iterator = event.getToolTip().iterator();
        while (iterator.hasNext()) {
            Component line = iterator.next();
            // The text is trimmed so that a padded header still matches.
            String text = line.getString().trim();

            // Check for the translated header or the default English fallback
            if (!text.isEmpty() && !text.equals(cleanTooltipsHeader) && !text.equals("Enchantments:")) {
                continue;
            }

            // Removing through the iterator avoids a ConcurrentModificationException on the
            // tooltip list.
            iterator.remove();
        }
    }

    /**
     * Checks if the item has ONLY curse enchantments (all enchantments are curses).
     * Returns true if the item has curses but no non-curse enchantments.
     */
    private static boolean hasOnlyCurses(ItemStack stack) {
        // An item with no enchantments returns false below, so its tooltip keeps the header.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);

        // Handle Enchanted Books specifically
        if (stack.m_41720_() instanceof EnchantedBookItem) {
            ListTag storedEnchantments = EnchantedBookItem.m_41163_(stack);
            // The stored list replaces the map only when it has entries; otherwise the map read
            // above stays in use.
            if (!storedEnchantments.isEmpty()) {
                enchantments = EnchantmentHelper.m_44882_(storedEnchantments);
            }
        }

        if (enchantments.isEmpty()) {
            return false; // No enchantments at all
        }

        // Check if ALL enchantments are curses
        for (Enchantment enchantment : enchantments.keySet()) {
            if (!enchantment.m_6589_()) {
                return false; // Has at least one non-curse enchantment
            }
        }

        return true; // All enchantments are curses
    }
}
