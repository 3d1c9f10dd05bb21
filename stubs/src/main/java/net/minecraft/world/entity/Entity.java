// Stand-in for Minecraft's Entity: type, position, rotation, box, UUID, tick count, save and load.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private boolean removed, shiftKeyDown, noGravity;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    /**
     * Only sets the flag in this stub; Level.tick later drops the entity from its list.
     */
    public void discard() { removed = true; }

    public void snapTo(Vec3 pos, float yRot, float xRot) {
        x = pos.x; y = pos.y; z = pos.z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double distanceToSqr(Vec3 pos) {
        return position().distanceToSqr(pos);
    }

    /** Width centred on the feet, height upward. */
    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    /** Yaw 0 looks toward +z and yaw -90 toward +x; pitch 90 looks straight down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void tick() {
        tickCount++;
    }

    /**
     * This stub uses keys of its own and a string UUID, unlike the game, which writes a Pos list,
     * a Rotation list and an int-array UUID.
     */
    public void saveWithoutId(ValueOutput out) {
        out.putDouble("X", x);
        out.putDouble("Y", y);
        out.putDouble("Z", z);
        out.putFloat("Yaw", yRot);
        out.putFloat("Pitch", xRot);
        out.putString("UUID", uuid.toString());
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        snapTo(new Vec3(in.getDoubleOr("X", 0), in.getDoubleOr("Y", 0), in.getDoubleOr("Z", 0)), in.getFloatOr("Yaw", 0), in.getFloatOr("Pitch", 0));
        uuid = UUID.fromString(in.getStringOr("UUID", uuid.toString()));
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(ValueOutput out) {
    }

    protected void readAdditionalSaveData(ValueInput in) {
    }
}
