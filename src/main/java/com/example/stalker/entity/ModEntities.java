/*
 * Declares the mod's one entity type through a deferred register and supplies its attributes.
 * register() attaches the register to the mod bus, so the builder supplier runs only when Forge
 * fills the entity registry. It also adds a listener that pairs the type with the attribute set
 * from StalkerEntity.createAttributes().
 */
package com.example.stalker.entity;

import com.example.stalker.StalkerMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, StalkerMod.MOD_ID);

    /**
     * The registry path and the string passed to m_20712_ are both "ice_spice". The lambda is
     * lazy, so the builder chain runs only during registration.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITY_TYPES.register("ice_spice",
            () -> EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.4F)
                    .m_20702_(64)
                    .m_20717_(3)
                    .m_20712_("ice_spice"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        // The attribute event fires after registration, so STALKER.get() already resolves inside
        // this listener.
        eventBus.addListener((EntityAttributeCreationEvent event) ->
                event.put(STALKER.get(), StalkerEntity.createAttributes().m_22265_()));
    }

    /**
     * Called from common setup; does nothing, because Forge takes attributes only from
     * EntityAttributeCreationEvent, which register() listens to and which fires before common setup.
     */
    public static void registerEntityAttributes() {
    }
}
