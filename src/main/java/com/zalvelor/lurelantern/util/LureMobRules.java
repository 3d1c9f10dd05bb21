/*
 * Decides whether a pathfinding mob may be lured, using ordered checks where the first rule that
 * applies gives the answer. The order matters because the custom tags sit at different priorities.
 */
package com.zalvelor.lurelantern.util;

import com.zalvelor.lurelantern.registry.ModEntityTypeTags;

import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.raid.Raider;

public final class LureMobRules {
    private LureMobRules() {
    }

    public static boolean canBeLured(PathfinderMob mob) {
        if (!mob.isAlive()) {
            return false;
        }
        // Mobs on a leash, riding something or carrying a rider are refused.
        if (mob.isLeashed() || mob.isPassenger() || mob.isVehicle()) {
            return false;
        }
        // The immune tag is checked first, so it wins even over the force-lurable tag.
        if (mob.getType().is(ModEntityTypeTags.LURE_IMMUNE)) {
            return false;
        }
        // Hostile mobs and raiders are always refused, because this comes before the force-lurable
        // check.
        if (mob instanceof Enemy || mob instanceof Raider) {
            return false;
        }
        // Tamable mobs must be tame, not sitting and not aggressive. This comes before the neutral
        // check, so a tamed wolf can pass although wolves are neutral.
        if (mob instanceof TamableAnimal tamableAnimal) {
            return tamableAnimal.isTame() && !tamableAnimal.isOrderedToSit() && !mob.isAggressive();
        }
        // Any other neutral mob is refused, even with the force-lurable tag.
        if (mob instanceof NeutralMob) {
            return false;
        }
        // The force tag admits non-aggressive types that are neither animals nor villagers.
        if (mob.getType().is(ModEntityTypeTags.FORCE_LURABLE)) {
            return !mob.isAggressive();
        }
        return (mob instanceof Animal || mob instanceof AbstractVillager) && !mob.isAggressive();
    }
}
