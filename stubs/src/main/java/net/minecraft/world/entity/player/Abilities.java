// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode. */
    public boolean f_35937_;
}
