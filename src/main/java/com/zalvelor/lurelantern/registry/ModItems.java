/*
 * Registers the two lantern block items in a deferred register under the "lurelantern" namespace.
 * register must be called with the mod event bus for the entries to exist. Each supplier calls get
 * on the matching block holder only when it runs, so that block must already be registered by
 * then.
 */
package com.zalvelor.lurelantern.registry;

import com.zalvelor.lurelantern.item.LureLanternBlockItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "lurelantern");

    /**
     * The basic item stacks normally and passes false as the last argument, while the advanced
     * item passes true and stacks to one.
     */
    public static final DeferredHolder<Item, LureLanternBlockItem> LURE_LANTERN = ITEMS.register(
            "lure_lantern",
            () -> new LureLanternBlockItem(ModBlocks.LURE_LANTERN.get(), new Item.Properties(), false)
    );
    public static final DeferredHolder<Item, LureLanternBlockItem> ADVANCED_LURE_LANTERN = ITEMS.register(
            "advanced_lure_lantern",
            () -> new LureLanternBlockItem(ModBlocks.ADVANCED_LURE_LANTERN.get(), new Item.Properties().stacksTo(1), true)
    );

    private ModItems() {
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
