/*
 * Declares the mod's items through a deferred register. The entries are created once register
 * attaches ITEMS to the mod event bus, which CurseRemoval does in its constructor.
 */
package com.elleria.curse_removal;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems
{
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, CurseRemoval.MODID);

    /**
     * The supplier runs during registration and builds a single HexbreakerShardItem with
     * properties m_41487_(16).
     */
    public static final RegistryObject<Item> HEXBREAKER_SHARD =
            ITEMS.register(
                    "hexbreaker_shard",
                    () -> new HexbreakerShardItem(
                            new Item.Properties()
                                    .m_41487_(16)
                    )
            );

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
