// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /** Reads a condition from its JSON; this stand-in knows minecraft:random_chance. */
    static LootItemCondition fromJson(JsonObject json) {
        String type = json.get("condition").getAsString();
        if (!type.equals("minecraft:random_chance")) throw new IllegalArgumentException("Unknown loot condition " + type);
        double chance = json.get("chance").getAsDouble();
        return context -> context.getRandom().m_188500_() < chance;
    }
}
