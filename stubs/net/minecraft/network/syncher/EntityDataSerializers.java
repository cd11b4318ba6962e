// Stand-in for Minecraft's EntityDataSerializers (not the game): the serializer the mod names.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final Object f_135035_ = Boolean.class;
}
