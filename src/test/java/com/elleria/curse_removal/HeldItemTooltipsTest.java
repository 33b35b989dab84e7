/*
 * Checks that a client tick patches Held Item Tooltips' HoverTextManager to follow the mod's
 * config as it stood at that tick. The test reads the lines after one tick with red held names off
 * and hiding off. It then changes both settings and ticks again before the second reading. The red
 * name and the missing curse line in the second reading show that the second tick applied the
 * changed settings.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.HoverTextManager;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

/** The client tick patches Held Item Tooltips' components; the patches last for the run. */
class HeldItemTooltipsTest extends ModTestBase {

    @Test
    void clientTickPatchesNameColourAndCurseLinesByTheConfigAtThatTick() {
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 2, Enchantments.BINDING_CURSE, 1);
        // helditemtooltips is marked loaded before the first tick, since the tick's patching is
        // what the test depends on.
        ModList.get().setLoaded("helditemtooltips", true);
        // enable_red_held_item_tooltips_name defaults to true, so it is turned off for the first
        // reading.
        CurseRemovalConfig.COMMON.enableRedHeldItemTooltipsName.set(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        List<Component> lines = HoverTextManager.getTooltipLines(sword, null);
        assertNotEquals(ChatFormatting.RED, lines.get(0).m_7383_().getColor());
        assertEquals(List.of("Diamond Sword", "Sharpness II", "Curse of Binding"),
                lines.stream().map(Component::getString).toList());

        CurseRemovalConfig.COMMON.enableRedHeldItemTooltipsName.set(true);
        CurseRemovalConfig.COMMON.hideTooltips.set(true);
        // The settings only reach HoverTextManager through this second tick, so it has to come
        // before the lines are read again.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        lines = HoverTextManager.getTooltipLines(sword, null);
        assertEquals(ChatFormatting.RED, lines.get(0).m_7383_().getColor());
        assertEquals(List.of("Diamond Sword", "Sharpness II"), lines.stream().map(Component::getString).toList());
    }
}
