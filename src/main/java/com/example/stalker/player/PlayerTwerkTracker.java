/*
 * Detects a player crouching rapidly on the server and makes the stalkers targeting that player
 * react. On each player tick, per-player TwerkData is first advanced by tick() and then given the
 * current crouch state. Five crouch presses within 40 ticks of the first trigger
 * scareNearbyStalkers and start a 100-tick cooldown. The state lives in a static map keyed by
 * player UUID; an entry is created on the first tick and removed on logout, and isOnCooldown
 * exposes the cooldown to other code.
 */
package com.example.stalker.player;

import com.example.stalker.StalkerMod;
import com.example.stalker.entity.StalkerEntity;
import com.example.stalker.sound.ModSounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StalkerMod.MOD_ID)
public class PlayerTwerkTracker {

    public static final int TWERK_THRESHOLD = 5;
    public static final int TWERK_WINDOW_TICKS = 40;
    public static final int SCARE_COOLDOWN_TICKS = 100;

    /**
     * wasCrouching holds the last state seen, so only a change between ticks counts as a toggle.
     */
    private static class TwerkData {
        int crouchCount = 0;
        int windowTicks = 0;
        int cooldownTicks = 0;
        boolean wasCrouching = false;

        /**
         * Runs every tick before onCrouchToggle. When the window reaches zero, the partial count
         * is discarded, so crouches spaced too far apart never add up.
         */
        void tick() {
            if (windowTicks > 0) windowTicks--;
            if (cooldownTicks > 0) cooldownTicks--;
            if (windowTicks <= 0 && crouchCount > 0) {
                crouchCount = 0;
            }
        }

        // Returns true on the crouch toggle that hits the threshold
        boolean onCrouchToggle(boolean nowCrouching) {
            // While the cooldown runs, toggles are ignored entirely, and wasCrouching is not
            // updated either.
            if (cooldownTicks > 0) return false;
            if (wasCrouching == nowCrouching) return false;

            wasCrouching = nowCrouching;

            // Only count the crouch-down (press), not the stand-up (release)
            if (!nowCrouching) return false;

            // A press with no open window starts a fresh 40-tick window and counts as press one.
            // For example, presses on ticks 0, 8, 16, 24 and 32 give counts 1 to 5; at tick 32 the
            // window still has 8 ticks left, so the fifth press fires.
            if (windowTicks <= 0) {
                windowTicks = TWERK_WINDOW_TICKS;
                crouchCount = 1;
            } else {
                crouchCount++;
            }

            // Reaching the threshold clears the count and window and arms the cooldown, so another
            // scare needs five new presses after 100 ticks.
            if (crouchCount >= TWERK_THRESHOLD) {
                crouchCount = 0;
                windowTicks = 0;
                cooldownTicks = SCARE_COOLDOWN_TICKS;
                return true;
            }

            return false;
        }
    }

    /**
     * An entry is created on a player's first server tick and lives until that player logs out.
     */
    private static final Map<UUID, TwerkData> PLAYER_DATA = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player's data advances once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        UUID id = event.player.m_20148_();
        TwerkData data = PLAYER_DATA.computeIfAbsent(id, k -> new TwerkData());
        data.tick();

        boolean nowCrouching = event.player.m_6047_();
        // tick() runs first, so an expired window is cleared before the press that would open a
        // new one.
        if (data.onCrouchToggle(nowCrouching)) {
            // A trigger by a player that is not a ServerPlayer still uses up the count and starts
            // the cooldown, but nothing is scared.
            if (event.player instanceof ServerPlayer serverPlayer) {
                scareNearbyStalkers(serverPlayer);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        PLAYER_DATA.remove(event.getEntity().m_20148_());
    }

    /**
     * Searches a box grown by 24 blocks around the player for stalkers that pass the m_6084_ check
     * and whose m_5448_ is this player. It notifies each one, and plays the scared sound only if
     * at least one was found.
     */
    private static void scareNearbyStalkers(ServerPlayer player) {
        List<StalkerEntity> stalkers = player.m_9236_().m_6443_(
                StalkerEntity.class,
                player.m_20191_().m_82400_(24.0),
                stalker -> stalker.m_6084_() && stalker.m_5448_() == player
        );

        for (StalkerEntity stalker : stalkers) {
            stalker.onPlayerTwerked(player);
        }

        if (!stalkers.isEmpty()) {
            // Pitch is 1.2 plus a random float in [0,1) times 0.3, giving a value in [1.2, 1.5);
            // for example, a draw of 0.5 gives 1.35.
            player.m_9236_().m_5594_(
                    null,
                    player.m_20183_(),
                    ModSounds.STALKER_SCARED.get(),
                    SoundSource.PLAYERS,
                    0.8f,
                    1.2f + player.m_217043_().m_188501_() * 0.3f
            );
        }
    }

    public static boolean isOnCooldown(Player player) {
        // Returns false for a player with no entry, meaning one never ticked here or already
        // logged out.
        TwerkData data = PLAYER_DATA.get(player.m_20148_());
        return data != null && data.cooldownTicks > 0;
    }
}
