/*
 * Registers the wolf and fox entity types in the registry at class_7923.field_41177 under this
 * mod's namespace, then attaches each type's default attributes through Fabric. The static type
 * fields stay null until init() runs, so anything that reads them must run after it.
 */
package dev.soldevel.siathora.common.entity;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class Entities {
    public static final String SIATHORA_WOLF_ID = "siathora_wolf";
    /**
     * Holds null until init() assigns the value returned by the registry; the same applies to
     * SIATHORA_FOX.
     */
    public static class_1299<SiathoraWolfEntity> SIATHORA_WOLF;
    public static final String SIATHORA_FOX_ID = "siathora_fox";
    public static class_1299<SiathoraFoxEntity> SIATHORA_FOX;
    /**
     * Only a registry key built from Siathora.id("slashed") under class_7924.field_42534; nothing
     * in this class registers a value for it.
     */
    public static final class_5321<class_8110> SLASHED_DAMAGE = class_5321.method_29179(class_7924.field_42534, Siathora.id("slashed"));

    public static void init() {
        Siathora.Log("Registering Entities!");
        SIATHORA_WOLF = class_2378.method_10230(
                class_7923.field_41177,
                Siathora.id(SIATHORA_WOLF_ID),
                class_1299.class_1300.method_5903(SiathoraWolfEntity::new, class_1311.field_17715)
                        .method_17687(0.62f, 0.62f).build()
        );
        SIATHORA_FOX = class_2378.method_10230(
                class_7923.field_41177,
                Siathora.id(SIATHORA_FOX_ID),
                class_1299.class_1300.method_5903(SiathoraFoxEntity::new, class_1311.field_17715)
                        .method_17687(0.72f, 0.72f).build()
        );
        // Must follow the two registrations above, because until then SIATHORA_WOLF and
        // SIATHORA_FOX are still null.
        FabricDefaultAttributeRegistry.register(SIATHORA_WOLF, SiathoraWolfEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SIATHORA_FOX, SiathoraFoxEntity.createAttributes());
        Siathora.Log("Registered Entities!");
    }
}
