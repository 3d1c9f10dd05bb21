/*
 * The placed basic and advanced lantern. ACTIVE, false by default, turns the lantern's work and
 * its brighter light on. Using the lantern toggles ACTIVE on a basic lantern and cycles the mode
 * on an advanced one, or, while sneaking, releases the captured mob around it. The block entity
 * takes the placed stack's mob and is ticked on the server only.
 */
package com.zalvelor.lurelantern.block;

import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;
import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Basic and advanced lanterns are both this class, so code that must tell them apart checks the
 * state's block with isAdvancedLantern rather than the Java type.
 */
public final class LureLanternBlock extends LanternBlock implements EntityBlock {
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public LureLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // defaultBlockState() already carries the LanternBlock defaults registered by super, so
        // only ACTIVE is added on top of them.
        registerDefaultState(defaultBlockState().setValue(ACTIVE, false));
    }

    /**
     * Compares by identity against the registered advanced block, so a basic lantern state, or any
     * other block, gives false.
     */
    public static boolean isAdvancedLantern(BlockState state) {
        return state.getBlock() == ModBlocks.ADVANCED.get();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent properties are added first so the lantern keeps them; without adding ACTIVE
        // here, every setValue(ACTIVE, ...) in this class would fail.
        super.createBlockStateDefinition(builder);
        builder.add(ACTIVE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LureLanternBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only on the server and only for the LURE type. The cast to T is
        // unchecked but matches because the type was compared just before. On the client it
        // returns null, so nothing ticks there.
        return !level.isClientSide() && type == ModBlockEntities.LURE.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<LureLanternBlockEntity>) LureLanternBlockEntity::serverTick
                : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Runs after super so the block entity already exists. The instanceof check skips the step
        // if a different or no block entity sits at pos.
        if (level.getBlockEntity(pos) instanceof LureLanternBlockEntity lantern) lantern.loadStack(stack);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // All changes happen on the server. A client call falls straight through to SUCCESS.
        if (level instanceof ServerLevel server && level.getBlockEntity(pos) instanceof LureLanternBlockEntity lantern) {
            // Sneaking only releases when a mob is held; sneaking with an empty lantern still
            // cycles or toggles as below.
            if (player.isShiftKeyDown() && lantern.hasMob()) {
                lantern.release(server, pos);
            } else if (isAdvancedLantern(state)) {
                // ACTIVE follows the new mode. Starting from OFF, three uses give LURE,
                // AUTO_CAPTURE and OFF, with ACTIVE true, true, then false.
                LureLanternBlockEntity.Mode mode = lantern.mode().next();
                lantern.setMode(mode);
                level.setBlock(pos, state.setValue(ACTIVE, mode != LureLanternBlockEntity.Mode.OFF), UPDATE_ALL);
            } else {
                level.setBlock(pos, state.setValue(ACTIVE, !state.getValue(ACTIVE)), UPDATE_ALL);
            }
        }
        // SUCCESS is returned even when nothing changed, for example on the client or when no
        // lantern block entity is found.
        return InteractionResult.SUCCESS;
    }
}
