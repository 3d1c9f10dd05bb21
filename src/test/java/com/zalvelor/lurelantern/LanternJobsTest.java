/*
 * Checks the server-side behaviour of both lanterns: registration, using the item in hand, the
 * placed block, ticking, saving and breaking. Each test builds its own level with TestWorld.start
 * and puts the lantern at LANTERN, directly under a player who stands at the centre facing +x. The
 * helpers advancedWithCow and place capture into a stack and then place it through the item, so
 * the block's setPlacedBy moves the mob into the block entity. The helper use then calls
 * useWithoutItem on that state. Tick counts in these tests are counted from the level's creation,
 * which sets when luring and auto capture first fire.
 */
package com.zalvelor.lurelantern;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvelor.lurelantern.block.LureLanternBlock;
import com.zalvelor.lurelantern.blockentity.LureLanternBlockEntity;
import com.zalvelor.lurelantern.registry.ModBlockEntities;
import com.zalvelor.lurelantern.registry.ModBlocks;
import com.zalvelor.lurelantern.util.CapturedMobData;
import com.zalvelor.lurelantern.util.LureLanternLogic;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LanternJobsTest {
    private static final BlockPos LANTERN = new BlockPos(0, 64, 0);

    private static ItemStack advancedWithCow(ServerLevel level) {
        ItemStack stack = new ItemStack(ModBlocks.ADVANCED_ITEM.get());
        TestWorld.spawn(level, EntityType.COW, 1.5, 0.5);
        // The test depends on this capture succeeding; the cow stands one block from the centre.
        assertTrue(LureLanternLogic.captureNearest(level, new Vec3(0.5, 64, 0.5), stack));
        return stack;
    }

    private static LureLanternBlockEntity place(ServerLevel level, ItemStack stack) {
        Player player = TestWorld.player(level, stack);
        ((BlockItem) stack.getItem()).place(level, LANTERN, player, stack);
        return (LureLanternBlockEntity) level.getBlockEntity(LANTERN);
    }

    private static void use(ServerLevel level, boolean sneaking) {
        Player player = TestWorld.player(level, ItemStack.EMPTY);
        player.setShiftKeyDown(sneaking);
        // The player's hand is empty, and the hit is on the top face at the block centre. The
        // sneaking flag alone picks release or toggle.
        level.getBlockState(LANTERN).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(LANTERN), Direction.UP, LANTERN, false));
    }

    @Test
    void startRegistersBlocksItemsBlockEntityAndTab() {
        TestWorld.start();
        for (String id : List.of("lure_lantern", "advanced_lure_lantern")) {
            Identifier key = Identifier.fromNamespaceAndPath("lurelantern", id);
            assertTrue(BuiltInRegistries.BLOCK.get(key).isPresent(), id);
            assertTrue(BuiltInRegistries.ITEM.get(key).isPresent(), id);
        }
        // Both blocks share one block entity type, registered under lure_lantern.
        assertSame(ModBlockEntities.LURE.get(),
                BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Identifier.parse("lurelantern:lure_lantern")).orElseThrow().value());
        // The functional blocks tab holds exactly these two items, basic first.
        assertEquals(List.of(ModBlocks.BASIC_ITEM.get(), ModBlocks.ADVANCED_ITEM.get()),
                CreativeModeTabEvents.buildContents(CreativeModeTabs.FUNCTIONAL_BLOCKS).stream().map(ItemStack::getItem).toList());
        // Exactly one listener is expected on each of the break and loot drop events.
        assertEquals(1, PlayerBlockBreakEvents.AFTER.listeners().size());
        assertEquals(1, LootTableEvents.MODIFY_DROPS.listeners().size());
    }

    @Test
    void basicItemUseTogglesActiveAndNeverCaptures() {
        ServerLevel level = TestWorld.start();
        Animal cow = TestWorld.spawn(level, EntityType.COW, 1.5, 0.5);
        ItemStack stack = new ItemStack(ModBlocks.BASIC_ITEM.get());
        Player player = TestWorld.player(level, stack);
        // Two uses turn active on and then off again. The cow one block away is neither removed
        // nor stored.
        stack.use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(CapturedMobData.isActive(stack));
        stack.use(level, player, InteractionHand.MAIN_HAND);
        assertFalse(CapturedMobData.isActive(stack));
        assertTrue(cow.isAlive());
        assertFalse(CapturedMobData.hasMob(stack));
    }

    @Test
    void advancedItemCapturesNearestOrTogglesWhenNoneNear() {
        ServerLevel level = TestWorld.start();
        Animal far = TestWorld.spawn(level, EntityType.COW, 2.5, 0.5);
        Animal near = TestWorld.spawn(level, EntityType.PIG, 1.5, 0.5);
        ItemStack stack = new ItemStack(ModBlocks.ADVANCED_ITEM.get());
        Player player = TestWorld.player(level, stack);
        // The pig at one block is nearer than the cow at two, so the pig is captured and removed,
        // and the active flag stays false.
        stack.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals("minecraft:pig", CapturedMobData.mob(stack).orElseThrow().getStringOr("id", ""));
        assertTrue(near.isRemoved());
        assertFalse(far.isRemoved());
        assertFalse(CapturedMobData.isActive(stack));

        ServerLevel empty = TestWorld.start();
        ItemStack other = new ItemStack(ModBlocks.ADVANCED_ITEM.get());
        // With nothing in reach, using the advanced item toggles active instead of capturing.
        other.use(empty, TestWorld.player(empty, other), InteractionHand.MAIN_HAND);
        assertTrue(CapturedMobData.isActive(other));
        assertFalse(CapturedMobData.hasMob(other));
    }

    @Test
    void sneakingReleasesTwoBlocksAheadAndClearsStack() {
        ServerLevel level = TestWorld.start();
        ItemStack stack = advancedWithCow(level);
        Player player = TestWorld.player(level, stack);
        player.setShiftKeyDown(true);
        // Sneaking turns the use into a release. Facing +x from x 0.5, two blocks ahead is block x
        // 2.
        stack.use(level, player, InteractionHand.MAIN_HAND);
        List<Animal> cows = level.getEntitiesOfClass(Animal.class, new AABB(-20, 0, -20, 20, 100, 20), e -> true);
        assertEquals(1, cows.size());
        // Block (2, 64, 0) is two ahead; the first free spot is its offset {0, -1}.
        assertEquals(new BlockPos(2, 64, -1), BlockPos.containing(cows.get(0).position()));
        assertFalse(CapturedMobData.hasMob(stack));
    }

    @Test
    void activeLanternInMainHandLuresEveryTwentyTicks() {
        ServerLevel level = TestWorld.start();
        Animal cow = TestWorld.spawn(level, EntityType.COW, 6.5, 0.5);
        // One cow is six blocks out and another is one block out; only the far one is expected to
        // be lured.
        Animal close = TestWorld.spawn(level, EntityType.COW, 0.5, 1.5);
        ItemStack stack = new ItemStack(ModBlocks.BASIC_ITEM.get());
        CapturedMobData.setActive(stack, true);
        TestWorld.player(level, stack);
        TestWorld.tick(level, 19);
        assertNull(cow.getNavigation().getTargetPos());
        TestWorld.tick(level, 1);
        // On the twentieth tick the far cow's path target becomes the player's block; the close
        // cow gets none.
        assertEquals(new BlockPos(0, 64, 0), cow.getNavigation().getTargetPos());
        assertNull(close.getNavigation().getTargetPos());
    }

    @Test
    void placedLanternTakesItemMobAndGivesLight() {
        ServerLevel level = TestWorld.start();
        LureLanternBlockEntity lantern = place(level, advancedWithCow(level));
        assertEquals("minecraft:cow", lantern.mobName());
        // An inactive advanced lantern holding a cow gives light 13. After one use makes it active
        // it gives 15; an empty inactive basic lantern gives 12.
        assertEquals(13, level.getBlockState(LANTERN).getLightEmission());
        use(level, false);
        assertEquals(15, level.getBlockState(LANTERN).getLightEmission());

        ServerLevel other = TestWorld.start();
        assertFalse(place(other, new ItemStack(ModBlocks.BASIC_ITEM.get())).hasMob());
        assertEquals(12, other.getBlockState(LANTERN).getLightEmission());
    }

    @Test
    void usingPlacedLanternTogglesCyclesAndReleases() {
        ServerLevel level = TestWorld.start();
        place(level, new ItemStack(ModBlocks.BASIC_ITEM.get()));
        use(level, false);
        assertTrue(level.getBlockState(LANTERN).getValue(LureLanternBlock.ACTIVE));
        use(level, false);
        assertFalse(level.getBlockState(LANTERN).getValue(LureLanternBlock.ACTIVE));

        ServerLevel advanced = TestWorld.start();
        LureLanternBlockEntity lantern = place(advanced, new ItemStack(ModBlocks.ADVANCED_ITEM.get()));
        // From the starting OFF mode the cycle goes LURE, AUTO_CAPTURE, OFF, with ACTIVE true
        // except at OFF.
        for (LureLanternBlockEntity.Mode expected : List.of(LureLanternBlockEntity.Mode.LURE, LureLanternBlockEntity.Mode.AUTO_CAPTURE, LureLanternBlockEntity.Mode.OFF)) {
            use(advanced, false);
            assertEquals(expected, lantern.mode());
            assertEquals(expected != LureLanternBlockEntity.Mode.OFF, advanced.getBlockState(LANTERN).getValue(LureLanternBlock.ACTIVE));
        }

        ServerLevel full = TestWorld.start();
        LureLanternBlockEntity holding = place(full, advancedWithCow(full));
        use(full, true);
        assertFalse(holding.hasMob());
        // The release leaves the mode at OFF, and exactly one animal appears within three blocks.
        assertEquals(LureLanternBlockEntity.Mode.OFF, holding.mode());
        assertEquals(1, full.getEntitiesOfClass(Animal.class, new AABB(-3, 60, -3, 3, 70, 3), e -> true).size());
    }

    @Test
    void placedLanternLuresOrAutoCapturesEveryFifthTick() {
        ServerLevel level = TestWorld.start();
        place(level, new ItemStack(ModBlocks.BASIC_ITEM.get()));
        use(level, false);
        Animal cow = TestWorld.spawn(level, EntityType.COW, 5.5, 0.5);
        // After four ticks the cow five blocks out has no target; on the fifth tick its target is
        // the lantern.
        TestWorld.tick(level, 4);
        assertNull(cow.getNavigation().getTargetPos());
        TestWorld.tick(level, 1);
        assertEquals(LANTERN, cow.getNavigation().getTargetPos());

        ServerLevel advanced = TestWorld.start();
        LureLanternBlockEntity lantern = place(advanced, new ItemStack(ModBlocks.ADVANCED_ITEM.get()));
        // Two uses move the mode from OFF through LURE to AUTO_CAPTURE.
        use(advanced, false);
        use(advanced, false);
        Animal near = TestWorld.spawn(advanced, EntityType.COW, 2.5, 0.5);
        TestWorld.tick(advanced, 5);
        assertTrue(near.isRemoved());
        assertEquals("minecraft:cow", lantern.mobName());
        // After capturing the cow on the fifth tick, the lantern is back in OFF mode with ACTIVE
        // false.
        assertEquals(LureLanternBlockEntity.Mode.OFF, lantern.mode());
        assertFalse(advanced.getBlockState(LANTERN).getValue(LureLanternBlock.ACTIVE));
    }

    @Test
    void saveLoadAndClientCopyKeepMobAndMode() {
        ServerLevel level = TestWorld.start();
        LureLanternBlockEntity lantern = place(level, advancedWithCow(level));
        // One use sets LURE, so the saved tag must bring back both the cow and that mode.
        use(level, false);
        CompoundTag saved = lantern.saveCustomOnly(level.registryAccess());

        BlockState state = level.getBlockState(LANTERN);
        LureLanternBlockEntity loaded = new LureLanternBlockEntity(LANTERN, state);
        loaded.loadCustomOnly(TagValueInput.create(null, null, saved));
        assertEquals("minecraft:cow", loaded.mobName());
        assertEquals(LureLanternBlockEntity.Mode.LURE, loaded.mode());

        ClientLevel client = new ClientLevel();
        client.setBlock(LANTERN, state, Block.UPDATE_ALL);
        // The client copy gets the same state first, then the update packet's data.
        lantern.getUpdatePacket().handle(client);
        LureLanternBlockEntity copy = (LureLanternBlockEntity) client.getBlockEntity(LANTERN);
        assertEquals("minecraft:cow", copy.mobName());
        assertEquals(LureLanternBlockEntity.Mode.LURE, copy.mode());
    }

    private static List<ItemStack> breakLantern(ServerLevel level, Player player) {
        // Breaking through ServerPlayerGameMode runs the player break path. Drops are then
        // gathered as item entities from a wide box.
        new ServerPlayerGameMode(level, player).destroyBlock(LANTERN);
        assertTrue(level.getBlockState(LANTERN).isAir());
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-20, 0, -20, 20, 100, 20), e -> true)
                .stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void survivalBreakDropsOneLanternKeepingItsMob() {
        ServerLevel level = TestWorld.start();
        place(level, advancedWithCow(level));
        List<ItemStack> drops = breakLantern(level, TestWorld.player(level, ItemStack.EMPTY));
        // A survival break drops exactly one lantern, and an advanced one keeps its cow in the
        // dropped stack.
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).is(ModBlocks.ADVANCED_ITEM.get()));
        assertEquals("minecraft:cow", CapturedMobData.mob(drops.get(0)).orElseThrow().getStringOr("id", ""));

        ServerLevel basic = TestWorld.start();
        place(basic, new ItemStack(ModBlocks.BASIC_ITEM.get()));
        List<ItemStack> plain = breakLantern(basic, TestWorld.player(basic, ItemStack.EMPTY));
        assertEquals(1, plain.size());
        assertTrue(plain.get(0).is(ModBlocks.BASIC_ITEM.get()));
        assertFalse(CapturedMobData.hasMob(plain.get(0)));
    }

    @Test
    void creativeBreakGivesLanternWithMobOnlyWhenItHoldsOne() {
        ServerLevel level = TestWorld.start();
        place(level, advancedWithCow(level));
        Player player = TestWorld.player(level, ItemStack.EMPTY);
        player.setCreative(true);
        // A creative break drops nothing, and the lantern with its cow lands in inventory slot 0.
        assertEquals(List.of(), breakLantern(level, player));
        assertEquals("minecraft:cow", CapturedMobData.mob(player.getInventory().getItem(0)).orElseThrow().getStringOr("id", ""));

        ServerLevel full = TestWorld.start();
        place(full, advancedWithCow(full));
        Player packed = TestWorld.player(full, ItemStack.EMPTY);
        packed.setCreative(true);
        // Fills the inventory until add fails, so the lantern holding the mob has to drop as an
        // item entity instead.
        while (packed.getInventory().add(new ItemStack(ModBlocks.BASIC_ITEM.get()))) { }
        List<ItemStack> dropped = breakLantern(full, packed);
        assertEquals(1, dropped.size());
        assertTrue(CapturedMobData.hasMob(dropped.get(0)));

        ServerLevel empty = TestWorld.start();
        place(empty, new ItemStack(ModBlocks.ADVANCED_ITEM.get()));
        Player creative = TestWorld.player(empty, ItemStack.EMPTY);
        creative.setCreative(true);
        // An empty advanced lantern broken in creative gives nothing at all, neither a drop nor an
        // inventory item.
        assertEquals(List.of(), breakLantern(empty, creative));
        assertTrue(creative.getInventory().getItem(0).isEmpty());
    }
}
