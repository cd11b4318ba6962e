// Stand-in for Minecraft's Level (not the game): a flat world with its blocks, players, entities, time and a log.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceLocation f_46428_ = new ResourceLocation("minecraft", "overworld");
    /** The y of the flat world's top solid block. */
    public static final int GROUND_Y = 63;

    public boolean f_46443_;
    public final RandomSource f_46441_;
    public long gameTime, dayTime;
    /** Sounds and particles, in the order they were played. */
    public final List<String> log = new ArrayList<>();
    protected final List<ServerPlayer> players = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final ResourceLocation dimension;

    protected Level(ResourceLocation dimension, long seed) {
        this.dimension = dimension;
        this.f_46441_ = new RandomSource(seed);
    }

    public ResourceLocation m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /**
     * Always a new default instance; Minecraft's varies with the difficulty setting, the time and
     * the chunk.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    public ChunkAccess m_6325_(int chunkX, int chunkZ) { return new ChunkAccess(this, chunkX, chunkZ); }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos.m_121878_(), pos.m_123342_() <= GROUND_Y ? BlockState.STONE : BlockState.AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos.m_121878_(), state);
    }

    public Player m_46003_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /**
     * Always adds and returns true; Minecraft rejects an entity whose UUID is already present.
     */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        return within(box).filter(type::isInstance).map(type::cast).filter(test).toList();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_142425_(EntityType<T> type, AABB box, Predicate<? super T> test) {
        return within(box).filter(e -> e.type == type).map(e -> (T) e).filter(test).toList();
    }

    private Stream<Entity> within(AABB box) {
        return Stream.concat(players.stream(), entities.stream()).filter(e -> e.m_20191_().intersects(box));
    }

    /**
     * Only appends to the log, ignoring except and source; Minecraft sends the sound to nearby
     * players other than except.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log.add(String.format("sound %s at %s volume %.2f pitch %.2f", sound.location(), pos, volume, pitch));
    }
}
