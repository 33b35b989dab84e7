/*
 * Recolours the first tooltip line red for any non-empty stack, other than Items.f_42690_, whose
 * enchantments include one for which m_6589_() is true. hasCurse holds that check and is also used
 * by GlintHandler and HeldItemNameCompat.
 */
package com.elleria.curse_removal;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ItemNameHelper {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.m_41619_()) {
            return;
        }

        if (stack.m_150930_(Items.f_42690_)) {
            return;
        }

        if (!hasCurse(stack)) {
            return;
        }

        // set(0) on an empty list would throw, hence this guard.
        if (event.getToolTip().isEmpty()) {
            return;
        }

        event.getToolTip().set(
                0,
                stack.m_41786_()
                        .m_6881_()
                        .m_130940_(ChatFormatting.RED)
        );
    }

    /**
     * An empty enchantment map returns false at once; otherwise the first enchantment whose
     * m_6589_() is true ends the loop with true.
     */
    public static boolean hasCurse(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);

        if (enchantments.isEmpty()) {
            return false;
        }

        for (Enchantment enchantment : enchantments.keySet()) {
            if (enchantment.m_6589_()) {
                return true;
            }
        }

        return false;
    }
}
