// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    /** isClientSide. */
    public final boolean f_46443_;
    /** Every sound played here, in order, so that it can be observed. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    /** playSound. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }
}
