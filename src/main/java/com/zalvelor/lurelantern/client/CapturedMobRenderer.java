/*
 * Draws the captured mob inside a placed Advanced Lure Lantern, and renderMiniature, which does
 * the drawing, is shared with the item renderer. render skips lanterns that are not advanced, have
 * no level or hold no mob. For the rest, it builds a client-only entity from the block entity's
 * preview tag and caches it per block entity until the preview revision changes. renderMiniature
 * fits the mob into a 0.28-block box, spins it with game time, adds a tinted glow of two crossed
 * quads, and draws the entity at full brightness. The weak map drops entries for block entities
 * that are no longer referenced.
 */
package com.zalvelor.lurelantern.client;

import com.zalvelor.lurelantern.block.LureLanternBlock;
import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LanternBlock;

import org.joml.Matrix4f;

public final class CapturedMobRenderer implements BlockEntityRenderer<LureLanternBlockEntity> {
    /**
     * An emissive translucent layer lets the aura glow and blend over what is behind it.
     */
    private static final Identifier AURA_TEXTURE = Identifier.fromNamespaceAndPath("lurelantern", "textures/entity/preview_aura.png");
    private static final RenderType AURA_LAYER = RenderType.entityTranslucentEmissive(AURA_TEXTURE);
    /**
     * The largest size, in blocks, that a miniature may take up.
     */
    private static final float MAX_PREVIEW_WIDTH = 0.28f;
    private static final float MAX_PREVIEW_HEIGHT = 0.28f;

    private final EntityRenderDispatcher dispatcher;
    private final Map<LureLanternBlockEntity, CachedPreview> previews = new WeakHashMap<>();

    public CapturedMobRenderer(BlockEntityRendererProvider.Context context) {
        this.dispatcher = context.getEntityRenderer();
    }

    @Override
    public void render(LureLanternBlockEntity lantern, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        Level level = lantern.getLevel();
        // Removing the entry here means a mob captured later is always rebuilt instead of reusing
        // an old preview.
        if (level == null || !LureLanternBlock.isAdvancedLantern(lantern.getBlockState()) || !lantern.hasMob()) {
            previews.remove(lantern);
            return;
        }

        int revision = lantern.getPreviewRevision();
        CachedPreview cached = previews.get(lantern);
        // A new value from getPreviewRevision makes the cached entity stale, so it is rebuilt.
        Entity visual = cached != null && cached.revision() == revision ? cached.entity() : null;
        if (visual == null) {
            CompoundTag tag = lantern.getCapturedMobTagForPreview();
            // Nothing is cached on this path, so the check runs again next frame.
            if (tag == null || !tag.contains("id", Tag.TAG_STRING)) return;
            try {
                visual = EntityType.loadEntityRecursive(tag, level, entity -> entity);
                if (visual == null) return;
                visual.setNoGravity(true);
                // Only successful loads are stored; a null result or an exception is retried on
                // later frames.
                previews.put(lantern, new CachedPreview(revision, visual));
            } catch (RuntimeException ignored) {
                return;
            }
        }

        boolean hanging = lantern.getBlockState().getValue(LanternBlock.HANGING);
        // The block position serves as the animation seed, so lanterns at different positions
        // usually spin out of phase.
        renderMiniature(visual, level, partialTick, hanging, poseStack, buffers, dispatcher, lantern.getBlockPos().asLong());
    }

    /** Shared by the placed block and the item preview so both stay exactly aligned. */
    public static void renderMiniature(Entity visual, Level level, float partialTick, boolean hanging, PoseStack poseStack,
                                       MultiBufferSource buffers, EntityRenderDispatcher dispatcher, long animationSeed) {
        // The 0.05 floor stops a zero-sized bounding box from dividing by zero below.
        float effectiveWidth = Math.max(0.05f, visual.getBbWidth());
        float effectiveHeight = Math.max(0.05f, visual.getBbHeight());
        // For a 0.6 x 1.8 mob, 0.28/0.6 = 0.467 and 0.28/1.8 = 0.156, so the scale is 0.156. A 0.3
        // x 0.3 mob would get 0.933, which is capped at 0.75 so small mobs are never blown up.
        float scale = Math.min(0.75f, Math.min(MAX_PREVIEW_WIDTH / effectiveWidth, MAX_PREVIEW_HEIGHT / effectiveHeight));
        // For the 1.8-high example, 1.8 * 0.156 / 2 = 0.14 blocks.
        float effectiveHalfHeight = effectiveHeight * scale / 2.0f;
        // A hanging lantern sits higher in its block, so the pivot rises from 0.20 to 0.27.
        float pivotY = hanging ? 0.27f : 0.20f;

        // The mob turns 2 degrees per tick, and the low six bits of the seed add a 0-63 degree
        // offset. For example, game time 200, partial tick 0.5 and seed 70 give (401 + 6) % 360 =
        // 47.
        float rotation = ((level.getGameTime() + partialTick) * 2.0f + (animationSeed & 63L)) % 360.0f;
        poseStack.pushPose();
        try {
            // Move to the pivot inside the lantern and spin around the vertical axis.
            poseStack.translate(0.5D, pivotY, 0.5D);
            poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
            // Drawn after the spin but before the shift and scale, so the aura keeps a fixed size,
            // turns with the mob and stays centred on the pivot.
            renderAura(poseStack, buffers, visual);
            // Entities render with their feet at the origin; shift down by half the scaled height
            // so the miniature is centred on the pivot.
            poseStack.translate(0.0D, -effectiveHalfHeight, 0.0D);
            poseStack.scale(scale, scale, scale);
            try {
                // FULL_BRIGHT is full packed block and sky light, so the mob looks the same in dark
                // places. Yaw 0 leaves the spin to the pose stack.
                dispatcher.render(visual, 0.0D, 0.0D, 0.0D, 0.0f, partialTick, poseStack, buffers, LightTexture.FULL_BRIGHT);
            } catch (RuntimeException ignored) {
                // A mod mob with a malformed renderer must not make the whole block disappear.
            }
        } finally {
            poseStack.popPose();
        }
    }

    /** Two crossed glow quads tinted by the captured mob's broad category. */
    private static void renderAura(PoseStack pose, MultiBufferSource buffers, Entity mob) {
        // TamableAnimal extends Animal, so it has to be tested first; otherwise tamed-type mobs
        // would get the green Animal tint. Any mob in none of these groups gets the last colour.
        int red;
        int green;
        int blue;
        if (mob instanceof AbstractVillager) {
            red = 102; green = 170; blue = 214;
        } else if (mob instanceof TamableAnimal) {
            red = 176; green = 149; blue = 213;
        } else if (mob instanceof Animal) {
            red = 133; green = 185; blue = 110;
        } else {
            red = 196; green = 172; blue = 116;
        }

        VertexConsumer consumer = buffers.getBuffer(AURA_LAYER);
        Matrix4f matrix = pose.last().pose();
        quad(consumer, matrix, 0, red, green, blue);
        quad(consumer, matrix, 1, red, green, blue);
    }

    /**
     * The four vertices run (u, v) = (0,1), (1,1), (1,0), (0,0), and each maps to a position of
     * (2t - 1) * 0.145, giving a square of ±0.145 blocks. Axis 0 lies in the XY plane and axis 1
     * in the YZ plane, so together they form a cross.
     */
    private static void quad(VertexConsumer out, Matrix4f matrix, int axis, int red, int green, int blue) {
        float size = 0.145f;
        // 92 out of 255 makes the glow about 36% opaque.
        int alpha = 92;
        for (int vertex = 0; vertex < 4; vertex++) {
            float u = vertex == 1 || vertex == 2 ? 1.0f : 0.0f;
            float v = vertex >= 2 ? 0.0f : 1.0f;
            float x = axis == 0 ? (u * 2.0f - 1.0f) * size : 0.0f;
            float y = (v * 2.0f - 1.0f) * size;
            float z = axis == 1 ? (u * 2.0f - 1.0f) * size : 0.0f;
            out.addVertex(matrix, x, y, z)
                    .setColor(red, green, blue, alpha)
                    .setUv(u, v)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(LightTexture.FULL_BRIGHT)
                    .setNormal(0.0f, 0.0f, 1.0f);
        }
    }

    /**
     * The revision that the cached entity was built from.
     */
    private record CachedPreview(int revision, Entity entity) {}
}
