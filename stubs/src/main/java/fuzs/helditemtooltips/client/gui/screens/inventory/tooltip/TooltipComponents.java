// Stand-in for the Held Item Tooltips mod, which cannot be had here: only what the mod's reflection touches.
package fuzs.helditemtooltips.client.gui.screens.inventory.tooltip;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class TooltipComponents {
    /** The stack's name in its rarity colour. */
    public static final TooltipComponent ITEM_NAME = (lines, stack, player, flag, style) -> {
        MutableComponent name = Component.m_237119_().m_7220_(stack.m_41786_()).m_130940_(stack.m_41791_().f_43022_);
        lines.add(name.m_6270_(name.m_7383_().m_131146_(style)));
    };

    /** A line for each enchantment. */
    public static final TooltipComponent ENCHANTMENTS = (lines, stack, player, flag, style) ->
            EnchantmentHelper.m_44831_(stack).forEach((enchantment, level) -> lines.add(enchantment.m_44700_(level)));
}
