// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.client.gui;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: nothing is rendered here. */
public class GuiGraphics {
    public void renderTooltip(Font font, List<Component> lines, Optional<TooltipComponent> image, ItemStack stack, int x, int y) {
    }
}
