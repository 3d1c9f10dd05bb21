// Stand-in for Minecraft's BlockEntityRenderDispatcher: draws a block entity with its type's renderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderDispatcher {
    private final EntityRenderDispatcher entityRenderer;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher(EntityRenderDispatcher entityRenderer) {
        this.entityRenderer = entityRenderer;
    }

    /** Renderers are made on first use; the light is the block's own, packed as block light. */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> void render(E entity, float partialTick, PoseStack pose, MultiBufferSource buffers) {
        if (renderers == null) renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(entityRenderer));
        BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(entity.getType());
        if (renderer != null) renderer.render(entity, partialTick, pose, buffers, entity.getBlockState().getLightEmission() << 4, OverlayTexture.NO_OVERLAY);
    }
}
