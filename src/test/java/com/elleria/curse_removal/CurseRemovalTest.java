/*
 * Checks what the mod registers once loaded. These are the hexbreaker_shard item as a
 * HexbreakerShardItem with a maximum stack size of 16, and a sound event under the same id that is
 * the very object ModSounds holds. The others are the QuarkRedGlintLootModifier codec under
 * quark_red_glint, and COMMON_SPEC as the COMMON config.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elleria.curse_removal.loot.QuarkRedGlintLootModifier;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CurseRemovalTest extends ModTestBase {

    @Test
    void startRegistersShardSoundLootCodecAndCommonConfig() {
        // id builds names in the mod's namespace, so every registry lookup here follows
        // CurseRemoval.MODID.
        Item shard = ForgeRegistries.ITEMS.getValue(id("hexbreaker_shard"));
        assertInstanceOf(HexbreakerShardItem.class, shard);
        assertEquals(16, shard.getMaxStackSize());
        assertSame(ModSounds.HEXBREAKER_SHARD.get(), ForgeRegistries.SOUND_EVENTS.getValue(id("hexbreaker_shard")));
        assertEquals(id("hexbreaker_shard"), ModSounds.HEXBREAKER_SHARD.get().getLocation());
        // assertSame requires the registry to hold the codec object itself, not an equal copy.
        assertSame(QuarkRedGlintLootModifier.CODEC,
                ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(id("quark_red_glint")));
        assertSame(CurseRemovalConfig.COMMON_SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
    }
}
