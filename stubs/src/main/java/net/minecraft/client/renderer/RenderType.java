// Stand-in for Minecraft's RenderType: a named way of drawing with one texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
    public static RenderType entitySolid(Identifier texture) { return new RenderType("entity_solid", texture); }
    public static RenderType entityTranslucentEmissive(Identifier texture) { return new RenderType("entity_translucent_emissive", texture); }
    public static RenderType itemEntityTranslucentCull(Identifier texture) { return new RenderType("item_entity_translucent_cull", texture); }
}
