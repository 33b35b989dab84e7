// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty. */
    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    /** getItem. */
    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    /** is(Item). */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int getCount() {
        return count;
    }

    /** shrink. */
    public void m_41774_(int amount) {
        count -= amount;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    /** isDamaged. */
    public boolean m_41768_() {
        return item.getMaxDamage() > 0 && damage > 0;
    }

    /** hurtAndBreak: adds damage to a damageable item; at its max the stack breaks. */
    public <T extends Entity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    /** getTag: null when none. */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag. */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag. */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    /** hasCustomHoverName: a "CustomName" given, as an anvil does. */
    public boolean m_41788_() {
        return tag != null && tag.m_128441_("CustomName");
    }

    /** getHoverName. */
    public Component m_41786_() {
        return m_41788_() ? Component.m_237113_(tag.m_128461_("CustomName"))
                : Component.m_237115_(m_41720_().getDescriptionId());
    }

    /** getRarity: enchanting raises common and uncommon items to rare. */
    public Rarity m_41791_() {
        Rarity rarity = m_41720_().getRarity();
        boolean enchanted = !EnchantmentHelper.m_44831_(this).isEmpty() && !m_150930_(Items.f_42690_);
        return enchanted && rarity.ordinal() < Rarity.RARE.ordinal() ? Rarity.RARE : rarity;
    }

    /** getTooltipImage. */
    public Optional<TooltipComponent> m_150921_() {
        return Optional.empty();
    }

    /**
     * The tooltip as the game builds it: the name line, the item's own lines, a line per enchantment;
     * then posted on the Forge bus as an ItemTooltipEvent.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(m_41786_()).m_130940_(m_41791_().f_43022_);
        if (m_41788_()) name.m_130940_(ChatFormatting.ITALIC);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        EnchantmentHelper.m_44831_(this).forEach((Enchantment e, Integer level) -> lines.add(e.m_44700_(level)));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }

    @Override
    public String toString() {
        return count + " " + m_41720_().getDescriptionId() + (tag == null ? "" : " " + tag);
    }
}
