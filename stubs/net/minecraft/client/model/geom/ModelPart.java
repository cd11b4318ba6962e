// Stand-in for Minecraft's ModelPart (not the game's renderer): draws its boxes' corners, turned and scaled.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;
    public float f_104203_, f_104204_;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * This stub ignores overlay and colour, emits eight corners per cube and does not turn
     * children with their parent; Minecraft's ModelPart tints, draws four vertices per cube face
     * and rotates children with it.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        render(poseStack, consumer, light, 0, 0, 0);
    }

    private void render(PoseStack poseStack, VertexConsumer consumer, int light, float px, float py, float pz) {
        px += pose.x();
        py += pose.y();
        pz += pose.z();
        double cx = Math.cos(f_104203_), sx = Math.sin(f_104203_), cy = Math.cos(f_104204_), sy = Math.sin(f_104204_);
        for (float[] c : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                double x = c[0] + (corner & 1) * c[3], y = c[1] + (corner >> 1 & 1) * c[4], z = c[2] + (corner >> 2) * c[5];
                double y1 = y * cx - z * sx, z1 = y * sx + z * cx;
                double x2 = x * cy + z1 * sy, z2 = -x * sy + z1 * cy;
                consumer.vertex((float) (px + x2) / 16.0F * poseStack.scaleX, (float) (py + y1) / 16.0F * poseStack.scaleY,
                        (float) (pz + z2) / 16.0F * poseStack.scaleZ, light);
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, px, py, pz);
    }
}
