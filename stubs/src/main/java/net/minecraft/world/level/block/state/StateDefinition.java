// Stand-in for Minecraft's StateDefinition: the properties of a block, all false in the first state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Builds just one state, with every property false, instead of Minecraft's full set of value
 * combinations.
 */
public final class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) {
        this.any = any;
    }

    public BlockState any() {
        return any;
    }

    public static final class Builder<O, S> {
        private final Map<BooleanProperty, Boolean> values = new LinkedHashMap<>();

        public Builder<O, S> add(BooleanProperty... properties) {
            for (BooleanProperty p : properties) values.put(p, false);
            return this;
        }

        public StateDefinition<O, S> create(Block block) {
            return new StateDefinition<>(new BlockState(block, values));
        }
    }
}
