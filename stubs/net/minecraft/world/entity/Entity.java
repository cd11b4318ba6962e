// Stand-in for Minecraft's Entity (not the game): position, look, box, synced data, walking and sounds.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final EntityType<?> type;
    protected final RandomSource f_19796_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final Level level;
    private final UUID uuid;
    private double x, y, z;
    public float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    public float maxUpStep;
    public boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = new RandomSource(level.f_46441_.nextLong());
        this.uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
        this.m_8097_();
    }

    protected void m_8097_() {}

    public void m_8119_() {
        f_19797_++;
    }

    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public void m_146870_() { removed = true; }
    public void m_274367_(float step) { maxUpStep = step; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20182_().m_82546_(other.m_20182_()).m_82556_());
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Turns the entity to face the point from its feet. */
    public void lookAt(double tx, double ty, double tz) {
        double dx = tx - x, dy = ty - y, dz = tz - z;
        yRot = (float) Math.toDegrees(Math.atan2(-dx, dz));
        xRot = (float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz)));
    }

    /** Moves by this tick's motion; stepping onto a new block plays the step sound. */
    public void move(Vec3 motion) {
        // Moves without collision and plays a step on entering any new block position, even
        // vertically or in the air; the game collides and plays steps by distance walked on the
        // ground.
        long before = m_20183_().m_121878_();
        setPos(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
        deltaMovement = motion;
        BlockPos now = m_20183_();
        if (now.m_121878_() == before) return;
        BlockPos below = now.m_7918_(0, -1, 0);
        m_7355_(below, level.m_8055_(below));
    }

    protected void m_7355_(BlockPos pos, BlockState state) {}

    protected float m_6121_() { return 1.0F; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always uses the hostile category here; the game uses the entity's own sound source and
        // skips silent entities.
        level.m_5594_(null, m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
    }
}
