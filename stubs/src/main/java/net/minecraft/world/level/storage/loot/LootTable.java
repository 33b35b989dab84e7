// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;

/** A table that always yields its entries; the loaded global loot modifiers then apply to them. */
public class LootTable {
    private final List<ItemStack> entries;

    public LootTable(ItemStack... entries) {
        this.entries = List.of(entries);
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        return LootModifierManager.modifyLoot(new ObjectArrayList<>(entries), context);
    }
}
