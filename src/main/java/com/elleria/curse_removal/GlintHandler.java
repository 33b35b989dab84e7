/*
 * Marks stacks with a red rune colour under the "quark" tag key when ItemNameHelper.hasCurse
 * reports a curse, and takes that mark back off once it no longer does. At the end of each player
 * tick, when m_9236_().f_46443_ is true and the "quark" mod is loaded, every stack in the three
 * collections from m_150109_() goes through syncQuarkGlint. A boolean marker key records that this
 * class wrote the colour, so only colours it set are ever removed.
 */
package com.elleria.curse_removal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

public class GlintHandler {

    private static final String QUARK_RUNE_COLOR_TAG = "quark:RuneColor";
    /**
     * Marker key: set together with the red colour and cleared together with it, so a colour
     * written by anything else is never removed here.
     */
    private static final String CURSE_REMOVAL_APPLIED_TAG = "curse_removal_applied_quark_glint";
    private static final String RED_RUNE_COLOR = "red";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (event.player == null) {
            return;
        }

        if (!event.player.m_9236_().f_46443_) {
            return;
        }

        if (!ModList.get().isLoaded("quark")) {
            return;
        }

        Player player = event.player;

        // The three loops treat f_35974_, f_35975_ and f_35976_ the same way.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            syncQuarkGlint(stack);
        }

        for (ItemStack stack : player.m_150109_().f_35975_) {
            syncQuarkGlint(stack);
        }

        for (ItemStack stack : player.m_150109_().f_35976_) {
            syncQuarkGlint(stack);
        }
    }

    private static void syncQuarkGlint(ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }

        boolean hasCurse = ItemNameHelper.hasCurse(stack);
        CompoundTag tag = stack.m_41783_();

        // A stack without a tag has no curse and no marker, and is left without one.
        if (tag == null) {
            return;
        }

        if (hasCurse) {
            String existingRuneColor = tag.m_128461_(QUARK_RUNE_COLOR_TAG);

            // The colour is written only when there is no marker and the existing colour is empty
            // or m_128441_ reports the key absent. For example, a cursed stack with no colour gets
            // "red" plus the marker, while one already coloured "blue" is left as it is.
            if (!tag.m_128471_(CURSE_REMOVAL_APPLIED_TAG)
                    && (!tag.m_128441_(QUARK_RUNE_COLOR_TAG) || existingRuneColor.isEmpty())) {
                tag.m_128359_(QUARK_RUNE_COLOR_TAG, RED_RUNE_COLOR);
                tag.m_128379_(CURSE_REMOVAL_APPLIED_TAG, true);
            }

            return;
        }

        // Only a marked stack is undone. If the colour was later changed from "red" to something
        // else, just the marker goes and that colour stays.
        if (tag.m_128471_(CURSE_REMOVAL_APPLIED_TAG)) {
            String existingRuneColor = tag.m_128461_(QUARK_RUNE_COLOR_TAG);

            if (RED_RUNE_COLOR.equals(existingRuneColor)) {
                tag.m_128473_(QUARK_RUNE_COLOR_TAG);
            }

            tag.m_128473_(CURSE_REMOVAL_APPLIED_TAG);

            // When m_128456_() holds after the keys are removed, null is passed to m_41751_ so no
            // empty tag is left on the stack.
            if (tag.m_128456_()) {
                stack.m_41751_(null);
            }
        }
    }
}
