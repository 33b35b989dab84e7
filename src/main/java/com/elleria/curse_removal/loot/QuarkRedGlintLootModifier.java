/*
 * Global loot modifier that runs each generated loot stack through QuarkGlintHelper.syncQuarkGlint
 * before the loot is returned. Its codec reads only the standard loot conditions, and
 * ModLootModifiers registers that same codec so Forge can build this modifier from loot modifier
 * JSON.
 */
package com.elleria.curse_removal.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.elleria.curse_removal.compat.QuarkGlintHelper;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class QuarkRedGlintLootModifier extends LootModifier {
    /**
     * codecStart supplies the conditions array field, and apply passes the decoded array to the
     * constructor.
     */
    public static final Codec<QuarkRedGlintLootModifier> CODEC =
            RecordCodecBuilder.create(instance -> codecStart(instance)
                    .apply(instance, QuarkRedGlintLootModifier::new));

    protected QuarkRedGlintLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The same list is returned with no stacks added or removed, so any change comes from the
        // helper acting on each stack.
        for (ItemStack stack : generatedLoot) {
            QuarkGlintHelper.syncQuarkGlint(stack);
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
