/*
 * Checks when the mod strips the Enchantments header and the blank line from a tooltip laid out
 * the way Clean Tooltips does it. Each call builds the name, a blank line, the header and one line
 * per enchantment, and posts an ItemTooltipEvent on the event bus. It then reads back the strings
 * the handlers left. The header and blank line go only when hide_tooltips is on, clean_tooltips is
 * marked loaded and every enchantment on the item is a curse.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

/** The tooltip as Clean Tooltips lays it out, posted to the mod's handlers. */
class CleanTooltipsHelperTest extends ModTestBase {

    private static List<String> cleanTooltip(ItemStack stack) {
        // The list has to be mutable because the handlers remove lines from it in place; a List.of
        // here would throw on the first removal.
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_("Diamond Sword"), Component.m_237119_(),
                Component.m_237113_("Enchantments:")));
        // Lines follow the enchantment map's order, which enchanted keeps as given.
        EnchantmentHelper.m_44831_(stack).forEach((enchantment, level) -> lines.add(enchantment.m_44700_(level)));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void headerGoesOnlyForCurseOnlyItemsWithCleanTooltipsAndHiddenCurses() {
        ItemStack cursed = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1);
        assertEquals(List.of("Diamond Sword", "", "Enchantments:", "Curse of Binding"), cleanTooltip(cursed));

        // With hide_tooltips on but clean_tooltips not loaded, only the curse line goes; the blank
        // line and header stay.
        CurseRemovalConfig.COMMON.hideTooltips.set(true);
        assertEquals(List.of("Diamond Sword", "", "Enchantments:"), cleanTooltip(cursed));

        ModList.get().setLoaded("clean_tooltips", true);
        assertEquals(List.of("Diamond Sword"), cleanTooltip(cursed));

        // Sharpness means the item isn't curse-only, so the header and blank line stay even with
        // Clean Tooltips loaded, and only the curse line goes.
        ItemStack mixed = enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1, Enchantments.SHARPNESS, 1);
        assertEquals(List.of("Diamond Sword", "", "Enchantments:", "Sharpness I"), cleanTooltip(mixed));
    }
}
