/*
 * Defines a waterloggable block with a SoulUrnBlockEntity, whose ACTIVE property records whether
 * that entity holds Siathora data. Data comes in from a placed stack's SIATHORA_DATA component. It
 * changes when a player uses the block, which releases a held creature or stores one the entity
 * finds for that player. It leaves as an item stack spawned when loot is computed. The tooltip
 * reads the same component from the item.
 */
package dev.soldevel.siathora.common.block.factory;

import com.mojang.serialization.MapCodec;

import dev.soldevel.siathora.common.block.entity.SoulUrnBlockEntity;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.SiathoraDataComponent;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.utils.SiathoraUtils;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

public class SoulUrnBlock extends class_2237 implements class_3737 {
    /**
     * The cuboid is in sixteenths of a block: 1 to 15 on X and Z leaves a one-pixel gap on each
     * side, and 0 to 16 on Y spans the full height.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 16, 15);

    private static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Set only during placement in this class, from whether the stack's data is non-empty.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public SoulUrnBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(WATERLOGGED, false).method_11657(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(SoulUrnBlock::new);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, every neighbour change schedules a fluid tick for water at the delay
        // water gives for this world.
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Only an exact match with the water fluid at the target position sets WATERLOGGED, and
        // ACTIVE keeps its default of false.
        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        return this.method_9564().method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Only stacks that carry SIATHORA_DATA copy anything into the new block entity, and other
        // stacks leave it as created.
        if (itemStack.method_57826(Components.SIATHORA_DATA)) {
            class_2586 blockEntity = world.method_8321(pos);

            if (blockEntity instanceof SoulUrnBlockEntity soulUrnBlockEntity) {
                // Copies the component into the entity, then rewrites the state so that ACTIVE is
                // true exactly when the data is non-empty.
                SiathoraDataComponent siathoraData = itemStack.method_57825(Components.SIATHORA_DATA, SiathoraDataComponent.empty());
                soulUrnBlockEntity.setData(siathoraData);

                world.method_8501(pos, state.method_11657(ACTIVE, !siathoraData.isEmpty()));
            }
        }

        super.method_9567(world, pos, state, placer, itemStack);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(WATERLOGGED);
        builder.method_11667(ACTIVE);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SoulUrnBlockEntity(pos, state);
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 lootParameterBuilder) {
        // If the loot parameters hold no block entity, or one of another type, only the normal
        // drops are produced.
        class_2586 blockEntity = lootParameterBuilder.method_51876(class_181.field_1228);
        if (blockEntity instanceof SoulUrnBlockEntity soulUrnBlockEntity) {
            // Without a world no item entity can be spawned, so the standard drop list is all that
            // is returned.
            if (soulUrnBlockEntity.method_10997() == null)
                return super.method_9560(state, lootParameterBuilder);

            class_2338 pos = soulUrnBlockEntity.method_11016();
            class_1799 stack = soulUrnBlockEntity.asItemStack();

            // The entity sits at the integer block coordinates plus 0.3 on Y, the block's minimum
            // corner rather than its centre; for example, pos (10, 64, -3) gives (10.0, 64.3,
            // -3.0).
            class_1542 itemEntity = new class_1542(soulUrnBlockEntity.method_10997(), pos.method_10263(), pos.method_10264() + 0.3f, pos.method_10260(), stack);
            itemEntity.method_6988();
            soulUrnBlockEntity.method_10997().method_8649(itemEntity);
        }
        // The urn's own stack is spawned straight into the world, separately from the list
        // returned here.
        return super.method_9560(state, lootParameterBuilder);
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) {
        super.method_9565(state, world, pos, stack, dropExperience);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return super.method_9576(world, pos, state, player);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client only predicts the outcome: it returns success under the same conditions the
        // server acts on, without changing the entity.
        if (world.method_8608()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof SoulUrnBlockEntity soulUrnBlockEntity) {
                if (soulUrnBlockEntity.hasSiathora())
                    return class_1269.field_5812;

                SiathoraEntity siathora = soulUrnBlockEntity.findAvailableSiathora(player, true);
                if (siathora != null) {
                    return class_1269.field_5812;
                }
            }
        } else {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof SoulUrnBlockEntity soulUrnBlockEntity) {
                // A held Siathora takes priority, so using a filled urn releases it and only an
                // empty urn tries to store one.
                if (soulUrnBlockEntity.hasSiathora()) {
                    soulUrnBlockEntity.removeSiathora();
                    return class_1269.field_5812;
                }

                // Storing needs a candidate for this player; on null the use falls through to the
                // parent's handling.
                SiathoraEntity siathora = soulUrnBlockEntity.findAvailableSiathora(player, true);
                if (siathora != null) {
                    soulUrnBlockEntity.putSiathora(siathora);
                    return class_1269.field_5812;
                }
            }
        }
        return super.method_55766(state, world, pos, player, hit);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged urn reports a still water state, and otherwise the parent's fluid state
        // applies.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2498 method_9573(class_2680 state) {
        return class_2498.field_42771;
    }

    @Override
    public void method_9568(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 options) {
        super.method_9568(stack, context, tooltip, options);

        if (stack.method_57826(Components.SIATHORA_DATA)) {
            SiathoraDataComponent siathoraData = stack.method_57825(Components.SIATHORA_DATA, SiathoraDataComponent.empty());

            // Empty data adds no line; otherwise the sway derived from the data and the type are
            // turned into text and passed as plain strings into the translation key.
            if (!siathoraData.isEmpty()) {
                SiathoraUtils.SiathoraSway sway = SiathoraUtils.getSway(siathoraData);
                class_2561 swayText = SiathoraUtils.getText(sway);
                class_2561 typeText = SiathoraUtils.getText(siathoraData.type());

                tooltip.add(class_2561.method_43469("tooltip.siathora.soul_urn.contained", swayText.getString(), typeText.getString()).method_27692(class_124.field_1080));
            }
        }
    }
}
