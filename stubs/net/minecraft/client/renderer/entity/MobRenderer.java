// Stand-in for Minecraft's MobRenderer, holding LivingEntityRenderer's part (not the game's renderer).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;

public abstract class MobRenderer<T extends Monster, M extends EntityModel<T>> {
    public final M model;
    private final List<EyesLayer<T, M>> layers = new ArrayList<>();

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public abstract ResourceLocation m_5478_(T entity);

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}

    public boolean m_115326_(EyesLayer<T, M> layer) {
        return layers.add(layer);
    }

    /**
     * Unlike the game's renderer, this skips the pose-stack flip, the body turn and the visibility
     * check, and passes zero limb swing, head angles and overlay.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        m_7546_(entity, poseStack, partialTick);
        float ageInTicks = entity.f_19797_ + partialTick;
        model.m_6973_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
        model.m_7695_(poseStack, buffer.getBuffer(new RenderType("entity_cutout_no_cull", m_5478_(entity))),
                packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        for (EyesLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, 0.0F, 0.0F);
        }
    }
}
