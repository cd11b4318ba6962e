/*
 * Defines the stalker's six-box mesh and moves four of its limbs plus the head each frame.
 * createBodyLayer builds the geometry and texture layout; the root part built from it is passed to
 * the constructor, which looks up the animated parts by name. m_6973_ then writes their angles,
 * and drawing the root returned by m_142109_ uses whatever angles were last written.
 */
package com.example.stalker.entity.client;

import com.example.stalker.entity.StalkerEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A tall humanoid on a 64×64 texture: 40 pixels from the top of the head to the feet, with long
 * arms and legs.
 */
public class StalkerModel extends HierarchicalModel<StalkerEntity> {
    /**
     * root holds every part for drawing. The other five are the parts whose angles m_6973_ writes;
     * the body is not looked up because nothing turns it.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * Each name must match one given in createBodyLayer. m_171324_ throws on a name the root
     * lacks, so a renamed part fails here, when the model is built, rather than when it is drawn.
     */
    public StalkerModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /**
     * All six boxes hang directly off the root, so every pivot is in root space and the head and
     * arms do not follow the body. The 40 pixels trace as follows: the head box runs -8..0 at
     * pivot -8, so it spans -16..-8; the body spans -8..8; the legs run 0..16 at pivot 8, so they
     * span 8..24. The arms sit flush against the body's sides at -4..4: the right arm is -5 +
     * (-3..1) = -8..-4 and the left is 5 + (-1..3) = 4..8.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        parts.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
        parts.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16)
                .m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 16.0F, 4.0F), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
        parts.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16)
                .m_171481_(-3.0F, -2.0F, -2.0F, 4.0F, 18.0F, 4.0F), PartPose.m_171419_(-5.0F, -6.0F, 0.0F));
        parts.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(16, 40)
                .m_171481_(-1.0F, -2.0F, -2.0F, 4.0F, 18.0F, 4.0F), PartPose.m_171419_(5.0F, -6.0F, 0.0F));
        parts.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F), PartPose.m_171419_(-2.0F, 8.0F, 0.0F));
        parts.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 40)
                .m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F), PartPose.m_171419_(2.0F, 8.0F, 0.0F));
        // Each box's texture strip is 2×(depth+width) wide and depth+height tall from its offset.
        // For example, an arm strip is 16 by 22, so the right arm at 40,16 reaches 56,38. The
        // lowest strip, the left arm's, ends at v 62, so all six fit this 64 by 64 sheet without
        // overlapping.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * The head follows the view; arms and legs swing in opposite pairs with the walk.
     */
    @Override
    public void m_6973_(StalkerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees and are turned into radians; a netHeadYaw of 90 gives
        // about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // The right arm and left leg share the phase shifted by π, and the left arm and right leg
        // share the unshifted one. The legs get 1.4 times the arms' amplitude. A limbSwingAmount
        // of 0 sets all four limb angles to 0, so with no walk the limbs hang straight.
        this.rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
        this.leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
    }
}
