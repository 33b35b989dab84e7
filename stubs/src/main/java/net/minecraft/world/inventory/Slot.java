// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** A view of one index of an item list, such as an inventory's. */
public class Slot {
    private final List<ItemStack> items;
    private final int index;

    public Slot(List<ItemStack> items, int index) {
        this.items = items;
        this.index = index;
    }

    /** getItem. */
    public ItemStack m_7993_() {
        return items.get(index);
    }

    /** hasItem. */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }
}
