/*
 * Checks that the loaded mod adds exactly one entry, the hexbreaker shard, to
 * CreativeModeTabs.f_256968_ and nothing to the combat or tools tabs.
 */
package com.elleria.curse_removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** The shard goes into one creative tab. */
class ModCreativeTabsTest extends ModTestBase {

    @Test
    void shardIsOnlyInItsTab() {
        // Size 1 rules out any other stack being added beside the shard.
        assertEquals(1, ModLoader.getTabContents(CreativeModeTabs.f_256968_).size());
        assertTrue(ModLoader.getTabContents(CreativeModeTabs.f_256968_).get(0).m_150930_(ModItems.HEXBREAKER_SHARD.get()));
        assertTrue(ModLoader.getTabContents(CreativeModeTabs.COMBAT).isEmpty());
        assertTrue(ModLoader.getTabContents(CreativeModeTabs.TOOLS_AND_UTILITIES).isEmpty());
    }
}
