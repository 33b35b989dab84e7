/*
 * Reads the mixin config and its refmap from the class path. It checks that they name the two
 * mixin classes, that both classes load from the configured package, and that each target maps to
 * the expected method descriptor. It also checks CurseHider.hasOnlyCurses, the rule behind the
 * glint. The rule is true for a curse-only stack and false when a non-curse sits beside the curse
 * or there are no enchantments.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

/** The mixins are listed in the mixin config, and the glint rule they rest on. */
class MixinTest extends ModTestBase {

    @Test
    void mixinConfigListsBothMixins() throws IOException, ClassNotFoundException {
        JsonObject config = json("curse_removal.mixins.json");
        String pkg = config.get("package").getAsString();
        // Under Mixin's config format, entries in mixins apply on both sides while entries in
        // client apply only on the client.
        assertEquals("[\"ItemStackMixin\"]", config.get("mixins").toString());
        assertEquals("[\"TooltipHeldItemRenderer\"]", config.get("client").toString());
        // Both compiled into the named package (their @Mixin is not kept at run time).
        Class.forName(pkg + ".ItemStackMixin");
        Class.forName(pkg + ".TooltipHeldItemRenderer");

        // The refmap turns both targets into their SRG names, in either context Mixin reads.
        JsonObject refmap = json(config.get("refmap").getAsString());
        // Both the mappings block and data.searge are checked so that the two agree.
        for (JsonObject mappings : new JsonObject[] {refmap.getAsJsonObject("mappings"),
                refmap.getAsJsonObject("data").getAsJsonObject("searge")}) {
            assertEquals("Lnet/minecraft/world/item/ItemStack;m_41790_()Z",
                    mappings.getAsJsonObject("com/elleria/curse_removal/mixin/ItemStackMixin").get("hasFoil").getAsString());
            assertEquals("Lnet/minecraft/client/gui/screens/inventory/AbstractContainerScreen;m_280072_(Lnet/minecraft/client/gui/GuiGraphics;II)V",
                    mappings.getAsJsonObject("com/elleria/curse_removal/mixin/TooltipHeldItemRenderer").get("renderTooltip").getAsString());
        }
    }

    private JsonObject json(String resource) throws IOException {
        // A missing resource gives a null stream, so readAllBytes throws and the test fails; the
        // bytes are read as UTF-8 before parsing.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    void onlyCurseOnlyItemsLoseTheirGlint() {
        assertTrue(CurseHider.hasOnlyCurses(enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1)));
        assertFalse(CurseHider.hasOnlyCurses(enchanted(Items.DIAMOND_SWORD, Enchantments.BINDING_CURSE, 1, Enchantments.SHARPNESS, 1)));
        // A stack with no enchantments isn't treated as curse-only.
        assertFalse(CurseHider.hasOnlyCurses(new ItemStack(Items.DIAMOND_SWORD)));
    }
}
