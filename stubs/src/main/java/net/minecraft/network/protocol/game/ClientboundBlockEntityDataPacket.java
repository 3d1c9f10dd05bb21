// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update tag sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record ClientboundBlockEntityDataPacket(BlockPos getPos, BlockEntityType<?> getType, CompoundTag getTag)
        implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket create(BlockEntity entity) {
        return new ClientboundBlockEntityDataPacket(entity.getBlockPos(), entity.getType(), entity.getUpdateTag(entity.getLevel().registryAccess()));
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleBlockEntityData(this);
    }
}
