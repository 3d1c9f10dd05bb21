// Stand-in for Minecraft's EntityType: a factory and a size, with a few vanilla types at their real sizes.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueInput;

public final class EntityType<T extends Entity> {
    public static final EntityType<Animal> PIG = register("pig", Animal::new, 0.9f, 0.9f);
    public static final EntityType<Animal> COW = register("cow", Animal::new, 0.9f, 1.4f);
    public static final EntityType<TamableAnimal> CAT = register("cat", TamableAnimal::new, 0.6f, 0.7f);
    public static final EntityType<AbstractVillager> VILLAGER = register("villager", AbstractVillager::new, 0.6f, 1.95f);
    public static final EntityType<PathfinderMob> ZOMBIE = register("zombie", PathfinderMob::new, 0.6f, 1.95f);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25f, 0.25f);
    /** Players join the level; they are never made from a tag. */
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, 0.6f, 1.8f);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceKey.create(Registries.ENTITY_TYPE, Identifier.parse(name)), new EntityType<>(factory, width, height));
    }

    public static Identifier getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    /** Makes an entity of the type and loads the tag into it; it is not added to the level. */
    public static Entity loadEntityRecursive(EntityType<?> type, CompoundTag tag, Level level, EntitySpawnReason reason, Function<Entity, Entity> onLoaded) {
        Entity entity = type.create(level, reason);
        if (entity == null) return null;
        // Passengers in the tag are not loaded in this stub, unlike the game, which loads and
        // mounts each one.
        entity.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tag));
        return onLoaded.apply(entity);
    }

    /** The type comes from the tag's "id"; an unknown id gives null. */
    public static Entity loadEntityRecursive(CompoundTag tag, Level level, Function<Entity, Entity> onLoaded) {
        return BuiltInRegistries.ENTITY_TYPE.get(Identifier.parse(tag.getStringOr("id", "")))
                .map(Holder::value)
                .map(type -> loadEntityRecursive(type, tag, level, EntitySpawnReason.LOAD, onLoaded))
                .orElse(null);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
