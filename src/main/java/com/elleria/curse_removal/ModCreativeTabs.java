/*
 * Adds the Hexbreaker Shard to the creative tab CreativeModeTabs.f_256968_ when that tab's
 * contents are built; the annotation's bus setting puts the handler on the mod event bus.
 */
package com.elleria.curse_removal;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CurseRemoval.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTabs {

    @SubscribeEvent
    public static void buildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {

        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.HEXBREAKER_SHARD);
        }
    }
}
