/*
 * Checks the lines the config adds to the shard's tooltip. The first three lines are the same in
 * both tests. The rest appear one per active rule, in a fixed order, and only when
 * dynamic_shard_tooltip is on. The first test moves every rule off its default to show all the
 * lines. The second shows what the defaults give and what turning off the dynamic tooltip leaves.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The shard's tooltip, its first line from the lang file, the rest from the config. */
class HexbreakerShardTooltipTest extends ModTestBase {

    private static List<String> shardTooltip() {
        return tooltip(new ItemStack(ModItems.HEXBREAKER_SHARD.get()));
    }

    @Test
    void everyConfiguredRuleGetsALine() {
        CurseRemovalConfig.Common c = CurseRemovalConfig.COMMON;
        // 0.125 is shown as 13%, so 12.5 rounds up to a whole percent.
        c.failChance.set(0.125);
        c.failDestroyItemChance.set(0.5);
        c.failAddsCurseChance.set(0.25);
        // A break chance of 0 drops the consume line, and removeAllCurses below replaces the
        // up-to-N line.
        c.shardBreakChance.set(0.0);
        c.xpCost.set(3);
        c.cleanseDamageAmount.set(10);
        c.requireFullDurability.set(true);
        c.removeAllCurses.set(true);
        c.protectedCursesList.set(List.of("minecraft:binding_curse"));
        assertEquals(List.of("Hexbreaker Shard", "", "Right-click a cursed item to break its curses",
                "13% chance to fail", "50% chance to destroy item on fail", "25% chance to add a curse on fail",
                "3 XP levels required", "10 durability damage on cleanse", "Requires full durability",
                "Removes all curses at once", "Some curses are protected"), shardTooltip());
    }

    @Test
    void failOutcomesAreHiddenWithoutFailChanceAndAllRulesWithoutDynamicTooltip() {
        // Both outcome chances are set, but failChance stays at its default of 0, so neither of
        // their lines appears.
        CurseRemovalConfig.COMMON.failDestroyItemChance.set(0.5);
        CurseRemovalConfig.COMMON.failAddsCurseChance.set(0.5);
        // The defaults produce the 100% consume line from a break chance of 1.0, and the up-to-1
        // line from one curse per use.
        assertEquals(List.of("Hexbreaker Shard", "", "Right-click a cursed item to break its curses",
                "100% chance to consume shard on use", "Removes up to 1 curse(s)"), shardTooltip());

        CurseRemovalConfig.COMMON.dynamicShardTooltip.set(false);
        assertEquals(List.of("Hexbreaker Shard", "", "Right-click a cursed item to break its curses"), shardTooltip());
    }
}
