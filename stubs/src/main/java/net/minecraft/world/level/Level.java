// Stand-in for Minecraft's Level: blocks in a map, block entities created and ticked, entities in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** The world's build height runs from -64 to 319; every chunk inside it is loaded. */
    public boolean hasChunkAt(BlockPos pos) {
        return pos.getY() >= -64 && pos.getY() < 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * A new state of the same block keeps the block entity; another block drops it and, for an
     * EntityBlock, gets a new one.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null && old.getBlock() == state.getBlock()) {
            entity.setBlockState(state);
            return true;
        }
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block && (entity = block.newBlockEntity(pos, state)) != null) {
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Sends the block and its block entity to clients in the game; this stand-in has no connection. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /** Refused when an entity with the same UUID is already in the level. */
    public boolean addFreshEntity(Entity entity) {
        if (getAllEntities().stream().anyMatch(e -> e.getUUID().equals(entity.getUUID()))) return false;
        entities.add(entity);
        return true;
    }

    /** True when the entity's box overlaps no block other than air. */
    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        for (int x = (int) Math.floor(box.minX); x <= Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= Math.floor(box.maxZ); z++)
                    if (!getBlockState(new BlockPos(x, y, z)).isAir() && box.intersects(new AABB(x, y, z, x + 1, y + 1, z + 1))) return false;
        return true;
    }

    /** One game tick: block entities through their block's ticker, then entities. */
    public void tick() {
        gameTime++;
        for (BlockEntity entity : List.copyOf(blockEntities.values())) tickBlockEntity(entity);
        for (Entity entity : getAllEntities()) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(BlockEntity entity) {
        BlockState state = entity.getBlockState();
        if (blockEntities.get(entity.getBlockPos()) == entity && state.getBlock() instanceof EntityBlock block) {
            BlockEntityTicker ticker = block.getTicker(this, state, (BlockEntityType) entity.getType());
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
        }
    }
}
