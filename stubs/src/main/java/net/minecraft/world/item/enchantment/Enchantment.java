// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    private final boolean curse;
    private final int maxLevel;

    public Enchantment(boolean curse, int maxLevel) {
        this.curse = curse;
        this.maxLevel = maxLevel;
    }

    /** isCurse. */
    public boolean m_6589_() {
        return curse;
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return "enchantment." + id.getNamespace() + "." + id.getPath();
    }

    /** getFullname: red for a curse, grey otherwise, with the level unless it is the only one. */
    public Component m_44700_(int level) {
        MutableComponent name = Component.m_237115_(getDescriptionId())
                .m_130940_(curse ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || maxLevel != 1) {
            name.m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("enchantment.level." + level));
        }
        return name;
    }
}
