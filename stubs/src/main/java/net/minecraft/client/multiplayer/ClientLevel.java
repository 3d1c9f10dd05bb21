// Stand-in for Minecraft's ClientLevel: the client's copy of a level, which applies block entity data.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;

public class ClientLevel extends Level implements ClientGamePacketListener {
    public ClientLevel() {
        super(true);
    }

    /** Loads the data into the block entity already at the position, when it has the packet's type. */
    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity entity = getBlockEntity(packet.getPos());
        if (entity != null && entity.getType() == packet.getType()) {
            entity.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, registryAccess(), packet.getTag()));
        }
    }
}
