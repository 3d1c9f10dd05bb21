/*
 * Draws the Advanced Lure Lantern item in three layers: the frame, then a live miniature of the
 * captured mob, then the glass in front of it. The mob is made only when a client level exists and
 * the stack's captured-mob tag has a string id. The entity built from that tag is cached, and
 * CapturedMobRenderer.renderMiniature draws it, so the item and the placed block are posed the
 * same way. One instance serves every stack, so the single cache entry is rebuilt whenever a stack
 * with a different tag is drawn.
 */
package com.zalvelor.lurelantern.client;

import com.zalvelor.lurelantern.util.CapturedMobData;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Renders the hand mesh frame, the captured mob preview, then the glass. */
public final class AdvancedLanternItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * The cache key is the tag's hash plus the level. Integer.MIN_VALUE means nothing is cached,
     * and a change of level forces a new entity that belongs to the current level.
     */
    private Entity cachedMob;
    private int cachedHash = Integer.MIN_VALUE;
    private Level cachedLevel;

    public AdvancedLanternItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        boolean active = CapturedMobData.isActive(stack);
        // Only first-person hand contexts count as held.
        boolean held = context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

        pose.pushPose();
        try {
            // Only the first-person hold is scaled down; other contexts keep their transform.
            if (held) {
                // These three steps scale about the block centre instead of the origin. For
                // example, a corner at 1.0 ends up at 0.5 + 0.5 * 0.44 = 0.72.
                pose.translate(0.5D, 0.5D, 0.5D);
                pose.scale(0.44F, 0.44F, 0.44F);
                pose.translate(-0.5D, -0.5D, -0.5D);
            }
            AdvancedLanternHandMesh.renderFrame(active, pose, buffers, light, overlay);
            // The glass is drawn last so it stays in front of the mob.
            if (level != null) {
                CompoundTag tag = CapturedMobData.mob(stack).orElse(null);
                if (tag != null && tag.contains("id", Tag.TAG_STRING)) {
                    // The same hash is also the animation seed, so one captured mob always spins
                    // in the same phase.
                    int hash = tag.hashCode();
                    if (cachedMob == null || hash != cachedHash || cachedLevel != level) {
                        cachedHash = hash;
                        cachedLevel = level;
                        // The cache is cleared before loading so a failed load leaves no stale
                        // mob. Because cachedMob then stays null, the load is tried again on every
                        // frame.
                        cachedMob = null;
                        try {
                            // Loading works on a copy, so the stack's own tag is not the one
                            // handed to the entity loader.
                            cachedMob = EntityType.loadEntityRecursive(tag.copy(), level, entity -> entity);
                            if (cachedMob != null) cachedMob.setNoGravity(true);
                        } catch (RuntimeException ignored) {
                            cachedMob = null;
                        }
                    }
                    if (cachedMob != null) {
                        try {
                            // Always drawn in the standing pose (hanging is false), using the
                            // partial tick of the current frame.
                            CapturedMobRenderer.renderMiniature(cachedMob, level,
                                    mc.getTimer().getGameTimeDeltaPartialTick(true), false, pose,
                                    buffers, mc.getEntityRenderDispatcher(), hash);
                        } catch (RuntimeException ignored) {
                            // A malformed third-party mob must not make the item disappear.
                        }
                    }
                } else {
                    // Resetting here means the next captured mob always triggers a fresh load.
                    cachedMob = null;
                    cachedHash = Integer.MIN_VALUE;
                }
            }
            // Drawn even when there is no level, so the item always shows its glass.
            AdvancedLanternHandMesh.renderGlass(active, pose, buffers, light, overlay);
        } finally {
            pose.popPose();
        }
    }
}
