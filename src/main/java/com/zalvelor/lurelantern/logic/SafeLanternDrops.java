/*
 * Two Fabric listeners make breaking a lure lantern yield a lantern item that carries any captured
 * mob data. For non-creative breaks, the loot drops listener swaps the lantern's loot-table item for
 * one freshly built stack. onDrops skips creative breakers, so for them the after-break listener
 * builds the stack and puts it straight into the player's inventory. Both paths read the lantern
 * block entity and rely on saveStack to copy the mob onto the stack.
 */
package com.zalvelor.lurelantern.logic;

import com.zalvelor.lurelantern.block.LureLanternBlock;
import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.Nullable;

/**
 * Makes sure a broken lantern drops as an item that keeps the mob captured
 * inside an advanced lantern, so the captured mob is not lost.
 */
public final class SafeLanternDrops {
    private SafeLanternDrops() {
    }

    /**
     * Replaces the lantern's own item drop with a single lantern item. For an
     * advanced lantern the captured mob is saved onto that item. Creative
     * breakers are skipped.
     */
    public static void onDrops(Holder<LootTable> table, LootContext context, List<ItemStack> drops) {
        BlockState state = context.getOptionalParameter(LootContextParams.BLOCK_STATE);
        if (state == null || !(state.getBlock() instanceof LureLanternBlock)) {
            return;
        }

        // Creative breaks are covered by onCreativeBreak, and returning here keeps the two
        // handlers from each producing a lantern.
        if (context.getOptionalParameter(LootContextParams.THIS_ENTITY) instanceof Player player && player.isCreative()) {
            return;
        }

        ItemStack stack = new ItemStack(state.getBlock());
        // Mob data is written only for an advanced lantern whose block entity is a
        // LureLanternBlockEntity; a basic lantern, or one without that entity, drops a plain
        // stack.
        if (LureLanternBlock.isAdvancedLantern(state)
                && context.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof LureLanternBlockEntity lantern) {
            lantern.saveStack(stack);
        }

        // Every drop of the lantern's own item is removed, whatever its count, so exactly one
        // lantern comes out while unrelated drops stay in the list.
        drops.removeIf(drop -> drop.is(state.getBlock().asItem()));
        drops.add(stack);
    }

    /**
     * When a creative player breaks an advanced lantern holding a captured mob,
     * gives them a lantern item with the mob saved on it, dropping it if the
     * inventory is full.
     */
    public static void onCreativeBreak(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity) {
        if (!player.isCreative()) {
            return;
        }
        if (!(state.getBlock() instanceof LureLanternBlock)
                || !LureLanternBlock.isAdvancedLantern(state)) {
            return;
        }
        // Empty lanterns give creative players nothing, matching the usual creative behaviour of
        // no drops.
        if (blockEntity instanceof LureLanternBlockEntity lantern
                && lantern.hasMob()) {
            // The item is built and given only on the server side.
            if (!player.level().isClientSide()) {
                ItemStack saved = new ItemStack(state.getBlock());
                lantern.saveStack(saved);
                // When the inventory has no room, add returns false and the stack is dropped at
                // the player instead of being lost.
                if (!player.getInventory().add(saved)) {
                    player.drop(saved, false);
                }
            }
        }
    }
}
