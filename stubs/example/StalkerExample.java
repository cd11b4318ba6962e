// Stand-in for the game's host side (not the game): loads the mod, runs one night with one player and prints the log.
package example;

import java.util.UUID;

import com.example.stalker.entity.ModEntities;
import com.example.stalker.entity.StalkerEntity;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;

public class StalkerExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel(Level.f_46428_, 7L);
        level.dayTime = 12542;
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        player.m_7678_(0.5, Level.GROUND_Y + 1, 0.5, 0.0F, 0.0F);
        level.addPlayer(player);

        while (level.entities().isEmpty() && level.gameTime < 24000 * 10) level.tick();
        if (level.entities().isEmpty()) {
            System.out.println("No stalker came in ten days.");
            return;
        }
        StalkerEntity stalker = (StalkerEntity) level.entities().get(0);
        System.out.printf("Day %d, time %d: a stalker spawned at %s, %.1f blocks from %s%n", level.gameTime / 24000,
                level.dayTime % 24000, stalker.m_20183_(), stalker.m_20270_(player), player.m_7755_().getString());
        for (int t = 1; t <= 1200 && stalker.m_6084_() && player.m_6084_(); t++) {
            level.tick();
            if (t % 100 == 0) {
                System.out.printf("  +%4d ticks: %.1f blocks away, %s, player health %.1f%n", t, stalker.m_20270_(player),
                        stalker.isAttacking() ? "attacking" : stalker.isDashing() ? "dashing" : "creeping", player.getHealth());
            }
        }
        System.out.printf("%s, stalker %s. Sounds and particles, footsteps aside:%n",
                player.m_6084_() ? "Player alive" : "Player killed", stalker.m_6084_() ? "hunting" : "gone");
        level.log.stream().filter(line -> !line.contains("footstep")).forEach(line -> System.out.println("  " + line));
        System.out.println("  and " + level.log.stream().filter(line -> line.contains("footstep")).count() + " footsteps");

        MultiBufferSource buffers = new MultiBufferSource();
        EntityRenderersEvent.createRenderer(ModEntities.STALKER.get()).m_7392_(stalker, 0.0F, 0.0F, new PoseStack(), buffers, 0);
        System.out.println("Rendered once:");
        buffers.buffers.forEach((type, buffer) -> System.out.printf("  %s %s: %d vertices%n",
                type.name(), type.texture(), buffer.vertices.size()));
    }
}
