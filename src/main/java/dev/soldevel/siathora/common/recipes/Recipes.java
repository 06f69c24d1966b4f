/*
 * Registers a synchronous reload listener with Fabric's ResourceManagerHelper for the
 * class_3264.field_14190 resource type, under the id Siathora.id("ritual_recipes"). The listener
 * hands each reloaded manager to AltarRecipeManager.loadRecipes.
 */
package dev.soldevel.siathora.common.recipes;

import dev.soldevel.siathora.Siathora;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class Recipes {
    /**
     * Each call registers one more listener, so this belongs in one-time setup.
     */
    public static void init() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return Siathora.id("ritual_recipes");
            }

            @Override
            public void method_14491(class_3300 manager) {
                AltarRecipeManager.loadRecipes(manager);
            }
        });
    }
}
