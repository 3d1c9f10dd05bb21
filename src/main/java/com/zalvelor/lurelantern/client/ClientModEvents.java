/*
 * During client setup, registers the item property lurelantern:active on both lantern items,
 * returning 1 when CapturedMobData says the lure is active and 0 otherwise, so item model
 * overrides can switch to the active textures. The registration is queued with enqueueWork, so it
 * runs on the main thread and not during parallel mod setup.
 */
package com.zalvelor.lurelantern.client;

import com.zalvelor.lurelantern.registry.ModItems;
import com.zalvelor.lurelantern.util.CapturedMobData;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "lurelantern", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    /**
     * Not instantiable; only the static event handler is used.
     */
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ResourceLocation activeProperty = ResourceLocation.fromNamespaceAndPath("lurelantern", "active");
            // Both items share the same property id and the same 1/0 rule, so their models can use
            // the same override threshold.
            ItemProperties.register(ModItems.LURE_LANTERN.get(), activeProperty, (stack, level, entity, seed) -> CapturedMobData.isLureActive(stack) ? 1.0f : 0.0f);
            ItemProperties.register(ModItems.ADVANCED_LURE_LANTERN.get(), activeProperty, (stack, level, entity, seed) -> CapturedMobData.isLureActive(stack) ? 1.0f : 0.0f);
        });
    }
}
