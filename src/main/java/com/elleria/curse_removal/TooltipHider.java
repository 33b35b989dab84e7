/*
 * Forge tooltip listener that removes the lines for enchantments passing the m_6589_ check from an
 * item's tooltip, but only when the common config enables hiding and CurseHider does not require
 * them to be shown. It builds the text each such enchantment renders at its level from the stack's
 * enchantment map, drops tooltip lines whose plain text matches, and then restyles the first
 * tooltip line.
 */
package com.elleria.curse_removal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TooltipHider {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.m_41619_()) return;

        if (stack.m_150930_(Items.f_42690_)) return;

        if (!CurseRemovalConfig.COMMON.hideTooltips.get()) return;

        if (CurseHider.shouldAlwaysShowCurses(stack)) return;

        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        // An unenchanted stack returns here, before the list is allocated.
        if (enchantments.isEmpty()) return;

        boolean hasCurse = false;
        // Collects the rendered text of each flagged enchantment at its level, used below as the
        // match key.
        List<Component> curseLines = new ArrayList<>();

        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            Enchantment enchantment = entry.getKey();
            int level = entry.getValue();

            if (enchantment.m_6589_()) {
                hasCurse = true;
                curseLines.add(enchantment.m_44700_(level));
            }
        }

        // hasCurse is true exactly when curseLines is non-empty; otherwise the tooltip is left
        // untouched.
        if (hasCurse) {
            // getString compares plain text only, so styling is ignored and any other tooltip line
            // with identical text is removed as well.
            event.getToolTip().removeIf(line -> {
                for (Component curse : curseLines) {
                    if (line.getString().equals(curse.getString())) {
                        return true;
                    }
                }
                return false;
            });

            // Hidden curses are still signalled by a red item name
            event.getToolTip().set(0, stack.m_41786_()
                    .m_6881_()
                    .m_130940_(ChatFormatting.RED));
        }
    }
}
