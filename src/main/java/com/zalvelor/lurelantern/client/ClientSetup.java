package com.zalvelor.lurelantern.client;

import net.neoforged.bus.api.IEventBus;

/**
 * Bootstraps client-side event listeners.
 */
public final class ClientSetup {
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ClientModEvents::registerConditionalItemProperties);
    }

    private ClientSetup() {
    }
}
