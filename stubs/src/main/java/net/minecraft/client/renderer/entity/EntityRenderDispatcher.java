// Stand-in for Minecraft's EntityRenderDispatcher: draws an entity's bounding box as six quads,
// feet at the given offset, in a solid type with the entity's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Matrix4f;

public final class EntityRenderDispatcher {
    private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};

    /**
     * Yaw and partial tick are ignored, so the box never turns or interpolates; the game passes
     * both to the entity's own renderer, which uses them.
     */
    public void render(Entity entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        Identifier id = EntityType.getKey(entity.getType());
        VertexConsumer out = buffers.getBuffer(RenderType.entitySolid(Identifier.fromNamespaceAndPath(id.namespace(), "textures/entity/" + id.path() + ".png")));
        Matrix4f matrix = pose.last().pose();
        float half = entity.getBbWidth() / 2, height = entity.getBbHeight();
        for (int[] face : FACES) {
            for (int corner : face) {
                out.addVertex(matrix, (float) x + ((corner & 1) == 0 ? -half : half), (float) y + ((corner & 2) == 0 ? 0 : height),
                        (float) z + ((corner & 4) == 0 ? -half : half)).setColor(255, 255, 255, 255).setLight(light);
            }
        }
    }
}
