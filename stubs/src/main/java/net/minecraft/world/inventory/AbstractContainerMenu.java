// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private ItemStack carried = ItemStack.EMPTY;

    /** getCarried: the stack on the cursor. */
    public ItemStack m_142621_() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    /** A click on a slot: the carried stack's item may handle it; true when it did. */
    public boolean clicked(Slot slot, ClickAction action, Player player) {
        return !carried.m_41619_() && carried.m_41720_().m_142207_(carried, slot, action, player);
    }
}
