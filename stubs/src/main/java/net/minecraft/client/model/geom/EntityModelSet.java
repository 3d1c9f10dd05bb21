// Stand-in for Minecraft's EntityModelSet; this stand-in draws no models.
package net.minecraft.client.model.geom;

public final class EntityModelSet {
}
