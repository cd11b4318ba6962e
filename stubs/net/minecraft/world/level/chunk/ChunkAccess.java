// Stand-in for Minecraft's ChunkAccess (not the game): a 16x16 column view of the level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
    private final Level level;
    private final int chunkX, chunkZ;

    public ChunkAccess(Level level, int chunkX, int chunkZ) {
        this.level = level;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /** The y of the highest solid block of the column that is not leaves. */
    public int m_5885_(Heightmap.Types type, int x, int z) {
        // The type is ignored; the column is scanned on every call.
        for (int y = 319; y >= -64; y--) {
            BlockState state = level.m_8055_(new BlockPos(chunkX * 16 + x, y, chunkZ * 16 + z));
            if (state.m_280296_() && state != BlockState.LEAVES) return y;
        }
        return -65;
    }
}
