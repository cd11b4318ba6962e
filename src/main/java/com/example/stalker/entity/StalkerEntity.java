/*
 * Defines a hostile mob whose server-side update runs a small state machine of creeping, dashing,
 * attacking and scared, kept in four synced boolean flags that the nested goal classes read to
 * choose movement. On each update it keeps or replaces a tracked player stored by UUID. It fires a
 * single dash when that player looks straight at it, falls into melee when close, and otherwise
 * creeps, while counters pace sounds, particles, target switching and self-removal. An outside
 * call to onPlayerTwerked puts the mob into a scared state in which it flees and then removes
 * itself. Flags and most counters are written to and read back from a CompoundTag.
 */
package com.example.stalker.entity;

import com.example.stalker.sound.ModSounds;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class StalkerEntity extends Monster {

    /**
     * These four accessors back the is/set flag pairs below; the update, the goal classes and the
     * save code all share them through SynchedEntityData.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CREEPING =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_DASHING =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_ATTACKING =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_SCARED =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The tracked player is held only by UUID and looked up again in the level on each update, so
     * it reads as null whenever the lookup finds no such player; the name is only stored and
     * saved.
     */
    @Nullable private UUID targetPlayerUUID = null;
    @Nullable private String targetPlayerName = null;
    /**
     * Counts down once per non-scared update; a switch to a closer player sets it to 200, which
     * blocks another distance-based switch for that many updates.
     */
    private int targetSwitchCooldown = 0;
    /**
     * Counts updates with no eligible player within 128; above 600 the tracked target is cleared,
     * and above 1200 the distance-from-origin removal check runs.
     */
    private int noTargetTimer = 0;

    private int creepTimer = 0;
    private int dashTimer = 0;
    private int attackTimer = 0;

    private int ambientSoundTimer = 0;
    private int footstepTimer = 0;
    private int approachSoundTimer = 0;

    /**
     * A dash starts only when dist is below 48, and the one-dash lock is lifted once the creeping
     * mob is more than 68 (48 + 20) away.
     */
    private static final int DASH_TRIGGER_DISTANCE = 48;
    private static final int DASH_DURATION = 10;
    private static final double DASH_SPEED = 4.0;
    /**
     * Allows one dash per encounter; it is cleared on a new target, a switch, losing all players,
     * the end of a scare, or creeping beyond 68.
     */
    private boolean hasDashedThisEncounter = false;
    private int lookCheckTimer = 0;

    /**
     * onPlayerTwerked sets this to 3600 and scaredDespawnTimer to 100; both count down together
     * and the mob is removed when the second reaches 0, so with those values removal comes after
     * 100 updates while scaredTimer is still 3500.
     */
    private int scaredTimer = 0;
    private static final int SCARED_DURATION = 3600;
    private static final int SCARED_DESPAWN_TICKS = 100;
    private int scaredDespawnTimer = 0;

    /**
     * Starts at BlockPos.f_121853_ and counts only once hasSpawnOrigin is set by m_6518_; the
     * distance removal check ignores it otherwise.
     */
    private BlockPos spawnOrigin = BlockPos.f_121853_;
    private boolean hasSpawnOrigin = false;
    /**
     * lifetimeTicks grows once per non-scared update, because the scared path returns before the
     * increment; at 1800 the mob removes itself.
     */
    private static final int MAX_LIFETIME_TICKS = 1800;
    private int lifetimeTicks = 0;

    public StalkerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // The casts below assume m_21573_ returns a GroundPathNavigation; any other navigation
        // type would throw ClassCastException at construction.
        this.m_274367_(1.0F);
        ((GroundPathNavigation) this.m_21573_()).m_26477_(true);
        ((GroundPathNavigation) this.m_21573_()).m_148214_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster's builder and overrides seven attributes; each number is the value
        // for the Attributes field just before it.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.30)
                .m_22268_(Attributes.f_22281_, 6.5)
                .m_22268_(Attributes.f_22283_, 2.5)
                .m_22268_(Attributes.f_22277_, 128.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.75);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win in a GoalSelector. The scared, dash, melee and creep goals all claim
        // MOVE and LOOK, so the flag set by the update picks which one runs, and a scare pre-empts
        // a dash, which pre-empts melee, which pre-empts creeping.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new StalkerScaredGoal(this));
        this.f_21345_.m_25352_(2, new StalkerDashGoal(this));
        this.f_21345_.m_25352_(3, new StalkerMeleeGoal(this, 1.3));
        this.f_21345_.m_25352_(4, new StalkerCreepGoal(this, 0.70));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.25));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 64.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // The second selector holds HurtByTargetGoal and a NearestAttackableTargetGoal for
        // players.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A fresh mob starts creeping with the other three flags off, and the update keeps at most
        // one of the three movement flags set.
        this.f_19804_.m_135372_(DATA_IS_CREEPING, true);
        this.f_19804_.m_135372_(DATA_IS_DASHING, false);
        this.f_19804_.m_135372_(DATA_IS_ATTACKING, false);
        this.f_19804_.m_135372_(DATA_IS_SCARED, false);
    }

    @Override
    public void m_8119_() {
        // The parent update runs first. Then come the scare countdown, the scared early exit,
        // target choice, state choice, sounds and particles, and last the lifetime and distance
        // removal.
        super.m_8119_();

        // Everything below needs the level flag f_46443_ to be false, since the next line casts
        // the level to ServerLevel.
        if (this.m_9236_().f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) this.m_9236_();

        // Scare countdown: with the values set by onPlayerTwerked, scaredDespawnTimer goes 100→0
        // over 100 updates and removal happens at once; the reset branch below clears dash and
        // attack state only if scaredTimer reaches 0 first.
        if (this.scaredTimer > 0) {
            this.scaredTimer--;
            if (this.scaredDespawnTimer > 0) this.scaredDespawnTimer--;

            if (this.scaredDespawnTimer <= 0) {
                this.m_146870_();
                return;
            }
            if (this.scaredTimer <= 0) {
                this.setScared(false);
                this.dashTimer = 0;
                this.attackTimer = 0;
                this.hasDashedThisEncounter = false;
            }
        }

        // While scared, fleeing replaces all targeting, state and lifetime logic for this update.
        if (this.isScared()) {
            this.handleScaredBehavior(serverLevel);
            return;
        }

        Player closestPlayer = this.findClosestPlayer(serverLevel);

        if (this.targetSwitchCooldown > 0) this.targetSwitchCooldown--;

        if (closestPlayer != null) {
            Player currentTarget = this.getTrackedTarget(serverLevel);
            // The current target is kept unless the lookup fails or it fails either check; the
            // replacement also re-arms the dash.
            if (currentTarget == null || !currentTarget.m_6084_() || currentTarget.m_5833_()) {
                this.setTrackedTarget(closestPlayer);
                this.noTargetTimer = 0;
                this.hasDashedThisEncounter = false;
            } else if (this.targetSwitchCooldown <= 0 && closestPlayer != currentTarget) {
                double distToCurrent = this.m_20270_(currentTarget);
                double distToNew = this.m_20270_(closestPlayer);
                // A challenger must be more than 30% closer: with the current target 20 away, a
                // player at 13 wins (13 < 14), but one at 15 does not.
                if (distToNew < distToCurrent * 0.7) {
                    this.setTrackedTarget(closestPlayer);
                    this.targetSwitchCooldown = 200;
                    this.hasDashedThisEncounter = false;
                }
            }
            // Reset whenever any eligible player is within 128, even one that isn't tracked.
            this.noTargetTimer = 0;
        } else {
            this.noTargetTimer++;
            // The timer keeps rising past 600, so the 1200 threshold in the origin check below can
            // still be reached.
            if (this.noTargetTimer > 600) {
                this.m_6710_(null);
                this.targetPlayerUUID = null;
                this.targetPlayerName = null;
                this.hasDashedThisEncounter = false;
            }
        }

        Player target = this.getTrackedTarget(serverLevel);

        // Creative or spectator targets and missing targets fall to the else branch, which forces
        // plain creeping.
        if (target != null && target.m_6084_() && !target.m_5833_() && !target.m_7500_()) {
            double dist = this.m_20270_(target);

            // Check if player is looking at stalker (trigger dash)
            if (lookCheckTimer-- <= 0) {
                lookCheckTimer = 5;
                if (!hasDashedThisEncounter && dist < DASH_TRIGGER_DISTANCE && this.isPlayerLookingAtMe(target)) {
                    triggerDash(target);
                }
            }

            // DASH STATE
            if (dashTimer > 0) {
                dashTimer--;
                setDashing(true);
                setCreeping(false);
                setAttacking(false);
                this.m_6858_(true);

                if (dashTimer == DASH_DURATION - 1) {
                    serverLevel.m_5594_(null, this.m_20183_(),
                            ModSounds.STALKER_DASH.get(), SoundSource.HOSTILE,
                            1.5F, 0.8F + this.f_19796_.m_188501_() * 0.2F);
                }

                // Particles every third update, keyed on f_19797_.
                if (this.f_19797_ % 3 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123796_,
                            this.m_20185_(), this.m_20186_() + 0.1, this.m_20189_(),
                            2, 0.2, 0.0, 0.2, 0.02);
                }

                // If the dash ends within 4 of the target, attackTimer 60 forces the attack state
                // for the next 60 updates whatever the distance.
                if (dashTimer <= 0) {
                    if (dist < 4.0) attackTimer = 60;
                    hasDashedThisEncounter = true;
                }
            }
            // ATTACK STATE
            else if (dist < 3.0 || attackTimer > 0) {
                setAttacking(true);
                setDashing(false);
                setCreeping(false);
                if (attackTimer > 0) attackTimer--;
                this.m_6858_(true);
            }
            // CREEPING STATE (default)
            else {
                setAttacking(false);
                setDashing(false);
                setCreeping(true);
                this.m_6858_(false);
                // Walking far away re-arms the dash for the next approach.
                if (dist > DASH_TRIGGER_DISTANCE + 20) hasDashedThisEncounter = false;
            }

            handleSounds(serverLevel, target, dist);

            // Close-range particles every tenth update, only within 6.
            if (dist < 6.0 && this.f_19797_ % 10 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_() + 2.2, this.m_20189_(),
                        1, 0.2, 0.1, 0.2, 0.01);
            }
        } else {
            setAttacking(false);
            setDashing(false);
            setCreeping(true);
            this.m_6858_(false);
        }

        lifetimeTicks++;
        if (lifetimeTicks >= MAX_LIFETIME_TICKS) {
            this.m_146870_();
            return;
        }

        // Applies only to mobs that received an origin in m_6518_ and have seen no player for over
        // 1200 updates; distFromSpawn from m_123331_ is compared to 30000.0.
        if (hasSpawnOrigin && noTargetTimer > 1200) {
            double distFromSpawn = this.m_20183_().m_123331_(spawnOrigin);
            if (distFromSpawn > 30000.0) this.m_146870_();
        }
    }

    /**
     * Called before the dash block in the same update so movement starts at once; it turns the
     * look fully toward the player (180/180), unlike the 30/30 used while creeping.
     */
    private void triggerDash(Player target) {
        dashTimer = DASH_DURATION;
        hasDashedThisEncounter = true;
        this.m_6710_(target);
        this.m_21563_().m_24960_(target, 180.0F, 180.0F);
    }

    private boolean isPlayerLookingAtMe(Player player) {
        // If both vectors are unit length, dot is the cosine of the angle between the player's
        // view and the direction to the mob, so 0.985 allows roughly 10 degrees; m_142582_ must
        // also pass.
        Vec3 playerLook = player.m_20154_().m_82541_();
        Vec3 toStalker = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        double dot = playerLook.m_82526_(toStalker);
        return dot > 0.985 && this.m_142582_(player);
    }

    /**
     * Ignored when the level flag is set, when m_6084_ is false, or beyond 24; otherwise it clears
     * all movement flags and the target, starts both scare counters, and plays a sound with a
     * 15-particle burst.
     */
    public void onPlayerTwerked(ServerPlayer player) {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_6084_()) return;
        double dist = this.m_20270_(player);
        if (dist > 24.0) return;

        this.scaredTimer = SCARED_DURATION;
        this.scaredDespawnTimer = SCARED_DESPAWN_TICKS;
        this.setScared(true);
        this.setAttacking(false);
        this.setDashing(false);
        this.setCreeping(false);
        this.m_6858_(true);
        this.m_6710_(null);

        this.m_9236_().m_5594_(null, this.m_20183_(),
                ModSounds.STALKER_SCARED.get(), SoundSource.HOSTILE,
                1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);

        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    15, 0.5, 0.5, 0.5, 0.05);
        }
    }

    /**
     * The flee direction points from the nearest player to the mob, gets up to ±0.25 of random
     * sideways jitter on x and z, is renormalised and scaled to 20, and is then pathed to at speed
     * 1.5. With no player within 128 no move is issued, but particles still appear every fifth
     * update.
     */
    private void handleScaredBehavior(ServerLevel level) {
        Player nearest = this.findClosestPlayer(level);
        if (nearest != null) {
            Vec3 away = this.m_20182_().m_82546_(nearest.m_20182_()).m_82541_();
            away = away.m_82520_(
                    (this.f_19796_.m_188501_() - 0.5F) * 0.5F, 0.0,
                    (this.f_19796_.m_188501_() - 0.5F) * 0.5F
            ).m_82541_();

            Vec3 runPos = this.m_20182_().m_82549_(away.m_82490_(20.0));
            this.m_21573_().m_26519_(runPos.f_82479_, runPos.f_82480_, runPos.f_82481_, 1.5);
            this.m_21563_().m_24946_(runPos.f_82479_, this.m_20186_(), runPos.f_82481_);
        }
        if (this.f_19797_ % 5 == 0) {
            level.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    2, 0.3, 0.3, 0.3, 0.02);
        }
    }

    private void handleSounds(ServerLevel level, Player target, double dist) {
        // The ambient timer reloads each time it fires, even when dist is 24 or more and the sound
        // is skipped; a float below 0.6 picks the ambient sound, otherwise the breath sound.
        if (ambientSoundTimer-- <= 0) {
            ambientSoundTimer = 100 + this.f_19796_.m_188503_(200);
            if (dist < 24.0) {
                SoundEvent sound = this.f_19796_.m_188501_() < 0.6F
                        ? ModSounds.STALKER_AMBIENT.get()
                        : ModSounds.STALKER_BREATH.get();
                level.m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE,
                        0.6F + this.f_19796_.m_188501_() * 0.3F, 0.8F + this.f_19796_.m_188501_() * 0.3F);
            }
        }
        // Because of short-circuiting, footstepTimer only counts down while creeping and moving,
        // so footsteps pause when the mob stands still.
        if (this.isCreeping() && this.m_20184_().m_82556_() > 0.001 && footstepTimer-- <= 0) {
            footstepTimer = 25 + this.f_19796_.m_188503_(20);
            if (dist < 16.0) {
                level.m_5594_(null, this.m_20183_(),
                        ModSounds.STALKER_FOOTSTEP.get(), SoundSource.HOSTILE,
                        0.2F + this.f_19796_.m_188501_() * 0.15F, 0.7F + this.f_19796_.m_188501_() * 0.3F);
            }
        }
        // The approach sound plays only while creeping with dist strictly between 8 and 32; the
        // raw volume (32 - dist) / 32 * 0.5 is 0.25 at dist 16 and 0.03125 at 30, and is passed to
        // Mth.m_14008_ with bounds 0.05 and 0.4.
        if (this.isCreeping() && dist < 32.0 && dist > 8.0 && approachSoundTimer-- <= 0) {
            approachSoundTimer = 60 + this.f_19796_.m_188503_(60);
            float volume = (float) Mth.m_14008_((32.0 - dist) / 32.0 * 0.5, 0.05, 0.4);
            level.m_5594_(null, this.m_20183_(),
                    ModSounds.STALKER_AMBIENT.get(), SoundSource.HOSTILE,
                    volume, 0.7F + this.f_19796_.m_188501_() * 0.2F);
        }
    }

    /**
     * Returns the nearest player strictly within 128 that passes both checks, or null; with equal
     * distances the first player in the list stays.
     */
    private Player findClosestPlayer(ServerLevel level) {
        List<ServerPlayer> players = level.m_6907_();
        Player closest = null;
        double closestDist = Double.MAX_VALUE;
        for (Player p : players) {
            if (p.m_5833_() || p.m_7500_()) continue;
            double d = this.m_20270_(p);
            if (d < closestDist && d < 128.0) {
                closestDist = d;
                closest = p;
            }
        }
        return closest;
    }

    @Nullable
    private Player getTrackedTarget(ServerLevel level) {
        // Null when no UUID is stored or the level has no player with it.
        if (this.targetPlayerUUID == null) return null;
        return level.m_46003_(targetPlayerUUID);
    }

    private void setTrackedTarget(Player player) {
        // Stores identity for saving and re-lookup, then also hands the player to m_6710_.
        this.targetPlayerUUID = player.m_20148_();
        this.targetPlayerName = player.m_7755_().getString();
        this.m_6710_(player);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The attack sound plays only when the parent call reports a hit, and only when the level
        // flag is false.
        boolean hit = super.m_7327_(target);
        if (hit && !this.m_9236_().f_46443_) {
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.STALKER_ATTACK.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
        return hit;
    }

    @Override protected SoundEvent m_7515_() { return ModSounds.STALKER_AMBIENT.get(); }
    @Override protected SoundEvent m_7975_(DamageSource damageSource) { return ModSounds.STALKER_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.STALKER_DEATH.get(); }
    /**
     * Footsteps are quieter and lower-pitched while creeping (0.15 at 0.8) than otherwise (0.5 at
     * 1.0).
     */
    @Override protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ModSounds.STALKER_FOOTSTEP.get(),
                this.isCreeping() ? 0.15F : 0.5F, this.isCreeping() ? 0.8F : 1.0F);
    }
    @Override protected float m_6121_() { return this.isCreeping() ? 0.4F : 0.9F; }

    /**
     * Setters write into SynchedEntityData, so the update, the goals and the save code all see the
     * same flag values.
     */
    public boolean isCreeping() { return this.f_19804_.m_135370_(DATA_IS_CREEPING); }
    public void setCreeping(boolean v) { this.f_19804_.m_135381_(DATA_IS_CREEPING, v); }

    public boolean isDashing() { return this.f_19804_.m_135370_(DATA_IS_DASHING); }
    public void setDashing(boolean v) { this.f_19804_.m_135381_(DATA_IS_DASHING, v); }

    public boolean isAttacking() { return this.f_19804_.m_135370_(DATA_IS_ATTACKING); }
    public void setAttacking(boolean v) { this.f_19804_.m_135381_(DATA_IS_ATTACKING, v); }

    public boolean isScared() { return this.f_19804_.m_135370_(DATA_IS_SCARED); }
    public void setScared(boolean v) { this.f_19804_.m_135381_(DATA_IS_SCARED, v); }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The origin is the block position at this call and is recorded only here, which enables
        // the distance check in the update.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        this.spawnOrigin = this.m_20183_();
        this.hasSpawnOrigin = true;
        return data;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves flags, the main counters, target identity and the origin; lookCheckTimer,
        // creepTimer and the three sound timers are not written, so they restart at 0 after
        // loading.
        super.m_7380_(tag);
        tag.m_128379_("IsCreeping", this.isCreeping());
        tag.m_128379_("IsDashing", this.isDashing());
        tag.m_128379_("IsAttacking", this.isAttacking());
        tag.m_128379_("IsScared", this.isScared());
        tag.m_128405_("DashTimer", this.dashTimer);
        tag.m_128405_("AttackTimer", this.attackTimer);
        tag.m_128405_("ScaredTimer", this.scaredTimer);
        tag.m_128405_("NoTargetTimer", this.noTargetTimer);
        tag.m_128405_("TargetSwitchCooldown", this.targetSwitchCooldown);
        tag.m_128379_("HasDashed", this.hasDashedThisEncounter);
        if (this.targetPlayerUUID != null) tag.m_128362_("TargetPlayerUUID", this.targetPlayerUUID);
        if (this.targetPlayerName != null) tag.m_128359_("TargetPlayerName", this.targetPlayerName);
        tag.m_128356_("SpawnOrigin", this.spawnOrigin.m_121878_());
        tag.m_128379_("HasSpawnOrigin", this.hasSpawnOrigin);
        tag.m_128405_("LifetimeTicks", this.lifetimeTicks);
        tag.m_128405_("ScaredDespawnTimer", this.scaredDespawnTimer);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setCreeping(tag.m_128471_("IsCreeping"));
        this.setDashing(tag.m_128471_("IsDashing"));
        this.setAttacking(tag.m_128471_("IsAttacking"));
        this.setScared(tag.m_128471_("IsScared"));
        this.dashTimer = tag.m_128451_("DashTimer");
        this.attackTimer = tag.m_128451_("AttackTimer");
        this.scaredTimer = tag.m_128451_("ScaredTimer");
        this.noTargetTimer = tag.m_128451_("NoTargetTimer");
        this.targetSwitchCooldown = tag.m_128451_("TargetSwitchCooldown");
        this.hasDashedThisEncounter = tag.m_128471_("HasDashed");
        // UUID and name are set only when present in the tag, otherwise the current values stay as
        // they are.
        if (tag.m_128403_("TargetPlayerUUID")) this.targetPlayerUUID = tag.m_128342_("TargetPlayerUUID");
        if (tag.m_128441_("TargetPlayerName")) this.targetPlayerName = tag.m_128461_("TargetPlayerName");
        this.spawnOrigin = BlockPos.m_122022_(tag.m_128454_("SpawnOrigin"));
        this.hasSpawnOrigin = tag.m_128471_("HasSpawnOrigin");
        this.lifetimeTicks = tag.m_128451_("LifetimeTicks");
        this.scaredDespawnTimer = tag.m_128451_("ScaredDespawnTimer");
    }

    // ====== GOALS ======

    public static class StalkerScaredGoal extends Goal {
        private final StalkerEntity stalker;
        /**
         * Claims MOVE and LOOK while the flag is set, which holds off lower-priority movement
         * goals; steering comes from handleScaredBehavior, not from this goal.
         */
        public StalkerScaredGoal(StalkerEntity stalker) {
            this.stalker = stalker;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        @Override public boolean m_8036_() { return stalker.isScared(); }
        @Override public boolean m_8045_() { return stalker.isScared(); }
    }

    /**
     * Active only while the dashing flag is set and m_5448_ is non-null; each tick it turns fully
     * toward that entity and moves at DASH_SPEED 4.0.
     */
    public static class StalkerDashGoal extends Goal {
        private final StalkerEntity stalker;
        public StalkerDashGoal(StalkerEntity stalker) {
            this.stalker = stalker;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        @Override public boolean m_8036_() { return stalker.isDashing() && stalker.m_5448_() != null; }
        @Override public boolean m_8045_() { return stalker.isDashing() && stalker.m_5448_() != null; }
        @Override
        public void m_8037_() {
            LivingEntity target = stalker.m_5448_();
            if (target == null) return;
            stalker.m_21563_().m_24960_(target, 180.0F, 180.0F);
            stalker.m_21573_().m_5624_(target, DASH_SPEED);
        }
    }

    /**
     * With the 0.70 modifier from m_8099_, the mob closes in at 1.05 beyond 40, circles between 15
     * and 40, and approaches at 0.42 within 15.
     */
    public static class StalkerCreepGoal extends Goal {
        private final StalkerEntity stalker;
        private final double speedModifier;
        private int recalcTimer = 0;

        public StalkerCreepGoal(StalkerEntity stalker, double speed) {
            this.stalker = stalker;
            this.speedModifier = speed;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return stalker.isCreeping() && stalker.m_5448_() != null && stalker.m_5448_().m_6084_();
        }
        @Override
        public boolean m_8045_() {
            return stalker.isCreeping() && stalker.m_5448_() != null && stalker.m_5448_().m_6084_();
        }
        @Override
        public void m_8037_() {
            LivingEntity target = stalker.m_5448_();
            if (target == null) return;

            // Smoothly turn toward player (not snap)
            stalker.m_21563_().m_24960_(target, 30.0F, 30.0F);

            double dist = stalker.m_20270_(target);

            if (dist > 40.0) {
                // Close distance when far
                stalker.m_21573_().m_5624_(target, speedModifier * 1.5);
            } else if (dist > 15.0) {
                // Creep around the player at medium distance
                if (recalcTimer-- <= 0) {
                    // A new circling point is chosen 20 updates plus a random offset apart, so the
                    // mob drifts between points rather than retargeting every tick.
                    recalcTimer = 20 + stalker.f_19796_.m_188503_(20);
                    // Pick a random point about 12 blocks from the player
                    double angle = stalker.f_19796_.m_188500_() * Math.PI * 2;
                    double offsetX = Math.cos(angle) * 12;
                    double offsetZ = Math.sin(angle) * 12;
                    // The int casts truncate toward zero, so the point lies within 12 on each axis
                    // at the player's Y; angle 0 gives offset (12, 0).
                    BlockPos targetPos = target.m_20183_().m_7918_((int) offsetX, 0, (int) offsetZ);
                    stalker.m_21573_().m_26519_(
                            targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(),
                            speedModifier
                    );
                }
            } else {
                // Close in slowly
                stalker.m_21573_().m_5624_(target, speedModifier * 0.6);
            }

            // Occasionally pause
            if (stalker.f_19797_ % 80 == 0 && stalker.f_19796_.m_188501_() < 0.25F) {
                stalker.m_21573_().m_26573_();
            }
        }
    }

    /**
     * Runs the stock melee logic only while the attacking flag is set; the true passed to super
     * keeps following a target that isn't visible, and start and stop switch m_6858_ on and off.
     */
    public static class StalkerMeleeGoal extends MeleeAttackGoal {
        private final StalkerEntity stalker;

        public StalkerMeleeGoal(StalkerEntity stalker, double speed) {
            super(stalker, speed, true);
            this.stalker = stalker;
        }

        @Override
        public boolean m_8036_() { return stalker.isAttacking() && super.m_8036_(); }
        @Override
        public boolean m_8045_() { return stalker.isAttacking() && super.m_8045_(); }
        @Override
        public void m_8056_() { super.m_8056_(); stalker.m_6858_(true); }
        @Override
        public void m_8041_() { super.m_8041_(); stalker.m_6858_(false); }
    }
}
