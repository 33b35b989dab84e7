// Stand-in for the Held Item Tooltips mod, which cannot be had here: only what the mod's reflection touches.
package fuzs.helditemtooltips.client.gui.screens.inventory.tooltip;

import java.util.ArrayList;
import java.util.List;

import fuzs.helditemtooltips.config.TooltipComponentConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class HoverTextManager {
    private static final List<TooltipComponentHolder> TOOLTIP_COMPONENT_HOLDERS = new ArrayList<>(List.of(
            new TooltipComponentHolder(TooltipComponents.ITEM_NAME, new TooltipComponentConfig()),
            new TooltipComponentHolder(TooltipComponents.ENCHANTMENTS, new TooltipComponentConfig())));

    /** The held item's lines, each holder's component asked in turn. */
    public static List<Component> getTooltipLines(ItemStack stack, Player player) {
        List<Component> lines = new ArrayList<>();
        for (TooltipComponentHolder holder : TOOLTIP_COMPONENT_HOLDERS) {
            holder.component().appendTooltipLines(lines, stack, player, TooltipFlag.NORMAL, Style.EMPTY);
        }
        return lines;
    }
}
