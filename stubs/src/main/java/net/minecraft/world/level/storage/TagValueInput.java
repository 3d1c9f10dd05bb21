// Stand-in for Minecraft's TagValueInput: reads from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/**
 * The problem reporter and registry lookup passed to create are dropped, so decoding runs without
 * the registry context or error reports that Minecraft's version uses.
 */
public final class TagValueInput implements ValueInput {
    private final CompoundTag tag;

    private TagValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        return new TagValueInput(tag);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return tag.get(key) == null ? Optional.empty() : codec.decode(tag.get(key));
    }

    @Override
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
    @Override
    public float getFloatOr(String key, float fallback) { return tag.getFloatOr(key, fallback); }
    @Override
    public double getDoubleOr(String key, double fallback) { return tag.getDoubleOr(key, fallback); }
    @Override
    public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
    @Override
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }
}
