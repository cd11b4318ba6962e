/*
 * Draws the stalker mob. The constructor builds a StalkerModel from the STALKER_LAYER location and
 * attaches the eyes layer. The overrides supply one body texture for every stalker and apply a
 * fixed, uneven scale to the pose stack. The eyes layer uses this same renderer, so it draws on
 * the same model.
 */
package com.example.stalker.entity.client;

import com.example.stalker.StalkerMod;
import com.example.stalker.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class StalkerRenderer extends MobRenderer<StalkerEntity, StalkerModel> {

    /**
     * Public so other code can use the same location. The constructor hands it to the context's
     * m_174023_ to build the model parts, so the model only resolves if both refer to this one
     * constant.
     */
    public static final ModelLayerLocation STALKER_LAYER = new ModelLayerLocation(
            new ResourceLocation(StalkerMod.MOD_ID, "stalker"), "main"
    );

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            StalkerMod.MOD_ID, "textures/entity/stalker.png"
    );

    /**
     * The eyes layer is added after super() so that it receives a renderer whose model is already
     * set.
     */
    public StalkerRenderer(EntityRendererProvider.Context context) {
        super(context, new StalkerModel(context.m_174023_(STALKER_LAYER)), 0.5f);
        this.m_115326_(new StalkerEyesLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        // The entity argument is ignored, so every stalker shares one body texture.
        return TEXTURE;
    }

    /**
     * Width and depth are multiplied by 1.1 and height by 1.15 on the pose stack passed in, so a
     * 2-block-tall model is drawn about 2.3 blocks tall and 10% wider.
     */
    @Override
    protected void m_7546_(StalkerEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scale up by 15% to make the stalker taller
        poseStack.m_85841_(1.1f, 1.15f, 1.1f);
    }

    @Override
    public void m_7392_(StalkerEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Delegates unchanged to MobRenderer, so behaviour is the same as having no override.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
