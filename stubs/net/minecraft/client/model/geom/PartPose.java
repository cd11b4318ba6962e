// Stand-in for Minecraft's PartPose (not the game's renderer): a part's pivot.
package net.minecraft.client.model.geom;

/**
 * Only the pivot; Minecraft's PartPose also holds rotations.
 */
public record PartPose(float x, float y, float z) {
    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose(x, y, z);
    }
}
