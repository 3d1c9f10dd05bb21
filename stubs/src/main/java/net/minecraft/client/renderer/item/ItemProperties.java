// Stand-in for Minecraft's ItemProperties: named values of a stack that item models switch on.
package net.minecraft.client.renderer.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemProperties {
    private static final Map<Item, Map<Identifier, PropertyFunction>> PROPERTIES = new LinkedHashMap<>();

    public static void register(Item item, Identifier id, PropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(id, function);
    }

    public static Map<Identifier, PropertyFunction> getProperties(Item item) {
        return PROPERTIES.getOrDefault(item, Map.of());
    }

    /** Null when the stack's item has no such property. */
    public static PropertyFunction getProperty(ItemStack stack, Identifier id) {
        return getProperties(stack.getItem()).get(id);
    }

    public interface PropertyFunction {
        float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
    }
}
