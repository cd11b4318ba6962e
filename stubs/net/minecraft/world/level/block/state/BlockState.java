// Stand-in for Minecraft's BlockState (not the game): the few kinds of block the flat world holds.
package net.minecraft.world.level.block.state;

public enum BlockState {
    AIR, STONE, LEAVES;

    public boolean m_280296_() { return this != AIR; }
    public boolean m_60795_() { return this == AIR; }
}
