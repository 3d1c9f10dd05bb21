/*
 * Registers the lantern blocks, items and block entity type when the mod starts, then adds both
 * lantern items to the functional blocks creative tab.
 */
package com.zalvelor.lurelantern;

import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTabs;

public final class LureLanternMod implements ModInitializer {
    @Override
    public void onInitialize() {
        // Blocks come first because the block entity type is built from both lantern blocks.
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(output -> {
            output.accept(ModBlocks.BASIC_ITEM.get());
            output.accept(ModBlocks.ADVANCED_ITEM.get());
        });
    }
}
