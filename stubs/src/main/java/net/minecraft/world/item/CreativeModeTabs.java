// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocation.parse("creative_mode_tab"));

    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    /** The tab that receives the shard. */
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");

    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(COMBAT, TOOLS_AND_UTILITIES, f_256968_);

    private static ResourceKey<CreativeModeTab> key(String path) {
        return ResourceKey.create(REGISTRY, ResourceLocation.parse(path));
    }
}
