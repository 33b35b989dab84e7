package com.elleria.curse_removal.compat;

import com.elleria.curse_removal.CurseHider;
import com.elleria.curse_removal.CurseRemovalConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/**
 * Helper class for integrating with Quark.
 * This sync applies a rune color to items to render the glint as red.
 */
public class QuarkGlintHelper {

    private static final String QUARK_RUNE_COLOR_TAG = "quark:RuneColor";
    /**
     * This marker records that this mod wrote the red color. Without it, removal could clear a
     * color set by Quark or by the player.
     */
    private static final String CURSE_REMOVAL_APPLIED_TAG = "curse_removal_applied_quark_glint";
    private static final String RED_RUNE_COLOR = "red";

    /**
     * Synchronizes the Quark rune color (used for enchant glint) based on curse
     * status.
     * If the item has curses and the red curse glint is enabled, it applies "red"
     * when no rune color is present yet.
     * Otherwise it removes the color it applied earlier (returns to default glint).
     */
    public static void syncQuarkGlint(ItemStack stack) {
        if (stack.m_41619_())
            return;
        // If Quark is not loaded, abort
        if (!ModList.get().isLoaded("quark"))
            return;

        // Example: with hideGlint on and only curses present, the glint is not red. One extra
        // non-curse enchantment makes it red.
        boolean hideCurseOnlyGlint = CurseRemovalConfig.COMMON.hideGlint.get();

        // Mirror overlay logic: when hide glint only for curses is enabled, require at
        // least one NON-cursed enchantment to show red.
        boolean shouldHaveRedGlint = CurseRemovalConfig.COMMON.enableRedCurseGlint.get()
                && CurseHider.hasAnyCurse(stack)
                && (!hideCurseOnlyGlint || !CurseHider.hasOnlyCurses(stack));

        if (shouldHaveRedGlint) {
            CompoundTag tag = stack.m_41784_();
            String existingRuneColor = tag.m_128461_(QUARK_RUNE_COLOR_TAG);

            // Only apply red if we haven't yet and no RuneColor is already present,
            // so an existing Quark RuneColor is preserved.
            if (!tag.m_128471_(CURSE_REMOVAL_APPLIED_TAG)
                    && (!tag.m_128441_(QUARK_RUNE_COLOR_TAG) || existingRuneColor.isEmpty())) {
                // An empty RuneColor string counts as absent. While the marker is present nothing
                // is rewritten, so an outside change to RuneColor is left alone.
                tag.m_128359_(QUARK_RUNE_COLOR_TAG, RED_RUNE_COLOR);
                tag.m_128379_(CURSE_REMOVAL_APPLIED_TAG, true);
            }
        } else {
            // Only remove what we set ourselves, detected by our marker tag.
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                if (tag.m_128471_(CURSE_REMOVAL_APPLIED_TAG)) {
                    String existingRuneColor = tag.m_128461_(QUARK_RUNE_COLOR_TAG);

                    // If Quark's RuneColor was changed while we had an active edit, don't remove it.
                    if (RED_RUNE_COLOR.equals(existingRuneColor)) {
                        tag.m_128473_(QUARK_RUNE_COLOR_TAG);
                    }

                    // The marker is dropped even when the color had changed, so later syncs treat
                    // the item as untouched.
                    tag.m_128473_(CURSE_REMOVAL_APPLIED_TAG);

                    if (tag.m_128456_()) {
                        stack.m_41751_(null);
                    }
                }
            }
        }
    }
}
