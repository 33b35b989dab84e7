/*
 * On the client, this code reflectively rewrites how the held-item tooltips mod draws the item
 * name line. It locates the holder that wraps the ITEM_NAME component and replaces it with a
 * holder around a dynamic proxy. That proxy never calls the original's appendTooltipLines. It
 * appends its own name line instead, coloured red when CurseHider reports any curse and otherwise
 * coloured from the stack's own data. All other interface calls go to the original component. The
 * patch is retried at the end of client ticks until it succeeds or fails, as recorded in two
 * static flags.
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

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CurseRemoval.MODID, value = Dist.CLIENT)
public class HeldItemTooltipRedName {
    /**
     * Set only after the first matching holder is replaced. Until then, and while patchFailed is
     * false, each tick retries.
     */
    private static boolean patched = false;
    private static boolean patchFailed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (patched || patchFailed) {
            return;
        }

        if (!ModList.get().isLoaded("helditemtooltips")) {
            return;
        }

        // This is a separate option from tooltip hiding, so the two patches are enabled
        // independently.
        if (!CurseRemovalConfig.COMMON.enableRedHeldItemTooltipsName.get()) {
            return;
        }

        tryPatchHeldItemTooltipsName();
    }

    private static void tryPatchHeldItemTooltipsName() {
        try {
            ClassLoader loader = HeldItemTooltipRedName.class.getClassLoader();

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

            // getField finds only public fields, and the static value is read with a null
            // receiver.
            Field itemNameField = tooltipComponentsClass.getField("ITEM_NAME");
            Object originalItemNameComponent = itemNameField.get(null);

            Field holdersField = hoverTextManagerClass.getDeclaredField("TOOLTIP_COMPONENT_HOLDERS");
            holdersField.setAccessible(true);

            List<Object> holders = (List<Object>) holdersField.get(null);
            if (holders == null || holders.isEmpty()) {
                return;
            }

            Field componentField = tooltipComponentHolderClass.getDeclaredField("component");
            componentField.setAccessible(true);
            Field settingsField = tooltipComponentHolderClass.getDeclaredField("settings");
            settingsField.setAccessible(true);

            // The scan takes the first two-parameter constructor whose first parameter type has
            // the same name as TooltipComponent. The match is by class name, not by class
            // identity.
            Constructor<?> holderConstructor = null;
            for (Constructor<?> ctor : tooltipComponentHolderClass.getDeclaredConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();
                if (params.length == 2 && params[0].getName().equals(tooltipComponentClass.getName())) {
                    ctor.setAccessible(true);
                    holderConstructor = ctor;
                    break;
                }
            }

            // Without a usable constructor nothing can be replaced, so the failure flag stops
            // further attempts.
            if (holderConstructor == null) {
                patchFailed = true;
                return;
            }

            for (int i = 0; i < holders.size(); i++) {
                Object holder = holders.get(i);
                Object component = componentField.get(holder);

                // Identity comparison, so a holder already wrapping a proxy is skipped.
                if (component != originalItemNameComponent) {
                    continue;
                }

                Object settings = settingsField.get(holder);

                // Wrap the ITEM_NAME component to modify the style (color/italics) without depending on the concrete
                // component implementation.
                Object replacementComponent = Proxy.newProxyInstance(
                        loader,
                        new Class<?>[]{ tooltipComponentClass },
                        (proxy, method, args) -> {
                            String methodName = method.getName();
                            if ("appendTooltipLines".equals(methodName)) {
                                List<Component> tooltip = (List<Component>) args[0];
                                ItemStack stack = (ItemStack) args[1];
                                // The fifth argument is taken as the Style that the tooltip mod
                                // supplies for this line.
                                Style style = (Style) args[4];

                                // The original's name line is never produced, so this line
                                // replaces it rather than being added beside it.
                                appendNameTooltipLine(tooltip, stack, style);
                                return null;
                            }

                            // All other methods go to the original component.
                            return invokeOriginal(originalItemNameComponent, method, args);
                        });

                Object newHolder = holderConstructor.newInstance(replacementComponent, settings);
                holders.set(i, newHolder);
                patched = true;
                // Only the first matching holder is replaced. Returning here skips any later
                // holder that also wraps ITEM_NAME.
                return;
            }

        } catch (Throwable t) {
            // Patching is best-effort so we must not crash the game.
            t.printStackTrace();
            // Any reflective failure, including a missing class or field, disables further
            // attempts.
            patchFailed = true;
        }
    }

    /**
     * Adds nothing for an empty stack, which leaves that tooltip without a name line.
     */
    private static void appendNameTooltipLine(List<Component> tooltip, ItemStack stack, Style style) {
        if (stack.m_41619_()) {
            return;
        }

        // Red takes precedence whenever CurseHider.hasAnyCurse is true. Otherwise the stack's own
        // colour field is used.
        ChatFormatting color = CurseHider.hasAnyCurse(stack)
                ? ChatFormatting.RED
                : stack.m_41791_().f_43022_;

        // The name is appended to an empty component, and the colour is applied to that outer
        // component.
        MutableComponent nameLine = Component.m_237119_()
                .m_7220_(stack.m_41786_())
                .m_130940_(color);

        // When m_41788_ is true, italic is added on top of the colour.
        if (stack.m_41788_()) {
            nameLine = nameLine.m_130940_(ChatFormatting.ITALIC);
        }

        // Fill in any unset style properties from the style passed by the tooltip mod.
        nameLine.m_6270_(nameLine.m_7383_().m_131146_(style));

        // The line goes at the end of whatever the tooltip already holds.
        tooltip.add(nameLine);
    }

    /**
     * Same forwarding as in the enchantment patch: it finds a public method with the same
     * signature on the original's class and calls it. Unmatched Object methods are handled against
     * the original.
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
            // equals reduces to identity with the argument.
            if ("equals".equals(interfaceMethod.getName()))
                return original == args[0];
            if ("toString".equals(interfaceMethod.getName()))
                return original.toString();
            return defaultValue(interfaceMethod.getReturnType());
        } catch (InvocationTargetException e) {
            // Rethrows the cause, so errors keep their original type.
            throw e.getCause();
        }
    }

    /**
     * Gives each primitive return type a zero value, because a proxy handler returning null for a
     * primitive type would throw NullPointerException.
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
