// Stand-in for Minecraft's LookControl (not the game): turns the mob to face a point at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;

public class LookControl {
    private final Monster mob;

    public LookControl(Monster mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYRotChange, float maxXRotChange) {
        // Turn limits ignored; Minecraft turns gradually and aims at the eyes.
        m_24946_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public void m_24946_(double x, double y, double z) {
        mob.lookAt(x, y, z);
    }
}
