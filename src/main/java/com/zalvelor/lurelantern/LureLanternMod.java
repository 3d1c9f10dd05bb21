/*
 * Registers the lantern blocks, items and block entity type when the mod starts, then adds both
 * lantern items to the functional blocks creative tab and registers the listeners that make a
 * broken lantern drop as an item keeping its captured mob.
 */
package com.zalvelor.lurelantern;

import com.zalvelor.lurelantern.logic.SafeLanternDrops;
import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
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
        PlayerBlockBreakEvents.AFTER.register(SafeLanternDrops::onCreativeBreak);
        LootTableEvents.MODIFY_DROPS.register(SafeLanternDrops::onDrops);
    }
}
