// Stand-in for Minecraft's LootTable: reads data/<namespace>/loot_table/<path>.json from the
// classpath; each pool rolls its "rolls" times and each roll gives one of its item entries.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's tables, each entry is picked with equal chance whatever its weight,
 * conditions, functions and bonus rolls are skipped, rolls must be a plain integer, and only
 * minecraft:item entries give drops.
 */
public final class LootTable {
    private static final Random RANDOM = new Random();
    private final JsonObject json;

    private LootTable(JsonObject json) {
        this.json = json;
    }

    /** A table that is not there drops nothing. */
    public static LootTable load(Identifier id) {
        try (InputStream in = LootTable.class.getResourceAsStream("/data/" + id.namespace() + "/loot_table/" + id.path() + ".json")) {
            return new LootTable(in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The rolled stacks, after Fabric's MODIFY_DROPS listeners have changed them. */
    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> drops = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement pool : json.getAsJsonArray("pools")) {
                var entries = pool.getAsJsonObject().getAsJsonArray("entries");
                for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++) {
                    JsonObject entry = entries.get(RANDOM.nextInt(entries.size())).getAsJsonObject();
                    if (entry.get("type").getAsString().equals("minecraft:item")) {
                        BuiltInRegistries.ITEM.get(Identifier.parse(entry.get("name").getAsString())).ifPresent(item -> drops.add(new ItemStack(item.value())));
                    }
                }
            }
        }
        LootTableEvents.MODIFY_DROPS.listeners().forEach(listener -> listener.modifyLootTableDrops(Holder.direct(this), context, drops));
        return drops;
    }
}
