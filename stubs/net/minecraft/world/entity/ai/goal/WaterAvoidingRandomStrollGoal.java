// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (not the game): the mod adds it; it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Monster mob, double speed) {}
}
