// Stand-in for Forge 47, which no reachable registry serves: only what the mod and its host need.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Answers from the mod ids present: the loaded mod's, and others the host or a test says are present. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = ConcurrentHashMap.newKeySet();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    public void setLoaded(String modId, boolean loaded) {
        if (loaded) mods.add(modId);
        else mods.remove(modId);
    }
}
