/*
 * Drives the shard through the click the host routes to it. Each test puts a target stack in slot
 * 0, has the player carry the shard, and clicks that slot. Setup gives a survival player 5 in
 * f_36078_ and 2 shards on the cursor, and the config starts from defaults, so every count below
 * is measured against those numbers. Tests cover a successful cleanse, refusals that leave
 * everything as it was, failure outcomes, how many curses go, cleanse damage and sound, and a
 * creative player.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A secondary click of the carried shard on a slot, as the host hands it to the shard. */
class HexbreakerShardItemTest extends ModTestBase {
    /**
     * COMMON is shared and static; ModTestBase resets it before each test, so settings made here
     * don't reach the next test.
     */
    private final CurseRemovalConfig.Common config = CurseRemovalConfig.COMMON;
    private Player player;
    private ItemStack shard;

    @BeforeEach
    void survivalPlayerCarryingTwoShards() {
        player = survivalPlayer();
        // 5 is the figure the cost assertions measure from, and assertRefused expects it
        // unchanged.
        player.f_36078_ = 5;
        shard = new ItemStack(ModItems.HEXBREAKER_SHARD.get(), 2);
        // The same stack object is carried, so shard.getCount() reads what a click spent.
        player.f_36096_.setCarried(shard);
    }

    private boolean click(ItemStack target, ClickAction action) {
        player.m_150109_().f_35974_.set(0, target);
        // A fresh Slot at index 0 wraps the list just written, and the boolean is whether the
        // click was handled.
        return player.f_36096_.clicked(new Slot(player.m_150109_().f_35974_, 0), action, player);
    }

    private static ItemStack sword(Object... enchantmentsAndLevels) {
        return enchanted(Items.DIAMOND_SWORD, enchantmentsAndLevels);
    }

    private static Map<Enchantment, Integer> enchantments(ItemStack stack) {
        return EnchantmentHelper.m_44831_(stack);
    }

    @Test
    void cleanseRemovesACurseSpendsShardAndLevelsAndPlaysTheSound() {
        // An xpCost of 2 takes f_36078_ from 5 to 3. The default shard break chance of 1.0 takes
        // the shards from 2 to 1.
        config.xpCost.set(2);
        ItemStack target = sword(Enchantments.SHARPNESS, 3, Enchantments.BINDING_CURSE, 1);
        assertTrue(click(target, ClickAction.SECONDARY));
        // Only Binding goes and Sharpness III stays.
        assertEquals(Map.of(Enchantments.SHARPNESS, 3), enchantments(target));
        assertEquals(1, shard.getCount());
        assertEquals(3, player.f_36078_);
        // Exactly one sound is recorded, and it is the mod's own.
        assertEquals(List.of(ModSounds.HEXBREAKER_SHARD.get()), player.m_9236_().playedSounds);
    }

    /**
     * Captures the enchantments before the click, then expects the click to be refused with
     * enchantments, shard count (2), f_36078_ (5) and recorded sounds all unchanged.
     */
    private void assertRefused(ItemStack target, ClickAction action) {
        Map<Enchantment, Integer> before = enchantments(target);
        assertFalse(click(target, action));
        assertEquals(before, enchantments(target));
        assertEquals(2, shard.getCount());
        assertEquals(5, player.f_36078_);
        assertTrue(player.m_9236_().playedSounds.isEmpty());
    }

    @Test
    void refusalsSpendNothing() {
        // With fail and destroy chances at 1.0, any click that reached the failure roll would
        // spend the shard and destroy the target. Each refusal below is therefore decided before
        // that roll.
        config.failChance.set(1.0);
        config.failDestroyItemChance.set(1.0);
        // A primary click isn't taken, even on a cursed item.
        assertRefused(sword(Enchantments.BINDING_CURSE, 1), ClickAction.PRIMARY);
        // Empty, unenchanted and curse-free targets are each refused in turn.
        assertRefused(ItemStack.EMPTY, ClickAction.SECONDARY);
        assertRefused(sword(), ClickAction.SECONDARY);
        assertRefused(sword(Enchantments.SHARPNESS, 1), ClickAction.SECONDARY);

        // A blacklisted item id is refused even though it is cursed.
        config.itemBlacklist.set(List.of("minecraft:diamond_sword"));
        assertRefused(sword(Enchantments.BINDING_CURSE, 1), ClickAction.SECONDARY);
        // Each rule is put back after its case, so the next case is refused only for its own
        // reason.
        config.itemBlacklist.set(List.of());

        config.requireFullDurability.set(true);
        ItemStack damaged = sword(Enchantments.BINDING_CURSE, 1);
        // One point of damage is enough to be refused while requireFullDurability is on.
        damaged.setDamageValue(1);
        assertRefused(damaged, ClickAction.SECONDARY);

        // A cost of 6 is more than the 5 in f_36078_, so the click is refused and nothing is
        // taken.
        config.xpCost.set(6);
        assertRefused(sword(Enchantments.BINDING_CURSE, 1), ClickAction.SECONDARY);
        config.xpCost.set(0);

        config.protectedCursesList.set(List.of("minecraft:binding_curse"));
        // Binding is the only curse and it is protected, so the click is refused even though
        // Sharpness is there too.
        assertRefused(sword(Enchantments.SHARPNESS, 1, Enchantments.BINDING_CURSE, 1), ClickAction.SECONDARY);
        config.protectedCursesList.set(List.of());

        ModList.get().setLoaded("unidentified_enchants", true);
        ItemStack unrevealed = sword(Enchantments.BINDING_CURSE, 1);
        // reveal_stage 1 with unidentified_enchants loaded hides the curse from the shard, so the
        // click is refused.
        unrevealed.m_41783_().putInt("reveal_stage", 1);
        assertRefused(unrevealed, ClickAction.SECONDARY);
    }

    @Test
    void everyFailureOutcomeSpendsTheShardAndNoLevels() {
        // Three shards for three failing clicks; each spends one, so at the end the stack passes
        // m_41619_.
        shard = new ItemStack(ModItems.HEXBREAKER_SHARD.get(), 3);
        player.f_36096_.setCarried(shard);
        // xpCost is 2, yet f_36078_ is still 5 after all three failures, so failures take no
        // levels.
        config.xpCost.set(2);
        config.failChance.set(1.0);
        config.failDestroyItemChance.set(1.0);
        ItemStack destroyed = sword(Enchantments.BINDING_CURSE, 1);
        assertTrue(click(destroyed, ClickAction.SECONDARY));
        // With a destroy chance of 1.0 the target itself ends up passing m_41619_.
        assertTrue(destroyed.m_41619_());

        config.failDestroyItemChance.set(0.0);
        config.failAddsCurseChance.set(1.0);
        ItemStack moreCursed = sword(Enchantments.BINDING_CURSE, 3);
        assertTrue(click(moreCursed, ClickAction.SECONDARY));
        // The original Binding is at level 3, so a curse entry at level 1 can only come from the
        // failure's added curse.
        assertTrue(enchantments(moreCursed).entrySet().stream().anyMatch(e -> e.getKey().m_6589_() && e.getValue() == 1));

        config.failAddsCurseChance.set(0.0);
        ItemStack unchanged = sword(Enchantments.BINDING_CURSE, 1);
        assertTrue(click(unchanged, ClickAction.SECONDARY));
        // With both outcome chances at 0 the failure changes nothing on the item, yet it still
        // spends a shard.
        assertEquals(Map.of(Enchantments.BINDING_CURSE, 1), enchantments(unchanged));

        assertTrue(shard.m_41619_());
        assertEquals(5, player.f_36078_);
        assertTrue(player.m_9236_().playedSounds.isEmpty());
    }

    @Test
    void removesAllOrUpToTheCountInTheOrderFound() {
        // A break chance of 0 keeps the shards at 2 through all three clicks; with random off,
        // curses go in the order the map lists them.
        config.shardBreakChance.set(0.0);
        config.removeRandomCurse.set(false);
        ItemStack first = sword(Enchantments.BINDING_CURSE, 1, Enchantments.VANISHING_CURSE, 1, Enchantments.SHARPNESS, 1);
        assertTrue(click(first, ClickAction.SECONDARY));
        // Binding is first, so it alone goes at one per use and Vanishing stays.
        assertEquals(Map.of(Enchantments.VANISHING_CURSE, 1, Enchantments.SHARPNESS, 1), enchantments(first));

        // A count of 5 with only two curses present removes both and stops.
        config.cursesRemovedPerUse.set(5);
        ItemStack upToFive = sword(Enchantments.BINDING_CURSE, 1, Enchantments.VANISHING_CURSE, 1, Enchantments.SHARPNESS, 1);
        assertTrue(click(upToFive, ClickAction.SECONDARY));
        assertEquals(Map.of(Enchantments.SHARPNESS, 1), enchantments(upToFive));

        config.cursesRemovedPerUse.set(1);
        config.removeAllCurses.set(true);
        // removeAllCurses outranks the count of 1. Vanishing stays because it is protected, and
        // Unbreaking isn't a curse.
        config.protectedCursesList.set(List.of("minecraft:vanishing_curse"));
        ItemStack all = sword(Enchantments.BINDING_CURSE, 1, Enchantments.VANISHING_CURSE, 1, Enchantments.UNBREAKING, 1);
        assertTrue(click(all, ClickAction.SECONDARY));
        assertEquals(Map.of(Enchantments.VANISHING_CURSE, 1, Enchantments.UNBREAKING, 1), enchantments(all));

        assertEquals(2, shard.getCount());
    }

    @Test
    void cleanseDamageIsDealtAndTheSoundCanBeTurnedOff() {
        // A damage setting of 10 leaves the sword at damage 10.
        config.cleanseDamageAmount.set(10);
        config.playHexbreakerSound.set(false);
        ItemStack target = sword(Enchantments.BINDING_CURSE, 1);
        assertTrue(click(target, ClickAction.SECONDARY));
        assertEquals(10, target.getDamageValue());
        assertTrue(player.m_9236_().playedSounds.isEmpty());
    }

    @Test
    void creativePlayerKeepsShardAndLevels() {
        // Setting f_35937_ on m_150110_() is what this test treats as creative.
        player.m_150110_().f_35937_ = true;
        player.f_36078_ = 0;
        // A cost of 3 against 0 in f_36078_ would refuse a survival player, but here the curse is
        // removed and neither shards nor levels are spent.
        config.xpCost.set(3);
        ItemStack target = sword(Enchantments.BINDING_CURSE, 1);
        assertTrue(click(target, ClickAction.SECONDARY));
        assertTrue(enchantments(target).isEmpty());
        assertEquals(2, shard.getCount());
        assertEquals(0, player.f_36078_);
    }
}
