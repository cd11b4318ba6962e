// Stand-in for Minecraft's GroundPathNavigation (not the game): walks straight to its point over the flat ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation {
    private final Monster mob;
    private Vec3 point;
    private double speedModifier;

    public GroundPathNavigation(Monster mob) {
        this.mob = mob;
    }

    /**
     * Always true here; Minecraft gives false when it finds no path.
     */
    public boolean m_26519_(double x, double y, double z, double speedModifier) {
        this.point = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean m_5624_(Entity entity, double speedModifier) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier);
    }

    public void m_26573_() {
        point = null;
    }

    /**
     * Both door flags are dropped here; Minecraft's path finder uses them.
     */
    public void m_26477_(boolean canOpenDoors) {}
    public void m_148214_(boolean canPassDoors) {}

    public void tick() {
        Vec3 step = new Vec3(0, 0, 0);
        if (point != null) {
            Vec3 way = new Vec3(point.f_82479_ - mob.m_20185_(), 0, point.f_82481_ - mob.m_20189_());
            double length = Math.sqrt(way.m_82556_());
            double max = mob.getAttributeValue(Attributes.f_22279_) * speedModifier;
            if (length <= max) point = null;
            step = length <= max ? way : way.m_82490_(max / length);
        }
        mob.move(step);
    }
}
