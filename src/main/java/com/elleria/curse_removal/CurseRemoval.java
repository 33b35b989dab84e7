/*
 * Entry point for the mod. The constructor registers the common config spec and attaches the item,
 * sound and loot-modifier serializer registers to the mod event bus, so their entries are created
 * during the registry events.
 */
package com.elleria.curse_removal;

import com.mojang.logging.LogUtils;
import com.elleria.curse_removal.loot.ModLootModifiers;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CurseRemoval.MODID)
public class CurseRemoval {

    public static final String MODID = "curse_removal";

    public static final Logger LOGGER = LogUtils.getLogger();

    public CurseRemoval() {
        // This registration lets Forge load the config file, which supplies the values that
        // CurseRemovalConfig.COMMON handles return.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CurseRemovalConfig.COMMON_SPEC);

        ModItems.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModSounds.register(FMLJavaModLoadingContext.get().getModEventBus());

        // Register Loot Modifier Serializers
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
