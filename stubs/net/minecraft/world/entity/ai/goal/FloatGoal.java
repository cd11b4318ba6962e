// Stand-in for Minecraft's FloatGoal (not the game): the mod adds it; it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class FloatGoal extends Goal {
    public FloatGoal(Monster mob) {}
}
