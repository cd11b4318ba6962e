// Stand-in for Minecraft's NearestAttackableTargetGoal (not the game): the mod adds it; it never starts here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    /**
     * Arguments are ignored; the game's goal picks the nearest targetType in range.
     */
    public NearestAttackableTargetGoal(Monster mob, Class<T> targetType, boolean mustSee) {}
}
