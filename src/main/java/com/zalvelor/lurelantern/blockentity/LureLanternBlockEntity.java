/*
 * Holds one placed lantern's captured mob and mode, and runs its periodic server work. Mobs move
 * in and out through loadStack, saveStack and release, which convert between the stored tag and an
 * item stack. serverTick runs luring or auto-capture every fifth tick while the block's ACTIVE
 * flag is set. Every change goes through sync so saves and client copies stay current.
 */
package com.zalvelor.lurelantern.blockentity;

import com.zalvelor.lurelantern.block.LureLanternBlock;
import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;
import com.zalvelor.lurelantern.util.CapturedMobData;
import com.zalvelor.lurelantern.util.LureLanternLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class LureLanternBlockEntity extends BlockEntity {
    public enum Mode {
        OFF, LURE, AUTO_CAPTURE;
        /**
         * Cycles OFF, LURE, AUTO_CAPTURE, then back to OFF.
         */
        public Mode next() { return this == OFF ? LURE : this == LURE ? AUTO_CAPTURE : OFF; }
    }

    /**
     * Captured mob tag; null means the lantern is empty.
     */
    private CompoundTag mob;
    private Mode mode = Mode.OFF;
    /**
     * Countdown for serverTick: starting from 5, calls bring it to 4, 3, 2 and 1 and return early,
     * and the fifth call reaches 0, does the work and resets it to 5.
     */
    private int waitTicks = 5;
    /**
     * Changes whenever the stored mob may have changed, so client previews know to rebuild.
     */
    private int previewRevision;

    public LureLanternBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LURE.get(), pos, state);
    }

    public boolean hasMob() { return mob != null; }
    public String mobName() { return mob == null ? "" : mob.getStringOr("id", ""); }
    public Mode mode() { return mode; }
    public int getPreviewRevision() { return previewRevision; }
    @Nullable
    public CompoundTag getCapturedMobTagForPreview() { return mob == null ? null : mob.copy(); }

    public void setMode(Mode newMode) {
        mode = newMode;
        sync();
    }

    public void loadStack(ItemStack stack) {
        mob = CapturedMobData.mob(stack).orElse(null);
        sync();
    }

    public void saveStack(ItemStack stack) {
        // An empty lantern leaves the stack untouched.
        if (mob != null) CapturedMobData.setMob(stack, mob);
    }

    public boolean release(ServerLevel server, BlockPos pos) {
        if (mob == null) return false;
        // Wraps the mob in a temporary item of this block so the stack-based release can be used;
        // the mob is cleared only once that release reports success.
        ItemStack temp = new ItemStack(getBlockState().getBlock());
        CapturedMobData.setMob(temp, mob);
        if (!LureLanternLogic.release(server, pos, temp)) return false;
        mob = null;
        sync();
        return true;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, LureLanternBlockEntity be) {
        if (!(level instanceof ServerLevel server) || !state.getValue(LureLanternBlock.ACTIVE) || --be.waitTicks > 0) return;
        be.waitTicks = 5;
        Vec3 center = Vec3.atCenterOf(pos);
        if (state.getBlock() == ModBlocks.ADVANCED.get()) {
            // An advanced lantern that is OFF or already holds a mob neither captures nor lures.
            if (be.mode == Mode.OFF || be.hasMob()) return;
            if (be.mode == Mode.AUTO_CAPTURE) {
                ItemStack temp = new ItemStack(state.getBlock());
                if (LureLanternLogic.captureNearest(server, center, temp)) {
                    // The mob is set before setMode so the sync it triggers already carries the
                    // new mob; the block then turns inactive.
                    be.mob = CapturedMobData.mob(temp).orElse(null);
                    be.setMode(Mode.OFF);
                    server.setBlock(pos, state.setValue(LureLanternBlock.ACTIVE, false), Block.UPDATE_ALL);
                    return;
                }
            }
        }
        // Reached by basic lanterns in any mode, by advanced ones in LURE mode, and by failed
        // auto-captures.
        LureLanternLogic.lureMobs(server, center);
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        if (mob != null) out.store("CapturedMob", CompoundTag.CODEC, mob);
        // Stored as an ordinal, so reordering the Mode constants changes what saved worlds load.
        out.putInt("LureMode", mode.ordinal());
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        mob = in.read("CapturedMob", CompoundTag.CODEC).orElse(null);
        // A missing key gives OFF, and out-of-range values are clamped; for example, 7 loads as
        // AUTO_CAPTURE.
        mode = Mode.values()[Math.clamp(in.getIntOr("LureMode", 0), 0, 2)];
        previewRevision++;
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients get the same CapturedMob and LureMode fields that the save gets.
        return saveCustomOnly(registries);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    private void sync() {
        previewRevision++;
        setChanged();
        // level is null until the entity is placed in a world; Block.UPDATE_ALL also sends the
        // change to clients.
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }
}
