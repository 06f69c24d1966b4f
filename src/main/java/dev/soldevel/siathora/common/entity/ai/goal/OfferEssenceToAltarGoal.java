/*
 * Makes a SiathoraEntity that carries essence find a nearby altar that still lacks fluid, face it
 * and pour essence into it a tick at a time. method_6264 scans a sphere of radius twice
 * method_55693 around the mob and stores the first needy altar in targetAltar and targetAltarPos.
 * method_6266 keeps the goal running while essence remains and the altar still needs fluid and
 * stays within that radius. method_6268 turns the mob and converts essence to fluid, and
 * method_6270 drops the target. A shared searchCooldown of 20 ticks spaces out scans after a
 * failed search or a stop.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;
import dev.soldevel.siathora.common.block.factory.SiathoraAltarBlock;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;
import dev.soldevel.siathora.common.particles.Particles;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_4050;

public class OfferEssenceToAltarGoal extends class_1352 {
    private final SiathoraEntity entity;
    /**
     * Set only by a successful scan and cleared on stop; tick and continue checks treat null as no
     * target.
     */
    private SiathoraAltarBlockEntity targetAltar;
    private class_2338 targetAltarPos;
    /**
     * Counts down one per start check, and no scan is made while it is above zero, so the full
     * scan runs at most about once per 21 checks after a miss.
     */
    private int searchCooldown;

    public OfferEssenceToAltarGoal(SiathoraEntity entity) {
        this.entity = entity;
        this.searchCooldown = 0;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (searchCooldown > 0) {
            searchCooldown--;
            return false; // Wait before searching again
        }

        if (entity.getEssenceAmount() <= 0) {
            return false;
        }

        // Example: method_55693 of 1.5 gives radius 3.0, so each axis runs from -3 to 3 and 343
        // positions are visited. With 2.4 the cast gives -2, so each axis runs from -2 to 2.
        double searchRadius = entity.method_55693() * 2;
        class_2338 entityPos = entity.method_24515();
        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        for (int x = (int) -searchRadius; x <= searchRadius; x++) {
            for (int y = (int) -searchRadius; y <= searchRadius; y++) {
                for (int z = (int) -searchRadius; z <= searchRadius; z++) {
                    mutablePos.method_10103(entityPos.method_10263() + x, entityPos.method_10264() + y, entityPos.method_10260() + z);

                    // Compares squared distances, so no square root is needed; corners of the cube
                    // past radius squared are dropped.
                    if (entityPos.method_10262(mutablePos) > searchRadius * searchRadius) {
                        continue; // Skip if outside a spherical radius
                    }

                    // Both the block and its block entity must be altar types. The first match in
                    // x, y, z loop order wins, not the nearest one.
                    if (entity.method_37908().method_8320(mutablePos).method_26204() instanceof SiathoraAltarBlock && entity.method_37908().method_8321(mutablePos) instanceof SiathoraAltarBlockEntity altar) {
                        if (altar.getMissingFluid() <= 0) {
                            continue; // Skip if no more essence is needed
                        }

                        targetAltar = altar;
                        // mutablePos keeps changing as the loop runs, so a fixed copy of the
                        // position is stored.
                        targetAltarPos = mutablePos.method_10062();
                        return true;
                    }
                }
            }
        }

        searchCooldown = 20; // Cooldown to avoid spamming searches
        return false;
    }

    @Override
    public boolean method_6266() {
        // An altar that was broken (its block entity removed) ends the goal.
        if (entity.getEssenceAmount() <= 0 || targetAltar == null || targetAltarPos == null || targetAltar.method_11015()) {
            return false;
        }

        if (targetAltar.getMissingFluid() <= 0) {
            return false; // Stop if the altar is full
        }

        double searchRadius = entity.method_55693() * 2;
        // Uses the same radius as the search, so an altar the mob has moved away from is given up.
        if (entity.method_24515().method_10262(targetAltarPos) > searchRadius * searchRadius) {
            return false; // Stop if too far
        }

        return true;
    }

    @Override
    public void method_6268() {
        if (targetAltar == null || targetAltarPos == null) {
            return;
        }

        // Calculate direction vector between this entity and the altar
        class_243 altarCenter = class_243.method_24953(targetAltarPos);
        class_243 entityPos = entity.method_19538();

        // Calculate yaw angle
        double dx = altarCenter.field_1352 - entityPos.field_1352;
        double dz = altarCenter.field_1350 - entityPos.field_1350;
        // Example: an altar straight along +z gives dz 1 and dx 0, so atan2 is 90 degrees and yaw
        // is 0, the Minecraft yaw that faces +z.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        // Update entity's rotation
        entity.method_36456(yaw);
        // field_6241 is given the same yaw so the two rotations agree.
        entity.field_6241 = yaw;

        int entityEssence = entity.getEssenceAmount();
        // The missing fluid in essence units (270 fluid each, as added below).
        int missingFluid = Math.toIntExact(targetAltar.getMissingFluid() * 100 / 27_000);
        int maxTransferPerTick = 30;
        if (entityEssence <= 0 || missingFluid <= 0) {
            return;
        }

        // Example: essence 50 and 10 units missing gives min(30, min(50, 10)) = 10, so 2700 fluid
        // is added and 10 essence removed.
        int transferAmount = Math.min(maxTransferPerTick, Math.min(entityEssence, missingFluid));
        // The long literal makes the multiplication run in long arithmetic before dividing by 100.
        targetAltar.addFluid((transferAmount * 27_000L) / 100);
        entity.decreaseEssence(transferAmount);

        class_2394 particleEffect = Particles.SIATHORA_NONE_SOULS;
        // The particle flow runs from 0.8 above the altar's centre to the mob. Its count equals
        // transferAmount and its spread uses the height of the mob's standing pose.
        SiathoraParticleFlowEffect.sendParticleSync((class_3218) entity.method_37908(), class_243.method_24953(targetAltarPos).method_1031(0, 0.8, 0), entity.method_19538(), particleEffect, true, transferAmount, 0.05f, (float) entity.method_24833(class_4050.field_18076).method_995());
    }

    @Override
    public void method_6270() {
        targetAltar = null;
        targetAltarPos = null;
        searchCooldown = 20; // Reset cooldown after a goal stops
    }
}
