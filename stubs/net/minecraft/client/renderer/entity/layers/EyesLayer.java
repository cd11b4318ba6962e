// Stand-in for Minecraft's EyesLayer (not the game's renderer): draws the parent model at full brightness.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.world.entity.monster.Monster;

public abstract class EyesLayer<T extends Monster, M extends EntityModel<T>> {
    public static final int FULL_BRIGHT = 15728880;
    private final MobRenderer<T, M> parent;

    protected EyesLayer(MobRenderer<T, M> parent) {
        this.parent = parent;
    }

    public abstract RenderType m_5708_();

    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Passes overlay 0, while the game's eyes layer passes the no-overlay value.
        parent.model.m_7695_(poseStack, buffer.getBuffer(m_5708_()), FULL_BRIGHT, 0, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
