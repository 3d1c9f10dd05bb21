/*
 * Registers the basic and advanced lantern blocks, plus a block item for each under the same
 * identifier, and exposes them through suppliers. Static fields initialise in textual order, so
 * keys must come before blocks and blocks before the items built from them.
 */
package com.zalvelor.lurelantern.registry;

import com.zalvelor.lurelantern.block.LureLanternBlock;
import com.zalvelor.lurelantern.item.LureLanternBlockItem;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    /**
     * Has no body; calling it loads the class and runs every registration below once.
     */
    public static void initialize() {
    }

    /**
     * Block and item share one identifier, so each item's registry name matches its block.
     */
    private static final Identifier BASIC_ID = Identifier.fromNamespaceAndPath("lurelantern", "lure_lantern");
    private static final Identifier ADVANCED_ID = Identifier.fromNamespaceAndPath("lurelantern", "advanced_lure_lantern");
    private static final ResourceKey<Block> BASIC_BLOCK_KEY = ResourceKey.create(Registries.BLOCK, BASIC_ID);
    private static final ResourceKey<Block> ADVANCED_BLOCK_KEY = ResourceKey.create(Registries.BLOCK, ADVANCED_ID);
    private static final ResourceKey<Item> BASIC_ITEM_KEY = ResourceKey.create(Registries.ITEM, BASIC_ID);
    private static final ResourceKey<Item> ADVANCED_ITEM_KEY = ResourceKey.create(Registries.ITEM, ADVANCED_ID);

    /**
     * The basic block gives light level 15 while ACTIVE and 12 otherwise; noOcclusion stops it
     * from hiding the faces of adjacent blocks.
     */
    private static final LureLanternBlock BASIC_BLOCK = Registry.register(BuiltInRegistries.BLOCK, BASIC_BLOCK_KEY,
            new LureLanternBlock(BlockBehaviour.Properties.of().setId(BASIC_BLOCK_KEY).strength(0.8F).sound(SoundType.LANTERN).noOcclusion()
                    .lightLevel(state -> state.getValue(LureLanternBlock.ACTIVE) ? 15 : 12)));
    /**
     * Same as the basic block except for an idle light level of 13.
     */
    private static final LureLanternBlock ADVANCED_BLOCK = Registry.register(BuiltInRegistries.BLOCK, ADVANCED_BLOCK_KEY,
            new LureLanternBlock(BlockBehaviour.Properties.of().setId(ADVANCED_BLOCK_KEY).strength(0.8F).sound(SoundType.LANTERN).noOcclusion()
                    .lightLevel(state -> state.getValue(LureLanternBlock.ACTIVE) ? 15 : 13)));
    /**
     * The false flag marks the basic item, which never captures on use; stacksTo(1) limits each
     * stack to one lantern.
     */
    private static final LureLanternBlockItem BASIC_BLOCK_ITEM = Registry.register(BuiltInRegistries.ITEM, BASIC_ITEM_KEY,
            new LureLanternBlockItem(BASIC_BLOCK, new Item.Properties().setId(BASIC_ITEM_KEY).stacksTo(1).useBlockDescriptionPrefix(), false));
    private static final LureLanternBlockItem ADVANCED_BLOCK_ITEM = Registry.register(BuiltInRegistries.ITEM, ADVANCED_ITEM_KEY,
            new LureLanternBlockItem(ADVANCED_BLOCK, new Item.Properties().setId(ADVANCED_ITEM_KEY).stacksTo(1).useBlockDescriptionPrefix(), true));

    /**
     * Each supplier returns the instance already registered when the class loaded.
     */
    public static final Supplier<LureLanternBlock> BASIC = () -> BASIC_BLOCK;
    public static final Supplier<LureLanternBlock> ADVANCED = () -> ADVANCED_BLOCK;
    public static final Supplier<LureLanternBlockItem> BASIC_ITEM = () -> BASIC_BLOCK_ITEM;
    public static final Supplier<LureLanternBlockItem> ADVANCED_ITEM = () -> ADVANCED_BLOCK_ITEM;
}
