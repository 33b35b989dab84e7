/*
 * Checks curse hiding on tooltips the host builds itself through getTooltipLines, and the colour
 * of the name on the first line. Every test starts from the default config, so each one sets only
 * what it exercises. hide_tooltips removes curse lines and red_cursed_item_names colours the name.
 * A listed item id in always_show_curses keeps curse lines, and so does a reveal_stage of 2 while
 * unidentified_enchants is loaded. TooltipHider is called directly, not through the event bus, to
 * compare its rules with the registered path.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

/** Cursed item tooltips, as the host builds them and posts them to the mod's handlers. */
class CurseHiderTest extends ModTestBase {

    /**
     * Sharpness comes before Binding, so the expected tooltip lists them in that order.
     */
    private static ItemStack cursedSword() {
        return enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 1, Enchantments.BINDING_CURSE, 1);
    }

    private static ChatFormatting nameColor(ItemStack stack) {
        // The player is null and only the style colour of the first line, the name, is read.
        return stack.getTooltipLines(null, TooltipFlag.NORMAL).get(0).m_7383_().getColor();
    }

    @Test
    void withBothOffTheCurseLineStaysAndTheNameIsNotRed() {
        // hide_tooltips already defaults to false, so only red names need turning off for both to
        // be off.
        CurseRemovalConfig.COMMON.redCursedItemNames.set(false);
        assertEquals(List.of("Diamond Sword", "Sharpness I", "Curse of Binding"), tooltip(cursedSword()));
        assertNotEquals(ChatFormatting.RED, nameColor(cursedSword()));
    }

    @Test
    void withBothOnTheCurseLineGoesAndTheNameIsRed() {
        // red_cursed_item_names defaults to true, so only hide_tooltips is switched on.
        CurseRemovalConfig.COMMON.hideTooltips.set(true);
        assertEquals(List.of("Diamond Sword", "Sharpness I"), tooltip(cursedSword()));
        assertEquals(ChatFormatting.RED, nameColor(cursedSword()));
    }

    @Test
    void listedItemsAndRevealedCursesKeepTheirCurseLines() {
        CurseRemovalConfig.COMMON.hideTooltips.set(true);
        // A listed item id keeps its curse line even though hide_tooltips is on.
        CurseRemovalConfig.COMMON.alwaysShowCurses.set(List.of("minecraft:diamond_sword"));
        assertEquals(List.of("Diamond Sword", "Sharpness I", "Curse of Binding"), tooltip(cursedSword()));

        // The list is cleared so the reveal case below keeps its curse line only through
        // reveal_stage.
        CurseRemovalConfig.COMMON.alwaysShowCurses.set(List.of());
        ItemStack revealed = cursedSword();
        // reveal_stage 2 with unidentified_enchants loaded keeps the curse line despite
        // hide_tooltips.
        tag(revealed).putInt("reveal_stage", 2);
        ModList.get().setLoaded("unidentified_enchants", true);
        assertEquals(List.of("Diamond Sword", "Sharpness I", "Curse of Binding"), tooltip(revealed));
        // At stage 1 the same stack loses its curse line again, so the reveal check follows the
        // stage number.
        tag(revealed).putInt("reveal_stage", 1);
        assertEquals(List.of("Diamond Sword", "Sharpness I"), tooltip(revealed));
    }

    /** The tooltip the host builds, then passed through the unregistered TooltipHider. */
    private static List<String> olderTooltip(ItemStack stack) {
        // The host's own list is handed to the handler and read back afterwards, because the
        // handler edits it in place.
        List<Component> lines = stack.getTooltipLines(null, TooltipFlag.NORMAL);
        TooltipHider.onItemTooltip(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void theOlderTooltipHiderHonoursHideTooltipsAndTheListedItems() {
        // At the defaults hide_tooltips is off, so the curse line stays.
        assertEquals(List.of("Diamond Sword", "Sharpness I", "Curse of Binding"), olderTooltip(cursedSword()));

        CurseRemovalConfig.COMMON.hideTooltips.set(true);
        CurseRemovalConfig.COMMON.alwaysShowCurses.set(List.of("minecraft:diamond_sword"));
        // The listed sword keeps its curse line even with hide_tooltips on.
        assertEquals(List.of("Diamond Sword", "Sharpness I", "Curse of Binding"), olderTooltip(cursedSword()));
    }

    @Test
    void enchantedBooksKeepTheirNameColour() {
        // The tooltip's first line reads Enchanted Book. Its name stays YELLOW even though its
        // only enchantment is a curse and red names are on by default. Its curse line stays
        // because hide_tooltips is off by default.
        ItemStack book = enchanted(Items.f_42690_, Enchantments.BINDING_CURSE, 1);
        assertEquals(ChatFormatting.YELLOW, nameColor(book));
        assertEquals(List.of("Enchanted Book", "Curse of Binding"), tooltip(book));
    }
}
