// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** Enchantments live in the stack's tag as a list of {id, lvl}: "Enchantments", or "StoredEnchantments" on books. */
public class EnchantmentHelper {
    public static final String TAG_ENCHANTMENTS = "Enchantments";

    /** getEnchantments: a new mutable map, in the tag's order. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        if (stack.m_150930_(Items.f_42690_)) return m_44882_(EnchantedBookItem.m_41163_(stack));
        CompoundTag tag = stack.m_41783_();
        return m_44882_(tag == null ? new ListTag() : tag.getList(TAG_ENCHANTMENTS));
    }

    /** deserializeEnchantments: ids the registry does not know are skipped. */
    public static Map<Enchantment, Integer> m_44882_(ListTag list) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        for (Tag entry : list) {
            CompoundTag compound = (CompoundTag) entry;
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(ResourceLocation.parse(compound.m_128461_("id")));
            if (enchantment != null) enchantments.put(enchantment, compound.m_128451_("lvl"));
        }
        return enchantments;
    }

    /** setEnchantments: writes the map onto the stack, dropping the list when it is empty. */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString());
            entry.putInt("lvl", level);
            list.add(entry);
        });
        String key = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.TAG_STORED_ENCHANTMENTS : TAG_ENCHANTMENTS;
        if (!list.isEmpty()) stack.m_41784_().put(key, list);
        else if (stack.m_41783_() != null) stack.m_41783_().m_128473_(key);
    }
}
