// Stand-in for Fabric API's BuiltinItemRendererRegistry: items drawn by code instead of a model.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class BuiltinItemRendererRegistry {
    public static final BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry();
    private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

    public void register(ItemLike item, DynamicItemRenderer renderer) {
        renderers.put(item.asItem(), renderer);
    }

    /** The renderer the game draws the item with, or null for a model-drawn item. */
    public DynamicItemRenderer get(ItemLike item) {
        return renderers.get(item.asItem());
    }

    public interface DynamicItemRenderer {
        void render(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay);
    }
}
