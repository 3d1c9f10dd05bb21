// Stand-in for Minecraft's BlockHitResult: the block a use was aimed at.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos getBlockPos, boolean inside) {
}
