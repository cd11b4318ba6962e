// Stand-in for Minecraft's LookAtPlayerGoal (not the game): the mod adds it; it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;

public class LookAtPlayerGoal extends Goal {
    /**
     * Arguments are ignored; the game's goal watches nearby lookAt entities.
     */
    public LookAtPlayerGoal(Monster mob, Class<? extends LivingEntity> lookAt, float distance) {}
}
