// Stand-in for Minecraft's TagValueOutput: writes into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/**
 * The problem reporter and registry lookup are dropped, so store writes the codec's encoding
 * without the registry context or error reports that Minecraft's version uses.
 */
public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag = new CompoundTag();

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        return new TagValueOutput();
    }

    public CompoundTag buildResult() {
        return tag;
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encode(value)); }
    @Override
    public void putInt(String key, int value) { tag.putInt(key, value); }
    @Override
    public void putFloat(String key, float value) { tag.putFloat(key, value); }
    @Override
    public void putDouble(String key, double value) { tag.putDouble(key, value); }
    @Override
    public void putString(String key, String value) { tag.putString(key, value); }
    @Override
    public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
}
