/*
 * Hooks the client renderers into the mod event bus. The Advanced Lure Lantern item gets a client
 * extension whose custom renderer is AdvancedLanternItemRenderer, and the lure lantern block
 * entity type gets CapturedMobRenderer.
 */
package com.zalvelor.lurelantern.client;

import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModItems;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "lurelantern", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientRenderRegistration {
    @SubscribeEvent
    public static void registerItemExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            // Made once, when the extension is built, so every advanced lantern stack shares this
            // renderer and its single cached mob. Its constructor reads dispatchers from
            // Minecraft.getInstance(), which must already exist when this event fires.
            private final AdvancedLanternItemRenderer renderer = new AdvancedLanternItemRenderer();

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        }, ModItems.ADVANCED_LURE_LANTERN.get());
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // One renderer is registered for the whole block entity type; CapturedMobRenderer.render
        // itself skips lanterns that are not advanced.
        event.registerBlockEntityRenderer(ModBlockEntities.LURE_LANTERN.get(), CapturedMobRenderer::new);
    }
}
