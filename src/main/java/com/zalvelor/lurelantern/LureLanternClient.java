package com.zalvelor.lurelantern;

import com.zalvelor.lurelantern.client.ClientSetup;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = LureLanternMod.MOD_ID, dist = Dist.CLIENT)
public final class LureLanternClient {
    public LureLanternClient(IEventBus modEventBus) {
        ClientSetup.init(modEventBus);
    }
}
