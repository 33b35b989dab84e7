/*
 * Client hook on AbstractContainerScreen.renderTooltip that shows the tooltip of the hovered slot
 * while the player is carrying a HEXBREAKER_SHARD. When there is a player, the slot holds an item
 * and the carried stack matches the shard, it draws that tooltip itself and cancels the original
 * method. In every other case it returns early and the original renderTooltip runs unchanged.
 */
package com.elleria.curse_removal.mixin;

import com.elleria.curse_removal.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class TooltipHeldItemRenderer {
    /**
     * Shadowed slot field that this code treats as the hovered slot and reads the hovered stack
     * from.
     */
    @Shadow protected Slot f_97734_;
    /**
     * Shadowed method that builds the tooltip lines for a stack, so the custom tooltip uses the
     * same text as the screen.
     */
    @Shadow protected abstract List<Component> m_280553_(ItemStack stack);

    /**
     * The injection sits at HEAD and is cancellable, so each early return leaves the original
     * method untouched, while cancel stops it after the custom tooltip is drawn.
     */
    @Inject(method = "renderTooltip", at = @At("HEAD"), cancellable = true)
    private void curse_removal$renderHoveredTooltipWhileHoldingShard(
            GuiGraphics guiGraphics,
            int x,
            int y,
            CallbackInfo ci
    ) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no f_91074_ there is no carried stack to read, so vanilla handles the tooltip.
        if (minecraft.f_91074_ == null) return;

        // Without an occupied hovered slot, let vanilla behave.
        if (f_97734_ == null || !f_97734_.m_6657_()) return;

        ItemStack carried = minecraft.f_91074_.f_36096_.m_142621_();
        // Only the shard triggers the custom tooltip, and any other carried stack leaves vanilla
        // in charge.
        if (!carried.m_150930_(ModItems.HEXBREAKER_SHARD.get())) return;

        // Show the hovered slot's tooltip even though an item is being carried.
        ItemStack hoveredStack = f_97734_.m_7993_();
        // The stack's m_150921_ value is passed along with the text lines and the stack, and the
        // mouse x and y from the original call position the tooltip.
        guiGraphics.renderTooltip(
                minecraft.f_91062_,
                m_280553_(hoveredStack),
                hoveredStack.m_150921_(),
                hoveredStack,
                x,
                y
        );

        // Skip the vanilla tooltip handling.
        ci.cancel();
    }
}
