// Stand-in for Minecraft's Monster, holding Mob's part too (not the game): goals, target, navigation, attack.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Monster extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final GroundPathNavigation navigation = new GroundPathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    public boolean aggressive;
    private int ambientSoundTime;

    public Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_33035_() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {}

    @Override
    public void m_8119_() {
        if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playSound(m_7515_());
        }
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        super.m_8119_();
    }

    protected SoundEvent m_7515_() { return null; }

    public GroundPathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_6858_(boolean aggressive) { this.aggressive = aggressive; }

    /**
     * Only deals the damage here; Minecraft's version also applies enchantment bonuses and
     * knockback.
     */
    public boolean m_7327_(Entity target) {
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    /**
     * Returns spawnData untouched here; Minecraft's Mob also gives the mob a random follow-range
     * bonus and sometimes makes it left-handed.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }
}
