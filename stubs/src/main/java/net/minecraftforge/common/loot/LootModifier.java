// Stand-in for Forge 47, which no reachable registry serves: only what the mod and its host need.
package net.minecraftforge.common.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Applies doApply only when every condition holds. */
public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    /** The shared "conditions" field, a list of loot conditions. */
    protected static <T extends LootModifier> RecordCodecBuilder<T, LootItemCondition[]> codecStart(
            RecordCodecBuilder.Instance<T> instance) {
        // Reads the JSON directly and ignores instance; each condition goes through
        // LootItemCondition.fromJson, so any type but minecraft:random_chance throws, where
        // Forge's codec takes every registered loot condition.
        return RecordCodecBuilder.of(json -> {
            if (!json.has("conditions")) throw new IllegalArgumentException("Loot modifier without conditions: " + json);
            List<LootItemCondition> read = new ArrayList<>();
            for (JsonElement condition : json.getAsJsonArray("conditions")) {
                read.add(LootItemCondition.fromJson(condition.getAsJsonObject()));
            }
            return read.toArray(new LootItemCondition[0]);
        });
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return generatedLoot;
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
