/*
 * Changes the leaves' shape for SiathoraWolfEntity so the wolf rises through leaves and can stand
 * on top of them. Also makes method_26159 return the pass-through shape for any entity whose
 * method_49694 is non-null. Contexts without an entity, and all other entities, get the block's
 * usual shapes.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2397;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2397.class)
public abstract class LeavesBlockMixin extends class_2248 {
    public LeavesBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only an entity-aware context carries an entity to inspect; any other context keeps the
        // default shape.
        if (context instanceof class_3727 entityShapeContext) {
            class_1297 entity = entityShapeContext.method_32480();
            if (entity instanceof SiathoraWolfEntity siathoraWolfEntity) {
                // Check position of wolf compared to leaves
                class_238 entityBox = siathoraWolfEntity.method_5829();
                // For leaves at y=64 the top is 65: feet at 64.95 meet the 64.9 threshold and
                // stand on the block, while feet at 64.5 pass through.
                double entityBottomY = entityBox.field_1322;

                // Get the top of this leaves block
                double blockTopY = pos.method_10264() + 1.0;

                // Let the wolf pass through leaves while moving upward
                if (siathoraWolfEntity.method_18798().field_1351 > 0.0) {
                    // This check comes before the height check, so a wolf moving upward is never
                    // stopped, even with its feet already above the threshold.
                    return class_259.method_1073();
                }

                // If wolf's bottom is at or just below the block's top, make it walkable
                if (entityBottomY >= blockTopY - 0.1) {
                    return super.method_9549(state, world, pos, context);
                }

                // Otherwise let it pass through
                return class_259.method_1073();
            }
        }

        return super.method_9549(state, world, pos, context);
    }

    @Override
    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (context instanceof class_3727 entityShapeContext) {
            if (entityShapeContext.method_32480() != null && entityShapeContext.method_32480().method_49694() != null) {
                return class_259.method_1073();
            }
        }

        return super.method_26159(state, world, pos, context);
    }
}
