// Stand-in for the game's start: reads fabric.mod.json, runs the mod's main and client entrypoints
// as the game does, and prints what the mod registered, the Functional Blocks tab's contents and
// what the client registered.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Main {
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        String id = mod.get("id").getAsString();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry must be a plain class name with a public no-argument constructor, and both
        // lists must exist; Fabric Loader also accepts Class::member references and object
        // entries, and treats an absent list as empty.
        for (var entry : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var entry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        System.out.println("Started mod " + id);
        print("block", BuiltInRegistries.BLOCK, id);
        print("item", BuiltInRegistries.ITEM, id);
        print("block entity type", BuiltInRegistries.BLOCK_ENTITY_TYPE, id);
        for (ItemStack stack : CreativeModeTabEvents.buildContents(CreativeModeTabs.FUNCTIONAL_BLOCKS)) {
            System.out.println("functional blocks tab: " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }
        for (Map.Entry<Identifier, Item> item : BuiltInRegistries.ITEM.entries().entrySet()) {
            ItemProperties.getProperties(item.getValue()).keySet().forEach(p -> System.out.println("item property: " + item.getKey() + " " + p));
            if (BuiltinItemRendererRegistry.INSTANCE.get(item.getValue()) != null) System.out.println("builtin item renderer: " + item.getKey());
        }
        BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(Minecraft.getInstance().getEntityRenderDispatcher())).forEach((type, renderer) ->
                System.out.println("block entity renderer: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type) + " -> " + renderer.getClass().getSimpleName()));
    }

    private static void print(String what, Registry<?> registry, String namespace) {
        for (Map.Entry<Identifier, ?> entry : registry.entries().entrySet()) {
            if (entry.getKey().namespace().equals(namespace)) {
                System.out.println(what + ": " + entry.getKey() + " -> " + entry.getValue().getClass().getSimpleName());
            }
        }
    }
}
