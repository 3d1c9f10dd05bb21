/*
 * Fabric client entry point that hands all client initialization to ClientSetup when the client
 * starts.
 */
package com.zalvelor.lurelantern;

import com.zalvelor.lurelantern.client.ClientSetup;

import net.fabricmc.api.ClientModInitializer;

public final class LureLanternClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientSetup.init();
    }
}
