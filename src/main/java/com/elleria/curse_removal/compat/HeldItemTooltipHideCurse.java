/*
 * On the client, this code reaches into the held-item tooltips mod by reflection and filters curse
 * lines out of the enchantment lines it draws. It finds that mod's static list of tooltip
 * component holders and replaces each holder that wraps the ENCHANTMENTS component with a new
 * holder around a dynamic proxy. The proxy passes every call to the original component. For
 * appendTooltipLines, it lets the original append its lines and then removes, from only the lines
 * just added, any that contain a curse's localized name. The patch is attempted at the end of
 * client ticks until one of two static flags is set.
 */
package com.elleria.curse_removal.compat;

import com.elleria.curse_removal.CurseHider;
import com.elleria.curse_removal.CurseRemoval;
import com.elleria.curse_removal.CurseRemovalConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CurseRemoval.MODID, value = Dist.CLIENT)
public class HeldItemTooltipHideCurse {
    /**
     * Becomes true only when at least one holder was replaced. While this and patchFailed are both
     * false, the patch is retried on each tick, for example while the holder list is still empty.
     */
    private static boolean patched = false;
    /**
     * Set by any exception during patching, so a failing lookup is not retried on every later
     * tick.
     */
    private static boolean patchFailed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting in one phase only limits the work to at most one patch attempt per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (patched || patchFailed) {
            return;
        }

        if (!ModList.get().isLoaded("helditemtooltips")) {
            return;
        }

        // This option is checked only before patching. Once a proxy is installed, it stays for the
        // session and removeCurseLines does not read this option.
        if (!CurseRemovalConfig.COMMON.hideTooltips.get()) {
            return;
        }

        tryPatchHeldItemTooltips();
    }

    private static void tryPatchHeldItemTooltips() {
        try {
            ClassLoader loader = HeldItemTooltipHideCurse.class.getClassLoader();

            // Passing false loads the class without running its static initializers. If the mod's
            // classes are absent, ClassNotFoundException reaches the catch block and sets
            // patchFailed.
            Class<?> tooltipComponentsClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.TooltipComponents",
                    false,
                    loader);
            Class<?> hoverTextManagerClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.HoverTextManager",
                    false,
                    loader);
            Class<?> tooltipComponentClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.TooltipComponent",
                    false,
                    loader);
            Class<?> tooltipComponentHolderClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.TooltipComponentHolder",
                    false,
                    loader);

            // The Enchantments component we want to wrap.
            Object originalEnchantmentsComponent = tooltipComponentsClass.getField("ENCHANTMENTS").get(null);

            // The field is static and may be private, so it is made accessible and read with a
            // null receiver.
            Field holdersField = hoverTextManagerClass.getDeclaredField("TOOLTIP_COMPONENT_HOLDERS");
            holdersField.setAccessible(true);

            List<Object> holders = (List<Object>) holdersField.get(null);
            // Returning here sets neither flag, so the next tick tries again.
            if (holders == null || holders.isEmpty()) {
                return;
            }

            Field componentField = tooltipComponentHolderClass.getDeclaredField("component");
            componentField.setAccessible(true);
            Field settingsField = tooltipComponentHolderClass.getDeclaredField("settings");
            settingsField.setAccessible(true);

            // Look up the holder constructor reflectively and make it accessible
            Constructor<?> holderConstructor = tooltipComponentHolderClass.getDeclaredConstructor(
                    tooltipComponentClass,
                    Class.forName("fuzs.helditemtooltips.config.TooltipComponentConfig", false, loader));
            // New holders are built from the proxy plus the original holder's settings object,
            // keeping that component's configuration.
            holderConstructor.setAccessible(true);

            boolean patchedEnchantments = false;

            for (int i = 0; i < holders.size(); i++) {
                Object holder = holders.get(i);

                Object component = componentField.get(holder);
                Object settings = settingsField.get(holder);

                // This is an identity comparison with the static ENCHANTMENTS instance. A holder
                // that already holds a proxy never matches, so a slot is not wrapped twice.
                if (component == originalEnchantmentsComponent) {
                    Object replacementComponent = Proxy.newProxyInstance(
                            loader,
                            new Class<?>[]{ tooltipComponentClass },
                            (proxy, method, args) -> {
                                if ("appendTooltipLines".equals(method.getName())) {
                                    List<Component> tooltip = (List<Component>) args[0];
                                    ItemStack stack = (ItemStack) args[1];

                                    // Recording the size first confines filtering to the
                                    // original's own lines. For example, if the tooltip holds 3
                                    // lines and the original appends 2, only indices 3 and 4 are
                                    // examined.
                                    int startSize = tooltip.size();
                                    invokeOriginal(originalEnchantmentsComponent, method, args);
                                    removeCurseLines(tooltip, startSize, stack);
                                    // appendTooltipLines is treated as void, so the proxy returns
                                    // null.
                                    return null;
                                }
                                return invokeOriginal(originalEnchantmentsComponent, method, args);
                            });

                    // This edits the mod's list in place. If that list is unmodifiable, the
                    // exception lands in the catch block and patching is abandoned.
                    holders.set(i, holderConstructor.newInstance(replacementComponent, settings));
                    patchedEnchantments = true;
                }
            }

            // Stays false when no holder matched, so the search repeats on later ticks.
            patched = patchedEnchantments;
        } catch (Throwable t) {
            // Patching is best-effort so we must not crash the game.
            t.printStackTrace();
            patchFailed = true;
        }
    }

    /**
     * This runs inside the proxy after the original has appended its lines. Every early return
     * leaves those lines untouched.
     */
    private static void removeCurseLines(List<Component> tooltip, int startIndex, ItemStack stack) {
        if (stack.m_41619_())
            return;

        // Don't hide if shouldAlwaysShowCurses is true for this item
        if (CurseHider.shouldAlwaysShowCurses(stack))
            return;

        // Don't hide if Unidentified Enchants has revealed the curses
        if (CurseRemovalConfig.COMMON.enableUnidentifiedEnchantsCompat.get()
                && UnidentifiedEnchantsHelper.isLoaded()
                && UnidentifiedEnchantsHelper.areCursesRevealed(stack)) {
            return;
        }

        // Only the stack's own enchantment map is consulted here. When that map is empty, nothing
        // is removed.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        if (enchantments.isEmpty())
            return;

        // Remove any added line that contains a curse's full localized name (including level).
        tooltip.subList(startIndex, tooltip.size())
                .removeIf(line -> {
                    String text = line.getString();

                    for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
                        Enchantment enchantment = entry.getKey();
                        int level = entry.getValue();

                        if (!enchantment.m_6589_())
                            continue;

                        // The name is built with the level actually on the stack. contains already
                        // covers equals, so any line with the name as a substring is dropped,
                        // including one with extra text around it.
                        String curseName = enchantment.m_44700_(level).getString();
                        if (text.equals(curseName) || text.contains(curseName)) {
                            return true;
                        }
                    }

                    return false;
                });
    }

    /**
     * Finds a public method with the same name and parameter types on the original's runtime class
     * and calls it reflectively. setAccessible allows the call when that class itself is not
     * public.
     */
    private static Object invokeOriginal(Object original, Method interfaceMethod, Object[] args) throws Throwable {
        try {
            Method target = original.getClass().getMethod(interfaceMethod.getName(),
                    interfaceMethod.getParameterTypes());
            target.setAccessible(true);
            return target.invoke(original, args);
        } catch (NoSuchMethodException e) {
            // Best-effort defaults for Object methods.
            if ("hashCode".equals(interfaceMethod.getName()))
                return original.hashCode();
            // equals falls back to identity with the argument.
            if ("equals".equals(interfaceMethod.getName()))
                return original == args[0];
            if ("toString".equals(interfaceMethod.getName()))
                return original.toString();
            // Any other unmatched method gets a type-appropriate default rather than failing.
            return defaultValue(interfaceMethod.getReturnType());
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the original component's own exception to the proxy's caller.
            throw e.getCause();
        }
    }

    /**
     * Zero, false or null per return type. A proxy handler that returns null for a primitive
     * return type would make the proxy throw NullPointerException.
     */
    private static Object defaultValue(Class<?> returnType) {
        if (returnType == void.class)
            return null;
        if (returnType == boolean.class)
            return false;
        if (returnType == byte.class)
            return (byte) 0;
        if (returnType == short.class)
            return (short) 0;
        if (returnType == int.class)
            return 0;
        if (returnType == long.class)
            return 0L;
        if (returnType == float.class)
            return 0.0f;
        if (returnType == double.class)
            return 0.0d;
        if (returnType == char.class)
            return (char) 0;
        return null;
    }
}
