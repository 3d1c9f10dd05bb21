/*
 * Two event handlers make breaking a lure lantern yield a lantern item that carries any captured
 * mob data. For non-creative breaks, the drops event swaps the lantern's loot-table item for one
 * freshly built stack. onDrops skips creative breakers, so for them the break event builds the
 * stack and puts it straight into the player's inventory. Both paths read the lantern block entity
 * and rely on saveCapturedMobToStack to copy the mob onto the stack.
 */
package com.zalvelor.lurelantern.logic;

import com.zalvelor.lurelantern.block.LureLanternBlock;
import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Makes sure a broken lantern drops as an item that keeps the mob captured
 * inside an advanced lantern, so the captured mob is not lost.
 */
@EventBusSubscriber(modid = "lurelantern")
public final class SafeLanternDrops {
    private SafeLanternDrops() {
    }

    /**
     * Replaces the lantern's own item drop with a single lantern item. For an
     * advanced lantern the captured mob is saved onto that item. Creative
     * breakers are skipped.
     */
    @SubscribeEvent
    public static void onDrops(BlockDropsEvent event) {
        BlockState state = event.getState();
        if (!(state.getBlock() instanceof LureLanternBlock)) {
            return;
        }

        // Creative breaks are covered by onCreativeBreak, and returning here keeps the two
        // handlers from each producing a lantern.
        if (event.getBreaker() instanceof Player player && player.isCreative()) {
            return;
        }

        BlockPos pos = event.getPos();
        ItemStack stack = new ItemStack(state.getBlock());
        // Mob data is written only for an advanced lantern whose block entity is a
        // LureLanternBlockEntity; a basic lantern, or one without that entity, drops a plain
        // stack.
        if (LureLanternBlock.isAdvancedLantern(state)
                && event.getBlockEntity() instanceof LureLanternBlockEntity lantern) {
            lantern.saveCapturedMobToStack(stack);
        }

        // Every drop of the lantern's own item is removed, whatever its count, so exactly one
        // lantern comes out while unrelated drops stay in the list.
        event.getDrops().removeIf(drop -> drop.getItem().is(state.getBlock().asItem()));
        // The 0.5 offsets spawn the item at the centre of the broken block.
        event.getDrops().add(new ItemEntity(
                event.getLevel(),
                pos.getX() + 0.5,
                pos.getY() + 0.5,
                pos.getZ() + 0.5,
                stack
        ));
    }

    /**
     * When a creative player breaks an advanced lantern holding a captured mob,
     * gives them a lantern item with the mob saved on it, dropping it if the
     * inventory is full.
     */
    @SubscribeEvent
    public static void onCreativeBreak(BlockEvent.BreakEvent event) {
        // A cancelled break leaves the block in place, so handing out an item would give a second
        // copy of the lantern and its mob.
        if (event.isCanceled() || !event.getPlayer().isCreative()) {
            return;
        }
        BlockState state = event.getState();
        if (!(state.getBlock() instanceof LureLanternBlock)
                || !LureLanternBlock.isAdvancedLantern(state)) {
            return;
        }
        // Empty lanterns give creative players nothing, matching the usual creative behaviour of
        // no drops.
        if (event.getLevel().getBlockEntity(event.getPos()) instanceof LureLanternBlockEntity lantern
                && lantern.hasCapturedMob()) {
            Player player = event.getPlayer();
            // The item is built and given only on the server side.
            if (!player.level().isClientSide()) {
                ItemStack saved = new ItemStack(state.getBlock());
                lantern.saveCapturedMobToStack(saved);
                // When the inventory has no room, add returns false and the stack is dropped at
                // the player instead of being lost.
                if (!player.getInventory().add(saved)) {
                    player.drop(saved, false);
                }
            }
        }
    }
}
