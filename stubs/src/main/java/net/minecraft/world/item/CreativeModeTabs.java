// Stand-in for Minecraft's CreativeModeTabs: the keys of the vanilla tabs.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> TABS = ResourceKey.createRegistryKey(Identifier.parse("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = ResourceKey.create(TABS, Identifier.parse("functional_blocks"));
}
