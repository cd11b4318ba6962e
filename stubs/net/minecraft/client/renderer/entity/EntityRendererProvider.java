// Stand-in for Minecraft's EntityRendererProvider (not the game's renderer): makes a renderer from the baked layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.client.event.EntityRenderersEvent;

public interface EntityRendererProvider<T extends Monster> {
    /**
     * Returns a mob renderer here; the game's provider returns any entity renderer.
     */
    MobRenderer<T, ?> create(Context context);

    class Context {
        public ModelPart m_174023_(ModelLayerLocation layer) {
            LayerDefinition definition = EntityRenderersEvent.LAYERS.get(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.bakeRoot();
        }
    }
}
