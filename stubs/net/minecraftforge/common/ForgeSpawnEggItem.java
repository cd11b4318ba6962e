// Stand-in for Forge's ForgeSpawnEggItem (not Forge): an egg that spawns its entity type, with its colours.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Monster>> type;
    public final int backgroundColor, highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Monster>> type, int backgroundColor,
                             int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** What using the egg on a block does: a new mob of the type stands on top of it. */
    public Monster spawn(ServerLevel level, BlockPos on) {
        Monster mob = type.get().m_20615_(level);
        mob.m_7678_(on.m_123341_() + 0.5, on.m_123342_() + 1, on.m_123343_() + 0.5, 0.0F, 0.0F);
        mob.m_6518_(level, level.m_6436_(on), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(mob);
        return mob;
    }
}
