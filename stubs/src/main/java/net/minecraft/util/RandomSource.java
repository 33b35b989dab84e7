// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    /** nextDouble: in [0, 1). */
    public double m_188500_() {
        return random.nextDouble();
    }

    /** nextInt(bound). */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
