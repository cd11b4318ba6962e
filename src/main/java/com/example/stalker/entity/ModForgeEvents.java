/*
 * Listens on the Forge game bus for living deaths. When a player dies from damage whose m_7639_()
 * result is a StalkerEntity, it calls m_146870_() on that stalker.
 */
package com.example.stalker.entity;

import com.example.stalker.StalkerMod;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StalkerMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModForgeEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player) {
            DamageSource source = event.getSource();
            Entity killer = source.m_7639_();
            // Other killers fall through, and so does a null m_7639_() result, since instanceof is
            // false for null.
            if (killer instanceof StalkerEntity stalker) {
                stalker.m_146870_();
            }
        }
    }
}
