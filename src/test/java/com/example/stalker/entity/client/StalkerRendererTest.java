/*
 * Renders one stalker through the renderer the mod registers and compares the contents of two
 * buffers with the same model drawn directly through a fresh PoseStack. The direct draw gives
 * unscaled positions. The body pass and the glowing-eyes pass must each hold those vertices in the
 * same order, scaled by 1.1, 1.15 and 1.1, with the passed light for the body and
 * EyesLayer.FULL_BRIGHT for the eyes.
 */
package com.example.stalker.entity.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.example.stalker.TestWorld;
import com.example.stalker.entity.ModEntities;
import com.example.stalker.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

class StalkerRendererTest {
    @Test
    void drawsTheScaledModelWithGlowingEyes() throws Exception {
        StalkerEntity stalker = TestWorld.stalker(TestWorld.night(), 0, 0);
        MobRenderer<StalkerEntity, ?> renderer = EntityRenderersEvent.createRenderer(ModEntities.STALKER.get());
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.m_7392_(stalker, 0.0F, 0.0F, new PoseStack(), buffers, 100);

        VertexConsumer unscaled = new VertexConsumer();
        // Drawing renderer.model again reuses the angles the render call just set on it, so scale
        // and light should be the only differences from the rendered buffers.
        renderer.model.m_7695_(new PoseStack(), unscaled, 100, 0, 1, 1, 1, 1);
        // Buffers are looked up by render type: the body by the type named entity_cutout_no_cull
        // with stalker.png, and the eyes by RenderType.m_110488_ with stalker_eyes.png.
        List<float[]> body = buffers.getBuffer(new RenderType("entity_cutout_no_cull",
                new ResourceLocation("stalker_mod", "textures/entity/stalker.png"))).vertices;
        List<float[]> eyes = buffers.getBuffer(RenderType.m_110488_(
                new ResourceLocation("stalker_mod", "textures/entity/stalker_eyes.png"))).vertices;

        // 48 is the six boxes of createBodyLayer times the eight corners ModelPart emits for each
        // box.
        assertEquals(48, unscaled.vertices.size());
        assertEquals(unscaled.vertices.size(), body.size());
        assertEquals(body.size(), eyes.size());
        for (int i = 0; i < body.size(); i++) {
            float[] v = unscaled.vertices.get(i);
            // For example, a corner at 0.25, -1.0, 0.125 must appear at 0.275, -1.15, 0.1375, with
            // the light of 100 that was passed to m_7392_.
            assertArrayEquals(new float[] {v[0] * 1.1F, v[1] * 1.15F, v[2] * 1.1F, 100}, body.get(i), 1e-5F);
            assertArrayEquals(new float[] {v[0] * 1.1F, v[1] * 1.15F, v[2] * 1.1F, EyesLayer.FULL_BRIGHT}, eyes.get(i), 1e-5F);
        }
    }
}
