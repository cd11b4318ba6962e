/*
 * Adds a render layer to the stalker renderer that draws a separate eyes texture over the stalker
 * model, leaving the actual drawing to the inherited EyesLayer code.
 */
package com.example.stalker.entity.client;

import com.example.stalker.StalkerMod;
import com.example.stalker.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class StalkerEyesLayer extends EyesLayer<StalkerEntity, StalkerModel> {

    /**
     * Built once when the class loads and shared by every stalker this layer draws, so all
     * stalkers get identical eyes.
     */
    private static final RenderType EYES_RENDER_TYPE = RenderType.m_110488_(
            new ResourceLocation(StalkerMod.MOD_ID, "textures/entity/stalker_eyes.png")
    );

    /**
     * The parent renderer supplies the StalkerModel this layer draws on. StalkerRenderer passes
     * itself here from its own constructor.
     */
    public StalkerEyesLayer(StalkerRenderer renderer) {
        super(renderer);
    }

    @Override
    public RenderType m_5708_() {
        // Returns the shared constant whatever the entity is, so changing the eyes texture means
        // changing EYES_RENDER_TYPE.
        return EYES_RENDER_TYPE;
    }

    /**
     * Passes every argument, including packedLight, to the inherited method unchanged, so this
     * override adds no behaviour of its own.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        StalkerEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Always render at full brightness
        super.m_6494_(poseStack, buffer, packedLight, entity,
                limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }
}
