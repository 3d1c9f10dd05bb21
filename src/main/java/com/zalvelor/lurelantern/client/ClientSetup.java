/*
 * Runs three client setup calls in a fixed sequence from one static entry point.
 */
package com.zalvelor.lurelantern.client;

/**
 * Bootstraps client-side registrations.
 */
public final class ClientSetup {
    public static void init() {
        ClientModEvents.onClientSetup();
        ClientRenderRegistration.registerItemExtensions();
        ClientRenderRegistration.registerRenderers();
    }

    /**
     * The private constructor blocks instantiation, so the class is used only statically.
     */
    private ClientSetup() {
    }
}
