// Stand-in for Minecraft's PathfinderMob: a living entity with navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's, this class is concrete and is not a Mob.
 */
public class PathfinderMob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();

    public PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }
}
