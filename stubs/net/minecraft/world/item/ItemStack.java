// Stand-in for Minecraft's ItemStack (not the game): one stack of an item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public record ItemStack(ItemLike item) {
}
