/*
 * Builds the mod's common ForgeConfigSpec once, in a static initializer, and exposes the typed
 * value handles through COMMON. The Common constructor defines each entry in order on a single
 * builder and groups the entries into sections with push and pop. The shard item, the shard
 * tooltip helper and the tooltip hider call get() on these handles at the moment they need a
 * value, so they see what the loaded file holds. Numeric entries have fixed ranges, and list
 * entries accept only String elements.
 */
package com.elleria.curse_removal;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class CurseRemovalConfig {

    /**
     * Built from the same builder, after COMMON; CurseRemoval registers this spec with Forge.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Common must be constructed before build(), because each define call adds its entry to
        // the builder and the spec only contains entries defined by then.
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static class Common {

        // General curse removal //

        // Hexbreaker Shard Settings
        public final ForgeConfigSpec.DoubleValue shardBreakChance;
        /**
         * Range 1 to 100; the shard removes the smaller of this and the number of removable
         * curses, and remove_all_curses overrides it.
         */
        public final ForgeConfigSpec.IntValue cursesRemovedPerUse;
        /**
         * When true, the removable list is shuffled before the first entries are taken; when
         * false, the order of the enchantment map decides.
         */
        public final ForgeConfigSpec.BooleanValue removeRandomCurse;

        // Fail Feature
        public final ForgeConfigSpec.DoubleValue failChance;
        /**
         * Rolled only after a failure and before the add-curse roll; a hit applies m_41774_(1) to
         * the target and skips the add-curse roll.
         */
        public final ForgeConfigSpec.DoubleValue failDestroyItemChance;
        /**
         * Rolled only when the attempt failed and the destroy roll missed; on a hit, a curse from
         * the whole registry is put on the item at level 1.
         */
        public final ForgeConfigSpec.DoubleValue failAddsCurseChance;

        /**
         * Levels, 0 to 1000; both the check and the charge are skipped for players whose
         * m_150110_().f_35937_ flag is set.
         */
        public final ForgeConfigSpec.IntValue xpCost;
        public final ForgeConfigSpec.BooleanValue requireFullDurability;
        /**
         * Registry id strings, compared exactly, e.g. "minecraft:diamond_sword"; a listed item is
         * rejected before any other check.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> itemBlacklist;
        public final ForgeConfigSpec.BooleanValue removeAllCurses;
        /**
         * Enchantment registry ids that the shard never removes; they stay on the item but do not
         * stop other curses from being removed.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> protectedCursesList;

        // Cleanse Damage
        public final ForgeConfigSpec.IntValue cleanseDamageAmount;

        // Visuals //
        public final ForgeConfigSpec.BooleanValue dynamicShardTooltip;

        /**
         * Read by CurseHider, which leaves Items.f_42690_ out of the recolouring.
         */
        public final ForgeConfigSpec.BooleanValue redCursedItemNames;
        public final ForgeConfigSpec.BooleanValue hideTooltips;
        public final ForgeConfigSpec.BooleanValue hideGlint;
        public final ForgeConfigSpec.BooleanValue playHexbreakerSound;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> alwaysShowCurses;

        public final ForgeConfigSpec.BooleanValue enableRedCurseGlint;
        public final ForgeConfigSpec.BooleanValue enableRedHeldItemTooltipsName;
        /**
         * Gates the reveal check in both places it appears: the shard refuses unrevealed curses,
         * and CurseHider stops hiding curses that are revealed.
         */
        public final ForgeConfigSpec.BooleanValue enableUnidentifiedEnchantsCompat;

        /**
         * Each push opens a nested section until its matching pop, so advanced options sits inside
         * hexbreaker shard and immersion is a separate top-level section.
         */
        public Common(ForgeConfigSpec.Builder builder) {

            // Hexbreaker Settings //
            // ==================================================

            builder.push("hexbreaker shard");

            // The shard is consumed when a random draw is below this value; e.g. with 0.5, a draw
            // of 0.3 consumes it and a draw of 0.7 does not.
            shardBreakChance = builder
                    .comment("Chance the shard is consumed after use.")
                    .defineInRange("shard_break_chance", 1.0, 0.0, 1.0);

            cursesRemovedPerUse = builder
                    .comment("How many curses are removed per use.")
                    .defineInRange("curses_removed_per_use", 1, 1, 100);

            removeRandomCurse = builder
                    .comment("If true, curses are chosen randomly. If false, removes the first curse found.")
                    .define("remove_random_curse", true);

            // ==================================================

            builder.push("advanced options");

            // The attempt fails when a draw is below this value; e.g. with 0.25, a draw of 0.1
            // fails and a draw of 0.3 goes on to removal.
            failChance = builder
                    .comment("Chance for curse removal to FAIL.")
                    .defineInRange("fail_chance", 0.0, 0.0, 1.0);

            failDestroyItemChance = builder
                    .comment("Chance for curse removal to destroy item on fail.")
                    .comment("Ignored if fail chance is 0")
                    .defineInRange("fail_destroy_item_chance", 0.0, 0.0, 1.0);

            failAddsCurseChance = builder
                    .comment("Chance for failing to add a new random curse.")
                    .comment("Ignored if fail chance is 0")
                    .defineInRange("fail_adds_curse_chance", 0.0, 0.0, 1.0);

            xpCost = builder
                    .comment("XP levels required to use the shard.")
                    .defineInRange("xp_cost", 0, 0, 1000);

            requireFullDurability = builder
                    .comment("If true, only works on items repaired to full durability.")
                    .define("require_full_durability", false);

            // defineListAllowEmpty accepts an empty list; the predicate admits only String
            // elements.
            itemBlacklist = builder
                    .comment("Blacklist specific items from being cleansed.")
                    .defineListAllowEmpty("item_blacklist", List.of(), obj -> obj instanceof String);

            removeAllCurses = builder
                    .comment("If true, ALL curses are removed at once. Ignores curses_removed_per_use.")
                    .define("remove_all_curses", false);

            protectedCursesList = builder
                    .comment("Blacklist specific curses from being cleansed.")
                    .comment("If listed, prevents removing certain strong curses.")
                    .defineListAllowEmpty("protected_curses_list",
                            List.of(),
                            obj -> obj instanceof String);

            // Cleanse damage
            cleanseDamageAmount = builder
                    .comment("Durability damage dealt when cleansing.")
                    .defineInRange("cleanse_damage_amount", 0, 0, 10000);

            // Closes advanced options; the next pop closes hexbreaker shard.
            builder.pop();

            builder.pop();

            // Visual Settings //
            // ==================================================

            builder.push("immersion");

            dynamicShardTooltip = builder
                    .comment("Shows information about configured shard behavior directly on the Hexbreaker Shard tooltip.")
                    .define("dynamic_shard_tooltip", true);

            redCursedItemNames = builder
                    .comment("Make cursed item names red.")
                    .define("red_cursed_item_names", true);

            // Defaults to false, so curse lines stay visible unless this is switched on.
            hideTooltips = builder
                    .comment("Hide curses completely from item tooltips.")
                    .define("hide_tooltips", false);

            hideGlint = builder
                    .comment("Hide enchantment glint when the item only has curses.")
                    .define("hide_glint", false);

            playHexbreakerSound = builder
                    .comment("Play a sound when a curse is removed.")
                    .define("play_hexbreaker_sound", true);

            // Item ids whose curses are never hidden from tooltips
            alwaysShowCurses = builder
                    .comment("List of items that should still show curses normally.")
                    .defineListAllowEmpty("always_show_curses",
                            List.of(
                                    "minecraft:enchanted_book",
                                    "quark:ancient_tome"
                            ),
                            obj -> obj instanceof String);

            // Quark Config //
            // ==================================================

            enableRedCurseGlint = builder
                    .comment("Apply a red glint effect to cursed items when Quark is installed.")
                    .define("enable_red_curse_glint", true);

            // Held item tooltips config
            enableRedHeldItemTooltipsName = builder
                    .comment("Make the name red when Held Item Tooltips is installed.")
                    .define("enable_red_held_item_tooltips_name", true);

            // Unidentified Enchants Compat //
            // ==================================================

            enableUnidentifiedEnchantsCompat = builder
                    .comment("If true, when Unidentified Enchants is installed,")
                    .comment("the Hexbreaker Shard cannot remove curses until they")
                    .comment("have been revealed using a Runic Cipher.")
                    .comment("Revealed curses will also become visible in tooltips.")
                    .define("enable_unidentified_enchants_compat", true);

            // Closes immersion, so every push above has a matching pop before build() runs.
            builder.pop();
        }
    }
}
