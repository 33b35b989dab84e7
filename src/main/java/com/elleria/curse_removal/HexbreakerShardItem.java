/*
 * Implements the Hexbreaker Shard. A secondary-action click with the shard on a slot tries to
 * strip enchantments that pass m_6589_ from the item in that slot, with every setting read from
 * CurseRemovalConfig. tryRemoveCurse applies a fixed series of gates (blacklist, durability, XP,
 * removable curses, Unidentified Enchants reveal), then makes one fail roll. A failure may destroy
 * the target or add a curse; a success removes curses, applies damage and the XP cost, and may
 * play the registered sound. Both outcomes end in consumeShard, and the item's tooltip comes from
 * HexbreakerShardTooltipHelper.
 */
package com.elleria.curse_removal;

import com.elleria.curse_removal.compat.UnidentifiedEnchantsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class HexbreakerShardItem extends Item {

    public HexbreakerShardItem(Properties properties) {
        super(properties);
    }

    // ==================================================
    // RIGHT CLICK ON STACK - but with cursor in slot
    // ==================================================


    @Override
    public boolean m_142207_(ItemStack shardStack, Slot slot, ClickAction action, Player player) {
        // Any other click action returns false without touching either stack.
        if (action != ClickAction.SECONDARY) return false;

        ItemStack targetStack = slot.m_7993_();
        // True whenever the shard was used, whether the attempt succeeded or failed; false when a
        // gate stopped it.
        return tryRemoveCurse(shardStack, targetStack, player);
    }

    // ==================================================
    // TOOLTIP - but with config
    // ==================================================

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        // The stack, level and flag are ignored; the lines depend only on the config.
        HexbreakerShardTooltipHelper.addTooltip(tooltip);
    }


    /**
     * Each gate returns false before anything changes, and they run in order, so a blacklisted
     * item is rejected before the XP check.
     */
    private boolean tryRemoveCurse(ItemStack shardStack, ItemStack targetStack, Player player) {

        if (targetStack.m_41619_()) return false;

        // Blacklist
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(targetStack.m_41720_());
        // A target with no registry key skips the blacklist check rather than failing it.
        if (id != null && CurseRemovalConfig.COMMON.itemBlacklist.get().contains(id.toString())) {
            return false;
        }

        // Require full durability
        if (CurseRemovalConfig.COMMON.requireFullDurability.get()
                && targetStack.m_41768_()) {
            return false;
        }

        // XP
        int xp = CurseRemovalConfig.COMMON.xpCost.get();
        // Only the level count is checked here; no XP is taken until the success path, so a failed
        // attempt costs none.
        if (!player.m_150110_().f_35937_ &&
                player.f_36078_ < xp) {
            return false;
        }

        // This map is edited in place and written back with m_44865_ on both the fail path and the
        // success path.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(targetStack);
        if (enchantments.isEmpty()) return false;

        List<Enchantment> removableCurses = new ArrayList<>();

        for (Enchantment ench : enchantments.keySet()) {
            // Enchantments that fail m_6589_ are never collected, so only item destruction can
            // take them off.
            if (!ench.m_6589_()) continue;

            ResourceLocation curseId = ForgeRegistries.ENCHANTMENTS.getKey(ench);
            if (curseId != null
                    && CurseRemovalConfig.COMMON.protectedCursesList.get()
                    .contains(curseId.toString())) {
                continue;
            }

            removableCurses.add(ench);
        }

        // An item with no curses, or whose curses are all protected, returns false and spends
        // nothing.
        if (removableCurses.isEmpty()) return false;

        // Unidentified Enchants compatibility: curses must be revealed first
        if (CurseRemovalConfig.COMMON.enableUnidentifiedEnchantsCompat.get()
                && UnidentifiedEnchantsHelper.isLoaded()
                && !UnidentifiedEnchantsHelper.areCursesRevealed(targetStack)) {
            // This gate comes after the list is built, so a stack with no removable curses returns
            // false before the helper is asked.
            return false;
        }

        RandomSource random = player.m_217043_();

        // Fail chance
        double failChance = CurseRemovalConfig.COMMON.failChance.get();
        // Each roll below uses a fresh draw from the player's RandomSource.
        boolean failed = random.m_188500_() < failChance;

        if (failed) {

            // Destroy item
            double destroyItemChance =
                    CurseRemovalConfig.COMMON.failDestroyItemChance.get();

            // The destroy roll comes first; on a hit, m_41774_(1) is applied to the target and the
            // method returns without the add-curse roll.
            if (random.m_188500_() < destroyItemChance) {
                targetStack.m_41774_(1);
                consumeShard(shardStack, player, random);
                return true;
            }

            // Add random curse
            double addsCurseChance =
                    CurseRemovalConfig.COMMON.failAddsCurseChance.get();

            // Reached only when the destroy roll missed, so among failures the add chance is (1 -
            // destroy) × this value; e.g. 0.5 and 0.5 give 0.25.
            if (random.m_188500_() < addsCurseChance) {

                List<Enchantment> allCurses = new ArrayList<>();
                // Candidates come from the whole enchantment registry, not just curses suited to
                // this item, and may include one the stack already has.
                for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValues()) {
                    if (e.m_6589_()) allCurses.add(e);
                }

                if (!allCurses.isEmpty()) {
                    Enchantment newCurse =
                            allCurses.get(random.m_188503_(allCurses.size()));

                    // put overwrites the level of a curse the item already has, setting it to 1.
                    enchantments.put(newCurse, 1);
                    EnchantmentHelper.m_44865_(enchantments, targetStack);
                }
            }

            consumeShard(shardStack, player, random);
            // A failed attempt still returns true and may consume the shard, but takes no XP and
            // does no cleanse damage.
            return true;
        }

        // Remove curses
        if (CurseRemovalConfig.COMMON.removeAllCurses.get()) {
            // Every removable curse goes, and curses_removed_per_use is ignored.
            for (Enchantment curse : removableCurses) {
                enchantments.remove(curse);
            }
        } else {

            if (CurseRemovalConfig.COMMON.removeRandomCurse.get()) {
                Collections.shuffle(removableCurses);
            }

            // E.g. 3 per use with 2 removable curses removes 2, and 1 per use with 4 removable
            // curses removes 1.
            int amount = Math.min(
                    CurseRemovalConfig.COMMON.cursesRemovedPerUse.get(),
                    removableCurses.size()
            );

            for (int i = 0; i < amount; i++) {
                enchantments.remove(removableCurses.get(i));
            }
        }

        // Writes the remaining enchantments back, replacing those on the stack.
        EnchantmentHelper.m_44865_(enchantments, targetStack);

        // Cleanse damage
        int damageAmount = CurseRemovalConfig.COMMON.cleanseDamageAmount.get();
        if (damageAmount > 0) {
            targetStack.m_41622_(damageAmount, player,
                    p -> {});
        }

        // XP Cost
        if (!player.m_150110_().f_35937_ && xp > 0) {
            // The cost is charged only here, as -xp passed to m_6749_, and matches the level check
            // at the top.
            player.m_6749_(-xp);
        }

        // The shard is consumed before the sound plays; the fail paths call the same method.
        consumeShard(shardStack, player, random);

        // Play Hexbreaker Shard sound
        if (CurseRemovalConfig.COMMON.playHexbreakerSound.get()) {
            player.m_9236_().m_5594_(
                    null,
                    player.m_20183_(),
                    ModSounds.HEXBREAKER_SHARD.get(),
                    SoundSource.PLAYERS,
                    1.0f,
                    1.0f
            );
        }

        return true;
    }

    /**
     * Players with m_150110_().f_35937_ set never lose the shard; for other players, m_41774_(1)
     * is applied to the shard when a draw is below shard_break_chance, which defaults to 1.0.
     */
    private void consumeShard(
            ItemStack shardStack,
            Player player,
            RandomSource random) {

        if (player.m_150110_().f_35937_) return;

        double shardBreakChance =
                CurseRemovalConfig.COMMON.shardBreakChance.get();

        if (random.m_188500_() < shardBreakChance) {
            shardStack.m_41774_(1);
        }
    }
}
