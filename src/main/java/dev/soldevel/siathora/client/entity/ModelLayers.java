/*
 * Holds the identifier and layer constants for the mod's custom models. Five ids are built through
 * Siathora.id from fixed strings, and each class_5601 wraps one of those ids with the string
 * "root". ClientEntities registers the wolf and fox layers.
 */
package dev.soldevel.siathora.client.entity;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

public class ModelLayers {
    public static final class_2960 SIATHORA_WOLF_LAYER_ID = Siathora.id("siathora_wolf_layer");
    public static final class_2960 SIATHORA_FOX_LAYER_ID = Siathora.id("siathora_fox_layer");
    public static final class_2960 SOUL_URN_LAYER_ID = Siathora.id("soul_urn");
    public static final class_2960 GLASS_OF_SOULS_LAYER_ID = Siathora.id("glass_of_souls");
    public static final class_2960 SIATHORA_ALTAR_LAYER_ID = Siathora.id("siathora_altar");

    /**
     * The id fields must stay above these. Java initialises static fields in textual order, and a
     * simple-name forward reference from an initializer would not compile.
     */
    public static final class_5601 SIATHORA_WOLF_LAYER = new class_5601(SIATHORA_WOLF_LAYER_ID, "root");
    public static final class_5601 SIATHORA_FOX_LAYER = new class_5601(SIATHORA_FOX_LAYER_ID, "root");
    public static final class_5601 SOUL_URN_LAYER = new class_5601(SOUL_URN_LAYER_ID, "root");
    public static final class_5601 GLASS_OF_SOULS_LAYER = new class_5601(GLASS_OF_SOULS_LAYER_ID, "root");
    public static final class_5601 SIATHORA_ALTAR_LAYER = new class_5601(SIATHORA_ALTAR_LAYER_ID, "root");
}
