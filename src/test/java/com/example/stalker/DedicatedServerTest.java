package com.example.stalker;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see the pom), as the mod loads once per JVM. */
class DedicatedServerTest {
    @Test
    void aDedicatedServerSubscribesNoClientRenderers() throws Exception {
        // With the server dist, the mod must not subscribe its client-only renderer handlers.
        ModLoader.load(Dist.DEDICATED_SERVER);
        // The event is posted by hand, so any handler that did subscribe would fill LAYERS.
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.RegisterLayerDefinitions());
        assertTrue(EntityRenderersEvent.LAYERS.isEmpty());
    }
}
