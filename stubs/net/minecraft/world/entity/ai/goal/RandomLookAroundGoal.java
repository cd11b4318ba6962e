// Stand-in for Minecraft's RandomLookAroundGoal (not the game): the mod adds it; it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Monster mob) {}
}
