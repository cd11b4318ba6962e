// Stand-in for Blaze3D's VertexConsumer (not the game's renderer): records each vertex and its light.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    /** x, y, z in blocks and the packed light. */
    public final List<float[]> vertices = new ArrayList<>();

    public void vertex(float x, float y, float z, int light) {
        vertices.add(new float[] {x, y, z, light});
    }
}
