/*
 * Registers the client renderers. The Advanced Lure Lantern item gets AdvancedLanternItemRenderer
 * in Fabric's builtin item renderer registry, and the lure lantern block entity type gets
 * CapturedMobRenderer.
 */
package com.zalvelor.lurelantern.client;

import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

public final class ClientRenderRegistration {
    public static void registerItemExtensions() {
        // Made once, when this runs, so every advanced lantern stack shares this renderer and its
        // single cached mob. Its constructor reads dispatchers from Minecraft.getInstance(), which
        // must already exist when this runs.
        AdvancedLanternItemRenderer renderer = new AdvancedLanternItemRenderer();
        BuiltinItemRendererRegistry.INSTANCE.register(ModBlocks.ADVANCED_ITEM.get(), renderer::renderByItem);
    }

    public static void registerRenderers() {
        // One renderer is registered for the whole block entity type; CapturedMobRenderer.render
        // itself skips lanterns that are not advanced.
        BlockEntityRenderers.register(ModBlockEntities.LURE.get(), CapturedMobRenderer::new);
    }
}
