package com.elleria.curse_removal.compat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/**
 * Helper class for Unidentified Enchants compatibility.
 * Uses reflection-free approach by accessing NBT directly.
 */
public class UnidentifiedEnchantsHelper {

    private static final String MODID = "unidentified_enchants";

    /**
     * NBT key used by Unidentified Enchants to track reveal stage.
     */
    private static final String REVEAL_STAGE_TAG = "reveal_stage";

    /**
     * Checks if Unidentified Enchants mod is loaded.
     */
    public static boolean isLoaded() {
        return ModList.get().isLoaded(MODID);
    }

    /**
     * Checks if the curse enchantments on this item have been revealed by Unidentified Enchants.
     * This checks the reveal_stage NBT tag.
     *
     * @param stack The item to check
     * @return true if the curses have been revealed (reveal_stage >= 2)
     */
    public static boolean areCursesRevealed(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return false;
        }

        // Stages below 2 count as unrevealed. Callers check isLoaded separately before relying on
        // this.
        int revealStage = tag.m_128451_(REVEAL_STAGE_TAG);
        return revealStage >= 2;
    }
}
