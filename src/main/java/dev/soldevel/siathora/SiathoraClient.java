/*
 * Client entry point that logs a message and runs the client entity, block, networking and
 * particle setup. It then binds the mod's screen handler to its inventory screen and registers the
 * refined scolrite armor model layer and renderer. Last, it adds an item predicate that shows
 * whether a soul urn stack holds Siathora data.
 */
package dev.soldevel.siathora;

import dev.soldevel.siathora.client.armor.model.RefinedScolriteArmorModel;
import dev.soldevel.siathora.client.armor.renderer.RefinedScolriteArmorRenderer;
import dev.soldevel.siathora.client.block.ClientBlocks;
import dev.soldevel.siathora.client.entity.ClientEntities;
import dev.soldevel.siathora.client.networking.ClientNetworking;
import dev.soldevel.siathora.client.particles.ClientParticles;
import dev.soldevel.siathora.client.ui.UserInterface;
import dev.soldevel.siathora.client.ui.screen.SiathoraInventoryScreen;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.SiathoraDataComponent;
import dev.soldevel.siathora.common.item.Items;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_3929;
import net.minecraft.class_5272;

public class SiathoraClient implements ClientModInitializer {

    public static RefinedScolriteArmorModel REFINED_SCOLRITE_ARMOR_MODEL;

    @Override
    public void onInitializeClient() {

        Siathora.Log("Initializing Client!");
        ClientEntities.initClient();
        ClientBlocks.initClient();
        ClientNetworking.init();
        ClientParticles.init();

        // Uses method_17542 so that SiathoraInventoryScreen::new builds the screen for
        // SIATHORA_SCREEN_HANDLER.
        class_3929.method_17542(UserInterface.SIATHORA_SCREEN_HANDLER, SiathoraInventoryScreen::new);

        // Armors
        EntityModelLayerRegistry.registerModelLayer(
            RefinedScolriteArmorModel.LAYER,
            RefinedScolriteArmorModel::getTexturedModelData
        );
        // A single renderer instance is shared by all four refined scolrite armor pieces.
        ArmorRenderer.register(new RefinedScolriteArmorRenderer(),
            Items.REFINED_SCOLRITE_HELMET,
            Items.REFINED_SCOLRITE_CHESTPLATE,
            Items.REFINED_SCOLRITE_LEGGINGS,
            Items.REFINED_SCOLRITE_BOOTS
        );

        registerModelPredicates();
    }

    /**
     * Attaches the "has_siathora" predicate, with the mod's namespace, to the item from
     * SOUL_URN.method_8389(). A model can then switch on the returned value.
     */
    private void registerModelPredicates() {
        // Soul Urn has_siathora predicate
        class_5272.method_27879(
            Blocks.SOUL_URN.method_8389(),
            Siathora.id("has_siathora"),
            (stack, world, entity, seed) -> {
                // A stack without the SIATHORA_DATA component returns 0 before the component is
                // read.
                if (!stack.method_57826(Components.SIATHORA_DATA)) {
                    return 0.0f;
                }
                SiathoraDataComponent data = stack.method_57824(Components.SIATHORA_DATA);
                // Returns 1.0f only when the component is present, non-null and not empty. A stack
                // whose component is empty still gives 0.0f.
                return (data != null && !data.isEmpty()) ? 1.0f : 0.0f;
            }
        );
    }
}
