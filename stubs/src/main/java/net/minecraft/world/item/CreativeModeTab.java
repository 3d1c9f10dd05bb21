// Stand-in for Minecraft's CreativeModeTab: only the output the tab's contents are written to.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
    public interface Output {
        void accept(ItemLike item);
    }
}
