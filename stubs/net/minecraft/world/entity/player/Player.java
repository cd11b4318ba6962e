// Stand-in for Minecraft's Player (not the game): profile, game mode and crouching, set by the host.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE =
            EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    static {
        TYPE.attributes = new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.1).m_22265_();
    }

    private final GameProfile profile;
    /**
     * These are plain fields here; in Minecraft crouching comes from the entity's pose and the
     * other two from the player's game mode.
     */
    public boolean crouching, creative, spectator;

    public Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }
    @Override public UUID m_20148_() { return profile.getId(); }
    public Component m_7755_() { return new Component(profile.getName()); }
    public boolean m_6047_() { return crouching; }
    @Override public boolean m_5833_() { return spectator; }
    public boolean m_7500_() { return creative; }
}
