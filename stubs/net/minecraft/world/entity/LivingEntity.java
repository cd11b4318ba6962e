// Stand-in for Minecraft's LivingEntity (not the game): attributes, health, damage, death, line of sight.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes for entity " + type.id);
        this.attributes = type.attributes;
        this.health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(String attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /**
     * Takes the full amount on every call; the game first applies armor, a short invulnerability
     * after each hit and Forge's attack and hurt events.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        // Plays even on the killing blow; the game then plays only the death sound.
        playSound(m_7975_(source));
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            playSound(m_5592_());
        }
        return true;
    }

    protected void playSound(SoundEvent sound) {
        if (sound != null) m_5496_(sound, m_6121_(), 1.0F);
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    public boolean m_142582_(Entity other) {
        Vec3 from = m_20182_().m_82520_(0, type.height * 0.85, 0);
        Vec3 path = other.m_20182_().m_82520_(0, other.type.height * 0.85, 0).m_82546_(from);
        int steps = (int) (Math.sqrt(path.m_82556_()) * 4) + 1;
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(path.m_82490_((double) i / steps));
            if (m_9236_().m_8055_(BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_)).m_280296_()) return false;
        }
        return true;
    }
}
