/*
 * Keeps a captured mob's saved tag and an on/off flag inside one sub-tag of an item stack's custom
 * data component. Every write reads the whole sub-tag through root, changes one key and writes it
 * all back through save, so the other keys survive. Tags handed out are copies, and changing them
 * has no effect on the stack until save runs.
 */
package com.zalvelor.lurelantern.util;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class CapturedMobData {
    private static final String ROOT = "LureLantern";
    private static final String MOB = "CapturedMob";
    private static final String ACTIVE = "LureActive";

    /**
     * Returns an empty tag when the stack has no custom data or lacks the sub-tag, so callers
     * never get null.
     */
    public static CompoundTag root(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);

        return data == null
                ? new CompoundTag()
                : data.copyTag()
                .getCompoundOrEmpty(ROOT)
                .copy();
    }

    /**
     * Replaces the entire sub-tag with a copy, so later edits to data cannot reach the stack.
     */
    private static void save(
            ItemStack stack,
            CompoundTag data
    ) {
        CustomData.update(
                DataComponents.CUSTOM_DATA,
                stack,
                t -> t.put(ROOT, data.copy())
        );
    }

    /**
     * Empty when no mob key is stored.
     */
    public static Optional<CompoundTag> mob(ItemStack stack) {
        return root(stack)
                .getCompound(MOB)
                .map(CompoundTag::copy);
    }

    public static boolean hasMob(ItemStack stack) {
        return mob(stack).isPresent();
    }

    public static void setMob(
            ItemStack stack,
            CompoundTag mob
    ) {
        CompoundTag tag = root(stack);
        tag.put(MOB, mob.copy());
        save(stack, tag);
    }

    public static void clearMob(ItemStack stack) {
        CompoundTag tag = root(stack);
        tag.remove(MOB);
        save(stack, tag);
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public static boolean isActive(ItemStack stack) {
        return root(stack)
                .getBooleanOr(ACTIVE, false);
    }

    public static void setActive(
            ItemStack stack,
            boolean active
    ) {
        CompoundTag tag = root(stack);
        tag.putBoolean(ACTIVE, active);
        save(stack, tag);
    }
}
