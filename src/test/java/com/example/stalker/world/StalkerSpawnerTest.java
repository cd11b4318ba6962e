/*
 * Tests natural spawning by jumping a night level straight to the one tick per 8400-tick cycle
 * that the spawner tries, rather than running every tick. The first test checks where a new
 * stalker lands, whom it targets and what origin it saves. The others check that no spawn happens
 * by day, in the_nether, for a creative player or beside two stalkers, and how a leaf canopy moves
 * or blocks the spot.
 */
package com.example.stalker.world;

import static com.example.stalker.TestWorld.night;
import static com.example.stalker.TestWorld.player;
import static com.example.stalker.TestWorld.stalker;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.stalker.entity.StalkerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class StalkerSpawnerTest {
    /** Runs the level through the tick that each 8400-tick cycle picks until an entity comes or the cycles end. */
    private static int spawnChecks(ServerLevel level, int cycles) {
        int before = level.entities().size();
        // The loop stops at the first change in entity count, so a spawn ends it early and the
        // returned count shows whether one came.
        for (int i = 0; i < cycles && level.entities().size() == before; i++) {
            // The tick within each cycle comes from the level's hash code; a hash of 10000 would
            // give ticks 1600, 10000, 18400 and so on.
            level.gameTime = Math.abs(level.hashCode()) % 8400 + 8400L * i;
            level.tick();
        }
        return level.entities().size();
    }

    private static void leaves(ServerLevel level, int fromY, int toY) {
        // Covers x and z from -125 to 125, wider than the 121-block bound the first test checks,
        // so every column within that bound is under the canopy.
        for (int x = -125; x <= 125; x++)
            for (int z = -125; z <= 125; z++)
                for (int y = fromY; y <= toY; y++) level.setBlock(new BlockPos(x, y, z), BlockState.LEAVES);
    }

    @Test
    void aNightsCheckPutsAStalkerOnTheGroundNearThePlayer() throws Exception {
        ServerLevel level = night();
        ServerPlayer player = player(level, "camper", 0.5, 0.5);
        assertEquals(1, spawnChecks(level, 20));
        StalkerEntity stalker = (StalkerEntity) level.entities().get(0);
        double distance = Math.hypot(stalker.m_20185_() - 0.5, stalker.m_20189_() - 0.5);
        // Distance is taken on x and z only, from the player's 0.5, 0.5, and must fall in [39,
        // 121).
        assertTrue(distance >= 39 && distance < 121, "distance " + distance);
        // The stalker's block must be air, and the block below it must pass m_280296_.
        assertTrue(level.m_8055_(stalker.m_20183_()).m_60795_() && level.m_8055_(stalker.m_20183_().m_7918_(0, -1, 0)).m_280296_());
        assertSame(player, stalker.m_5448_());
        CompoundTag saved = new CompoundTag();
        stalker.m_7380_(saved);
        assertTrue(saved.m_128471_("HasSpawnOrigin"));
        // The saved origin must be the packed form of the exact block the stalker spawned in.
        assertEquals(stalker.m_20183_().m_121878_(), saved.m_128454_("SpawnOrigin"));
    }

    @Test
    void noSpawnByDayElsewhereForCreativesOrBeyondTwoStalkers() throws Exception {
        ServerLevel day = night();
        player(day, "day", 0, 0);
        // Setting dayTime after the level is made replaces the night value of 13000 with 1000.
        day.dayTime = 1000;
        assertEquals(0, spawnChecks(day, 20));

        ServerLevel nether = night(new ResourceLocation("minecraft", "the_nether"));
        player(nether, "nether", 0, 0);
        assertEquals(0, spawnChecks(nether, 20));

        ServerLevel creative = night();
        player(creative, "creative", 0, 0).creative = true;
        assertEquals(0, spawnChecks(creative, 20));

        ServerLevel hunted = night();
        player(hunted, "hunted", 0, 0);
        // Two stalkers already stand 100 blocks away on either side of the player, and after 20
        // tries the count must still be 2.
        stalker(hunted, 100, 0);
        stalker(hunted, -100, 0);
        assertEquals(2, spawnChecks(hunted, 20));
    }

    @Test
    void groundUnderACanopyIsSkippedForTheCanopyTopOrForNothing() throws Exception {
        ServerLevel thin = night();
        player(thin, "thin", 0.5, 0.5);
        leaves(thin, 65, 65);
        assertEquals(1, spawnChecks(thin, 20));
        // With one leaf layer at 65, the stalker stands on it at 66.1, 0.1 above the layer's top.
        assertEquals(66.1, thin.entities().get(0).m_20186_(), 1e-9);

        ServerLevel thick = night();
        player(thick, "thick", 0.5, 0.5);
        // With three layers, 65 to 67, 20 tries bring no spawn at all.
        leaves(thick, 65, 67);
        assertEquals(0, spawnChecks(thick, 20));
    }
}
