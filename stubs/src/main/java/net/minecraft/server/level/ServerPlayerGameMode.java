// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block on the server.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class ServerPlayerGameMode {
    private final ServerLevel level;
    private final Player player;

    public ServerPlayerGameMode(ServerLevel level, Player player) {
        this.level = level;
        this.player = player;
    }

    /**
     * Removes the block; outside creative, spawns its loot (the table blocks/<block path>) at the
     * block's centre; then runs the AFTER listeners.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        level.removeBlock(pos, false);
        if (!player.isCreative()) {
            Identifier block = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            // No TOOL or ORIGIN parameter is passed in this stub, while the game's block drops
            // supply both.
            Map<ContextKey<?>, Object> params = new HashMap<>(Map.of(LootContextParams.BLOCK_STATE, state, LootContextParams.THIS_ENTITY, player));
            if (blockEntity != null) params.put(LootContextParams.BLOCK_ENTITY, blockEntity);
            for (ItemStack stack : LootTable.load(Identifier.fromNamespaceAndPath(block.namespace(), "blocks/" + block.path())).getRandomItems(new LootContext(params))) {
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
        // Only AFTER listeners run in this stub; in the game, Fabric first runs BEFORE listeners,
        // which can cancel the break.
        PlayerBlockBreakEvents.AFTER.listeners().forEach(listener -> listener.afterBlockBreak(level, player, pos, state, blockEntity));
        return true;
    }
}
