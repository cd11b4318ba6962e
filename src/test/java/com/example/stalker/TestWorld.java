/*
 * Gives every test one way to build a scene. night() loads the mod as on the client and makes a
 * new level set to night. player() and stalker() place an entity at a chosen x and z and add it to
 * that level. tick() advances the level, and sounds() counts entries in its log. Each test calls
 * night() first, since every other helper works on the level it returns.
 */
package com.example.stalker;

import java.util.UUID;

import com.example.stalker.entity.ModEntities;
import com.example.stalker.entity.StalkerEntity;
import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The host's part in the tests: the mod loaded as Forge loads it, and a flat world at night. */
public final class TestWorld {
    /**
     * player() and stalker() both place entities at this y, so every entity shares one height and
     * distances between them are purely horizontal; a stalker at 0,0 and a player at 0,20 are
     * exactly 20 apart.
     */
    public static final double GROUND = Level.GROUND_Y + 1;

    public static ServerLevel night(ResourceLocation dimension) throws Exception {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel(dimension, 42L);
        // 13000 sets the clock to night; the spawner tests overwrite it with 1000 to get day.
        level.dayTime = 13000;
        return level;
    }

    public static ServerLevel night() throws Exception {
        return night(Level.f_46428_);
    }

    public static ServerPlayer player(ServerLevel level, String name, double x, double z) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), name));
        player.m_7678_(x, GROUND, z, 0.0F, 0.0F);
        level.addPlayer(player);
        return player;
    }

    public static StalkerEntity stalker(ServerLevel level, double x, double z) {
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
        stalker.m_7678_(x, GROUND, z, 0.0F, 0.0F);
        level.m_7967_(stalker);
        return stalker;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** How many times the level played this stalker_mod sound. */
    public static long sounds(ServerLevel level, String name) {
        // The space after the name makes the match exact, so counting stalker_dash does not also
        // count a longer name such as stalker_dash_far.
        return level.log.stream().filter(line -> line.startsWith("sound stalker_mod:" + name + " ")).count();
    }
}
