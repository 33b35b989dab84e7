/*
 * Adjusts item tooltips as they are built. It can recolour the first tooltip line of a stack that
 * holds any enchantment passing m_6589_. When hiding is enabled, it also removes every tooltip
 * line whose text contains the name of such an enchantment. Hiding is skipped for items listed in
 * always_show_curses, and also when the compat switch is on, the other mod is loaded and
 * UnidentifiedEnchantsHelper reports the stack's curses as revealed. Every scan reads the stack's
 * enchantment map through EnchantmentHelper.m_44831_.
 */
package com.elleria.curse_removal;

import com.elleria.curse_removal.compat.UnidentifiedEnchantsHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * With no bus given, the static handlers here are registered on Forge's main event bus, where
 * ItemTooltipEvent is posted.
 */
@Mod.EventBusSubscriber(modid = CurseRemoval.MODID)
public class CurseHider {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // The red-name step runs before any hiding and needs all of these: the stack is not
        // Items.f_42690_, it holds an m_6589_ enchantment, and the tooltip is non-empty, since
        // set(0) on an empty list would throw.
        if (stack.m_41619_()) return;

        // ================================
        // RED CURSED ITEM NAMES
        // ================================
        if (CurseRemovalConfig.COMMON.redCursedItemNames.get()
                && !stack.m_150930_(Items.f_42690_)
                && hasAnyCurse(stack)
                && !event.getToolTip().isEmpty()) {

            // Rebuild the name line from the stack name in red instead of mutating the existing component
            event.getToolTip().set(0,
                    stack.m_41786_().m_6881_().m_130940_(ChatFormatting.RED)
            );
        }

        // ================================
        // TOOLTIP HIDING LOGIC
        // ================================

        if (!CurseRemovalConfig.COMMON.hideTooltips.get()) return;

        // Listed items keep their curse lines
        if (shouldAlwaysShowCurses(stack)) {
            // Returning here keeps the red name applied above; only line removal is skipped.
            return;
        }

        // ================================
        // UNIDENTIFIED ENCHANTS COMPAT
        // ================================
        if (CurseRemovalConfig.COMMON.enableUnidentifiedEnchantsCompat.get()
                && UnidentifiedEnchantsHelper.isLoaded()
                && UnidentifiedEnchantsHelper.areCursesRevealed(stack)) {
            // areCursesRevealed is asked only after isLoaded() returns true, because && stops at
            // the first false operand.
            return; // Stop hiding if curses are already identified
        }

        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        // With no enchantments there is no name to match, so the tooltip is left unchanged.
        if (enchantments.isEmpty()) return;

        List<Component> tooltip = event.getToolTip();
        // An explicit iterator lets lines be removed during the walk; removing through the list
        // inside a for-each loop would throw ConcurrentModificationException.
        Iterator<Component> iterator = tooltip.iterator();

        // ================================
        // REMOVE CURSE LINES FROM TOOLTIP
        // ================================
        while (iterator.hasNext()) {
            Component line = iterator.next();
            String tooltipText = line.getString();

            for (var entry : enchantments.entrySet()) {
                Enchantment enchantment = entry.getKey();
                int level = entry.getValue();

                // Lines of enchantments that fail m_6589_ are never matched, so they stay.
                if (!enchantment.m_6589_()) continue;

                // The compared text is what m_44700_ gives for this enchantment at the level
                // stored on the stack.
                String curseName = enchantment.m_44700_(level).getString();

                // A line goes when its plain text contains the name, so a line with extra text
                // around the name is removed as well.
                if (tooltipText.equals(curseName) || tooltipText.contains(curseName)) {
                    // The inner loop breaks after removing because the current line is gone; a
                    // second remove for the same next() would throw IllegalStateException.
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Compares the item's registry id as a string, e.g. "minecraft:enchanted_book", against
     * always_show_curses; an item with no registry key gives false.
     */
    public static boolean shouldAlwaysShowCurses(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) return false;
        return CurseRemovalConfig.COMMON.alwaysShowCurses.get().contains(id.toString());
    }

    // ================================
    // CURSE DETECTION HELPERS
    // ================================

    public static boolean hasOnlyCurses(ItemStack stack) {
        // True only when there is at least one enchantment and every one passes m_6589_; a stack
        // with no enchantments gives false.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        if (enchantments.isEmpty()) return false;

        for (Enchantment enchantment : enchantments.keySet()) {
            if (!enchantment.m_6589_()) return false;
        }
        return true;
    }

    public static boolean hasAnyCurse(ItemStack stack) {
        // Returns true at the first enchantment passing m_6589_, and false when there are none or
        // none pass.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        if (enchantments.isEmpty()) return false;

        for (Enchantment enchantment : enchantments.keySet()) {
            if (enchantment.m_6589_()) return true;
        }
        return false;
    }
}
