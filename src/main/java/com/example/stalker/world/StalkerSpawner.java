/*
 * Spawns stalkers near players at night. On each server level tick the code checks, in order: the
 * END phase, the level's dimension via m_46472_, a night range in the time of day, and a single
 * tick slot per 8400-tick cycle. It then loops over the players. A player is skipped if either
 * m_5833_ or m_7500_ is true, or if two stalkers within 200 blocks already target them. Otherwise
 * the player gets a spawn-chance roll, a random position 40 to 119 blocks away, a ground check
 * with a small vertical search, and a new stalker that is initialised, aimed at that player and
 * added to the level.
 */
package com.example.stalker.world;

import com.example.stalker.StalkerMod;
import com.example.stalker.entity.ModEntities;
import com.example.stalker.entity.StalkerEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StalkerMod.MOD_ID)
public class StalkerSpawner {

    /**
     * At 20 ticks per second, 8400 ticks is seven minutes between spawn slots.
     */
    private static final int SPAWN_INTERVAL = 8400;
    /**
     * Inclusive bounds within the 24000-tick day. The range does not wrap past tick 0, so a plain
     * >= and <= test is enough.
     */
    private static final int NIGHT_START = 12542;
    private static final int NIGHT_END   = 23460;

    /**
     * Spawn distance is MIN_SPAWN_DIST plus a random int below SPAWN_RADIUS - MIN_SPAWN_DIST,
     * which gives 40 to 119 blocks, so SPAWN_RADIUS itself is never reached.
     */
    private static final int SPAWN_RADIUS    = 120;
    private static final int MIN_SPAWN_DIST  = 40;

    // Max stalkers that can be actively hunting one player at a time
    private static final int MAX_STALKERS_PER_PLAYER = 2;

    // ===================== TWEAK SPAWN CHANCES HERE =====================
    // Format: "username", spawnChancePerCheck
    // Value 0.0 = never, 1.0 = every single check
    private static final float DEFAULT_SPAWN_CHANCE = 0.28f;

    /**
     * Keys are exact usernames. Any name not listed gets DEFAULT_SPAWN_CHANCE, and Map.of makes
     * the map unmodifiable.
     */
    private static final Map<String, Float> PLAYER_SPAWN_CHANCES = Map.of(
            "player_one", 0.5f,
            "player_two", 0.65f,
            "player_three", 0.65f
    );
    // ====================================================================

    private static float getSpawnChanceForPlayer(String username) {
        return PLAYER_SPAWN_CHANCES.getOrDefault(username, DEFAULT_SPAWN_CHANCE);
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.f_46443_) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != ServerLevel.f_46428_) return;

        // Modulo 24000 turns the running time into time of day; for example, 36542 gives 12542,
        // the first night tick.
        long time = level.m_46468_() % 24000L;
        boolean isNight = time >= NIGHT_START && time <= NIGHT_END;
        if (!isNight) return;

        // Passes on one tick per 8400-tick cycle, offset by the level object's hash; for example,
        // a remainder of 100 passes at 100, 8500 and 16900. A slot that falls outside the night
        // range is skipped, so not every cycle spawns.
        if (level.m_46467_() % SPAWN_INTERVAL != Math.abs(level.hashCode()) % SPAWN_INTERVAL) return;

        List<ServerPlayer> players = level.m_6907_();
        RandomSource random = level.f_46441_;

        for (ServerPlayer player : players) {
            if (player.m_5833_() || player.m_7500_()) continue;

            // The counting box reaches 200 blocks, beyond the farthest spawn distance of 119.
            int range = SPAWN_RADIUS + 80;
            long stalkerCount = level.m_142425_(
                    ModEntities.STALKER.get(),
                    player.m_20191_().m_82400_(range),
                    e -> e.m_5448_() == player
            ).size();
            // At most one stalker is added per player per slot, so stopping at two keeps the count
            // from exceeding the cap.
            if (stalkerCount >= MAX_STALKERS_PER_PLAYER) continue;

            // Per-player spawn chance gate
            float chance = getSpawnChanceForPlayer(player.m_36316_().getName());
            // A draw below the chance passes. With 0.28, a draw of 0.27 spawns and a draw of 0.28
            // does not.
            if (random.m_188501_() >= chance) continue;

            // ===== FIND SPAWN POSITION =====
            double angle    = random.m_188500_() * Math.PI * 2.0;
            // For example, an angle of pi/2 and a random int of 20 give a distance of 60, placing
            // the spawn 60 blocks along +Z from the player. The int casts below truncate toward
            // zero.
            double distance = MIN_SPAWN_DIST + random.m_188503_(SPAWN_RADIUS - MIN_SPAWN_DIST);
            int spawnX = (int)(player.m_20185_() + Math.cos(angle) * distance);
            int spawnZ = (int)(player.m_20189_() + Math.sin(angle) * distance);

            BlockPos.MutableBlockPos mutable =
                    new BlockPos.MutableBlockPos(spawnX, 0, spawnZ);
            // Shifting by 4 gives the chunk and masking with 15 gives the local column, which also
            // works for negative coordinates: x = -5 gives chunk -1 and local 11.
            int surfaceY = level.m_6325_(spawnX >> 4, spawnZ >> 4)
                    .m_5885_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            spawnX & 15, spawnZ & 15);
            mutable.m_142448_(surfaceY);

            var groundState = level.m_8055_(mutable);
            var feetState   = level.m_8055_(mutable.m_7494_());
            var headState   = level.m_8055_(mutable.m_6630_(2));

            boolean validSpot = groundState.m_280296_()
                    && feetState.m_60795_()
                    && headState.m_60795_();

            // If the surface spot fails, offsets from three below to three above are tried from
            // lowest to highest, and the first match wins. If none matches, this player gets no
            // stalker this slot and no other angle is tried.
            if (!validSpot) {
                boolean found = false;
                for (int dy = -3; dy <= 3 && !found; dy++) {
                    BlockPos testPos = mutable.m_7918_(0, dy, 0);
                    if (level.m_8055_(testPos).m_280296_()
                            && level.m_8055_(testPos.m_7494_()).m_60795_()
                            && level.m_8055_(testPos.m_6630_(2)).m_60795_()) {
                        mutable.m_142448_(testPos.m_123342_());
                        found = true;
                    }
                }
                if (!found) continue;
            }

            StalkerEntity stalker =
                    ModEntities.STALKER.get().m_20615_(level);
            // A null entity skips this player.
            if (stalker == null) continue;

            // The 0.5 offsets center the stalker on the block, and the 1.1 stands it just above the
            // ground block that was found.
            stalker.m_7678_(
                    mutable.m_123341_() + 0.5,
                    mutable.m_123342_() + 1.1,
                    mutable.m_123343_() + 0.5,
                    random.m_188501_() * 360f, 0f
            );

            stalker.m_6518_(level, level.m_6436_(mutable),
                    MobSpawnType.NATURAL, null, null);
            // The target is set before the entity is added, so the new stalker counts toward this
            // player's cap on later checks.
            stalker.m_6710_(player);
            stalker.m_7380_(new CompoundTag());
            level.m_7967_(stalker);
        }
    }
}
