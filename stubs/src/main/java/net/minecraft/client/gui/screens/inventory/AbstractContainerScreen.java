// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    /** hoveredSlot. */
    protected Slot f_97734_;

    /** getTooltipFromContainerItem. */
    protected List<Component> m_280553_(ItemStack stack) {
        return stack.getTooltipLines(Minecraft.m_91087_().f_91074_, TooltipFlag.NORMAL);
    }

    /** Vanilla draws the hovered slot's tooltip only while nothing is carried. */
    protected void renderTooltip(GuiGraphics graphics, int x, int y) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && minecraft.f_91074_.f_36096_.m_142621_().m_41619_()
                && f_97734_ != null && f_97734_.m_6657_()) {
            ItemStack stack = f_97734_.m_7993_();
            graphics.renderTooltip(minecraft.f_91062_, m_280553_(stack), stack.m_150921_(), stack, x, y);
        }
    }
}
