/*
 * Makes the lantern usable from the hand. On the server, a right-click releases the stored mob,
 * tries a capture or toggles the stack's active flag. While the lantern is active and held in the
 * main hand, it lures mobs around its holder once a second.
 */
package com.zalvelor.lurelantern.item;

import com.zalvelor.lurelantern.util.CapturedMobData;
import com.zalvelor.lurelantern.util.LureLanternLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public final class LureLanternBlockItem extends BlockItem {
    private final boolean advanced;

    public LureLanternBlockItem(Block block, Item.Properties properties, boolean advanced) {
        super(block, properties);
        this.advanced = advanced;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel server) {
            // Sneaking while holding a mob releases it into the block two blocks ahead along the
            // look direction; from feet at (0.5, 64, 0.5) looking along +x, that is block (2, 64,
            // 0).
            if (player.isShiftKeyDown() && CapturedMobData.hasMob(stack)) {
                LureLanternLogic.release(server, BlockPos.containing(player.position().add(player.getLookAngle().scale(2.0))), stack);
            } else if (advanced && !CapturedMobData.hasMob(stack)) {
                // Only an empty advanced lantern tries a capture around the player; if no capture
                // is made, the use toggles active instead.
                if (!LureLanternLogic.captureNearest(server, player.position(), stack)) {
                    CapturedMobData.setActive(stack, !CapturedMobData.isActive(stack));
                }
            } else {
                CapturedMobData.setActive(stack, !CapturedMobData.isActive(stack));
            }
            // Success is reported even when a release or capture did nothing.
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        // tickCount % 20 limits luring to every twentieth tick of the holder.
        if (slot == EquipmentSlot.MAINHAND && owner.tickCount % 20 == 0 && CapturedMobData.isActive(stack)) {
            LureLanternLogic.lureMobs(level, owner.position());
        }
    }
}
