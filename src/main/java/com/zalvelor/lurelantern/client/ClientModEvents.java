/*
 * During client setup, registers the item property lurelantern:active on both lantern items,
 * returning 1 when CapturedMobData says the lure is active and 0 otherwise, so item model
 * overrides can switch to the active textures. ClientSetup.init runs it when the client
 * entrypoint starts.
 */
package com.zalvelor.lurelantern.client;

import com.zalvelor.lurelantern.registry.ModBlocks;
import com.zalvelor.lurelantern.util.CapturedMobData;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.Identifier;

public final class ClientModEvents {
    /**
     * Not instantiable; only the static event handler is used.
     */
    private ClientModEvents() {
    }

    public static void onClientSetup() {
        Identifier activeProperty = Identifier.fromNamespaceAndPath("lurelantern", "active");
        // Both items share the same property id and the same 1/0 rule, so their models can use
        // the same override threshold.
        ItemProperties.register(ModBlocks.BASIC_ITEM.get(), activeProperty, (stack, level, entity, seed) -> CapturedMobData.isActive(stack) ? 1.0f : 0.0f);
        ItemProperties.register(ModBlocks.ADVANCED_ITEM.get(), activeProperty, (stack, level, entity, seed) -> CapturedMobData.isActive(stack) ? 1.0f : 0.0f);
    }
}
