/*
 * Lures, captures and releases animals and villagers near a point. lureMobs paths eligible mobs
 * toward a point. captureNearest writes the nearest eligible mob's saved tag into a stack through
 * CapturedMobData and removes the mob from the world. release rebuilds it with load and spawns it
 * on the first free spot near a block, clearing the stack only after the spawn succeeds. A stack
 * holds at most one mob, because captureNearest refuses while one is stored.
 */
package com.zalvelor.lurelantern.util;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class LureLanternLogic {
    private LureLanternLogic() {
    }

    /**
     * Accepts living, not-removed animals and villagers; tamable animals pass only while untamed,
     * so a tamed cat is rejected even though it is an Animal.
     */
    public static boolean eligible(PathfinderMob mob) {
        return mob.isAlive()
                && !mob.isRemoved()
                && !(
                mob instanceof TamableAnimal t
                        && t.isTame()
        )
                && (
                mob instanceof Animal
                        || mob instanceof AbstractVillager
        );
    }

    public static void lureMobs(
            Level level,
            Vec3 center
    ) {
        // On the client this does nothing; only the server moves mobs.
        if (
                !(level instanceof ServerLevel server)
        ) return;

        // A zero-size box at center inflated by 8 is a 16-block cube, so mobs near its corners, up
        // to about 13.9 blocks away, are still found.
        List<PathfinderMob> mobs =
                server.getEntitiesOfClass(
                        PathfinderMob.class,
                        new AABB(center, center)
                                .inflate(8),
                        LureLanternLogic::eligible
                );

        for (PathfinderMob mob : mobs) {
            // 2.25 is 1.5 squared, so mobs already within 1.5 blocks get no new path and keep
            // their current movement; others walk at speed modifier 1.0.
            if (
                    mob.distanceToSqr(center) > 2.25
            ) {
                mob.getNavigation()
                        .moveTo(
                                center.x,
                                center.y,
                                center.z,
                                1.0
                        );
            }
        }
    }

    public static boolean captureNearest(
            ServerLevel level,
            Vec3 center,
            ItemStack stack
    ) {
        // Refusing here means a stored mob is never overwritten and lost.
        if (
                CapturedMobData.hasMob(stack)
        ) return false;

        List<PathfinderMob> mobs =
                level.getEntitiesOfClass(
                        PathfinderMob.class,
                        new AABB(center, center)
                                .inflate(2.8),
                        LureLanternLogic::eligible
                );

        // Comparing squared distances gives the same order as real distances without a square
        // root.
        PathfinderMob target =
                mobs.stream()
                        .min(
                                Comparator.comparingDouble(
                                        e -> e.distanceToSqr(center)
                                )
                        )
                        .orElse(null);

        if (target == null) return false;

        TagValueOutput out =
                TagValueOutput.createWithContext(
                        ProblemReporter.DISCARDING,
                        level.registryAccess()
                );

        // The saved tag has no type key, so "id" is added below; load needs it to find the entity
        // type.
        target.saveWithoutId(out);

        CompoundTag nbt =
                out.buildResult();

        nbt.putString(
                "id",
                EntityType.getKey(target.getType())
                        .toString()
        );

        // The tag is stored before the mob is discarded, so the mob's data is already in the stack
        // when it leaves the world.
        CapturedMobData.setMob(stack, nbt);
        target.discard();

        return true;
    }

    public static Entity load(
            ServerLevel level,
            CompoundTag nbt
    ) {
        try {
            // A tag without "id" falls back to "minecraft:pig".
            String name =
                    nbt.getStringOr(
                            "id",
                            "minecraft:pig"
                    );

            Identifier id =
                    Identifier.parse(name);

            EntityType<?> type =
                    BuiltInRegistries.ENTITY_TYPE
                            .get(id)
                            .map(
                                    Holder::value
                            )
                            .orElse(null);

            // An unregistered id gives null, and so does any RuntimeException thrown while parsing
            // or loading, so a bad tag makes release report failure instead of throwing.
            if (type == null) return null;

            // Loads from a copy so the stack's stored tag is not changed; the lambda returns each
            // loaded entity unchanged.
            return
                    EntityType.loadEntityRecursive(
                            type,
                            nbt.copy(),
                            level,
                            EntitySpawnReason.LOAD,
                            e -> e
                    );
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean release(
            ServerLevel level,
            BlockPos pos,
            ItemStack stack
    ) {
        CompoundTag nbt =
                CapturedMobData.mob(stack)
                        .orElse(null);

        if (nbt == null) return false;

        Entity mob =
                load(level, nbt);

        if (mob == null) return false;

        // Horizontal offsets around pos, tried in order for a free spot
        int[][] spots = {
                {0, -1},
                {1, 0},
                {0, 1},
                {-1, 0},
                {1, -1},
                {1, 1},
                {-1, 1},
                {-1, -1},
                {0, -2},
                {2, 0},
                {0, 2},
                {-2, 0}
        };

        // Each offset is tried at pos's height, then one and two blocks lower. For example, offset
        // {0,-1} with dy 1 checks pos.offset(0,-1,-1), which needs a sturdy top face on the block
        // beneath it. Pos itself is never a candidate.
        for (int[] offset : spots) {
            for (int dy = 0; dy <= 2; dy++) {
                BlockPos p = pos.offset(
                        offset[0],
                        -dy,
                        offset[1]
                );

                // hasChunkAt skips spots in unloaded chunks before any block state is read there.
                if (
                        level.hasChunkAt(p)
                                && level.getBlockState(p.below())
                                .isFaceSturdy(
                                        level,
                                        p.below(),
                                        Direction.UP
                                )
                ) {
                    // Centers the mob on the block, 0.01 above the floor, and keeps its saved
                    // rotation.
                    mob.snapTo(
                            new Vec3(
                                    p.getX() + 0.5,
                                    p.getY() + 0.01,
                                    p.getZ() + 0.5
                            ),
                            mob.getYRot(),
                            mob.getXRot()
                    );

                    if (
                            level.noCollision(mob)
                    ) {
                        // Only the first collision-free spot is used. If adding the mob fails, the
                        // method returns false without trying other spots, and the stack keeps its
                        // mob.
                        if (
                                level.addFreshEntity(mob)
                        ) {
                            CapturedMobData
                                    .clearMob(stack);
                            return true;
                        }

                        return false;
                    }
                }
            }
        }

        // No spot fit, so nothing was spawned and the stack still holds the mob.
        return false;
    }
}
