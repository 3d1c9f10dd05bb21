// Stand-in for Minecraft's TamableAnimal: an animal that saves whether it is tame.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class TamableAnimal extends Animal {
    private boolean tame;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() { return tame; }
    public void setTame(boolean tame) { this.tame = tame; }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        // Only the tame flag is saved in this stub; the game also saves the owner and sitting
        // state.
        out.putBoolean("Tame", tame);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        tame = in.getBooleanOr("Tame", false);
    }
}
