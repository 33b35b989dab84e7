/*
 * Shared setup and helpers for the mod's tests. Before each test it loads the mod as a client,
 * resets every COMMON value to its default, and marks each listed optional mod as not loaded.
 * Settings changed by one test therefore don't carry into the next. The static helpers build ids
 * in the mod's namespace, enchanted stacks, a player, tooltip strings and a stack's tag.
 */
package com.elleria.curse_removal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/** Loads the mod through the stand-in host as a client; each test starts from the default config and no other mods. */
abstract class ModTestBase {
    /**
     * A loaded flag that a test sets is only cleared before the next test if the mod is in this
     * list.
     */
    static final List<String> OTHER_MODS = List.of("quark", "helditemtooltips", "clean_tooltips", "unidentified_enchants");

    @BeforeEach
    void loadMod() {
        ModLoader.load(Dist.CLIENT);
        // Every value in the spec goes back to its default, including lists such as
        // always_show_curses.
        CurseRemovalConfig.COMMON_SPEC.getValues().forEach(ForgeConfigSpec.ConfigValue::resetToDefault);
        OTHER_MODS.forEach(mod -> ModList.get().setLoaded(mod, false));
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(CurseRemoval.MODID, path);
    }

    /** A stack of the item with these enchantments (enchantment, level, ...), in that order. */
    static ItemStack enchanted(Item item, Object... enchantmentsAndLevels) {
        ItemStack stack = new ItemStack(item);
        // LinkedHashMap keeps the given order, which the order-based removal and tooltip tests
        // rely on. A repeated enchantment keeps its first position with the later level.
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < enchantmentsAndLevels.length; i += 2) {
            map.put((Enchantment) enchantmentsAndLevels[i], (Integer) enchantmentsAndLevels[i + 1]);
        }
        EnchantmentHelper.m_44865_(map, stack);
        return stack;
    }

    static Player survivalPlayer() {
        // The level is built with false; QuarkRedGlintTest treats a level built with true as the
        // client, where the tick does nothing.
        return new Player(new Level(false));
    }

    static List<String> tooltip(ItemStack stack) {
        // The player is null and the flag is NORMAL, as the tooltip tests expect.
        return stack.getTooltipLines(null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    static CompoundTag tag(ItemStack stack) {
        // This can be null for a stack without a tag, as QuarkRedGlintTest asserts, so callers use
        // it on enchanted stacks.
        return stack.m_41783_();
    }
}
