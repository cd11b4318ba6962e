// Stand-in for Minecraft's ServerLevel (not the game): the level the host ticks, posting Forge's tick events.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(ResourceLocation dimension, long seed) {
        super(dimension, seed);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    /**
     * Only logs and returns count; the game sends the particles to nearby players and returns how
     * many got them.
     */
    public int m_8767_(String particle, double x, double y, double z, int count,
                       double xDist, double yDist, double zDist, double speed) {
        log.add(String.format("particles %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
        return count;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    /**
     * Posts a logout, which the game posts only when the player leaves the server.
     */
    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    public List<Entity> entities() {
        return entities;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (ServerPlayer player : new ArrayList<>(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_6084_()) entity.m_8119_();
        }
        entities.removeIf(e -> !e.m_6084_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        gameTime++;
        dayTime++;
    }
}
