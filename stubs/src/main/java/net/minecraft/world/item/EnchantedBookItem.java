// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class EnchantedBookItem extends Item {
    public static final String TAG_STORED_ENCHANTMENTS = "StoredEnchantments";

    public EnchantedBookItem(Properties properties) {
        super(properties);
    }

    /** getEnchantments: the book's stored enchantments. */
    public static ListTag m_41163_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? new ListTag() : tag.getList(TAG_STORED_ENCHANTMENTS);
    }
}
