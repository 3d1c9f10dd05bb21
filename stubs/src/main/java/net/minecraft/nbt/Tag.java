// Stand-in for Minecraft's Tag: a copyable NBT value, with the type ids callers test for.
package net.minecraft.nbt;

public interface Tag {
    int TAG_STRING = 8;
    int TAG_COMPOUND = 10;

    Tag copy();
}
