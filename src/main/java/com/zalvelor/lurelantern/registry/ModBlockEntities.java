/*
 * Registers the lantern block entity type, valid for both the basic and the advanced lantern
 * block, and exposes it through the LURE supplier.
 */
package com.zalvelor.lurelantern.registry;

import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    /**
     * Has no body; calling it loads the class, which runs the static registration below once.
     */
    public static void initialize() {
    }

    private static final BlockEntityType<LureLanternBlockEntity> LURE_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath("lurelantern", "lure_lantern")),
            FabricBlockEntityTypeBuilder.create(LureLanternBlockEntity::new, ModBlocks.BASIC.get(), ModBlocks.ADVANCED.get()).build()
    );
    /**
     * Returns the instance registered when the class loaded.
     */
    public static final Supplier<BlockEntityType<LureLanternBlockEntity>> LURE = () -> LURE_BLOCK_ENTITY;
}
