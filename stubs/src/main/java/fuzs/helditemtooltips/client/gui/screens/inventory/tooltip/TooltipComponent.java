// Stand-in for the Held Item Tooltips mod, which cannot be had here: only what the mod's reflection touches.
package fuzs.helditemtooltips.client.gui.screens.inventory.tooltip;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** One part of the held item's lines. */
public interface TooltipComponent {
    void appendTooltipLines(List<Component> lines, ItemStack stack, Player player, TooltipFlag flag, Style style);
}
