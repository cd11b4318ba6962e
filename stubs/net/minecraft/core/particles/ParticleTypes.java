// Stand-in for Minecraft's ParticleTypes (not the game): particle ids, only logged.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123762_ = "minecraft:smoke";
    public static final String f_123796_ = "minecraft:cloud";
}
