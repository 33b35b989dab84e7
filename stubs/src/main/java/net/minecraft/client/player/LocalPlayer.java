// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }
}
