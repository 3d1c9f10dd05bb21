// Stand-in for Minecraft's PathNavigation: records the last move target.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 target;

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        return true;
    }

    /** Null until a move was asked for. */
    public BlockPos getTargetPos() {
        return target == null ? null : BlockPos.containing(target);
    }
}
