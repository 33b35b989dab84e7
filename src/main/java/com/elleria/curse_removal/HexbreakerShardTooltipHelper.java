/*
 * Appends the Hexbreaker Shard's tooltip lines to the given list. It always adds a m_237119_
 * component and the translated tooltip.curse_removal.hexbreaker_shard.line1 text. When
 * dynamic_shard_tooltip is on, it then adds one coloured line for each setting that changes the
 * shard's behaviour. The destroy and add-curse lines also require fail_chance above zero, because
 * the shard makes those rolls only after a failure.
 */
package com.elleria.curse_removal;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class HexbreakerShardTooltipHelper {

    public static void addTooltip(List<Component> tooltip) {

        tooltip.add(Component.m_237119_());

        tooltip.add(
                Component.m_237115_("tooltip.curse_removal.hexbreaker_shard.line1")
                        .m_130940_(ChatFormatting.GRAY)
        );

        // With the dynamic tooltip off, only the first two lines are added.
        if (!CurseRemovalConfig.COMMON.dynamicShardTooltip.get()) return;

        double failChance = CurseRemovalConfig.COMMON.failChance.get();
        if (failChance > 0) {
            // %.0f rounds the percentage half up and %% writes a literal percent sign; e.g. 0.125
            // shows as "13% chance to fail".
            tooltip.add(
                    Component.m_237113_(
                            String.format("%.0f%% chance to fail", failChance * 100)
                    ).m_130940_(ChatFormatting.RED)
            );
        }

        double destroyChance =
                CurseRemovalConfig.COMMON.failDestroyItemChance.get();
        // failChance is checked as well because the destroy roll happens only after a failure; the
        // add-curse line below follows the same rule.
        if (failChance > 0 && destroyChance > 0) {
            tooltip.add(
                    Component.m_237113_(
                            String.format("%.0f%% chance to destroy item on fail", destroyChance * 100)
                    ).m_130940_(ChatFormatting.DARK_RED)
            );
        }

        double addCurseChance =
                CurseRemovalConfig.COMMON.failAddsCurseChance.get();
        if (failChance > 0 && addCurseChance > 0) {
            tooltip.add(
                    Component.m_237113_(
                            String.format("%.0f%% chance to add a curse on fail", addCurseChance * 100)
                    ).m_130940_(ChatFormatting.DARK_PURPLE)
            );
        }

        double breakChance =
                CurseRemovalConfig.COMMON.shardBreakChance.get();
        // The default of 1.0 shows "100% chance to consume shard on use".
        if (breakChance > 0) {
            tooltip.add(
                    Component.m_237113_(
                            String.format("%.0f%% chance to consume shard on use", breakChance * 100)
                    ).m_130940_(ChatFormatting.GOLD)
            );
        }

        int xpCost = CurseRemovalConfig.COMMON.xpCost.get();
        // E.g. 5 shows "5 XP levels required"; 0 adds no line.
        if (xpCost > 0) {
            tooltip.add(
                    Component.m_237113_(xpCost + " XP levels required")
                            .m_130940_(ChatFormatting.GREEN)
            );
        }

        int damage = CurseRemovalConfig.COMMON.cleanseDamageAmount.get();
        if (damage > 0) {
            tooltip.add(
                    Component.m_237113_(damage + " durability damage on cleanse")
                            .m_130940_(ChatFormatting.YELLOW)
            );
        }

        if (CurseRemovalConfig.COMMON.requireFullDurability.get()) {
            tooltip.add(
                    Component.m_237113_("Requires full durability")
                            .m_130940_(ChatFormatting.AQUA)
            );
        }

        // One of the two branches always runs, so exactly one removal line is added.
        if (CurseRemovalConfig.COMMON.removeAllCurses.get()) {
            tooltip.add(
                    Component.m_237113_("Removes all curses at once")
                            .m_130940_(ChatFormatting.LIGHT_PURPLE)
            );
        } else {
            // Shows the configured maximum; fewer are removed when the item has fewer removable
            // curses.
            tooltip.add(
                    Component.m_237113_(
                            "Removes up to "
                                    + CurseRemovalConfig.COMMON.cursesRemovedPerUse.get()
                                    + " curse(s)"
                    ).m_130940_(ChatFormatting.GRAY)
            );
        }

        // Only reports that the list is non-empty; the protected ids are not shown.
        if (!CurseRemovalConfig.COMMON.protectedCursesList.get().isEmpty()) {
            tooltip.add(
                    Component.m_237113_("Some curses are protected")
                            .m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
