// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's two curses and two ordinary enchantments, registered under minecraft: ids. */
public class Enchantments {
    public static final Enchantment SHARPNESS = register("sharpness", new Enchantment(false, 5));
    public static final Enchantment UNBREAKING = register("unbreaking", new Enchantment(false, 3));
    public static final Enchantment BINDING_CURSE = register("binding_curse", new Enchantment(true, 1));
    public static final Enchantment VANISHING_CURSE = register("vanishing_curse", new Enchantment(true, 1));

    private static Enchantment register(String path, Enchantment enchantment) {
        ForgeRegistries.ENCHANTMENTS.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), enchantment);
        return enchantment;
    }
}
