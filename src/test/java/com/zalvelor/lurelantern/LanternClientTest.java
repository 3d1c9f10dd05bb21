/*
 * Checks the client side of the lantern. The shared setup starts the mod and its client
 * initializer, then the tests check that the item property and renderers are registered and what
 * each renderer draws. Data moves in this order: a mob is captured on a server level into an item
 * stack, the stack is placed as a block, and the block entity's update packet is applied to a new
 * ClientLevel. After that, a renderer writes into a BufferSource whose vertices map is keyed by
 * render type. The tests compare vertex counts, extents and the render types present.
 * Minecraft.getInstance().level is shared state that some tests set and then reset to null.
 */
package com.zalvelor.lurelantern;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;
import com.zalvelor.lurelantern.client.CapturedMobRenderer;
import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;
import com.zalvelor.lurelantern.util.CapturedMobData;
import com.zalvelor.lurelantern.util.LureLanternLogic;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LanternClientTest {
    /**
     * The lantern block sits under the capture centre (0.5, 64, 0.5), one block above the stone
     * floor built by TestWorld.
     */
    private static final BlockPos LANTERN = new BlockPos(0, 64, 0);
    private static final Identifier ACTIVE = Identifier.parse("lurelantern:active");

    @BeforeAll
    static void startClient() {
        // The common initializer must run before the client one, and BeforeAll makes this happen
        // once for the class.
        TestWorld.start();
        new LureLanternClient().onInitializeClient();
    }

    private static ItemStack withCow(ServerLevel level, BlockItem item) {
        return withMob(level, EntityType.COW, item);
    }

    private static ItemStack withMob(ServerLevel level, EntityType<?> type, BlockItem item) {
        ItemStack stack = new ItemStack(item);
        // The mob goes one block along +x from the centre, within reach. The capture result is not
        // checked here; the tests rely on what gets drawn.
        TestWorld.spawn(level, type, 1.5, 0.5);
        LureLanternLogic.captureNearest(level, new Vec3(0.5, 64, 0.5), stack);
        return stack;
    }

    private static List<String> types(MultiBufferSource.BufferSource buffers) {
        // Each entry is a render type's name and texture path, listed in key set order. Assertions
        // compare this as an ordered list.
        return buffers.vertices.keySet().stream().map(t -> t.name() + " " + t.texture().path()).toList();
    }

    private static float extent(List<Vector3f> vertices, int axis, boolean max) {
        // Gives the smallest or largest value of one coordinate (0 x, 1 y, 2 z) over all vertices.
        // An empty list throws from orElseThrow.
        return (float) vertices.stream().mapToDouble(v -> v.get(axis)).reduce(max ? Math::max : Math::min).orElseThrow();
    }

    @Test
    void clientStartRegistersPropertyItemRendererAndBlockEntityRenderer() {
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModBlocks.BASIC_ITEM.get()), ACTIVE));
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModBlocks.ADVANCED_ITEM.get()), ACTIVE));
        // Only the advanced item gets a dynamic item renderer; the basic item has the property but
        // no renderer.
        assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(ModBlocks.ADVANCED_ITEM.get()));
        assertNull(BuiltinItemRendererRegistry.INSTANCE.get(ModBlocks.BASIC_ITEM.get()));
        // Builds the full renderer map from a context and checks that the LURE block entity type
        // maps to CapturedMobRenderer.
        assertInstanceOf(CapturedMobRenderer.class, BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(Minecraft.getInstance().getEntityRenderDispatcher())).get(ModBlockEntities.LURE.get()));
    }

    @Test
    void activePropertyFollowsTheStack() {
        for (BlockItem item : List.of(ModBlocks.BASIC_ITEM.get(), ModBlocks.ADVANCED_ITEM.get())) {
            ItemStack stack = new ItemStack(item);
            // With a null entity and level, the property reads 0 on a fresh stack and 1 after
            // setActive(stack, true), for both items.
            assertEquals(0.0f, ItemProperties.getProperty(stack, ACTIVE).call(stack, null, null, 0));
            CapturedMobData.setActive(stack, true);
            assertEquals(1.0f, ItemProperties.getProperty(stack, ACTIVE).call(stack, null, null, 0));
        }
    }

    @Test
    void advancedItemDrawsFrameMobAndGlass() {
        ServerLevel level = TestWorld.start();
        ItemStack stack = withCow(level, ModBlocks.ADVANCED_ITEM.get());
        BuiltinItemRendererRegistry.DynamicItemRenderer renderer = BuiltinItemRendererRegistry.INSTANCE.get(ModBlocks.ADVANCED_ITEM.get());

        // With no client level, the renderer draws only the frame and the glass; no mob type
        // appears.
        Minecraft.getInstance().level = null;
        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource();
        renderer.render(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(), plain, 0, 0);
        assertEquals(List.of("entity_solid textures/block/advanced_lure_lantern.png",
                "item_entity_translucent_cull textures/block/advanced_lure_lantern_glass.png"), types(plain));
        List<Vector3f> frame = plain.vertices.get(RenderType.entitySolid(Identifier.parse("lurelantern:textures/block/advanced_lure_lantern.png")));
        assertEquals(10 * 6 * 4, frame.size());
        // The frame spans 0.25..0.75 and reaches y 14/16; scaled 0.44 about the centre.
        assertEquals(0.5f - 0.25f * 0.44f, extent(frame, 0, false), 1e-5);
        // Worked value: maximum y = 0.5 + (0.875 - 0.5) × 0.44 = 0.665.
        assertEquals(0.5f + (14 / 16f - 0.5f) * 0.44f, extent(frame, 1, true), 1e-5);
        assertEquals(4 * 4, plain.vertices.get(RenderType.itemEntityTranslucentCull(Identifier.parse("lurelantern:textures/block/advanced_lure_lantern_glass.png"))).size());

        // Once a client level is set, the cow and an aura are drawn between the frame and the
        // glass, in that order.
        Minecraft.getInstance().level = new ClientLevel();
        MultiBufferSource.BufferSource withMob = new MultiBufferSource.BufferSource();
        renderer.render(stack, ItemDisplayContext.GUI, new PoseStack(), withMob, 0, 0);
        assertEquals(List.of("entity_solid textures/block/advanced_lure_lantern.png", "entity_translucent_emissive textures/entity/preview_aura.png",
                "entity_solid textures/entity/cow.png", "item_entity_translucent_cull textures/block/advanced_lure_lantern_glass.png"), types(withMob));
        // Reset so later tests again start without a client level.
        Minecraft.getInstance().level = null;
    }

    /** Places the lantern on the server and copies it to a client level through its update packet. */
    private static ClientLevel placeAndCopy(ServerLevel server, ItemStack stack, boolean hanging) {
        ((BlockItem) stack.getItem()).place(server, LANTERN, TestWorld.player(server, stack), stack);
        ClientLevel client = new ClientLevel();
        // The block state goes onto the client first, with HANGING forced, so the lantern is in
        // place before the packet's data is applied.
        client.setBlock(LANTERN, server.getBlockState(LANTERN).setValue(LanternBlock.HANGING, hanging), Block.UPDATE_ALL);
        server.getBlockEntity(LANTERN).getUpdatePacket().handle(client);
        return client;
    }

    private static Map<RenderType, List<Vector3f>> draw(ClientLevel client) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(client.getBlockEntity(LANTERN), 0, new PoseStack(), buffers);
        return buffers.vertices;
    }

    private static Map<RenderType, List<Vector3f>> drawPlaced(ItemStack stack, boolean hanging) {
        // Each call uses a new server level, separate from any level the stack's mob came from.
        return draw(placeAndCopy(TestWorld.start(), stack, hanging));
    }

    @Test
    void placedAdvancedLanternDrawsFittedSpinningMobWithAura() {
        for (boolean hanging : List.of(false, true)) {
            // withCow captures in its own new level, and drawPlaced places into another, so the
            // mob reaches the lantern only through the stack.
            Map<RenderType, List<Vector3f>> drawn = drawPlaced(withCow(TestWorld.start(), ModBlocks.ADVANCED_ITEM.get()), hanging);
            assertEquals(8, drawn.get(RenderType.entityTranslucentEmissive(Identifier.parse("lurelantern:textures/entity/preview_aura.png"))).size());
            List<Vector3f> cow = drawn.get(RenderType.entitySolid(Identifier.parse("minecraft:textures/entity/cow.png")));
            assertEquals(24, cow.size());
            // The miniature must fit within 0.28 blocks on every axis.
            for (int axis = 0; axis < 3; axis++) assertTrue(extent(cow, axis, true) - extent(cow, axis, false) <= 0.28f + 1e-5);
            // The miniature's vertical centre is expected at 0.27 when hanging and 0.20 when
            // standing.
            assertEquals(hanging ? 0.27f : 0.20f, (extent(cow, 1, true) + extent(cow, 1, false)) / 2, 1e-5);
        }
        // A basic lantern draws nothing even with a cow, and an advanced lantern with no mob draws
        // nothing either.
        assertTrue(drawPlaced(withCow(TestWorld.start(), ModBlocks.BASIC_ITEM.get()), false).isEmpty());
        assertTrue(drawPlaced(new ItemStack(ModBlocks.ADVANCED_ITEM.get()), false).isEmpty());
    }

    @Test
    void anotherMobReachingTheClientCopyReplacesTheMiniature() {
        ServerLevel server = TestWorld.start();
        ClientLevel client = placeAndCopy(server, withCow(server, ModBlocks.ADVANCED_ITEM.get()), false);
        assertEquals(24, draw(client).get(RenderType.entitySolid(Identifier.parse("minecraft:textures/entity/cow.png"))).size());
        LureLanternBlockEntity lantern = (LureLanternBlockEntity) server.getBlockEntity(LANTERN);
        // Loading a pig stack into the server lantern replaces its mob, and a fresh update packet
        // carries the pig to the client copy.
        lantern.loadStack(withMob(server, EntityType.PIG, ModBlocks.ADVANCED_ITEM.get()));
        lantern.getUpdatePacket().handle(client);
        // After the update only the aura and the pig are drawn; the cow texture is gone.
        assertEquals(List.of("entity_translucent_emissive textures/entity/preview_aura.png", "entity_solid textures/entity/pig.png"),
                draw(client).keySet().stream().map(t -> t.name() + " " + t.texture().path()).toList());
    }
}
