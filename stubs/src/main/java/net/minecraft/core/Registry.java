// Stand-in for Minecraft's registries: values keyed by identifier, in registration order.
package net.minecraft.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    /**
     * Registration is never refused for a frozen registry here; the game rejects it once its
     * registries are frozen at startup.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.entries.putIfAbsent(key.location(), value) != null) {
            throw new IllegalStateException("Duplicate registration " + key.location());
        }
        return value;
    }

    public Optional<Holder<T>> get(Identifier id) {
        return Optional.ofNullable(entries.get(id)).map(Holder::direct);
    }

    public Identifier getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Map<Identifier, T> entries() {
        return Collections.unmodifiableMap(entries);
    }
}
