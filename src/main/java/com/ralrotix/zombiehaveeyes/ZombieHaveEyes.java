/*
 * Acts as the mod entry point. The constructor registers the common config spec and adds mod-bus
 * listeners that rebake the config when that spec loads or reloads. It also registers
 * VisionHandler's static handlers on the game event bus and runs the init of the four compat
 * classes.
 */
package com.ralrotix.zombiehaveeyes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Mod entry point: registers the config, the vision event handler and the
 * optional compat layers for other mods.
 */
@Mod(ZombieHaveEyes.MOD_ID)
public final class ZombieHaveEyes {

    public static final String MOD_ID = "zombiehaveeyes";

    public ZombieHaveEyes(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, ZHEConfig.SPEC);
        modBus.addListener(this::onConfigLoading);
        modBus.addListener(this::onConfigReloading);
        NeoForge.EVENT_BUS.register(VisionHandler.class);
        ZACompat.init();
        EAICompat.init();
        HordesCompat.init();
        AmputationCompat.init();
    }

    private void onConfigLoading(ModConfigEvent.Loading event) {
        // The identity check against SPEC makes sure only this mod's own spec triggers a bake.
        if (event.getConfig().getSpec() == ZHEConfig.SPEC) {
            ZHEConfig.bake();
        }
    }

    private void onConfigReloading(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == ZHEConfig.SPEC) {
            ZHEConfig.bake();
        }
    }
}
