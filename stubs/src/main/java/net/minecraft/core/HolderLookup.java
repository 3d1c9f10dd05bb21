// Stand-in for Minecraft's HolderLookup; the provider is only handed through.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
