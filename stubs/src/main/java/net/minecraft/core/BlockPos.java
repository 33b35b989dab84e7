// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
