/*
 * Hooks the start of ItemStack.hasFoil so that, when the hideGlint config option is on, stacks
 * that CurseHider reports as carrying only curses show no glint. Enchanted books keep vanilla
 * behaviour, and any stack not matched falls through to the original method.
 */
package com.elleria.curse_removal.mixin;

import com.elleria.curse_removal.CurseHider;
import com.elleria.curse_removal.CurseRemovalConfig;

import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    @Inject(method = "hasFoil", at = @At("HEAD"), cancellable = true)
    private void curse_removal$hideCurseOnlyGlint(CallbackInfoReturnable<Boolean> cir) {
        if (!CurseRemovalConfig.COMMON.hideGlint.get()) {
            return;
        }

        // The double cast is needed because the mixin class is unrelated to ItemStack at compile
        // time, while at runtime this is the ItemStack.
        ItemStack stack = (ItemStack)(Object)this;
        if (stack.m_41720_() instanceof EnchantedBookItem) {
            return;
        }

        if (CurseHider.hasOnlyCurses(stack)) {
            // Setting a return value on the cancellable callback ends hasFoil early with false.
            cir.setReturnValue(false);
        }
    }
}
