// Stand-in for the Held Item Tooltips mod, which cannot be had here: only what the mod's reflection touches.
package fuzs.helditemtooltips.client.gui.screens.inventory.tooltip;

import fuzs.helditemtooltips.config.TooltipComponentConfig;

public class TooltipComponentHolder {
    private final TooltipComponent component;
    private final TooltipComponentConfig settings;

    public TooltipComponentHolder(TooltipComponent component, TooltipComponentConfig settings) {
        this.component = component;
        this.settings = settings;
    }

    TooltipComponent component() {
        return component;
    }
}
