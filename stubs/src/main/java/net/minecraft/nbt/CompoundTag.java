// Stand-in for Minecraft's CompoundTag: named values with deep copy, equality and hashCode.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @Override
        public Tag encode(CompoundTag value) {
            return value.copy();
        }

        @Override
        public Optional<CompoundTag> decode(Tag tag) {
            return tag instanceof CompoundTag c ? Optional.of(c.copy()) : Optional.empty();
        }
    };

    /** Values are CompoundTags or immutable Strings, Booleans and numbers. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putString(String key, String v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putFloat(String key, float v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }

    public Tag get(String key) {
        return values.get(key) instanceof Tag t ? t : null;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean contains(String key, int type) {
        Object v = values.get(key);
        // Only TAG_STRING and TAG_COMPOUND are recognized, and any other type id gives false; the
        // game also matches other tag types, such as numbers.
        return type == TAG_STRING ? v instanceof String : type == TAG_COMPOUND && v instanceof CompoundTag;
    }

    /**
     * Needs the exact boxed type, so an int stored with putInt reads as the fallback through
     * getFloatOr; the game converts between numeric tags.
     */
    private <T> T getOr(String key, Class<T> type, T fallback) {
        Object v = values.get(key);
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    public String getStringOr(String key, String fallback) { return getOr(key, String.class, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return getOr(key, Boolean.class, fallback); }
    public int getIntOr(String key, int fallback) { return getOr(key, Integer.class, fallback); }
    public float getFloatOr(String key, float fallback) { return getOr(key, Float.class, fallback); }
    public double getDoubleOr(String key, double fallback) { return getOr(key, Double.class, fallback); }

    /** The stored tag itself, not a copy, as in the game. */
    public Optional<CompoundTag> getCompound(String key) {
        return Optional.ofNullable(getOr(key, CompoundTag.class, null));
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return getCompound(key).orElseGet(CompoundTag::new);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && values.equals(c.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
