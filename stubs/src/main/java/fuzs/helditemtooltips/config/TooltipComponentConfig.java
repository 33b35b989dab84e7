// Stand-in for the Held Item Tooltips mod, which cannot be had here: only what the mod's reflection touches.
package fuzs.helditemtooltips.config;

/** A component's settings; the stand-in has none. */
public class TooltipComponentConfig {
}
