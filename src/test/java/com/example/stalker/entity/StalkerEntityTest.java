/*
 * Puts stalkers and players into fresh night levels built by TestWorld, ticks them a set number of
 * times, and checks the results by tick counts and horizontal distances. The tests cover target
 * choice and switching, giving up a target, creeping, dashing, attacking, leaving, and the NBT
 * round trip. Sounds are read back through TestWorld.sounds, which counts lines in the level log.
 */
package com.example.stalker.entity;

import static com.example.stalker.TestWorld.night;
import static com.example.stalker.TestWorld.player;
import static com.example.stalker.TestWorld.sounds;
import static com.example.stalker.TestWorld.stalker;
import static com.example.stalker.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.stalker.TestWorld;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.MobSpawnType;

import org.junit.jupiter.api.Test;

class StalkerEntityTest {
    private static void moveTo(ServerPlayer player, double x, double z) {
        // Keeps the player's current rotation, so a direction set earlier by lookAt survives the
        // move.
        player.m_7678_(x, TestWorld.GROUND, z, player.yRot, player.xRot);
    }

    @Test
    void tracksTheClosestEligiblePlayerAndSwitchesOnlyToAMuchCloserOne() throws Exception {
        ServerLevel level = night();
        StalkerEntity stalker = stalker(level, 0, 0);
        // The creative player at 5 and the spectator at 6 are both nearer than first at 50, so
        // first being chosen shows that both kinds are skipped.
        player(level, "builder", 5, 0).creative = true;
        player(level, "ghost", 0, 6).spectator = true;
        ServerPlayer first = player(level, "first", 50, 0);
        tick(level, 1);
        assertSame(first, stalker.m_5448_());

        ServerPlayer second = player(level, "second", 0, 38);
        tick(level, 1);
        assertSame(first, stalker.m_5448_(), "38 blocks is not under 70% of 50");
        // At 25 the second player is below 0.7 × 50 = 35, so the next tick switches to it.
        moveTo(second, 0, 25);
        tick(level, 1);
        assertSame(second, stalker.m_5448_());
        // First now stands at 10, under 0.7 × 25 = 17.5, so it would qualify on distance alone;
        // only the switch made one tick earlier keeps second as the target.
        moveTo(first, 10, 0);
        tick(level, 1);
        assertSame(second, stalker.m_5448_(), "no second switch within 200 ticks");
    }

    @Test
    void dropsItsTargetAfter600TicksWithNobodyInRange() throws Exception {
        ServerLevel level = night();
        StalkerEntity stalker = stalker(level, 0, 0);
        ServerPlayer player = player(level, "runner", 60, 0);
        tick(level, 1);
        // The target is gained on the first tick, then the player moves 600 blocks off. The
        // stalker holds the target through exactly 600 ticks and drops it on the 601st.
        moveTo(player, 600, 0);
        tick(level, 600);
        assertSame(player, stalker.m_5448_());
        tick(level, 1);
        assertNull(stalker.m_5448_());
    }

    @Test
    void creepsCloserWithFootstepsAndApproachSounds() throws Exception {
        ServerLevel level = night();
        StalkerEntity stalker = stalker(level, 0, 0);
        ServerPlayer player = player(level, "prey", 0, 60);
        // Starting 60 blocks away, 150 ticks must bring it under 32, closing more than 28 blocks
        // while it still counts as creeping. At least one footstep and one ambient sound must be
        // logged along the way.
        tick(level, 150);
        assertTrue(stalker.isCreeping());
        assertTrue(stalker.m_20270_(player) < 32, "distance " + stalker.m_20270_(player));
        assertTrue(sounds(level, "stalker_footstep") > 0);
        assertTrue(sounds(level, "stalker_ambient") > 0);
    }

    @Test
    void dashesOnceAtASurvivalPlayerWhoLooksAtItButNotAtOneLookingAway() throws Exception {
        ServerLevel level = night();
        StalkerEntity stalker = stalker(level, 0, 0);
        ServerPlayer watcher = player(level, "watcher", 0, 20);
        // The watcher at z 20 looks at the stalker's feet at the origin; two ticks are enough for
        // the dash to begin.
        watcher.lookAt(0, TestWorld.GROUND, 0);
        tick(level, 2);
        assertTrue(stalker.isDashing());
        // Four more ticks must bring it under 16, so it covers more than 4 blocks from 20 in those
        // ticks.
        tick(level, 4);
        assertTrue(stalker.m_20270_(watcher) < 16, "a dash covers ground fast");
        // After 46 ticks in all, only one dash sound is logged, even though the watcher never
        // looks away.
        tick(level, 40);
        assertEquals(1, sounds(level, "stalker_dash"));

        ServerLevel other = night();
        stalker(other, 0, 0);
        // Here the player at z 20 looks toward z 40, directly away from the stalker at the origin,
        // and 30 ticks pass without a dash sound.
        player(other, "away", 0, 20).lookAt(0, TestWorld.GROUND, 40);
        tick(other, 30);
        assertEquals(0, sounds(other, "stalker_dash"));
    }

    @Test
    void attacksUpCloseAndLeavesOnlyWhenItKilledThePlayer() throws Exception {
        ServerLevel level = night();
        StalkerEntity stalker = stalker(level, 0, 0);
        ServerPlayer player = player(level, "victim", 0, 2.5);
        // At 2.5 blocks the first hit lands within five ticks and takes a 20-health player to
        // 13.5, which is the 6.5 that ModLoadingTest checks on a new stalker's attribute.
        tick(level, 5);
        assertTrue(stalker.isAttacking());
        assertEquals(20.0F - 6.5F, player.getHealth());
        assertEquals(1, sounds(level, "stalker_attack"));
        // Sixty more ticks are enough both to finish the player and for the stalker itself to
        // leave, so m_6084_ turns false for both.
        tick(level, 60);
        assertFalse(player.m_6084_());
        assertFalse(stalker.m_6084_());

        ServerLevel other = night();
        StalkerEntity bystander = stalker(other, 0, 0);
        ServerPlayer unlucky = player(other, "unlucky", 0, 50);
        tick(other, 1);
        // This player, 50 blocks away, dies from 100 damage whose source has no attacker. The
        // stalker, which dealt no blow, must still be present.
        unlucky.hurt(new DamageSource(null), 100.0F);
        assertTrue(bystander.m_6084_());
    }

    @Test
    void leavesAfterItsLifetimeOrWhenAloneFarFromWhereItSpawned() throws Exception {
        ServerLevel level = night();
        StalkerEntity old = stalker(level, 0, 0);
        StalkerEntity strayed = stalker(level, 0, 0);
        // Only strayed and near get the NATURAL m_6518_ call, made while they still stand at 0,0;
        // old never gets this call.
        strayed.m_6518_(level, level.m_6436_(strayed.m_20183_()), MobSpawnType.NATURAL, null, null);
        strayed.m_7678_(175, TestWorld.GROUND, 0, 0.0F, 0.0F);
        StalkerEntity near = stalker(level, 0, 0);
        near.m_6518_(level, level.m_6436_(near.m_20183_()), MobSpawnType.NATURAL, null, null);
        near.m_7678_(170, TestWorld.GROUND, 0, 0.0F, 0.0F);

        // No player is in this level. After 1200 ticks strayed, 175 blocks from 0,0, is still
        // present, and it is gone on tick 1201. Near, only 170 away, stays, so the distance limit
        // lies between those two.
        tick(level, 1200);
        assertTrue(strayed.m_6084_());
        tick(level, 1);
        assertFalse(strayed.m_6084_());
        assertTrue(near.m_6084_());
        // 598 more ticks bring the total to 1799 with old still present. Tick 1800 removes old and
        // near alike, whether or not m_6518_ was called.
        tick(level, 1799 - 1201);
        assertTrue(old.m_6084_());
        tick(level, 1);
        assertFalse(old.m_6084_());
        assertFalse(near.m_6084_());
    }

    @Test
    void savesAndLoadsItsState() throws Exception {
        ServerLevel level = night();
        StalkerEntity stalker = stalker(level, 0, 0);
        stalker.m_6518_(level, level.m_6436_(stalker.m_20183_()), MobSpawnType.NATURAL, null, null);
        player(level, "watcher", 0, 20).lookAt(0, TestWorld.GROUND, 0);
        // Three ticks with the watcher looking at it leave a dash running, so the saved tag holds
        // a positive DashTimer as well as the origin flag and the target's name.
        tick(level, 3);
        CompoundTag saved = new CompoundTag();
        stalker.m_7380_(saved);
        assertTrue(saved.m_128451_("DashTimer") > 0 && saved.m_128471_("HasSpawnOrigin"));
        assertEquals("watcher", saved.m_128461_("TargetPlayerName"));

        // The tag is loaded into a stalker in a different level that has no players, then saved
        // again, and must come out equal. Every saved key, the target name included, therefore
        // survives even when that player is absent.
        StalkerEntity loaded = stalker(night(), 0, 0);
        loaded.m_7378_(saved);
        CompoundTag again = new CompoundTag();
        loaded.m_7380_(again);
        assertEquals(saved, again);
    }
}
