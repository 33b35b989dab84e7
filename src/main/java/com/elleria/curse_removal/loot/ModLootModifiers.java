/*
 * Registers the codec for the quark_red_glint global loot modifier under this mod's id through a
 * Forge deferred register, which creates its entries only once the register is attached to the mod
 * event bus.
 */
package com.elleria.curse_removal.loot;

import com.mojang.serialization.Codec;
import com.elleria.curse_removal.CurseRemoval;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, CurseRemoval.MODID);

    /**
     * The supplier hands back QuarkRedGlintLootModifier.CODEC, so a loot modifier JSON whose type
     * is this mod's id plus quark_red_glint is decoded into that modifier.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> QUARK_RED_GLINT =
            LOOT_MODIFIER_SERIALIZERS.register("quark_red_glint", () -> QuarkRedGlintLootModifier.CODEC);
}
