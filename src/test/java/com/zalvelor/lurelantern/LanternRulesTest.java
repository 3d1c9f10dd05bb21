/*
 * Checks the rules of LureLanternLogic capture and release and how a block entity loads its mode.
 * The capture helper tries the nearest mob around CENTER into a new advanced stack and returns the
 * captured id, or null when nothing was taken. Captured mobs leave the level while refused ones
 * stay, so later captures in the same level still compete with the refused mobs. Release tests
 * check that every failure leaves the stack's mob data unchanged.
 */
package com.zalvelor.lurelantern;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;
import com.zalvelor.lurelantern.registry.ModBlocks;
import com.zalvelor.lurelantern.util.CapturedMobData;
import com.zalvelor.lurelantern.util.LureLanternLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LanternRulesTest {
    /**
     * The centre of the block at (0, 64, 0), on top of the stone floor.
     */
    private static final Vec3 CENTER = new Vec3(0.5, 64, 0.5);

    private static String capture(ServerLevel level) {
        ItemStack stack = new ItemStack(ModBlocks.ADVANCED_ITEM.get());
        // A capture that succeeds but stores no id gives an empty string here, not null.
        return LureLanternLogic.captureNearest(level, CENTER, stack) ? CapturedMobData.mob(stack).orElseThrow().getStringOr("id", "") : null;
    }

    @Test
    void onlyUntamedAnimalsAndVillagersWithinReachAreCaptured() {
        ServerLevel level = TestWorld.start();
        TestWorld.spawn(level, EntityType.CAT, 1.5, 0.5).setTame(true);
        TestWorld.spawn(level, EntityType.ZOMBIE, 0.5, 1.5);
        TestWorld.spawn(level, EntityType.COW, 4.5, 0.5);
        // A tamed cat and a zombie, each one block away, and a cow four blocks away are all
        // refused.
        assertNull(capture(level));

        TestWorld.spawn(level, EntityType.VILLAGER, -1.5, 0.5);
        // Each call uses a new stack. The villager is taken first; then an untamed cat one block
        // away is taken while the tamed cat at the same distance stays.
        assertEquals("minecraft:villager", capture(level));
        TestWorld.spawn(level, EntityType.CAT, 0.5, -1.5);
        assertEquals("minecraft:cat", capture(level));
    }

    @Test
    void stackWithMobRefusesCapture() {
        ServerLevel level = TestWorld.start();
        ItemStack stack = new ItemStack(ModBlocks.ADVANCED_ITEM.get());
        TestWorld.spawn(level, EntityType.COW, 1.5, 0.5);
        assertTrue(LureLanternLogic.captureNearest(level, CENTER, stack));
        CompoundTag first = CapturedMobData.mob(stack).orElseThrow();
        TestWorld.spawn(level, EntityType.PIG, 1.5, 0.5);
        // A stack already holding a mob refuses a second capture, and its stored tag stays equal
        // to the first.
        assertFalse(LureLanternLogic.captureNearest(level, CENTER, stack));
        assertEquals(first, CapturedMobData.mob(stack).orElseThrow());
    }

    @Test
    void failedReleaseKeepsTheMob() {
        ServerLevel level = TestWorld.start();
        ItemStack stack = new ItemStack(ModBlocks.ADVANCED_ITEM.get());
        TestWorld.spawn(level, EntityType.COW, 1.5, 0.5);
        LureLanternLogic.captureNearest(level, CENTER, stack);
        // High above the floor there is nothing sturdy to stand on.
        assertFalse(LureLanternLogic.release(level, new BlockPos(0, 90, 0), stack));
        // A failed release leaves the mob in the stack.
        assertTrue(CapturedMobData.hasMob(stack));

        // Every spot around the lantern is filled up to head height.
        ServerLevel walled = TestWorld.start();
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                for (int y = 64; y <= 66; y++) walled.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // The whole 7 × 7 area from y 64 to 66 is stone, so no spot next to the lantern is free.
        assertFalse(LureLanternLogic.release(walled, new BlockPos(0, 64, 0), stack));
        assertTrue(CapturedMobData.hasMob(stack));

        CompoundTag unknown = CapturedMobData.mob(stack).orElseThrow();
        // A well-formed id naming no known entity type.
        unknown.putString("id", "minecraft:no_such_mob");
        CapturedMobData.setMob(stack, unknown);
        // This level has open floor, so the failure comes from the id alone.
        assertFalse(LureLanternLogic.release(level, new BlockPos(0, 64, 0), stack));
        // Text that is not a valid identifier.
        unknown.putString("id", "Not An Id");
        CapturedMobData.setMob(stack, unknown);
        assertFalse(LureLanternLogic.release(level, new BlockPos(0, 64, 0), stack));
        // The tag written last is still the one stored after both failures.
        assertEquals(unknown, CapturedMobData.mob(stack).orElseThrow());
    }

    @Test
    void lureModeOutOfRangeIsClampedAndMissingIsOff() {
        TestWorld.start();
        LureLanternBlockEntity lantern = new LureLanternBlockEntity(BlockPos.containing(CENTER), ModBlocks.ADVANCED.get().defaultBlockState());
        CompoundTag tag = new CompoundTag();
        // An out-of-range stored mode of 7 loads as AUTO_CAPTURE.
        tag.putInt("LureMode", 7);
        lantern.loadCustomOnly(TagValueInput.create(null, null, tag));
        assertEquals(LureLanternBlockEntity.Mode.AUTO_CAPTURE, lantern.mode());
        // Loading an empty tag into the same entity resets it to OFF with no mob; nothing from the
        // earlier load is kept.
        lantern.loadCustomOnly(TagValueInput.create(null, null, new CompoundTag()));
        assertEquals(LureLanternBlockEntity.Mode.OFF, lantern.mode());
        assertFalse(lantern.hasMob());
    }
}
