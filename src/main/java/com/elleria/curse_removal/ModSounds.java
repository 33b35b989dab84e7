/*
 * Declares the Hexbreaker Shard sound event through a deferred register, which CurseRemoval's
 * constructor attaches to the mod event bus through register. HexbreakerShardItem plays the sound
 * through HEXBREAKER_SHARD.get().
 */
package com.elleria.curse_removal;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, CurseRemoval.MODID);

    /**
     * The sound's location, curse_removal:hexbreaker_shard, uses the same namespace and path as
     * the registry entry.
     */
    public static final RegistryObject<SoundEvent> HEXBREAKER_SHARD =
            SOUND_EVENTS.register(
                    "hexbreaker_shard",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(CurseRemoval.MODID, "hexbreaker_shard")
                    )
            );

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
