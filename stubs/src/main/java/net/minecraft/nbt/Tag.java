// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.nbt;

/** A compound or a list; single values live in a CompoundTag as plain Java values. */
public interface Tag {
}
