/*
 * Shared fixture for the lantern tests. start runs the mod initializer once per JVM and returns a
 * new ServerLevel floored with stone each time. spawn and player put entities at y 64 on that
 * floor, and tick advances a level a given number of times. Every other helper expects a level
 * made by start.
 */
package com.zalvelor.lurelantern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Starts the mod once, as the game does, and builds a stone floor at y 63 with things on it. */
final class TestWorld {
    /**
     * Static, so the flag is shared by all test classes in the same JVM.
     */
    private static boolean started;

    /**
     * Synchronized so that two callers can't both see started as false and run the initializer
     * twice.
     */
    static synchronized ServerLevel start() {
        if (!started) {
            new LureLanternMod().onInitialize();
            started = true;
        }
        ServerLevel level = new ServerLevel();
        // A floor of 25 × 25 blocks from -12 to 12, at y 63, so entities placed at y 64 stand on
        // it.
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        return level;
    }

    static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.LOAD);
        // Faces yaw 0, pitch 0 at the given x and z, standing on the floor.
        entity.snapTo(new Vec3(x, 64, z), 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A player at (0.5, 64, 0.5) looking along +x, holding the stack in the main hand. */
    static Player player(Level level, ItemStack held) {
        Player player = new Player(level);
        player.snapTo(new Vec3(0.5, 64, 0.5), -90, 0);
        player.getInventory().setSelectedItem(held);
        // The player is added to the level so that level ticks see it, which the hand lure test
        // needs.
        level.addFreshEntity(player);
        return player;
    }

    static void tick(Level level, int ticks) {
        // One level.tick per count; tests count lure and capture timing in these ticks.
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
