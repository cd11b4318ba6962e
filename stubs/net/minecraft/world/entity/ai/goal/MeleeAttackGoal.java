// Stand-in for Minecraft's MeleeAttackGoal (not the game): walks to the target and hits it in reach, every 20 ticks at most.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;

public class MeleeAttackGoal extends Goal {
    private final Monster mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * followEvenIfNotSeen is ignored here; in Minecraft it decides whether the mob keeps chasing a
     * target it can no longer see.
     */
    public MeleeAttackGoal(Monster mob, double speedModifier, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
        mob.m_6858_(true);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_6858_(false);
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        mob.m_21573_().m_5624_(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double reach = mob.type.width * 2.0 * mob.type.width * 2.0 + target.type.width;
        if (ticksUntilNextAttack <= 0 && mob.m_20182_().m_82546_(target.m_20182_()).m_82556_() <= reach) {
            ticksUntilNextAttack = 20;
            mob.m_7327_(target);
        }
    }
}
