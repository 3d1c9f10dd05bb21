// Stand-in for Minecraft's BlockEntityRendererProvider and the context renderers are made with.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    record Context(EntityRenderDispatcher getEntityRenderer) {
    }
}
