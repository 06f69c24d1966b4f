/*
 * Mod entry point that reloads the config first, then runs the common setup steps in a fixed
 * order, with the user-interface setup last. Log and id are static helpers that any class can
 * call: one writes info-level log lines, the other builds a class_2960 under the mod's namespace.
 */
package dev.soldevel.siathora;

import dev.soldevel.siathora.client.ui.UserInterface;
import dev.soldevel.siathora.common.armor.Armors;
import dev.soldevel.siathora.common.block.BlockEntities;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.effect.ModStatusEffects;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.network.ModNetworking;
import dev.soldevel.siathora.common.particles.Particles;
import dev.soldevel.siathora.common.recipes.Recipes;
import dev.soldevel.siathora.common.sound.Sounds;
import dev.soldevel.siathora.common.talismans.Talismans;
import dev.soldevel.siathora.config.Config;

import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Siathora implements ModInitializer {

    public static final String MOD_ID = "siathora";

    @Override
    public void onInitialize() {

        // Runs before every init call below, so the config is reloaded before any registration
        // step starts.
        Config.INSTANCE.reload();

        Log("Bringing the beasts!");
        Components.init();
        Entities.init();
        Items.init();
        Armors.init();
        Blocks.init();
        BlockEntities.init();
        ModNetworking.init();
        ModStatusEffects.init();
        Sounds.init();
        Recipes.init();
        Talismans.init();
        Particles.init();

        UserInterface.init();
    }

    public static final Logger LOGGER = LoggerFactory.getLogger("Siathora");

    /**
     * Joins each argument's toString with single spaces, so Log("a", 3) writes "Siathora :3 : a
     * 3". A null argument throws a NullPointerException at Object::toString. The isInfoEnabled
     * check skips the joining when info logging is off.
     */
    public static void Log(Object... messages) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Siathora :3 : {}", String.join(" ",
                    Arrays.stream(messages).map(Object::toString).toArray(String[]::new)));
        }
    }

    /**
     * Pairs MOD_ID with the given path through method_60655, so id("has_siathora") combines
     * "siathora" and "has_siathora".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
