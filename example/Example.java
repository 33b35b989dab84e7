/*
 * Loads the mod as a client, marks quark as loaded, and gives a player three hexbreaker shards in
 * one slot and a diamond sword in the next. The sword carries Binding, Vanishing and Sharpness
 * III. The program prints both tooltips, then puts the shard on the cursor and right-clicks the
 * sword's slot with it. It then prints whether the click was handled, the sword's remaining
 * enchantments and tooltip, the shard count and each sound the level recorded. Last, it posts an
 * END-phase player tick and reads back the sword's quark:RuneColor tag.
 */
import java.util.LinkedHashMap;
import java.util.Map;

import com.elleria.curse_removal.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

/** Does the game's part, through the stand-in host, to show the mod at work. */
public class Example {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        // The final tick reads quark:RuneColor, and the tests only expect that tag to be written
        // while quark is marked loaded.
        ModList.get().setLoaded("quark", true);

        // The level is built with false, as in ModTestBase.survivalPlayer, which QuarkRedGlintTest
        // treats as the side its player tick acts on.
        Level level = new Level(false);
        Player player = new Player(level);
        ItemStack shard = new ItemStack(ModItems.HEXBREAKER_SHARD.get(), 3);
        ItemStack tool = new ItemStack(Items.DIAMOND_SWORD);
        // The config is at its defaults: one curse per use, a random curse, and a shard break
        // chance of 1.0. So either Binding or Vanishing goes, Sharpness III stays, and the shard
        // count drops from 3 to 2.
        EnchantmentHelper.m_44865_(new LinkedHashMap<>(Map.of(
                Enchantments.BINDING_CURSE, 1, Enchantments.VANISHING_CURSE, 1, Enchantments.SHARPNESS, 3)), tool);
        player.m_150109_().f_35974_.set(0, shard);
        player.m_150109_().f_35974_.set(1, tool);

        print("Shard tooltip", shard, player);
        print("Tool tooltip", tool, player);

        // Pick the shard up onto the cursor, then right-click the tool's slot with it.
        player.m_150109_().f_35974_.set(0, ItemStack.EMPTY);
        player.f_36096_.setCarried(shard);
        // Slot index 1 over the same list points at the sword, and clicked reports whether the
        // carried shard acted on it.
        boolean handled = player.f_36096_.clicked(new Slot(player.m_150109_().f_35974_, 1), ClickAction.SECONDARY, player);

        System.out.println("Click handled: " + handled);
        StringBuilder left = new StringBuilder();
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.m_44831_(tool).entrySet()) {
            left.append(e.getKey().m_44700_(e.getValue()).getString()).append("; ");
        }
        System.out.println("Tool enchantments after: " + left);
        print("Tool tooltip after", tool, player);
        System.out.println("Shards left: " + shard.getCount());
        // play_hexbreaker_sound defaults to true, so a handled cleanse is expected to record one
        // sound whose location is curse_removal:hexbreaker_shard.
        level.playedSounds.forEach(sound -> System.out.println("Sound played: " + sound.getLocation()));

        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        // One curse survives the single-curse cleanse, so the sword is still cursed and the tick
        // is expected to leave red here.
        System.out.println("Tool quark:RuneColor after a server tick: " + tool.m_41783_().m_128461_("quark:RuneColor"));
    }

    /**
     * Prints the title and then each tooltip line indented by two spaces, built with the NORMAL
     * flag for the given player.
     */
    private static void print(String title, ItemStack stack, Player player) {
        System.out.println(title + ":");
        for (Component line : stack.getTooltipLines(player, TooltipFlag.NORMAL)) {
            System.out.println("  " + line.getString());
        }
    }
}
