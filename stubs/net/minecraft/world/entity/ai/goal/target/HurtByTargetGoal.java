// Stand-in for Minecraft's HurtByTargetGoal (not the game): the mod adds it; it never starts here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;

public class HurtByTargetGoal extends Goal {
    /**
     * In the game this goal targets whatever last hurt the mob.
     */
    public HurtByTargetGoal(Monster mob) {}
}
