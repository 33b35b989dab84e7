// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** font. */
    public final Font f_91062_ = new Font();
    /** player: null outside a world. */
    public LocalPlayer f_91074_;

    /** getInstance. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
