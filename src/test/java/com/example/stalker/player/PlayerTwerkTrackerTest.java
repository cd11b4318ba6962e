/*
 * Tests the crouch-to-scare rule by flipping a player's crouching flag tick by tick. Five quick
 * presses must scare the stalker hunting that player, start the player's cooldown and make the
 * stalker flee until it leaves. Slow presses, a count split by logging out, a stalker hunting
 * someone else, and presses during cooldown must scare nothing.
 */
package com.example.stalker.player;

import static com.example.stalker.TestWorld.night;
import static com.example.stalker.TestWorld.player;
import static com.example.stalker.TestWorld.sounds;
import static com.example.stalker.TestWorld.stalker;
import static com.example.stalker.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.stalker.TestWorld;
import com.example.stalker.entity.StalkerEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class PlayerTwerkTrackerTest {
    /** Crouches down and stands up again, then waits; each press takes 2 + wait ticks. */
    private static void crouch(ServerLevel level, ServerPlayer player, int presses, int wait) {
        // With wait 0, five presses start 2 ticks apart and fit in 10 ticks. With wait 8 they
        // start 10 ticks apart, at 0, 10, 20, 30 and 40.
        for (int i = 0; i < presses; i++) {
            player.crouching = true;
            tick(level, 1);
            player.crouching = false;
            tick(level, 1 + wait);
        }
    }

    @Test
    void fiveQuickCrouchesScareTheStalkerAway() throws Exception {
        ServerLevel level = night();
        ServerPlayer player = player(level, "dancer", 0, 0);
        StalkerEntity stalker = stalker(level, 0, 20);
        // One tick first, so the stalker has already taken the dancer as its target before the
        // presses begin.
        tick(level, 1);
        crouch(level, player, 5, 0);
        assertTrue(stalker.isScared());
        assertTrue(PlayerTwerkTracker.isOnCooldown(player));
        assertEquals(2, sounds(level, "stalker_scared"), "one from the stalker, one for the player");
        // From 20 blocks away it must get more than 40 away within 90 ticks, and be gone once 100
        // ticks have passed since the scare.
        tick(level, 90);
        assertTrue(stalker.m_20270_(player) > 40, "it flees");
        tick(level, 10);
        assertFalse(stalker.m_6084_());
    }

    @Test
    void slowCrouchesOthersStalkersAndCooldownScareNothing() throws Exception {
        ServerLevel level = night();
        ServerPlayer player = player(level, "slow", 0, 0);
        StalkerEntity stalker = stalker(level, 0, 20);
        tick(level, 1);
        crouch(level, player, 5, 8);
        assertFalse(stalker.isScared(), "the fifth press came 40 ticks after the first");

        tick(level, 40);
        crouch(level, player, 4, 0);
        // Four quick presses, then a logout and login, then one more press: five quick presses in
        // total, yet no scare.
        level.removePlayer(player);
        level.addPlayer(player);
        crouch(level, player, 1, 0);
        assertFalse(stalker.isScared(), "logging out drops the count");

        // At z 10 the first stalker is 10 from slow and 15 from hunted, so it keeps slow. Other,
        // at 35, is 10 from hunted and 35 from slow, so it hunts hunted.
        stalker.m_7678_(0, TestWorld.GROUND, 10, 0.0F, 0.0F);
        ServerPlayer hunted = player(level, "hunted", 0, 25);
        StalkerEntity other = stalker(level, 0, 35);
        tick(level, 1);
        crouch(level, hunted, 5, 0);
        assertTrue(other.isScared());
        assertFalse(stalker.isScared(), "it hunts another player");

        // Fresh is 20 from hunted and 45 from slow, so it hunts hunted, and five quick presses
        // would scare it apart from the cooldown.
        StalkerEntity fresh = stalker(level, 0, 45);
        tick(level, 1);
        crouch(level, hunted, 5, 0);
        assertFalse(fresh.isScared(), "cooldown");
    }
}
