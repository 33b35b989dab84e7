/*
 * Replaces the item-name line of the "helditemtooltips" mod, through reflection, so that stacks
 * which hasCurse flags show their name in red. On a client tick end it finds the mod's holder
 * list, locates the holder whose component is identical to the static ITEM_NAME, and swaps in a
 * new holder around a dynamic proxy. The proxy builds the name line in appendNameTooltipLine and
 * forwards every other call to the original through invokeOriginal. The patched and patchFailed
 * flags stop further attempts after one success or one hard failure. If the list is null or empty,
 * or no holder matches, neither flag is set, so the attempt repeats on the next tick.
 */
package com.elleria.curse_removal;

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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

public class HeldItemNameCompat {

    /**
     * Static flags, read and written only from the client tick handler; they are never reset, so
     * the patch is tried until one of them becomes true.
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

        tryPatchHeldItemTooltipsName();
    }

    private static void tryPatchHeldItemTooltipsName() {
        try {
            ClassLoader loader = HeldItemNameCompat.class.getClassLoader();

            // Passing false loads the class without initialising it; reading ITEM_NAME below
            // initialises TooltipComponents anyway.
            Class<?> tooltipComponentsClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.TooltipComponents",
                    false,
                    loader
            );

            Class<?> hoverTextManagerClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.HoverTextManager",
                    false,
                    loader
            );

            Class<?> tooltipComponentClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.TooltipComponent",
                    false,
                    loader
            );

            Class<?> tooltipComponentHolderClass = Class.forName(
                    "fuzs.helditemtooltips.client.gui.screens.inventory.tooltip.TooltipComponentHolder",
                    false,
                    loader
            );

            Field itemNameField = tooltipComponentsClass.getField("ITEM_NAME");
            Object originalItemNameComponent = itemNameField.get(null);

            Field holdersField = hoverTextManagerClass.getDeclaredField("TOOLTIP_COMPONENT_HOLDERS");
            holdersField.setAccessible(true);

            // The holders are replaced in place with set, so this list must accept set; any
            // exception that raises falls to the catch and sets patchFailed.
            List<Object> holders = (List<Object>) holdersField.get(null);
            if (holders == null || holders.isEmpty()) {
                return;
            }

            Field componentField = tooltipComponentHolderClass.getDeclaredField("component");
            componentField.setAccessible(true);

            Field settingsField = tooltipComponentHolderClass.getDeclaredField("settings");
            settingsField.setAccessible(true);

            Constructor<?> holderConstructor = null;

            // The first declared two-parameter constructor whose first parameter has
            // TooltipComponent's name is taken, and the second parameter's type is not checked. It
            // is then called with the proxy and the old holder's settings.
            for (Constructor<?> ctor : tooltipComponentHolderClass.getDeclaredConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();

                if (params.length == 2 && params[0].getName().equals(tooltipComponentClass.getName())) {
                    ctor.setAccessible(true);
                    holderConstructor = ctor;
                    break;
                }
            }

            if (holderConstructor == null) {
                patchFailed = true;
                return;
            }

            for (int i = 0; i < holders.size(); i++) {
                Object holder = holders.get(i);
                Object component = componentField.get(holder);

                // Reference comparison: only the holder holding that exact ITEM_NAME instance is
                // replaced, and the loop stops after the first match.
                if (component != originalItemNameComponent) {
                    continue;
                }

                Object settings = settingsField.get(holder);

                // Replaces only the name line; every other call goes to the original component.
                Object replacementComponent = Proxy.newProxyInstance(
                        loader,
                        new Class<?>[]{tooltipComponentClass},
                        (proxy, method, args) -> {
                            String methodName = method.getName();

                            // Calls are told apart by method name only, and arguments are read by
                            // position: index 0 is the tooltip list, 1 the stack and 4 the style,
                            // while the others are ignored.
                            if ("appendTooltipLines".equals(methodName)) {
                                List<Component> tooltip = (List<Component>) args[0];
                                ItemStack stack = (ItemStack) args[1];
                                Style style = (Style) args[4];

                                appendNameTooltipLine(tooltip, stack, style);
                                return null;
                            }

                            return invokeOriginal(originalItemNameComponent, method, args);
                        }
                );

                Object newHolder = holderConstructor.newInstance(replacementComponent, settings);
                holders.set(i, newHolder);

                patched = true;
                return;
            }

        } catch (Throwable t) {
            // Any failure, including a missing class or field, is printed and makes the patch
            // permanent-off for this session.
            t.printStackTrace();
            patchFailed = true;
        }
    }

    /**
     * The colour is RED when hasCurse is true, otherwise f_43022_ of the stack's m_41791_().
     * ITALIC is added when m_41788_() holds, and the given style is finally merged in through
     * m_131146_. An empty stack adds no line at all.
     */
    private static void appendNameTooltipLine(List<Component> tooltip, ItemStack stack, Style style) {
        if (stack.m_41619_()) {
            return;
        }

        ChatFormatting color = ItemNameHelper.hasCurse(stack)
                ? ChatFormatting.RED
                : stack.m_41791_().f_43022_;

        MutableComponent nameLine = Component.m_237119_()
                .m_7220_(stack.m_41786_())
                .m_130940_(color);

        if (stack.m_41788_()) {
            nameLine = nameLine.m_130940_(ChatFormatting.ITALIC);
        }

        nameLine.m_6270_(nameLine.m_7383_().m_131146_(style));

        tooltip.add(nameLine);
    }

    /**
     * The same-named public method with the same parameter types is looked up on the original's
     * runtime class. setAccessible lets the call go through even when that class itself is not
     * public.
     */
    private static Object invokeOriginal(Object original, Method interfaceMethod, Object[] args) throws Throwable {
        try {
            Method target = original.getClass().getMethod(
                    interfaceMethod.getName(),
                    interfaceMethod.getParameterTypes()
            );

            target.setAccessible(true);
            return target.invoke(original, args);
        } catch (NoSuchMethodException e) {
            // With no matching method, equals falls back to identity, hashCode and toString go to
            // the original, and anything else returns defaultValue.
            if ("hashCode".equals(interfaceMethod.getName())) {
                return original.hashCode();
            }

            if ("equals".equals(interfaceMethod.getName())) {
                return original == args[0];
            }

            if ("toString".equals(interfaceMethod.getName())) {
                return original.toString();
            }

            return defaultValue(interfaceMethod.getReturnType());
        } catch (InvocationTargetException e) {
            // The original's own exception is rethrown unwrapped, so callers of the proxy see it
            // as if the original had been called directly.
            throw e.getCause();
        }
    }

    /**
     * A proxy handler returning null for a primitive return type makes the proxy throw a
     * NullPointerException, so primitives get a boxed zero or false instead.
     */
    private static Object defaultValue(Class<?> returnType) {
        if (returnType == void.class) {
            return null;
        }
        if (returnType == boolean.class) {
            return false;
        }
        if (returnType == byte.class) {
            return (byte) 0;
        }
        if (returnType == short.class) {
            return (short) 0;
        }
        if (returnType == int.class) {
            return 0;
        }
        if (returnType == long.class) {
            return 0L;
        }
        if (returnType == float.class) {
            return 0.0f;
        }
        if (returnType == double.class) {
            return 0.0d;
        }
        if (returnType == char.class) {
            return (char) 0;
        }
        return null;
    }
}
