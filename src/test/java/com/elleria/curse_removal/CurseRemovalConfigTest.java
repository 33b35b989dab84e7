/*
 * Checks the shape and bounds of the COMMON spec. The first test turns each value into its
 * slash-joined path and its default. The asserted list therefore fixes the order of getValues, and
 * the nesting of the hexbreaker shard, advanced options and immersion sections. The second test
 * sets values just past their bounds and expects the spec to reject each one with
 * IllegalArgumentException.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The COMMON spec's sections, defaults and ranges. */
class CurseRemovalConfigTest extends ModTestBase {

    @Test
    void sectionsAndDefaults() {
        // Adding, renaming, moving or re-defaulting any value changes one entry of this list, so
        // the assertion below has to be updated with it.
        List<String> values = CurseRemovalConfig.COMMON_SPEC.getValues().stream()
                .map(v -> String.join("/", v.getPath()) + "=" + v.getDefault()).toList();
        // Defaults worth noting: a shard break chance of 1.0 with one curse removed per use, fail
        // chances of 0.0, and two ids always shown.
        assertEquals(List.of(
                "hexbreaker shard/shard_break_chance=1.0",
                "hexbreaker shard/curses_removed_per_use=1",
                "hexbreaker shard/remove_random_curse=true",
                "hexbreaker shard/advanced options/fail_chance=0.0",
                "hexbreaker shard/advanced options/fail_destroy_item_chance=0.0",
                "hexbreaker shard/advanced options/fail_adds_curse_chance=0.0",
                "hexbreaker shard/advanced options/xp_cost=0",
                "hexbreaker shard/advanced options/require_full_durability=false",
                "hexbreaker shard/advanced options/item_blacklist=[]",
                "hexbreaker shard/advanced options/remove_all_curses=false",
                "hexbreaker shard/advanced options/protected_curses_list=[]",
                "hexbreaker shard/advanced options/cleanse_damage_amount=0",
                "immersion/dynamic_shard_tooltip=true",
                "immersion/red_cursed_item_names=true",
                "immersion/hide_tooltips=false",
                "immersion/hide_glint=false",
                "immersion/play_hexbreaker_sound=true",
                "immersion/always_show_curses=[minecraft:enchanted_book, quark:ancient_tome]",
                "immersion/enable_red_curse_glint=true",
                "immersion/enable_red_held_item_tooltips_name=true",
                "immersion/enable_unidentified_enchants_compat=true"), values);
    }

    @Test
    void valuesKeepToTheirRanges() {
        // Each probe sits one step past a bound. They are 1.01 for failChance, 0 and 101 for
        // cursesRemovedPerUse, 1001 for xpCost and -1 for cleanseDamageAmount.
        CurseRemovalConfig.Common c = CurseRemovalConfig.COMMON;
        assertThrows(IllegalArgumentException.class, () -> c.failChance.set(1.01));
        assertThrows(IllegalArgumentException.class, () -> c.cursesRemovedPerUse.set(0));
        assertThrows(IllegalArgumentException.class, () -> c.cursesRemovedPerUse.set(101));
        assertThrows(IllegalArgumentException.class, () -> c.xpCost.set(1001));
        assertThrows(IllegalArgumentException.class, () -> c.cleanseDamageAmount.set(-1));
    }
}
