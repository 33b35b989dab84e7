// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final RandomSource random;
    private final BlockPos position = new BlockPos(0, 64, 0);

    public Entity(Level level, long seed) {
        this.level = level;
        this.random = new RandomSource(seed);
    }

    /** level. */
    public Level m_9236_() {
        return level;
    }

    /** getRandom. */
    public RandomSource m_217043_() {
        return random;
    }

    /** blockPosition. */
    public BlockPos m_20183_() {
        return position;
    }
}
