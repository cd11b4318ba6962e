// Stand-in for Minecraft's DifficultyInstance (not the game): carries nothing here.
package net.minecraft.world;

public class DifficultyInstance {
}
