/*
 * Bootstraps the mod. The constructor takes the mod event bus, hooks common setup, registers this
 * instance on the Forge game bus, and hands the mod bus to the entity, sound, item and
 * creative-tab registries. The nested client-only subscriber later binds the entity type to its
 * renderer and layer model when Forge fires the renderer events.
 */
package com.example.stalker;

import com.example.stalker.entity.ModEntities;
import com.example.stalker.entity.client.StalkerModel;
import com.example.stalker.entity.client.StalkerRenderer;
import com.example.stalker.item.ModCreativeTabs;
import com.example.stalker.item.ModItems;
import com.example.stalker.sound.ModSounds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(StalkerMod.MOD_ID)
public class StalkerMod {
    public static final String MOD_ID = "stalker_mod";

    public StalkerMod() {
        // Registries must be attached to this bus during construction, before Forge fires its
        // registry events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

        // Register deferred entities
        ModEntities.register(modEventBus);

        // Register sounds
        ModSounds.register(modEventBus);

        // Register items
        ModItems.register(modEventBus);

        // Register creative tab
        ModCreativeTabs.register(modEventBus);

        // Mod bus events (client renderers) are registered by ModEventBusEvents' own annotation,
        // on the client only
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the call to the main thread after the parallel setup phase.
        event.enqueueWork(() -> ModEntities.registerEntityAttributes());
    }

    /**
     * Dist.CLIENT keeps this class, and the renderer and model classes it references, from loading
     * on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
    public static class ModEventBusEvents {

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // STALKER.get() is usable here because entity types are registered before renderers.
            event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // The model's body layer is registered under the same STALKER_LAYER key that
            // StalkerRenderer exposes.
            event.registerLayerDefinition(StalkerRenderer.STALKER_LAYER, StalkerModel::createBodyLayer);
        }
    }
}
