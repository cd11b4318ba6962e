package com.example.stalker.sound;

import com.example.stalker.StalkerMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, StalkerMod.MOD_ID);

    // Ambient — plays while stalker is idle
    public static final RegistryObject<SoundEvent> STALKER_AMBIENT = registerSoundEvent("stalker_ambient");

    // Hurt — plays when stalker takes damage
    public static final RegistryObject<SoundEvent> STALKER_HURT = registerSoundEvent("stalker_hurt");

    // Death — plays when stalker dies
    public static final RegistryObject<SoundEvent> STALKER_DEATH = registerSoundEvent("stalker_death");

    // Attack — plays when stalker attacks the player
    public static final RegistryObject<SoundEvent> STALKER_ATTACK = registerSoundEvent("stalker_attack");

    // Dash — plays when stalker dashes forward
    public static final RegistryObject<SoundEvent> STALKER_DASH = registerSoundEvent("stalker_dash");

    // Footstep — plays while stalker walks
    public static final RegistryObject<SoundEvent> STALKER_FOOTSTEP = registerSoundEvent("stalker_footstep");

    // Breath — stalker breathing
    public static final RegistryObject<SoundEvent> STALKER_BREATH = registerSoundEvent("stalker_breath");

    // Scared — plays when stalker gets scared by twerking player
    public static final RegistryObject<SoundEvent> STALKER_SCARED = registerSoundEvent("stalker_scared");

    /**
     * The registry name and the sound id share the same name, so the names in sounds.json must
     * match these strings.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = new ResourceLocation(StalkerMod.MOD_ID, name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    /**
     * Must be called with the mod event bus during setup, or none of these sounds exist.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
