/*
 * Block for an altar whose SiathoraAltarBlockEntity holds items and is ticked through
 * SiathoraAltarBlockEntity.tick. Right-clicking on the server first tries to add the main-hand
 * stack and otherwise hands back what removeLastItem returns; breaking drops the normal loot plus
 * the altar's contents. The outline is a fixed union of boxes forming a stepped pedestal with a
 * wide top and four corner posts.
 */
package dev.soldevel.siathora.common.block.factory;

import com.mojang.serialization.MapCodec;

import dev.soldevel.siathora.common.block.BlockEntities;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class SiathoraAltarBlock extends class_2237 {

    public SiathoraAltarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(SiathoraAltarBlock::new);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is returned only when the type matches the altar entity type, so the lambda
        // always gets an altar entity.
        return method_31618(type, BlockEntities.SIATHORA_ALTAR_BLOCK_ENTITY,
                (tickWorld, tickPos, tickState, tickEntity) -> SiathoraAltarBlockEntity
                        .tick(tickWorld, tickPos, tickState, tickEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // On the client the click reports field_5812 without touching the altar; all changes
        // happen on the server.
        if (world.field_9236) return class_1269.field_5812;

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof SiathoraAltarBlockEntity altar) {
            class_1799 handStack = player.method_6047();
            // When addItem returns false the click falls through to removal, so clicking with an
            // item the altar refuses still pops its last item into the inventory.
            if (!handStack.method_7960()) {
                if (altar.addItem(handStack)) {
                    return class_1269.field_5812;
                }
            }
            class_1799 removed = altar.removeLastItem();
            if (!removed.method_7960()) {
                // The removed stack goes to the player's inventory with method_7398; an empty
                // result means there is nothing to take, so super handles the click.
                player.method_31548().method_7398(removed);
                return class_1269.field_5812;
            }
            return super.method_55766(state, world, pos, player, hit);
        }
        // Any other block entity, or none, at this position yields field_5814.
        return class_1269.field_5814;
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 lootParameterBuilder) {
        // Unlike GlassOfSouls, the altar keeps its normal loot and appends the entity's dropped
        // stacks to it, so the base list must accept addAll.
        List<class_1799> base = super.method_9560(state, lootParameterBuilder);
        class_2586 blockEntity = lootParameterBuilder.method_51873(class_181.field_1228);
        if(blockEntity instanceof SiathoraAltarBlockEntity siathoraAltarBlockEntity) {
            base.addAll(siathoraAltarBlockEntity.getDroppedStacks());
        }
        return base;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Rebuilt on every call by OR-ing boxes in block units onto an empty shape: a base plate
        // inset by 0.125, a column stepping inward up to 0.5, a widening step to 0.625, a top slab
        // from 0.625 to 0.8125 inset by 0.0625, a small cap up to 0.875 and four 0.25-wide corner
        // posts from 0.75 to 0.875.
        class_265 shape = class_259.method_1073();
        shape = class_259.method_1082(shape, class_259.method_1081(0.125, 0.0, 0.125, 0.875, 0.0625, 0.875), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.25, 0.0625, 0.25, 0.75, 0.1875, 0.75), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.3125, 0.1875, 0.3125, 0.6875, 0.5, 0.6875), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.0625, 0.625, 0.0625, 0.9375, 0.8125, 0.9375), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.1875, 0.5, 0.1875, 0.8125, 0.625, 0.8125), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.3125, 0.8125, 0.3125, 0.6875, 0.875, 0.6875), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.0, 0.75, 0.0, 0.25, 0.875, 0.25), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.75, 0.75, 0.0, 1.0, 0.875, 0.25), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.75, 0.75, 0.75, 1.0, 0.875, 1.0), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.0, 0.75, 0.75, 0.25, 0.875, 1.0), class_247.field_1366);
        shape = class_259.method_1082(shape, class_259.method_1081(0.375, 0.1875, 0.375, 0.625, 0.5, 0.625), class_247.field_1366);
        return shape;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SiathoraAltarBlockEntity(pos, state);
    }
}
