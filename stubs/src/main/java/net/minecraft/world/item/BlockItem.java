// Stand-in for Minecraft's BlockItem, with the game's placing of its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        block.setItem(this);
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block where the player aims, then hands the stack to the block and uses it up. */
    public InteractionResult place(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.getBlockState(pos).isAir()) return InteractionResult.PASS;
        BlockState state = block.defaultBlockState();
        level.setBlock(pos, state, Block.UPDATE_ALL);
        block.setPlacedBy(level, pos, state, player, stack);
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
