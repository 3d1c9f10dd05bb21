// Stand-in for Minecraft's Blocks: air and one full block to stand on.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noOcclusion());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
}
