package com.elleria.curse_removal.compat;

import com.elleria.curse_removal.CurseRemoval;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Integration for Quark to force red enchant glint on cursed items.
 */
@Mod.EventBusSubscriber(modid = CurseRemoval.MODID)
public class QuarkRedGlint {

    /**
     * Syncs Quark glint on the player's inventory every server-side tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // This runs once per tick, in the END phase only, over all three inventory lists.
        // syncQuarkGlint returns early without Quark, and its marker check stops the red color
        // being applied twice.
        if (event.phase != TickEvent.Phase.END)
            return;

        if (event.player == null)
            return;
        if (event.player.m_9236_().f_46443_)
            return;

        Player player = event.player;

        // Sync all items in inventory
        for (ItemStack stack : player.m_150109_().f_35974_) {
            QuarkGlintHelper.syncQuarkGlint(stack);
        }
        for (ItemStack stack : player.m_150109_().f_35975_) {
            QuarkGlintHelper.syncQuarkGlint(stack);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            QuarkGlintHelper.syncQuarkGlint(stack);
        }
    }
}
